/*
 * Robolectric tests of the support screens, reached either from the start screen as
 * SupportUsActivity or by hosting an ABOUT fragment in a bare Activity. Both paths share
 * checkLinks, which clicks Contact Us, Feedback and Upcoming Features in turn and checks the
 * intent or dialog each one produces, using the link and address the caller passes in.
 */
package com.velnorix.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.velnorix.english.fragment.ABOUT;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SupportTest extends AppTest {

    /**
     * Launches the start screen, taps its support image and returns the activity that follow
     * yields for SupportUsActivity.
     */
    static SupportUsActivity openSupport() {
        MainActivity activity = launch();
        click(activity.supportImageView);
        return follow(activity, SupportUsActivity.class).get();
    }

    /** Contact Us views its link; Feedback offers a chooser for a mailto: e-mail. */
    static void checkLinks(Activity activity, String link, String mail) {
        click(activity, R.id.aboutContactUs);
        // Started intents are read in order, so each click is checked before the next click adds
        // another.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());

        click(activity, R.id.aboutFeedback);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the e-mail intent itself as its EXTRA_INTENT extra.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(mail, email.getDataString());

        click(activity, R.id.aboutUpcomingFeatures);
        assertEquals("Upcoming Features", shadowOf(dialog()).getTitle().toString());
    }

    @Test
    public void supportScreenFromTheStartScreen() {
        SupportUsActivity support = openSupport();
        click(support, R.id.aboutAboutUs);
        assertEquals("Alex Morgan", text(dialog(), R.id.infoDialogTitle));
        assertNotNull(((ImageView) dialog().findViewById(R.id.infoDialogImageView)).getDrawable());
        checkLinks(support, "https://www.facebook.com/developer.example", "mailto:feedback@mail.example");
    }

    @Test
    public void feedbackWithoutMailAppSaysSo() {
        SupportUsActivity support = openSupport();
        // With activity checking on, starting an intent that no registered activity handles fails,
        // so the Feedback tap is expected to end in the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(support, R.id.aboutFeedback);
        assertEquals("No email clients installed.", toast());
    }

    @Test
    public void aboutFragmentInAHostActivity() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow attaches the fragment at once, so its buttons exist for the click below.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new ABOUT()).commitNow();
        click(host, R.id.aboutAboutUs);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("Sam Carter", text(about, R.id.infoHeader));
        checkLinks(host, "https://www.facebook.com/samcarter.example", "mailto:sam.carter@mail.example");
    }
}
