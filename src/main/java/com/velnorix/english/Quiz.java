/*
 * Runs one multiple-choice round on a category. onCreate reads the category and source from the
 * intent, then either loads saved questions at once or fetches online ones with Volley; both paths
 * meet in start. start draws a random order, showQuestion lays out the question at the current
 * position with shuffled options, and onClick scores the first option tapped and advances only on
 * Next. When current reaches the list size, showResult hands the counts to RecordDB, adds them to
 * today's counters and shows a result dialog whose OK button closes the activity. The fields
 * question, current, right, wrong and answered carry state between these calls.
 */
package com.velnorix.english;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.velnorix.MyRandom;
import com.velnorix.english.database.QuizDB;
import com.velnorix.english.database.RecordDB;
import com.velnorix.english.models.Question;
import com.velnorix.tools.HTMLToolkit;
import com.velnorix.tools.HindiToolkit;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Quiz on one category, "TOQ" = {type, from}: online questions come from URL + type + ".json",
 * saved ones from QuizDB, whose rows take their wrong options from the other saved answers.
 */
public class Quiz extends Activity implements View.OnClickListener {

    Tts tts;
    MyRandom random = new MyRandom();
    String type, from;
    ArrayList<Question> questions;
    /**
     * Random sequence from start, read as 1-based positions into questions; entry number current
     * picks the question shown.
     */
    ArrayList<Integer> order;
    Question question;
    /**
     * current indexes order; right and wrong start at 0 with the activity and are only ever added
     * to.
     */
    int current, right, wrong;
    /**
     * Set by the first option tap so later taps on the same question are ignored until
     * showQuestion clears it.
     */
    boolean answered;
    /**
     * Created only on the online path, hence the null check in onDestroy.
     */
    RequestQueue requestQueue;

    TextView tvQuestion, tvSolution;
    TextView[] tvOptions = new TextView[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz);

        // Index 0 is the category used in the file name and the QuizDB lookup; index 1 is the
        // source. Anything but "saved" loads from the server, but only "online" gets the decoded
        // solution text.
        String[] toq = getIntent().getStringArrayExtra("TOQ");
        type = toq[0];
        from = toq[1];
        tts = new Tts(this);

        tvQuestion = (TextView) findViewById(R.id.quizQuestion);
        tvSolution = (TextView) findViewById(R.id.quizSolution);
        int[] optionIds = {R.id.quizOption1, R.id.quizOption2, R.id.quizOption3, R.id.quizOption4};
        for (int k = 0; k < optionIds.length; k++) {
            tvOptions[k] = (TextView) findViewById(optionIds[k]);
            tvOptions[k].setOnClickListener(this);
        }
        tvSolution.setOnClickListener(this);
        findViewById(R.id.quizSpeak).setOnClickListener(this);
        findViewById(R.id.quizNext).setOnClickListener(this);

        if ("saved".equals(from)) {
            questions = new QuizDB(this).getQuestionsByCategory(type);
            // An empty category would leave no question to show, so the activity closes before
            // start is reached.
            if (questions.isEmpty()) {
                Toast.makeText(this, "No saved word in this category.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            start();
        } else {
            // Example: type "s" requests URL + "s.json"; each array element needs question,
            // answer, option2 to option4 and solution keys, or getString throws and the round
            // closes.
            JsonArrayRequest req = new JsonArrayRequest(MainActivity.URL + type + ".json",
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // The list is built only on a successful response, so questions stays
                            // null while loading and after a failure.
                            questions = new ArrayList<>();
                            try {
                                for (int i = 0; i < response.length(); i++) {
                                    JSONObject o = response.getJSONObject(i);
                                    questions.add(new Question(o.getString("question"), o.getString("answer"),
                                            o.getString("option2"), o.getString("option3"), o.getString("option4"),
                                            type, o.getString("solution"), i + 1));
                                }
                                start();
                            } catch (JSONException e) {
                                // One bad element aborts the whole round and shows the JSON error
                                // text.
                                failed(e.getMessage());
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Any Volley failure, such as a missing file on the server, closes the
                            // round with this fixed message.
                            failed("Could not load the questions.");
                        }
                    });
            // Caching is off, so each round fetches the file again instead of reusing an earlier
            // response.
            req.setShouldCache(false);
            requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(req);
        }
    }

    /**
     * Shared exit for load failures: a short toast, then the activity closes.
     */
    private void failed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    private void start() {
        // Example: if it yields [2, 3, 1] for three questions, the round asks the second, third
        // and then first question.
        order = random.rGenerator(questions.size());
        current = 0;
        showQuestion();
    }

