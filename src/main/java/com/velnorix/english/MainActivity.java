/*
 * Start screen of the quiz. Radio buttons choose a question category and an online or saved
 * source, and text buttons open the quiz, the add-word form or the saved word list. onCreate shows
 * a one-time welcome dialog and checks the stored server version code against the installed one.
 * It then sends a Volley request for a JSON array through the inner DataProvider. When the array
 * arrives, its three objects supply the per-category totals, a version code that is saved to
 * PrefHelper and checked again, and a notice shown once per new queue number. Because the version
 * code and notice number are kept in preferences across launches, the update dialog can appear
 * before the request returns.
 */
package com.velnorix.english;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.velnorix.english.database.RecordDB;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Time in milliseconds of the last unconfirmed back press. It is static, so every instance of
     * this screen shares it. It starts at 0, so the first press never exits.
     */
    private static long back_pressed;

    /**
     * Base address; makeDataRequest is given URL + "data.json". The system property vocab.url
     * points it at another server.
     */
    public final static String URL = System.getProperty("vocab.url", "https://quizdata.example/vocab/");

    RecordDB recordDB;

    PrefHelper prefHelper;

    TextView customizeQuiz,addNewWord,viewWordList;

    TextView startQuiz;


    Context context;
    RadioButton radioAnt,radioSyn,radioOneWord, radioIdiom,radioMisspeltWords,radioCommonError,radioOnline,radioSaved,radioFillBlanks,radioAP,radioDI;
    RadioGroup radioGroupOnlineSaved;
    int maincat;


    /**
     * Count labels for the categories. setTotal writes text only into total1 through total6.
     */
    TextView total1,total2,total3,total4,total5,total6,total7,total8,total9;

    TextView tvTotalWord;

    String noticeMessage;
    int messageQueueNo;

    ImageView supportImageView;

    /**
     * Server totals in key order s, a, o, i, msw, ce. A new list is built on each response, and
     * setTotal reads it by that position.
     */
    ArrayList<String> dataSize;

    AlertDialog updateDialog;
    DataProvider dataProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_start_screen);

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        maincat = 0;
        context = this;
        recordDB = new RecordDB(this);
        prefHelper = new PrefHelper(this);

        initializeViews();

        // default selections
        radioOnline.setChecked(true);
        // These calls run before the group listener is set at the end of onCreate, so
        // hideViewsOnSaveMode is not triggered here and the views keep the visibility set in the
        // layout.
        radioSyn.setChecked(true);

        welcomeMessage();

        // context was assigned above. DataProvider builds its request queue from context in a
        // field initializer, so context has to be set before this line.
        dataProvider = new DataProvider();
        // The request runs asynchronously, so onCreate carries on. The response handler later
        // updates the preferences, the notice and the totals.
        dataProvider.makeDataRequest(URL + "data.json");

        // update checking
        checkUpdate();

        supportImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,SupportUsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            }
        });


        toast("Hello friends!");

            startQuiz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each value stays null when nothing in its group is checked. With the default
                    // selections a tap sends s and online.
                    String type = null, from = null;
                    if (radioSyn.isChecked()) {
                        type = "s";
                    } else if (radioAnt.isChecked()) {
                        type = "a";
                    } else if (radioOneWord.isChecked()) {
                        type = "o";
                    } else if (radioIdiom.isChecked()) {
                        type = "i";
                    } else if (radioMisspeltWords.isChecked()) {
                        type = "msw";
                    } else if (radioCommonError.isChecked()) {
                        type = "ce";
                    } else if (radioFillBlanks.isChecked()) {
                        type = "fb";
                    } else if (radioAP.isChecked()) {
                        type = "ap";
                    } else if (radioDI.isChecked()) {
                        type = "di";
                    }

                    if (radioOnline.isChecked()) {
                        from = "online";
                    } else if (radioSaved.isChecked()) {
                        from = "saved";
                    }
                    // The type codes s, a, o and i match the category codes that AddUserData
                    // stores.
                    Intent i = new Intent(MainActivity.this, Quiz.class);
                    i.putExtra("TOQ", new String[]{type, from}); // 'TOQ' type of qns
                    startActivity(i);

                }
            });


        addNewWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this,AddUserData.class);
                // A single entry puts AddUserData in Save mode: the button reads Save and the
                // category spinner stays visible.
                String[] arr = {"Save"};
                i.putExtra("TODO",arr); // passing value to say that there is nothing to update so save it.
                startActivity(i);

            }
        });

        viewWordList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this,UserDataList.class);
                i.putExtra("MC","sum");
                startActivity(i);
            }
        });

        // Hide the categories that are not available in saved mode
        radioGroupOnlineSaved.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hideViewsOnSaveMode();
            }
        });

    }

    /**
     * Compares the code saved from the last server response with the installed versionCode, and
     * shows the dialog only when the saved code is larger. It runs once from onCreate with the
     * value from an earlier launch, and again after each response. The guard in showUpdateDialog
     * stops the second call from opening a second dialog.
     */
    public void checkUpdate(){
        // get current version code
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            int VERSION_CODE = pInfo.versionCode;

            // check latest version code
            if(prefHelper.getAppVersionCode() > VERSION_CODE){

                // show update dialog
                showUpdateDialog();
            }


        } catch (PackageManager.NameNotFoundException e) {
            // On failure the exception text is toasted and no dialog is shown.
            toast(e.toString());
        }
    }

    /**
     * Skipped while no server code is stored or the dialog already shows; the dialog is not
     * cancelable, so the user must update or close.
     */
    public void showUpdateDialog(){

        if(prefHelper.getAppVersionCode()!=0 && (updateDialog == null || !updateDialog.isShowing())) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setCancelable(false);
            dialog.setTitle("Update...");
            dialog.setMessage("App update is available. Do you want to update the app ?");
            dialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    // Sends ACTION_VIEW with the store details address for this app's own package
                    // name.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com./store/apps/details?id=" + appPackageName)));

                }
            });
            dialog.setNegativeButton("Close App", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
            dialog.create();
            // show() returns the dialog it built. Keeping that dialog lets the isShowing check
            // above skip later calls while it is still open.
            updateDialog = dialog.show();
        }
    }


    public void welcomeMessage(){
        if (prefHelper.getWelcomeMessageStatus()==false) {

            // The flag is saved before the dialog appears, so the welcome shows only while the
            // preferences lack the flag, even if the app closes with the dialog still open.
            prefHelper.saveWelcomeMessageStatus(true);

            // welcome message card
            AlertDialog.Builder welcomeDialog = new AlertDialog.Builder(this);
            welcomeDialog.setTitle("Welcome");
            welcomeDialog.setMessage("Hello friends, welcome to VocabQuiz app. The app is helpful for you if you are preparing for competitive exams. All Words in the app have been asked in BANK/SSC/UPSC, so you can check your vocab power sufficiency for these exams \n\n Note:- If you find Vocab size ( number of words ) insufficient or less, don't worry I willadd more words daily until it has almost all the words asked in BANK/SSC/UPSC.\n\nThanks for installing the app. Go ahead and check your Vocab");
            // The empty handler only lets OK dismiss the dialog.
            welcomeDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });


            welcomeDialog.setCancelable(false);
            welcomeDialog.create();
            welcomeDialog.show();
        }
    }

    /**
     * Shows the notice only when mqn is above the stored queue number, and then stores mqn.
     * Example: with 3 stored, mqn 4 shows noticeMessage and saves 4, and a later mqn of 4 is
     * skipped. noticeMessage has to be set before this call, as the response handler does.
     */
    public void checkNoticeBoard(int mqn){

        if(prefHelper.getMessageQueueNo() < mqn){

            // display dialog for notice
            showInfo("Notice",noticeMessage);

            prefHelper.saveMessageQueueNo(mqn);
        }
    }


    public void showInfo(String title, String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        // The title and message go into the two text views of the inflated layout. The dialog has
        // no buttons and keeps the builder's default of being cancelable.
        View v = getLayoutInflater().inflate(R.layout.question_info_dialog, null);
        dialog.setView(v);
        TextView tvTitle = (TextView) v.findViewById(R.id.infoDialogTitle);
        TextView tvSolution = (TextView) v.findViewById(R.id.infoDialogSolution);
        tvTitle.setText(title);
        tvSolution.setText(message);

        dialog.create();
        dialog.show();

    }

    public void toast(String text) {
        // Builds a short toast from the custom toast layout and writes the text into its toast
        // TextView.
        View v = View.inflate(getApplicationContext(), R.layout.toast, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(v);
        toast.setDuration(Toast.LENGTH_SHORT);
        TextView tvToast = (TextView) v.findViewById(R.id.toast);
        tvToast.setText(text);
        toast.show();

    }

    @Override
    public void onBackPressed() {
        // The app exits only when the second press comes within 2000 ms of the first. Example: a
        // press at 10000 stores 10000, and a press at 11500 exits because 12000 is greater than
        // 11500. A press at 12500 shows the hint again and restarts the window.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            toast("Press once again to exit");
            back_pressed = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatcher threads of this screen's request queue.
        dataProvider.requestQueue.stop();
        super.onDestroy();
    }




    public void initializeViews(){
        customizeQuiz = (TextView) findViewById(R.id.customizeQuiz);
        addNewWord = (TextView) findViewById(R.id.addNewWord);
        viewWordList = (TextView) findViewById(R.id.viewWordList);
        startQuiz = (TextView) findViewById(R.id.startQuizButton);

        radioOnline = (RadioButton) findViewById(R.id.quizOnline);
        radioSaved = (RadioButton) findViewById(R.id.quizSaved);
        radioOneWord = (RadioButton) findViewById(R.id.quizAll);
        radioSyn = (RadioButton) findViewById(R.id.quizSynonyms);
        radioAnt = (RadioButton) findViewById(R.id.quizAntonyms);
        radioIdiom = (RadioButton) findViewById(R.id.quizI);
        radioMisspeltWords = (RadioButton) findViewById(R.id.quizMSW);
        radioCommonError = (RadioButton) findViewById(R.id.quizCE);
        radioFillBlanks = (RadioButton) findViewById(R.id.quizFITB);
        radioAP = (RadioButton) findViewById(R.id.quizAP);
        radioDI = (RadioButton) findViewById(R.id.quizDI);

        radioGroupOnlineSaved = (RadioGroup) findViewById(R.id.radioGroupOnlineSaved);

        total1= (TextView) findViewById(R.id.quizTotal1);
        total2= (TextView) findViewById(R.id.quizTotal2);
        total3= (TextView) findViewById(R.id.quizTotal3);
        total4= (TextView) findViewById(R.id.quizTotal4);
        total5= (TextView) findViewById(R.id.quizTotal5);
        total6= (TextView) findViewById(R.id.quizTotal6);
        total7= (TextView) findViewById(R.id.quizTotal7);
        total8= (TextView) findViewById(R.id.quizTotal8);
        total9= (TextView) findViewById(R.id.quizTotal9);

        supportImageView = (ImageView) findViewById(R.id.quizSupportImageView);

    }

    /**
     * Online shows the five online-only categories and all nine totals; saved hides them along with
     * all nine totals.
     */
    public void hideViewsOnSaveMode(){

        if(radioOnline.isChecked()) {
            radioCommonError.setVisibility(View.VISIBLE);
            radioMisspeltWords.setVisibility(View.VISIBLE);
            radioFillBlanks.setVisibility(View.VISIBLE);
            radioDI.setVisibility(View.VISIBLE);
            radioAP.setVisibility(View.VISIBLE);

            total1.setVisibility(View.VISIBLE);
            total2.setVisibility(View.VISIBLE);
            total3.setVisibility(View.VISIBLE);
            total4.setVisibility(View.VISIBLE);
            total5.setVisibility(View.VISIBLE);
            total6.setVisibility(View.VISIBLE);
            total7.setVisibility(View.VISIBLE);
            total8.setVisibility(View.VISIBLE);
            total9.setVisibility(View.VISIBLE);

        } else{
            radioCommonError.setVisibility(View.GONE);
            radioMisspeltWords.setVisibility(View.GONE);
            radioFillBlanks.setVisibility(View.GONE);
            radioDI.setVisibility(View.GONE);
            radioAP.setVisibility(View.GONE);

            total1.setVisibility(View.GONE);
            total2.setVisibility(View.GONE);
            total3.setVisibility(View.GONE);
            total4.setVisibility(View.GONE);
            total5.setVisibility(View.GONE);
            total6.setVisibility(View.GONE);
            total7.setVisibility(View.GONE);
            total8.setVisibility(View.GONE);
            total9.setVisibility(View.GONE);


        }
    }

    /**
     * Called only from the response handler. If parsing stopped partway, dataSize holds fewer than
     * six entries. The labels before the missing index are still set, and the
     * IndexOutOfBoundsException message is toasted.
     */
    public void setTotal(){

        if(!dataSize.isEmpty()) {
            try {
                total1.setText(dataSize.get(0));
                total2.setText(dataSize.get(1));
                total3.setText(dataSize.get(2));
                total4.setText(dataSize.get(3));
                total5.setText(dataSize.get(4));
                total6.setText(dataSize.get(5));
            }catch(IndexOutOfBoundsException e){
                toast(e.getMessage());
            }
        }
    }

    /**
     * Written by the response handler and then saved to preferences even when parsing fails. In
     * that case it keeps the value from an earlier response, or 0 if there was none.
     */
    int updateVersionCode;
    /**
     * Owns one Volley queue that is created when the provider is built. onDestroy stops that same
     * queue through the field.
     */
    private class DataProvider{

        private RequestQueue requestQueue = Volley.newRequestQueue(context);

            /**
             * Expects a JSON array whose index 0 holds the category totals, index 1 holds the
             * version code and index 2 holds the notice. Volley delivers both listeners on the
             * main thread, so they can update views directly.
             */
            private void makeDataRequest(String urlJsonArray){

            // Creating volley request object
            JsonArrayRequest req = new JsonArrayRequest(urlJsonArray,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            try {


                    // **** totals per quiz category ****
                    dataSize = new ArrayList<String>();

                    // getString throws JSONException on a missing key, which leaves dataSize only
                    // partly filled.
                    JSONObject data = (JSONObject) response.get(0);
                    dataSize.add(data.getString("s"));
                    dataSize.add(data.getString("a"));
                    dataSize.add(data.getString("o"));
                    dataSize.add(data.getString("i"));
                    dataSize.add(data.getString("msw"));
                    dataSize.add(data.getString("ce"));

                    // **** update info ****
                    JSONObject dataUpdate = (JSONObject) response.get(1);

                    // getInt throws if code is missing or not numeric, and the notice step below
                    // is then skipped as well.
                    updateVersionCode = dataUpdate.getInt("code");


                    // **** notice board entry ****

                    JSONObject object = (JSONObject) response.get(2);
                    // Both notice values are stored in fields first, because checkNoticeBoard
                    // reads noticeMessage from the field.
                    noticeMessage = object.getString("message");
                    messageQueueNo = object.getInt("mqn");
                    checkNoticeBoard(messageQueueNo);


                } catch (JSONException e) {
                    // After the exception is printed and toasted, the steps after the catch still
                    // run: the current updateVersionCode is saved, checkUpdate runs, and setTotal
                    // works with whatever dataSize holds.
                    e.printStackTrace();
                    toast(e.getMessage());
                }
                // updating the appVersionCode
                prefHelper.saveAppVersionCode(updateVersionCode);

                // check if there is an further update or not
                checkUpdate();

                // setting the data into views
                setTotal();

            }
            },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures are only logged. The totals, notice and saved version code
                    // stay as they were.
                    VolleyLog.d("Error: " + error.getMessage());
                }
            });

            // Caching is turned off for this request and the queue cache is cleared after it is
            // added, so the response is not served from Volley's cache.
            req.setShouldCache(false);

            // Adding request to volley request queue
            requestQueue.add(req);
            requestQueue.getCache().clear();
        }}

}
