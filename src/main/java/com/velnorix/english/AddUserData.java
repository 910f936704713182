package com.velnorix.english;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.velnorix.english.database.QuizDB;

public class AddUserData  extends Activity {

    Button btnSave;
    EditText question,answer;
    Spinner spinner;
    ArrayAdapter<String> adapter;
    QuizDB db;
    String[] todo;
    NativeExpressAdView adView;


    /**
     * Spinner labels. The click handler maps them by position to the codes s, a, o and i, so
     * reordering them changes which code is stored.
     */
    String arr[] = {"Synonym","Antonym","One Word","Idiom & Phrases"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_save_user_data);

        // Transition of activity
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);

        adView = (NativeExpressAdView) findViewById(R.id.adView);



        todo = getIntent().getStringArrayExtra("TODO");

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);


        db = new QuizDB(this);
        question = (EditText) findViewById(R.id.fragSaveUserDataQuestion);
        answer = (EditText) findViewById(R.id.fragSaveUserDataAnswer);
        spinner = (Spinner) findViewById(R.id.fragSaveUserDataSpinner);
        btnSave = (Button) findViewById(R.id.fragSaveUserDataButtonSave);

        btnSave.setText(todo[0]);
        // In Update mode the fields are prefilled from the old values and the spinner is hidden.
        // The category worked out in the click handler is not passed to updateData.
        if(todo[0].equals("Update")) {
            spinner.setVisibility(View.GONE);
            question.setText(todo[1]);
            answer.setText(todo[2]);
        }

        // The adapter shows each label in the spinner_textview layout, inside its spinnerTextview
        // view.
        adapter = new ArrayAdapter<String>(this, R.layout.spinner_textview, R.id.spinnerTextview,  arr);

        spinner.setAdapter(adapter);


        // Listener
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selected label decides the single-letter category code stored with a new
                // record.
                String selected = (String) spinner.getSelectedItem();
                String cat;
                if (selected.equals(arr[0])) {
                    cat = "s";
                } else if (selected.equals(arr[1])) {
                    cat = "a";
                } else if (selected.equals(arr[2])) {
                    cat = "o";
                } else if (selected.equals(arr[3])) {
                    cat = "i";
                } else {
                    cat = "p";
                }

                // The text is compared without trimming, so a field that holds only spaces passes
                // this check.
                if (!question.getText().toString().equals("") && !answer.getText().toString().equals("")) {


                    if (todo[0].equals("Update")){
                        // Updating a record
                        if (db.updateData(todo[1],todo[2],todo[3],question.getText().toString(),answer.getText().toString())>0) {
                            Toast.makeText(getApplicationContext(), "Updated", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                        }
                        // The screen closes after an update whatever the result, with the left
                        // slide that reverses the entry animation.
                        AddUserData.this.finish();
                        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

                    } else{
                        //Saving a record
                        if (db.saveUserData(question.getText().toString(), answer.getText().toString(), "", "", "", cat) > 0) {
                            Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                        }

                        // Clearing the fields lets the user type another entry while the screen
                        // stays open in Save mode.
                        question.setText("");
                        answer.setText("");
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Sorry, Now a days, We don't save empty or null data, please fill all fields.", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Each lifecycle hook forwards to the ad view before calling the superclass, and skips it when
     * adView was never assigned.
     */
    @Override
    protected void onResume() {
        if(adView != null){
            adView.resume();
        }
        super.onResume();
    }



    @Override
    protected void onPause() {
        if(adView != null){
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if(adView != null){
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The left slide reverses the right slide that was applied in onCreate.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }


}
