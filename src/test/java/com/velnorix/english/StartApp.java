/*
 * Launches MainActivity through the launcher intent under Robolectric, gives its data request up
 * to about five seconds, then prints the text of the visible start screen, of each dialog still
 * showing and of the latest toast. It asserts nothing, so it reports what appears even when
 * loading did not finish.
 */
package com.velnorix.english;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric (run as the README says, not one of the tests): launches
 * MainActivity as the launcher does, lets the data request finish and prints what the start
 * screen shows.
 */
@org.junit.runner.RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Stops after 250 rounds of 20 ms or once total1 has text; a timeout does not fail, and
        // the screen is printed as it stands.
        for (int i = 0; i < 250 && activity.total1.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== Start screen (data from " + MainActivity.URL + ")");
        print(activity.getWindow().getDecorView());
        // getShownDialogs lists every dialog shown so far, so isShowing filters out the dismissed
        // ones.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== Dialog");
                print(dialog.getWindow().getDecorView());
            }
        }
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast was shown.
        if (toast != null) {
            System.out.println("== Toast");
            print(toast.getView());
        }
    }

    static void print(View view) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden and gone parts
        // never print.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Checked radio buttons and check boxes get an "(x) " prefix so the chosen settings
            // show in the output.
            String checked = view instanceof CompoundButton && ((CompoundButton) view).isChecked() ? "(x) " : "";
            System.out.println(checked + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children print depth-first in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
