/*
 * Checks the strong, weak and bookmarked lists end to end, from the home screen through
 * SWFListActivity into QuizesActivity. It uses the quiz helpers shared from QuizTest. One test
 * fills a set and shows that the list shows every database question, yet the quiz it starts runs
 * over the saved set. The other answers a whole mock test, alternating right and wrong, and
 * derives the expected strong and weak sets. It compares them with what each entry loads into
 * ApplicationHolder.quizQuestions, then shows that the bookmark reset empties that set.
 */
package com.obnerio.nclexrn;

import static com.obnerio.nclexrn.QuizTest.choose;
import static com.obnerio.nclexrn.QuizTest.next;
import static com.obnerio.nclexrn.QuizTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.obnerio.nclexrn.Util.ApplicationHolder;
import com.obnerio.nclexrn.activities.MainActivity;
import com.obnerio.nclexrn.activities.MockQuestions;
import com.obnerio.nclexrn.activities.QuizesActivity;
import com.obnerio.nclexrn.activities.SWFListActivity;
import com.obnerio.nclexrn.database.ExternalDbOpenHelper;
import com.obnerio.nclexrn.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

/** Strong, weak and bookmarked question lists, opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class QuestionListTest {

    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Clicks a home entry, expects SWFListActivity with the given title, taps a row and returns
     * the quiz that row starts.
     */
    private QuizesActivity openListAndTapRow(int entry, String title, int row) {
        home.findViewById(entry).performClick();
        SWFListActivity list = next(home, SWFListActivity.class);
        assertEquals(title, text(list, R.id.titleText));
        shadowOf((ListView) list.findViewById(R.id.questionList)).performItemClick(row);
        return next(list, QuizesActivity.class);
    }

    /** Walks the quiz with right answers and returns the positions it showed, in order. */
    private List<Integer> walk(QuizesActivity quiz) {
        // Positions in quizQuestions index this list, so position p is questions.get(p).
        List<Question> questions = new ExternalDbOpenHelper(quiz).getAllQuestions();
        List<Integer> shown = new ArrayList<Integer>();
        for (int number = 0; number < ApplicationHolder.quizQuestions.size(); number++) {
            String question = text(quiz, R.id.question);
            // Finds the shown question by matching its "Q.) " text against all 160 rows. If two
            // rows share a text, both positions are added.
            for (int position = 0; position < 160; position++)
                if (question.equals("Q.) " + questions.get(position).getQUESTION())) shown.add(position);
            // Answers right each time so that moving on with Next is allowed, until the set is
            // used up.
            choose(quiz, number, true);
            quiz.findViewById(R.id.next).performClick();
        }
        return shown;
    }

    @Test
    public void listShowsEveryQuestionUnderItsTitleAndRowStartsQuizOverTheSet() {
        // Saves position 42 as weak and not bookmarked, the only saved row.
        MainActivityTest.save(new ExternalDbOpenHelper(home), 42, false, false);
        home.findViewById(R.id.weakTxt).performClick();
        SWFListActivity list = next(home, SWFListActivity.class);
        assertEquals("Weak Questions", text(list, R.id.titleText));
        ListView rows = (ListView) list.findViewById(R.id.questionList);
        List<Question> questions = new ExternalDbOpenHelper(list).getAllQuestions();
        // The list has all 160 database rows, not only the one weak question. Row 159 shows the
        // last question's text.
        assertEquals(160, rows.getAdapter().getCount());
        assertEquals(questions.get(159).getQUESTION(), ((TextView) rows.getAdapter().getView(159, null, rows)).getText().toString());
        // Row 7 is tapped, yet the quiz shows 1/1 with question 42: it runs over the saved set,
        // not the tapped row.
        shadowOf(rows).performItemClick(7);
        QuizesActivity quiz = next(list, QuizesActivity.class);
        assertEquals("Question :1/1", text(quiz, R.id.question_no));
        assertEquals("Q.) " + questions.get(42).getQUESTION(), text(quiz, R.id.question));
    }

    @Test
    public void answeredQuizFillsStrongWeakAndBookmarkedUntilTheirReset() {
        home.findViewById(R.id.mockTestTxt).performClick();
        MockQuestions mock = next(home, MockQuestions.class);
        // Row 0 starts the smallest mock test.
        shadowOf((ListView) mock.findViewById(R.id.mockList)).performItemClick(0);
        QuizesActivity quiz = next(mock, QuizesActivity.class);
        List<Integer> positions = new ArrayList<Integer>(ApplicationHolder.quizQuestions);
        TreeMap<Integer, Boolean> lastAnswer = new TreeMap<Integer, Boolean>();
        // The star is pressed on the first question only, so only its position should end up
        // bookmarked.
        quiz.findViewById(R.id.favorite).performClick();
        for (int number = 0; number < positions.size(); number++) {
            // Even question numbers get right answers and odd ones wrong. lastAnswer keeps the
            // final answer per position, sorted, in case a position repeats.
            choose(quiz, number, number % 2 == 0);
            lastAnswer.put(positions.get(number), number % 2 == 0);
            quiz.findViewById(R.id.next).performClick();
        }
        TreeSet<Integer> strong = new TreeSet<Integer>(), weak = new TreeSet<Integer>();
        // Splits the positions by their last answer into ascending sets. The list entries must
        // return them in this order.
        for (Integer position : lastAnswer.keySet())
            (lastAnswer.get(position) ? strong : weak).add(position);

        // Walking the strong quiz must show exactly the strong positions in ascending order.
        assertEquals(new ArrayList<Integer>(strong), walk(openListAndTapRow(R.id.strongTxt, "Strong Questions", 0)));
        // Tapping row 3 still loads the whole weak set, not just that row.
        openListAndTapRow(R.id.weakTxt, "Weak Questions", 3);
        assertEquals(new ArrayList<Integer>(weak), ApplicationHolder.quizQuestions);
        openListAndTapRow(R.id.bookmarkTxt, "Bookmarked Questions", 0);
        assertEquals(positions.subList(0, 1), ApplicationHolder.quizQuestions);

        // After the bookmark reset, the bookmark entry must toast instead of opening a list.
        home.findViewById(R.id.resetBMLayout).performClick();
        home.findViewById(R.id.bookmarkTxt).performClick();
        assertEquals("No Bookmarked Questions yet", ShadowToast.getTextOfLatestToast());
    }
}
