/*
 * Drives whole quiz rounds from the start screen: online rounds over the served synonym file, a
 * round over rows saved in QuizDB, and the two ways a round closes early. Each test opens the quiz
 * through startQuiz, answers through choose, then checks the result dialog and today's counters.
 */
package com.velnorix.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.velnorix.english.database.QuizDB;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class QuizTest extends AppTest {

    /**
     * Waits until the questions list exists or the activity is closing, which covers a loaded
     * online round, a saved round and an early exit.
     */
    static Quiz startQuiz(MainActivity activity) {
        click(activity.startQuiz);
        Quiz quiz = follow(activity, Quiz.class).get();
        await(() -> quiz.questions != null || quiz.isFinishing());
        return quiz;
    }

    /** Taps the option that is among answers, or else the first one shown; returns its text. */
    static String choose(Quiz quiz, List<String> answers, boolean right) {
        for (TextView option : quiz.tvOptions) {
            // With right true it taps the first shown option whose text is in answers; with false,
            // the first shown one that is not.
            if (option.isShown() && answers.contains(option.getText().toString()) == right) {
                click(option);
                return option.getText().toString();
            }
        }
        throw new AssertionError("no such option");
    }

    @Test
    public void onlineQuizRunsToItsResult() {
        Quiz quiz = startQuiz(launch());
        // Correct answers of the three served questions; the first question is answered wrong and
        // the other two right, giving 2 right and 1 wrong.
        List<String> answers = Arrays.asList("Sympathy", "Forsake", "Frank");
        for (int k = 0; k < 3; k++) {
            String question = quiz.tvQuestion.getText().toString();
            assertTrue(question, question.matches("Synonym of [A-Z]+"));
            click(quiz, R.id.quizSpeak);
            // The speak button passes the question text to the Tts engine, which is read back
            // through its shadow.
            assertEquals(question, shadowOf(quiz.tts.tts).getLastSpokenText());
            choose(quiz, answers, k > 0);
            // Only the COMPASSION question opens its solution, checking the decoded text.
            if (question.endsWith("COMPASSION")) {
                click(quiz.tvSolution);
                assertTrue(text(dialog(), R.id.infoDialogSolution).endsWith("Hindi: दया"));
            }
            click(quiz, R.id.quizNext);
        }
        AlertDialog result = dialog();
        // Today's counts equal this round's because nothing is stored for the day before this
        // test.
        assertTrue(shadowOf(result).getMessage().toString().startsWith("Right: 2  Wrong: 1\n\nToday\nRight: 2  Wrong: 1  Total: 3"));
        RecordPrefHelper today = new RecordPrefHelper(quiz);
        assertEquals(2, today.getLastRight());
        assertEquals(1, today.getLastWrong());
        click(result.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(quiz.isFinishing());

        // A second round, all right, adds to the same day's counters and the records: total 3 + 3
        // = 6, right 2 + 3 = 5, wrong 1, two quizzes.
        quiz = startQuiz(launch());
        for (int k = 0; k < 3; k++) {
            choose(quiz, answers, true);
            click(quiz, R.id.quizNext);
        }
        assertTrue(shadowOf(dialog()).getMessage().toString().endsWith(
                "Total: 6\n\nAll time\nRight: 5  Wrong: 1  Quizzes: 2"));
    }

    @Test
    public void savedQuizAsksTheSavedWords() {
        QuizDB db = new QuizDB(org.robolectric.RuntimeEnvironment.getApplication());
        // Two rows in category "s" and one in "a"; the empty strings leave the wrong options
        // blank.
        db.saveUserData("Brave", "Bold", "", "", "", "s");
        db.saveUserData("Happy", "Glad", "", "", "", "s");
        db.saveUserData("Tiny", "Huge", "", "", "", "a");
        MainActivity activity = launch();
        click(activity.radioSaved);
        Quiz quiz = startQuiz(activity);

        Set<String> asked = new HashSet<>();
        for (int k = 0; k < 2; k++) {
            asked.add(quiz.tvQuestion.getText().toString());
            Set<String> options = new HashSet<>();
            for (TextView option : quiz.tvOptions) {
                if (option.isShown()) {
                    options.add(option.getText().toString());
                }
            }
            // Only two synonym answers exist, so two options show; Huge belongs to another
            // category and never appears.
            assertEquals(new HashSet<>(Arrays.asList("Bold", "Glad")), options);
            // Passing the current answer makes choose tap the right option.
            choose(quiz, Arrays.asList(quiz.question.getAnswer()), true);
            click(quiz, R.id.quizNext);
        }
        assertEquals(new HashSet<>(Arrays.asList("Brave", "Happy")), asked);
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("Right: 2  Wrong: 0"));
    }

    @Test
    public void savedCategoryWithoutWordsClosesTheQuiz() {
        MainActivity activity = launch();
        click(activity.radioSaved);
        click(activity.radioAnt);
        // No antonym rows are saved in this test, so the quiz shows its toast and closes.
        Quiz quiz = startQuiz(activity);
        assertEquals("No saved word in this category.", toast());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void failingServerClosesTheQuiz() throws Exception {
        MainActivity activity = launch();
        // The start screen has already loaded; deleting the synonym file makes only the quiz's own
        // request fail, reaching the error listener.
        Files.delete(data.resolve("s.json"));
        Quiz quiz = startQuiz(activity);
        assertEquals("Could not load the questions.", toast());
        assertTrue(quiz.isFinishing());
    }
}
