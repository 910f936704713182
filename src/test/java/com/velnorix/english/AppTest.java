/*
 * Shared base for the Robolectric app tests. Before each test it lays the question files and board
 * settings that the local VocabServer serves; its static helpers launch activities, follow started
 * intents, pump the main looper until a condition holds and read back toasts and dialogs. The
 * server and its data directory are created once per JVM and found again through system
 * properties, so later tests reuse them.
 */
package com.velnorix.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.DirectoryStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quizdata.VocabServer;

/**
 * Runs the app from its launcher activity against the quiz data server stand-in, started once per
 * JVM on 127.0.0.1 over a copy of its data, which each test lays anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Directory the server serves from; tests delete files here to make requests fail.
     */
    static Path data;

    @Before
    public void serveData() throws IOException {
        // Defaults of code 1 and notice number 1 hold for every test unless it calls board again.
        board(1, 1);
    }

    /** Lays the stand-in's question files anew, with this update code and notice number. */
    static void board(int code, int mqn) throws IOException {
        // vocab.dir marks a server that is already running, so later calls only rewrite its files.
        if (System.getProperty("vocab.dir") == null) {
            Path dir = Files.createTempDirectory("vocab");
            // Port 0 lets the system pick a free port, which is read back from the server's
            // address.
            int port = VocabServer.start(0, dir).getAddress().getPort();
            System.setProperty("vocab.url", "http://127.0.0.1:" + port + "/vocab/");
            System.setProperty("vocab.dir", dir.toString());
        }
        data = Paths.get(System.getProperty("vocab.dir"));
        // Copying over existing files restores any that a test deleted; files present only in the
        // directory stay.
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/server/vocab"), "*.json")) {
            for (Path file : files) {
                Files.copy(file, data.resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Each call rewrites the board with the given code and notice number; the message text is
        // fixed.
        Files.writeString(data.resolve("board.properties"),
                "code=" + code + "\nmessage=Exam dates are out.\nmqn=" + mqn + "\n");
    }

    /** Starts MainActivity as the launcher does and waits for its data request. */
    static MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // total1 gets text once the start screen's data arrives, so it serves as the sign that
        // loading finished.
        await(() -> activity.total1.getText().length() > 0);
        return activity;
    }

    /** Opens the activity that from started last, checking that it is of class cls. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        // Takes the latest intent the activity started off Robolectric's list, so each started
        // activity is followed once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup drives the new activity through create, start and resume with that same intent.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * Polls up to 500 times, 20 ms apart, about ten seconds in all; each round first runs queued
     * main-thread work so responses posted there get handled.
     */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static String toast() {
        // Toasts built on a custom layout keep their text in R.id.toast; the rest give their plain
        // text through the shadow.
        View view = ShadowToast.getLatestToast().getView();
        TextView custom = view == null ? null : (TextView) view.findViewById(R.id.toast);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static AlertDialog dialog() {
        // The most recent dialog, cast to AlertDialog, so callers expect one to have been shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The text of each shown dialog's title: its own, or that of its question_info_dialog view. */
    static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView info = (TextView) dialog.findViewById(R.id.infoDialogTitle);
            // String.valueOf turns a missing title into "null" instead of failing.
            titles.add(info != null ? info.getText().toString() : String.valueOf(shadowOf((AlertDialog) dialog).getTitle()));
        }
        return titles;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
