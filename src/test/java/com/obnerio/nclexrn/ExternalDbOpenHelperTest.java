/*
 * Runs the question database helper under Robolectric against the database copied from the app's
 * assets. The tests cover reading all 160 questions with their fields, picking questions by
 * number, the favorite table, and the per-question flags that customQuestions and addFavoriteQues
 * keep. open() runs the two-argument constructor before the helper each test uses, and save,
 * shared from MainActivityTest, writes flags as the quiz does.
 */
package com.obnerio.nclexrn;

import static com.obnerio.nclexrn.MainActivityTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obnerio.nclexrn.database.ExternalDbOpenHelper;
import com.obnerio.nclexrn.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Every public call of the helper, on the shipped question database. */
@RunWith(RobolectricTestRunner.class)
public class ExternalDbOpenHelperTest {

    /**
     * JUnit makes a new instance for each test method, so every test opens its own helper through
     * open().
     */
    private final ExternalDbOpenHelper db = open();

    private static ExternalDbOpenHelper open() {
        Context app = RuntimeEnvironment.getApplication();
        // As MainActivity does: the first helper copies the asset, later ones use its name.
        new ExternalDbOpenHelper(app, app.getString(R.string.sqlite_name));
        // This helper relies on the name set by the constructor call above; swapping the two lines
        // leaves it without a name.
        return new ExternalDbOpenHelper(app);
    }

    /**
     * Reduces questions to their IDs in list order, so order-sensitive checks compare plain
     * numbers.
     */
    private static List<Integer> ids(List<Question> questions) {
        Integer[] ids = new Integer[questions.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = questions.get(i).getID();
        return Arrays.asList(ids);
    }

    @Test
    public void readsQuestionsWithTheirFieldsInPlace() {
        List<Question> all = db.getAllQuestions();
        assertEquals(160, all.size());
        assertEquals(160, db.rowcount());
        Question first = all.get(0);
        assertEquals(1, first.getID());
        assertEquals("Sample question 1: what is 1 + 3?", first.getQUESTION());
        assertEquals(Arrays.asList("3", "4", "5", "6"),
                Arrays.asList(first.getOPTA(), first.getOPTB(), first.getOPTC(), first.getOPTD()));
        assertEquals("4", first.getANSWER());
        assertEquals("1 + 3 = 4.", first.getEXPLANATION());
    }

    @Test
    public void selectedQuestionsKeepInputOrderAndSkipMissingNumbers() {
        // Number 999 has no row and is dropped. The rest come back in the order asked (120, 3,
        // 57), not sorted by ID.
        assertEquals(Arrays.asList(120, 3, 57), ids(db.getSelectedQuestions(Arrays.asList(120, 999, 3, 57))));
        assertEquals("Sample question 3: what is 3 + 5?", db.getSelectedQuestions(Arrays.asList(3)).get(0).getQUESTION());
        assertTrue(db.getSelectedQuestions(Collections.<Integer>emptyList()).isEmpty());
        // Clears the recorded close-guard errors first, so the check sees only this one call and
        // fails if it left a cursor unclosed.
        ShadowCloseGuard.reset();
        db.getSelectedQuestions(Arrays.asList(120, 999, 3));
        for (Throwable open : ShadowCloseGuard.getErrors())
            assertFalse(open.getMessage(), open.getMessage().contains("Cursor"));
    }

    @Test
    public void favoriteTableKeepsAddedNumbers() {
        db.addFavorite(4);
        db.addFavorite(9);
        assertEquals(Arrays.asList(4, 9), db.getFavoriteQuestions());
    }

    @Test
    public void customQuestionsInsertsOnceThenUpdatesThatRow() {
        // Question 7 saved as favorite and right is strong and bookmarked. The second save of 7
        // replaces those flags, so each list holds 7 at most once.
        save(db, 7, true, true);
        assertEquals(Arrays.asList(7), db.getStrongQuestions());
        assertEquals(Arrays.asList(7), db.getFavoriteQuestion());
        save(db, 7, false, false);
        assertEquals(Collections.emptyList(), db.getStrongQuestions());
        assertEquals(Collections.emptyList(), db.getFavoriteQuestion());
        assertEquals(Arrays.asList(7), db.getWeakQuestions());
    }

    @Test
    public void addFavoriteQuesSetsTheStarAndClearsStrongAndWeak() {
        save(db, 8, false, true);
        save(db, 11, false, false);
        // 30 has no saved row, yet it still reads as favorite afterwards. The asserts below expect
        // both list entries to lose their strong and weak flags: 8 was strong and 11 was weak.
        db.addFavoriteQues(8, "true");
        db.addFavoriteQues(30, "true");
        db.addFavoriteQues(11, "false");
        assertTrue(db.getFavoriteQues(8));
        assertTrue(db.getFavoriteQues(30));
        assertFalse(db.getFavoriteQues(11));
        assertFalse(db.getFavoriteQues(99));
        assertEquals(Arrays.asList(8, 30), db.getFavoriteQuestion());
        assertEquals(Collections.emptyList(), db.getStrongQuestions());
        assertEquals(Collections.emptyList(), db.getWeakQuestions());
    }
}
