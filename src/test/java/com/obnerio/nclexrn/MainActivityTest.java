/*
 * Drives the home screen and its side drawer under Robolectric. The tests cover the menu toggle,
 * the highlighted home entry, the three reset entries, the rate, more apps and share entries, and
 * the mock test and question set entries. Each test gets a freshly set-up MainActivity. tap clicks
 * a view and then renders and advances the main looper, so a drawer slide has finished before its
 * state is read. The static save writes one question's flags through customQuestions and is also
 * used by the other test classes.
 */
package com.obnerio.nclexrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ToggleButton;

import com.obnerio.nclexrn.Util.ApplicationHolder;
import com.obnerio.nclexrn.activities.MainActivity;
import com.obnerio.nclexrn.activities.MockQuestions;
import com.obnerio.nclexrn.activities.SWFListActivity;
import com.obnerio.nclexrn.database.ExternalDbOpenHelper;
import com.obnerio.nclexrn.model.StrongWeakModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** The home screen's entries and its drawer (SuperClasses). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Built fresh for each test method, since JUnit makes one instance per test.
     */
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.mainDrawerLayout);
    private final View leftDrawer = home.findViewById(R.id.mLeftDrawer);

    /**
     * 60 frames of 16 ms advance about 960 ms of looper time, enough for the drawer to reach open
     * or closed.
     */
    private void tap(int id) {
        home.findViewById(id).performClick();
        // Draws frames as a screen would, so that the drawer's slide runs to its end.
        View root = home.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so each draw covers the whole window.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Saves one question's flags the way the quiz does after Next. */
    static void save(ExternalDbOpenHelper db, int position, boolean favorite, boolean right) {
        // Weak is set to the opposite of strong, so each saved row counts as exactly one of the
        // two.
        StrongWeakModel model = new StrongWeakModel();
        model.setQno(position);
        model.setFavorite(favorite);
        model.setStrong(right);
        model.setWeak(!right);
        db.customQuestions(model);
    }

    @Test
    public void toggleOpensAndClosesDrawer() {
        ToggleButton toggle = (ToggleButton) home.findViewById(R.id.menuTgBtnId);
        tap(R.id.menuTgBtnId);
        assertTrue(drawer.isDrawerOpen(leftDrawer));
        assertTrue(toggle.isChecked());
        tap(R.id.menuTgBtnId);
        assertFalse(drawer.isDrawerOpen(leftDrawer));
        assertFalse(toggle.isChecked());
    }

    @Test
    public void homeIsHighlightedAndTappingItOnlyClosesTheDrawer() {
        // The home entry's background must be the action color, marking the current screen.
        assertEquals(home.getResources().getColor(R.color.action),
                ((ColorDrawable) home.findViewById(R.id.homemenuLayout).getBackground()).getColor());
        tap(R.id.menuTgBtnId);
        tap(R.id.homemenuLayout);
        assertFalse(drawer.isDrawerOpen(leftDrawer));
        // A null next activity means tapping home started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void resetsSetTheirFlagToFalseOnEveryRow() {
        // A second helper on the same database file, so rows it writes are seen by the drawer's
        // resets.
        ExternalDbOpenHelper db = new ExternalDbOpenHelper(home);
        // Rows 3 and 7 are bookmarked, 3 and 9 are strong and 7 is weak. Each reset clears only
        // its own flag: after the bookmark reset, 3 and 9 are still strong, and after the strong
        // reset, 7 is still weak.
        save(db, 3, true, true);
        save(db, 7, true, false);
        save(db, 9, false, true);
        tap(R.id.resetBMLayout);
        assertEquals(ApplicationHolder.resetBM, ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), db.getFavoriteQuestion());
        assertEquals(Arrays.asList(3, 9), db.getStrongQuestions());
        tap(R.id.resetStrongLayout);
        assertEquals(ApplicationHolder.resetStrong, ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), db.getStrongQuestions());
        assertEquals(Arrays.asList(7), db.getWeakQuestions());
        tap(R.id.resetWeekLayout);
        assertEquals(ApplicationHolder.resetWeak, ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), db.getWeakQuestions());
    }

    @Test
    public void rateMoreAppsAndShareStartTheirIntents() {
        tap(R.id.rateAppLayout);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The market link is built from the app's package id.
        assertEquals("market://details?id=com.obnerio.nclexrn", rate.getDataString());
        tap(R.id.ourmoreLayout);
        assertEquals("market://search?q=pub:Example Developer", shadowOf(home).getNextStartedActivity().getDataString());
        tap(R.id.shareLayout);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.obnerio.nclexrn"));
        // After the share entry, the drawer is expected to be closed.
        assertFalse(drawer.isDrawerOpen(leftDrawer));
    }

    @Test
    public void mockTestOpensMockQuestions() {
        tap(R.id.mockTestTxt);
        assertEquals(MockQuestions.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void questionSetsToastWhenEmptyAndOpenTheirListWhenFilled() {
        // Parallel arrays: titles[i] is the text of entries[i], which the entry toasts and passes
        // on as its list title.
        int[] entries = {R.id.strongTxt, R.id.weakTxt, R.id.bookmarkTxt};
        String[] titles = {"Strong Questions", "Weak Questions", "Bookmarked Questions"};
        for (int entry = 0; entry < 3; entry++) {
            tap(entries[entry]);
            // On an empty database every entry toasts its own title and starts nothing.
            assertEquals("No " + titles[entry] + " yet", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
        ExternalDbOpenHelper db = new ExternalDbOpenHelper(home);
        // Position 5 is bookmarked and strong, and 12 is weak and not bookmarked. So the strong,
        // weak and bookmark entries must hold {5}, {12} and {5}.
        save(db, 5, true, true);
        save(db, 12, false, false);
        int[][] sets = {{5}, {12}, {5}};
        for (int entry = 0; entry < 3; entry++) {
            tap(entries[entry]);
            // quizQuestions is replaced, not appended to: it holds exactly the one position of
            // that set.
            assertEquals(sets[entry][0], (int) ApplicationHolder.quizQuestions.get(0));
            assertEquals(1, ApplicationHolder.quizQuestions.size());
            Intent list = shadowOf(home).getNextStartedActivity();
            assertEquals(SWFListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(titles[entry], list.getStringExtra("className"));
        }
    }
}
