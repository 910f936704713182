/*
 * Checks what MainActivity shows at start: default choices, the one-time welcome and notice
 * dialogs, the question totals and update prompt from the served board, the views that the saved
 * source hides, and exit on a second back press. Several tests launch twice to show that a dialog
 * recorded as seen does not come back.
 */
package com.velnorix.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;

public class StartScreenTest extends AppTest {

    @Test
    public void startsWithDefaultsAndWelcomesOnce() {
        MainActivity activity = launch();
        assertTrue(activity.radioOnline.isChecked());
        assertTrue(activity.radioSyn.isChecked());
        assertEquals("Hello friends!", toast());
        // titles covers every dialog shown during the test, so the count below spans both
        // launches.
        assertTrue(titles().contains("Welcome"));

        launch();
        // The first launch recorded the welcome as shown, so the second adds none.
        assertEquals(1, Collections.frequency(titles(), "Welcome"));
    }

    @Test
    public void showsServerTotalsAndOffersUpdate() throws Exception {
        // Board code 5 brings the update dialog below; a.json is removed so its total reads 0.
        board(5, 1);
        Files.delete(data.resolve("a.json"));
        MainActivity activity = launch();
        TextView[] totals = {activity.total1, activity.total2, activity.total3, activity.total4, activity.total5, activity.total6};
        // Each served file holds three questions; the second total reads 0 because a.json is gone.
        String[] expected = {"3", "0", "3", "3", "3", "3"};
        for (int i = 0; i < totals.length; i++) {
            assertEquals(expected[i], totals[i].getText().toString());
        }
        // The start screen stores the server's code through PrefHelper.
        assertEquals(5, new PrefHelper(activity).getAppVersionCode());

        AlertDialog update = dialog();
        assertEquals("Update...", shadowOf(update).getTitle().toString());
        click(update.getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button starts a view intent for the app's store page.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.velnorix.english"));

        // The prompt appears again on a new launch; its negative button closes the activity.
        activity = launch();
        click(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsEachNoticeOnce() throws Exception {
        // Notice number 7 is above the stored default of 0, so the notice shows and its number is
        // saved.
        board(1, 7);
        launch();
        AlertDialog notice = dialog();
        assertEquals("Notice", text(notice, R.id.infoDialogTitle));
        assertEquals("Exam dates are out.", text(notice, R.id.infoDialogSolution));

        // The saved number now equals the board's, so the second launch shows no notice.
        launch();
        assertEquals(1, Collections.frequency(titles(), "Notice"));
    }

    @Test
    public void savedHidesOnlineOnlyViewsAndOnlineShowsThemAgain() {
        MainActivity activity = launch();
        // total1 to total9 all hide with the saved source and come back with online.
        View[] totals = {activity.total1, activity.total2, activity.total3, activity.total4, activity.total5,
                activity.total6, activity.total7, activity.total8, activity.total9};

        click(activity.radioSaved);
        assertEquals(View.GONE, activity.radioCommonError.getVisibility());
        for (View total : totals) {
            assertEquals(View.GONE, total.getVisibility());
        }

        click(activity.radioOnline);
        assertEquals(View.VISIBLE, activity.radioCommonError.getVisibility());
        for (View total : totals) {
            assertEquals(View.VISIBLE, total.getVisibility());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = launch();
        // The first press only warns; the second, made straight after, finishes the activity.
        activity.onBackPressed();
        assertEquals("Press once again to exit", toast());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
