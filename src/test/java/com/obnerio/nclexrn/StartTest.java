/*
 * Launches the app through its launcher intent under Robolectric and checks that it lands on
 * MainActivity with the four home entries titled and visible. It then checks that the question
 * database opened from that screen returns 160 questions.
 */
package com.obnerio.nclexrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.obnerio.nclexrn.activities.MainActivity;
import com.obnerio.nclexrn.database.ExternalDbOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app the way a phone's launcher does and checks its home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherIntentOpensHomeScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // This resolves the activity the manifest declares as the launcher entry; the package
        // manager returns null when there is none.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the layout is attached and isShown
        // can hold.
        Activity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The entries and titles arrays are parallel: index 0 pairs mockTestTxt with "Mock Test",
        // and so on.
        int[] entries = {R.id.mockTestTxt, R.id.strongTxt, R.id.weakTxt, R.id.bookmarkTxt};
        String[] titles = {"Mock Test", "Strong Questions", "Weak Questions", "Bookmarked Questions"};
        for (int entry = 0; entry < entries.length; entry++) {
            TextView view = (TextView) home.findViewById(entries[entry]);
            assertEquals(titles[entry], view.getText().toString());
            assertTrue(view.isShown());
        }
        // The helper takes the activity as its context.
        assertEquals(160, new ExternalDbOpenHelper(home).getAllQuestions().size());
    }
}
