/*
 * Robolectric tests of the user word list. Words are stored either through the AddUserData form or
 * directly through QuizDB, then checked in UserDataList's tabs, edited, deleted after a
 * confirmation, refused when a field is empty, and shown to fail once the stored row is gone. The
 * list field holds the controller that openList sets and that tab and row read, so openList must
 * run before them. Keeping the controller also lets a test pause and resume the list to make it
 * show new data.
 */
package com.velnorix.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velnorix.english.database.QuizDB;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class WordListTest extends AppTest {

    ActivityController<UserDataList> list;

    /** The ListView of the tab with this title, brought to the front as a user swipes to it. */
    ListView tab(String title) {
        ViewPager pager = (ViewPager) list.get().findViewById(R.id.userDataPager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i);
                // Switching the page and then idling lets the pager create that page's fragment
                // before it is looked up.
                idle();
                // A FragmentPagerAdapter tags each fragment it adds as android:switcher:<pager
                // id>:<position>, so the tab at position 1 is found under the tag ending in :1.
                Fragment fragment = list.get().getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.userDataPager + ":" + i);
                return (ListView) fragment.getView().findViewById(R.id.userdatalistListView1);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Row 0 of a tab, as its ListView asks its adapter for it. */
    View row(String title) {
        ListView listView = tab(title);
        // Builds row 0 afresh, with no view to recycle, rather than reading a child already laid
        // out in the ListView.
        return listView.getAdapter().getView(0, null, listView);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void saveWord(String question, String answer) {
        // The last argument is the word type: rows saved as s show under the Synonym tab, and
        // deleteData takes the same value.
        new QuizDB(RuntimeEnvironment.getApplication()).saveUserData(question, answer, "", "", "", "s");
    }

    void openList() {
        MainActivity activity = launch();
        click(activity.viewWordList);
        list = follow(activity, UserDataList.class);
        idle();
    }

    AddUserData addWord(int category, String question, String answer) {
        MainActivity activity = launch();
        click(activity.addNewWord);
        AddUserData add = follow(activity, AddUserData.class).get();
        // The spinner position picks the category: position 1 puts the word in the Antonym tab, as
        // the first test checks.
        add.spinner.setSelection(category);
        add.question.setText(question);
        add.answer.setText(answer);
        click(add.btnSave);
        return add;
    }

    @Test
    public void addedWordIsListedInItsTab() {
        addWord(1, "Ancient", "Modern");
        assertEquals("Saved", toast());
        openList();
        assertEquals(0, tab("Synonym").getAdapter().getCount());
        assertEquals(1, tab("Antonym").getAdapter().getCount());
        assertEquals("Modern", text(row("Antonym"), R.id.userAnswer));
    }

    @Test
    public void editedWordIsListedAnew() {
        saveWord("Brave", "Bold");
        openList();
        click(row("Synonym").findViewById(R.id.userEdit));
        AddUserData edit = follow(list.get(), AddUserData.class).get();
        assertEquals("Update", edit.btnSave.getText().toString());
        assertEquals("Brave", edit.question.getText().toString());
        edit.answer.setText("Fearless");
        click(edit.btnSave);
        assertEquals("Updated", toast());
        assertTrue(edit.isFinishing());

        // Pausing and resuming the list makes it reload, and row 0 is then expected to show the
        // new answer.
        list.pause().resume();
        assertEquals("Fearless", text(row("Synonym"), R.id.userAnswer));
    }

    @Test
    public void deleteAsksFirst() {
        saveWord("Brave", "Bold");
        openList();
        View delete = row("Synonym").findViewById(R.id.userDelete);
        click(delete);
        assertEquals("Warning!", shadowOf(dialog()).getTitle().toString());
        click(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(1, tab("Synonym").getAdapter().getCount());

        // The same delete view is clicked again, and this time the deletion is confirmed.
        click(delete);
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Deleted", toast());
        assertEquals(0, tab("Synonym").getAdapter().getCount());
    }

    @Test
    public void emptyFieldIsRefused() {
        AddUserData add = addWord(0, "Brave", "");
        // Only the start of the message is compared.
        assertTrue(toast().startsWith("Sorry, Now a days, We don't save empty or null data"));
        assertEquals(0, new QuizDB(add).getUserQuestions().size());
    }

    @Test
    public void rowThatNoLongerMatchesFails() {
        saveWord("Brave", "Bold");
        openList();
        View row = row("Synonym");
        click(row.findViewById(R.id.userEdit));
        AddUserData edit = follow(list.get(), AddUserData.class).get();
        // The stored word is removed behind the open editor and the list row, so both the update
        // and the delete find nothing to match.
        new QuizDB(edit).deleteData("Brave", "Bold", "s");

        click(edit.btnSave);
        assertEquals("Failed!", toast());
        click(row.findViewById(R.id.userDelete));
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Failed!", toast());
    }
}
