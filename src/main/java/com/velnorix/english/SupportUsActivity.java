/*
 * Shows an about screen whose four buttons each open something different: a custom info dialog, a
 * web page through an ACTION_VIEW intent, an email chooser, or a plain message dialog listing
 * planned features. All listeners are wired once in onCreate after the button fields are filled
 * from the about_page layout. The handlers share no state beyond the activity itself.
 */
package com.velnorix.english;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class SupportUsActivity extends Activity
{

    Button aboutUs, contactUs, feedback, upcomingFeature;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise they return null
        // and attaching the listeners fails.
        setContentView(R.layout.about_page);

        context = this;

        aboutUs = (Button) findViewById(R.id.aboutAboutUs);
        contactUs = (Button) findViewById(R.id.aboutContactUs);
        feedback = (Button) findViewById(R.id.aboutFeedback);
        upcomingFeature = (Button) findViewById(R.id.aboutUpcomingFeatures);

        aboutUs.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Reuses the question_info_dialog layout, filling its title, body and image views
                // with the developer image and text; inflating with a null parent leaves the
                // layout params to the dialog.
                AlertDialog.Builder dialog = new AlertDialog.Builder(SupportUsActivity.this);

                View v = getLayoutInflater().inflate(R.layout.question_info_dialog, null);
                dialog.setView(v);

                TextView tvTitle = (TextView) v.findViewById(R.id.infoDialogTitle);
                TextView tvSolution = (TextView) v.findViewById(R.id.infoDialogSolution);
                ImageView image = (ImageView) v.findViewById(R.id.infoDialogImageView);

                image.setImageResource(R.drawable.ic_developer);
                tvTitle.setText("Alex Morgan");
                tvSolution.setText("Alex Morgan is a passionate android developer with great interest in programming since he learn the word 'Hacking'.\n\nPlease rate and share this app if you find it helpful.");

                dialog.create();
                dialog.show();

            }
        });
        contactUs.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Hands the URL to whichever installed app handles ACTION_VIEW for it, usually a
                // browser.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/developer.example")));
            }
        });

        feedback.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                sendEmail();
            }
        });

        upcomingFeature.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                showUpcomingFeatures();
            }
        });


    }



    private void sendEmail()
    {
        // ACTION_SENDTO with a mailto: URI limits the handlers to email apps, and the chooser lets
        // the user pick one with the subject prefilled and an empty body.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "feedback");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");

        try {
            startActivity(Intent.createChooser(emailIntent, "Send email using..."));
        }
        catch (ActivityNotFoundException ex) {
            // If no app can take the intent, startActivity throws ActivityNotFoundException and a
            // short toast is shown instead of crashing.
            Toast.makeText(this, "No email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the message text line by line and shows it in a titled dialog with no buttons, which
     * the user closes with back or a tap outside.
     */
    public void showUpcomingFeatures()
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Upcoming Features");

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


    /**
     * Only defers to the default behaviour, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