    private void showQuestion() {
        // Reached by Next on the last question, so the result dialog comes instead of a further
        // question.
        if (current == questions.size()) {
            showResult();
            return;
        }
        // Minus one turns the 1-based entry into a list index.
        question = questions.get(order.get(current) - 1);
        tvQuestion.setText(HTMLToolkit.fromHtml(question.getQuestion()));

        // Saved rows have no wrong options: the answers of the other saved words stand in.
        ArrayList<String> options = new ArrayList<>();
        options.add(question.getAnswer());
        if ("saved".equals(from)) {
            // Walks every saved answer of the category in random order, adding each one not yet
            // present until four options exist; the question's own answer is skipped as a
            // duplicate. Example: with only Bold and Glad saved, those two are the options and
            // views three and four are hidden.
            for (int n : random.rGenerator(questions.size())) {
                String other = questions.get(n - 1).getAnswer();
                if (options.size() < 4 && !options.contains(other))
                    options.add(other);
            }
        } else {
            options.add(question.getOption2());
            options.add(question.getOption3());
            options.add(question.getOption4());
        }
        // shuffle has one entry per option, so views beyond the option count get no text.
        ArrayList<Integer> shuffle = random.rGenerator(options.size());
        for (int k = 0; k < tvOptions.length; k++) {
            tvOptions[k].setBackgroundColor(Color.TRANSPARENT);
            // Every view first loses the colour left from the previous answer; views past the
            // option count are removed from the layout.
            tvOptions[k].setVisibility(k < options.size() ? View.VISIBLE : View.GONE);
            if (k < options.size())
                tvOptions[k].setText(options.get(shuffle.get(k) - 1));
        }
        // Clears the per-question state so the next tap is scored and the solution link stays
        // hidden until then.
        answered = false;
        tvSolution.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.quizSpeak) {
            tts.speak(tvQuestion.getText().toString());
        } else if (id == R.id.quizSolution) {
            showSolution();
        } else if (id == R.id.quizNext) {
            // Next needs no answer: a skipped question counts neither right nor wrong but still
            // adds to today's total.
            current++;
            showQuestion();
        } else if (!answered) {
            answered = true;
            // Scoring compares the shown plain text with the answer string, so the view that
            // received the answer is the one marked green.
            if (((TextView) v).getText().toString().equals(question.getAnswer())) {
                right++;
                v.setBackgroundColor(Color.GREEN);
            } else {
                wrong++;
                v.setBackgroundColor(Color.RED);
            }
            // The solution view becomes usable only after an answer, as it was INVISIBLE until
            // now.
            tvSolution.setVisibility(View.VISIBLE);
        }
    }

    private void showSolution() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.question_info_dialog, null);
        dialog.setView(v);
        // The dialog title shows the answer; online solutions pass through HindiToolkit.decodeData
        // first, while saved ones show as stored.
        String solution = question.getSolution();
        ((TextView) v.findViewById(R.id.infoDialogTitle)).setText(question.getAnswer());
        ((TextView) v.findViewById(R.id.infoDialogSolution)).setText("online".equals(from) ? HindiToolkit.decodeData(solution) : solution);
        dialog.show();
    }

    private void showResult() {
        // The round is stored before getData reads back, so the all-time figures include it; the
        // message reads all[0], all[1] and all[2] as right, wrong and number of quizzes.
        RecordDB recordDB = new RecordDB(this);
        recordDB.saveRecord(right, wrong);
        int[] all = recordDB.getData();

        RecordPrefHelper recordPrefs = new RecordPrefHelper(this);
        // Each today value is read, increased and saved again; total grows by the question count,
        // not by answers given. Example: rounds of 2 right 1 wrong and then 3 right give today
        // right 5, wrong 1, total 6.
        recordPrefs.saveTodayRight(recordPrefs.getTodayRight() + right);
        recordPrefs.saveTodayWrong(recordPrefs.getTodayWrong() + wrong);
        recordPrefs.saveTodayTotal(recordPrefs.getTodayTotal() + questions.size());
        // Last right and wrong are overwritten, not added to.
        recordPrefs.saveLastRight(right);
        recordPrefs.saveLastWrong(wrong);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Result");
        dialog.setMessage("Right: " + right + "  Wrong: " + wrong
                + "\n\nToday\nRight: " + recordPrefs.getTodayRight() + "  Wrong: " + recordPrefs.getTodayWrong() + "  Total: " + recordPrefs.getTodayTotal()
                + "\n\nAll time\nRight: " + all[0] + "  Wrong: " + all[1] + "  Quizzes: " + all[2]);
        // Not cancelable, so OK, which closes the quiz, is the only way out.
        dialog.setCancelable(false);
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onPause() {
        // Stops speech when the activity leaves the foreground; the engine itself is released only
        // in onDestroy.
        tts.stopTTS();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        tts.shutDownTts();
        // stop halts the queue's dispatchers so no further responses are delivered to this
        // activity.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
