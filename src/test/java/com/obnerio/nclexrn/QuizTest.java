/*
 * Walks the quiz flow under Robolectric as a user would, from the home screen through the mock
 * test list, QuizesActivity and ScoreBoard. The tests cover answering, Next and Previous, the
 * right and wrong art, the star, rationale, share, the back dialog, the timer and the grade bands.
 * The static helpers are shared with the other test classes. next follows the last started intent
 * into a set-up activity, and text reads a TextView. art gives the resource a view's background
 * came from. rightOption and choose pick an option by matching its on-screen text to the answer of
 * the question at that quiz number. Each quiz number maps through ApplicationHolder.quizQuestions
 * to a position in getAllQuestions.
 */
package com.obnerio.nclexrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obnerio.nclexrn.Util.ApplicationHolder;
import com.obnerio.nclexrn.activities.MainActivity;
import com.obnerio.nclexrn.activities.MockQuestions;
import com.obnerio.nclexrn.activities.QuizesActivity;
import com.obnerio.nclexrn.activities.ScoreBoard;
import com.obnerio.nclexrn.database.ExternalDbOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

/** Mock test, quiz and score board, run from the home screen as a user would. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * OPTION_ROWS, OPTION_TEXTS, OPTION_IMAGES and OPTION_ART are indexed by option 0 to 3, A to
     * D. Each OPTION_ART row is the plain, right and wrong drawable of that option, in that order.
     */
    private static final int[] OPTION_ROWS = {R.id.optARlayout, R.id.optBRlayout, R.id.optCRlayout, R.id.optDRlayout};
    private static final int[] OPTION_TEXTS = {R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD};
    private static final int[] OPTION_IMAGES = {R.id.optionAimg, R.id.optionBimg, R.id.optionCimg, R.id.optionDimg};
    private static final int[][] OPTION_ART = {
            {R.drawable.opta, R.drawable.optar, R.drawable.optaw}, {R.drawable.optb, R.drawable.optbr, R.drawable.optbw},
            {R.drawable.optc, R.drawable.optcr, R.drawable.optcw}, {R.drawable.optd, R.drawable.optdr, R.drawable.optdw}};

    /**
     * Asserts the target class, then builds the activity from the same intent so its extras reach
     * onCreate.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getCreatedFromResId gives the drawable resource the background was loaded from, so tests
     * compare resource ids rather than images.
     */
    static int art(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private QuizesActivity startMockTest(int row) {
        home.findViewById(R.id.mockTestTxt).performClick();
        MockQuestions mock = next(home, MockQuestions.class);
        shadowOf((ListView) mock.findViewById(R.id.mockList)).performItemClick(row);
        return next(mock, QuizesActivity.class);
    }

    /** The option (0..3) on screen that holds the answer of quiz question number. */
    static int rightOption(QuizesActivity quiz, int number) {
        // quizQuestions.get(number) is a position in the full question list, not an ID.
        String answer = new ExternalDbOpenHelper(quiz).getAllQuestions()
                .get(ApplicationHolder.quizQuestions.get(number)).getANSWER();
        // The loop stops only on a match. If no option's text equals the answer, the index passes
        // 3 and the array access throws.
        for (int option = 0; ; option++)
            if (text(quiz, OPTION_TEXTS[option]).equals(answer)) return option;
    }

    /** Chooses the right or a wrong option of question number and returns the chosen one. */
    static int choose(QuizesActivity quiz, int number, boolean right) {
        // A wrong pick takes the next option around the circle: with the answer on D (3), it
        // chooses (3 + 1) % 4 = 0, option A.
        int option = (rightOption(quiz, number) + (right ? 0 : 1)) % 4;
        quiz.findViewById(OPTION_ROWS[option]).performClick();
        return option;
    }

    @Test
    public void mockListShowsLevelsAndRowStartsQuizOfThatSize() {
        home.findViewById(R.id.mockTestTxt).performClick();
        MockQuestions mock = next(home, MockQuestions.class);
        ListView list = (ListView) mock.findViewById(R.id.mockList);
        assertEquals(ApplicationHolder.levels.length, list.getAdapter().getCount());
        for (int row = 0; row < ApplicationHolder.levels.length; row++)
            assertEquals(ApplicationHolder.levels[row] + " Questions",
                    ((TextView) list.getAdapter().getView(row, null, list)).getText().toString());
        shadowOf(list).performItemClick(1);
        // Row 1 must load 25 positions, each within the 160 questions.
        assertEquals(25, ApplicationHolder.quizQuestions.size());
        for (int position : ApplicationHolder.quizQuestions)
            assertTrue(position >= 0 && position < 160);
        assertEquals(QuizesActivity.class.getName(), shadowOf(mock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quizRecordsAnswersAndEndsOnScoreBoard() {
        QuizesActivity quiz = startMockTest(0);
        ExternalDbOpenHelper db = new ExternalDbOpenHelper(quiz);
        int total = ApplicationHolder.quizQuestions.size();
        for (int number = 0; number < total; number++) {
            assertEquals("Question :" + (number + 1) + "/" + total, text(quiz, R.id.question_no));
            String question = db.getAllQuestions().get(ApplicationHolder.quizQuestions.get(number)).getQUESTION();
            assertEquals("Q.) " + question, text(quiz, R.id.question));
            // Before the last answer, advances the main looper 65 s, so the board must read 01:05.
            if (number == total - 1) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
            // The 10 questions alternate right and wrong: 5 right and 5 wrong give 50% and the
            // Good band.
            choose(quiz, number, number % 2 == 0);
            quiz.findViewById(R.id.next).performClick();
            // After each Next, scoreList holds that answer, and the position is strong only if the
            // answer was right.
            assertEquals(number % 2 == 0, ApplicationHolder.scoreList.get(number));
            assertEquals(number % 2 == 0, db.getStrongQuestions().contains(ApplicationHolder.quizQuestions.get(number)));
        }
        assertTrue(quiz.isFinishing());
        ScoreBoard board = next(quiz, ScoreBoard.class);
        assertEquals("Questions : 10", text(board, R.id.noQuesations));
        assertEquals("Elapsed Time : 01:05", text(board, R.id.elapsedTime));
        assertEquals("5", text(board, R.id.correctQues));
        assertEquals("5", text(board, R.id.wrongQues));
        assertEquals("50%", text(board, R.id.percentTxt));
        assertEquals("Good!..", text(board, R.id.gradeTxt));
    }

    @Test
    public void nextAndPreviousNeedAnAnswer() {
        QuizesActivity quiz = startMockTest(0);
        // Neither button moves away from question 1 without an answer, and Previous has no earlier
        // question there.
        quiz.findViewById(R.id.next).performClick();
        assertEquals("Please select any option", ShadowToast.getTextOfLatestToast());
        assertEquals("Question :1/10", text(quiz, R.id.question_no));
        quiz.findViewById(R.id.previous).performClick();
        assertEquals("No previos Quesations", ShadowToast.getTextOfLatestToast());
        assertEquals("Question :1/10", text(quiz, R.id.question_no));
    }

    @Test
    public void chosenOptionIsMarkedRightOrWrong() {
        QuizesActivity quiz = startMockTest(0);
        View badge = quiz.findViewById(R.id.rightOrWrong);
        // Choosing wrong then right on the same question marks the new choice right and returns
        // the old one to plain art.
        int wrong = choose(quiz, 0, false);
        assertEquals(OPTION_ART[wrong][2], art(quiz.findViewById(OPTION_IMAGES[wrong])));
        assertEquals(R.drawable.wrong, art(badge));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.rightOrWrongLayout).getVisibility());
        int right = choose(quiz, 0, true);
        assertEquals(OPTION_ART[right][1], art(quiz.findViewById(OPTION_IMAGES[right])));
        assertEquals(OPTION_ART[wrong][0], art(quiz.findViewById(OPTION_IMAGES[wrong])));
        assertEquals(R.drawable.right, art(badge));
    }

    @Test
    public void previousShowsRecordedAnswerAndNextGoesOnWithoutCountingItTwice() {
        QuizesActivity quiz = startMockTest(0);
        // Answers wrong, stars and moves on, then comes back. The recorded wrong choice, the right
        // option and the star must all show again.
        int wrong = choose(quiz, 0, false);
        quiz.findViewById(R.id.favorite).performClick();
        quiz.findViewById(R.id.next).performClick();
        quiz.findViewById(R.id.previous).performClick();
        assertEquals("Question :1/10", text(quiz, R.id.question_no));
        assertEquals(OPTION_ART[wrong][2], art(quiz.findViewById(OPTION_IMAGES[wrong])));
        int right = rightOption(quiz, 0);
        assertEquals(OPTION_ART[right][1], art(quiz.findViewById(OPTION_IMAGES[right])));
        assertEquals(R.drawable.favnewon, art(quiz.findViewById(R.id.favorite)));
        // Next on a revisited question moves on without a new choice. The final board still counts
        // 1 wrong of 10, not a second entry.
        quiz.findViewById(R.id.next).performClick();
        assertEquals("Question :2/10", text(quiz, R.id.question_no));
        for (int number = 1; number < 10; number++) {
            choose(quiz, number, true);
            quiz.findViewById(R.id.next).performClick();
        }
        assertEquals(10, ApplicationHolder.scoreList.size());
        assertEquals("1", text(next(quiz, ScoreBoard.class), R.id.wrongQues));
        assertTrue(new ExternalDbOpenHelper(quiz).getFavoriteQues(ApplicationHolder.quizQuestions.get(0)));
    }

    @Test
    public void scoreForTheScoreBoardCountsAnswersStillRecorded() {
        // Answers 0 and 1 right and steps back to question 0, then Next to 1, which is re-answered
        // wrong. The rest are right, so the score extra is 9 of 10: the later answer replaced the
        // earlier one.
        QuizesActivity quiz = startMockTest(0);
        choose(quiz, 0, true);
        quiz.findViewById(R.id.next).performClick();
        choose(quiz, 1, true);
        quiz.findViewById(R.id.next).performClick();
        quiz.findViewById(R.id.previous).performClick();
        quiz.findViewById(R.id.previous).performClick();
        quiz.findViewById(R.id.next).performClick();
        for (int number = 1; number < 10; number++) {
            choose(quiz, number, number != 1);
            quiz.findViewById(R.id.next).performClick();
        }
        assertEquals(9, shadowOf(quiz).getNextStartedActivity().getIntExtra("score", -1));
    }

    @Test
    public void rationaleShowsAndDoneHidesIt() {
        QuizesActivity quiz = startMockTest(0);
        String explanation = new ExternalDbOpenHelper(quiz).getAllQuestions()
                .get(ApplicationHolder.quizQuestions.get(0)).getEXPLANATION();
        // The rationale text is filled in before the button is pressed. The button only shows the
        // panel.
        assertEquals(explanation, text(quiz, R.id.rationalText));
        quiz.findViewById(R.id.rational).performClick();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.rationalInclude).getVisibility());
        quiz.findViewById(R.id.rationalDone).performClick();
        assertEquals(View.GONE, quiz.findViewById(R.id.rationalInclude).getVisibility());
    }

    @Test
    public void starIsSavedWithNextAndShownWhenTheQuestionComesBack() {
        QuizesActivity quiz = startMockTest(0);
        View star = quiz.findViewById(R.id.favorite);
        // The star starts off. Two taps return it to off, and a third turns it on.
        star.performClick();
        star.performClick();
        assertEquals(R.drawable.favnewoff, art(star));
        star.performClick();
        assertEquals(R.drawable.favnewon, art(star));
        choose(quiz, 0, true);
        quiz.findViewById(R.id.next).performClick();
        // The new quiz is built without an intent and reads the same static quizQuestions. It must
        // show the star saved by Next for the same first question.
        QuizesActivity again = Robolectric.buildActivity(QuizesActivity.class).setup().get();
        assertEquals(R.drawable.favnewon, art(again.findViewById(R.id.favorite)));
    }

    @Test
    public void shareSendsQuestionAndOptions() {
        QuizesActivity quiz = startMockTest(0);
        quiz.findViewById(R.id.ask).performClick();
        Intent chooser = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the question and then lists the options with "A) " to "D) "
        // prefixes on new lines.
        assertTrue(shared.startsWith(text(quiz, R.id.question) + "\nA) " + text(quiz, R.id.optionA)));
        assertTrue(shared.contains("\nD) " + text(quiz, R.id.optionD)));
    }

    @Test
    public void backAsksBeforeStoppingTheQuiz() {
        QuizesActivity quiz = startMockTest(0);
        quiz.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No only closes the dialog. Yes on a second back press finishes the quiz.
        dialog.findViewById(R.id.noBt).performClick();
        assertTrue(!dialog.isShowing() && !quiz.isFinishing());
        quiz.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBt).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void closedQuizCancelsItsTimer() throws Exception {
        startMockTest(0);
        // A second quiz is built over the same static question set so its private timer field can
        // be read by reflection after destroy.
        ActivityController<QuizesActivity> quiz = Robolectric.buildActivity(QuizesActivity.class).setup();
        Field timer = QuizesActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        quiz.destroy();
        // java.util.Timer throws IllegalStateException when scheduling on a cancelled timer, so
        // this proves destroy cancelled it.
        assertThrows(IllegalStateException.class, () -> ((Timer) timer.get(quiz.get())).schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void rightAndWrongDialogsOpen() {
        QuizesActivity quiz = startMockTest(0);
        // rightDialog and wrongDialog each show their own dialog, two in all.
        quiz.rightDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        quiz.wrongDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void scoreBoardGradesEachBand() {
        // Each row gives right answers out of 100, which is also the percent, with the expected
        // grade text, text color and wheel drawable.
        Object[][] bands = {{34, "Poor!..", Color.RED, R.drawable.poorwheel}, {35, "Average!..", Color.CYAN, R.drawable.cyanwheel},
                {49, "Good!..", Color.BLUE, R.drawable.bluewheel}, {74, "Excellent!..", Color.GREEN, R.drawable.greenwheel}};
        for (Object[] band : bands) {
            ApplicationHolder.quizQuestions.clear();
            ApplicationHolder.scoreList.clear();
            // 100 questions, with the first band[0] marked right, so the board's percent must
            // equal band[0].
            for (int number = 0; number < 100; number++) {
                ApplicationHolder.quizQuestions.add(number);
                ApplicationHolder.scoreList.add(number < (Integer) band[0]);
            }
            ScoreBoard board = Robolectric.buildActivity(ScoreBoard.class,
                    new Intent(home, ScoreBoard.class).putExtra("time", 125000L)).setup().get();
            assertEquals("Elapsed Time : 02:05", text(board, R.id.elapsedTime));
            assertEquals(band[0] + "%", text(board, R.id.percentTxt));
            assertEquals(band[1], text(board, R.id.gradeTxt));
            assertEquals(band[2], ((TextView) board.findViewById(R.id.gradeTxt)).getCurrentTextColor());
            assertEquals(band[3], art(board.findViewById(R.id.percentWeel)));
        }
    }

    @Test
    public void scoreBoardHomeAndBackOpenMainActivity() {
        for (int button : new int[]{R.id.scoreHome, R.id.scoreBack}) {
            // Adds a position on each pass, so quizQuestions is never empty when the board opens.
            // It is not cleared, so the second pass has two.
            ApplicationHolder.quizQuestions.add(0);
            ScoreBoard board = Robolectric.buildActivity(ScoreBoard.class,
                    new Intent(home, ScoreBoard.class).putExtra("time", 0L)).setup().get();
            board.findViewById(button).performClick();
            assertTrue(board.isFinishing());
            // Both buttons finish the board and start MainActivity.
            assertEquals(MainActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
