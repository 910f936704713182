/*
 * Builds the about screen as a platform Fragment: onCreateView inflates the layout, finds four
 * buttons and gives each a click listener. One shows a custom Dialog with fixed text, one opens a
 * web page through an ACTION_VIEW intent, one calls sendEmail to start a mail chooser, and one
 * calls showUpcomingFeatures to show an AlertDialog. Each action relies on the fragment being
 * attached, since each uses getActivity() or startActivity.
 */
package com.velnorix.english.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velnorix.english.R;

public class ABOUT extends Fragment {

    /**
     * Button references are assigned only in onCreateView and stay null until the view is first
     * created.
     */
    Button aboutUs, contactUs, feedback, upcomingFeature;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing true would attach it twice.
        View view = inflater.inflate(R.layout.about_page, container, false);
        aboutUs = (Button) view.findViewById(R.id.aboutAboutUs);
        contactUs = (Button) view.findViewById(R.id.aboutContactUs);
        feedback = (Button) view.findViewById(R.id.aboutFeedback);
        upcomingFeature = (Button) view.findViewById(R.id.aboutUpcomingFeatures);

        aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Dialog is created on every click and bound to the host activity, and its
                // TextViews can only be found after setContentView has inflated about_info.
                Dialog d = new Dialog(getActivity());
                d.setContentView(R.layout.about_info);
                ((TextView) d.findViewById(R.id.infoHeader)).setText("Sam Carter");
                ((TextView) d.findViewById(R.id.infoMain)).setText("Sam Carter is a passionate android developer with great interest in programming since he learnt about the word HACKING");
                ((TextView) d.findViewById(R.id.infoThanks)).setText("Thanks to my younger brother Jordan Carter who helped me in completing this project.");
                d.show();
            }
        });
        contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The implicit intent lets the system pick whichever installed app handles the web
                // URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/samcarter.example")));
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEmail();
            }
        });
        upcomingFeature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUpcomingFeatures();
            }
        });
        return view;
    }

    private void sendEmail() {
        // ACTION_SENDTO with a mailto: URI limits the choice to apps that handle that scheme; the
        // subject is preset and the body left empty.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:sam.carter@mail.example"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "feedback");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");

        try {
            // The chooser lets the user pick a mail app each time; if no activity can take the
            // intent, a short toast is shown instead of the exception escaping.
            startActivity(Intent.createChooser(emailIntent, "Send email using..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "No email clients installed.",Toast.LENGTH_SHORT ).show();
        }
    }

    public void showUpcomingFeatures() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle("Upcoming Features");
        // The dialog message is plain text, so each item ends with a newline to sit on its own
        // line.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("1. Online English Test ( according to new pattern )\n");
        stringBuilder.append("2. Grammar with Daily Common Error Test\n");
        stringBuilder.append("3. Cloze Test\n");
        stringBuilder.append("5. Options to remove in app ads\n");
        stringBuilder.append("6. RANKING in all VEnglish Users\n");
        stringBuilder.append("\n");
        stringBuilder.append("and many more interesting features you must love\n\n");
        stringBuilder.append("Note :- The all function mentioned above will be included after 5000 downloads.");
        dialog.setMessage(stringBuilder.toString());
        dialog.show();
    }

}
