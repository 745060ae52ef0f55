/*
 * Runs the app for a person to look at rather than to check it: MainActivity opens against the
 * served draws, and steps from a system property replay taps, menu picks, back presses, camera
 * answers and speech results. After the first load and after each step, show settles the screen,
 * has save write the next numbered PNG and prints the texts shown, so the console and the pictures
 * line up. Native graphics mode is what gives save's drawing real pixels.
 */
package zenvomex.android.sansoyunlari;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.Menu;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/**
 * The app's start (not a test): serves stubs/draws on localhost, points the app at it and opens
 * MainActivity under Robolectric, its host here. After the first results load, and after each of
 * the steps given in -Dsteps (separated by ';'), it saves a PNG of the screen to target/screens and
 * prints the texts shown. The steps, as a person or the phone would take them:
 * tap TEXT (the tap target, list row or date that shows TEXT), menu TITLE, back,
 * photo FILE (the camera app answers with that picture), say TEXT and sayerror (the phone's
 * speech recognizer hears TEXT, or fails).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        new File("target/screens").mkdirs();
        try (Screen.App app = new Screen.App(Paths.get("stubs/draws"))) {
            Activity activity = app.activity;
            show(activity, 0, "start");
            // The isEmpty check below matters: "".split(";") gives one empty step, which would
            // reach the unknown-step throw.
            String steps = System.getProperty("steps", "");
            int n = 0;
            for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
                // Only the first space splits: "tap Sonuçlara Dön" gives "tap" and "Sonuçlara
                // Dön", and a bare "back" gets an empty what.
                String[] verb = step.trim().split(" ", 2);
                String what = verb.length > 1 ? verb[1] : "";
                ShadowActivity shadow = shadowOf(activity);
                if (verb[0].equals("tap")) {
                    Screen.tap(activity, what);
                } else if (verb[0].equals("menu")) {
                    Menu menu = shadow.getOptionsMenu();
                    // Clicks every item titled what; a title that matches none clicks nothing, and
                    // the step is still saved.
                    for (int i = 0; i < menu.size(); i++)
                        if (menu.getItem(i).getTitle().toString().equals(what))
                            shadow.clickMenuItem(menu.getItem(i).getItemId());
                } else if (verb[0].equals("back")) {
                    activity.onBackPressed();
                } else if (verb[0].equals("photo")) {
                    // Needs a camera request still pending; FILE is read relative to the working
                    // directory and returned in the "data" extra.
                    shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                            new Intent().putExtra("data", BitmapFactory.decodeFile(what)));
                } else if (verb[0].startsWith("say")) {
                    ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
                    if (verb[0].equals("sayerror")) {
                        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
                    } else {
                        Bundle results = new Bundle();
                        // Unlike in SpeechScanTest, what is the only candidate.
                        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(what)));
                        recognizer.triggerOnResults(results);
                    }
                } else {
                    throw new IllegalArgumentException("unknown step: " + step);
                }
                // Steps are saved as 01, 02 and onward after the start's 00, each labelled with
                // the trimmed step.
                show(activity, ++n, step.trim());
            }
        }
    }

    /**
     * Lets the screen settle, then saves and prints it.
     */
    private static void show(Activity activity, int n, String step) throws Exception {
        Screen.settle(activity);
        String file = String.format("target/screens/%02d.png", n);
        save(activity, file);
        System.out.println("== " + step + " (" + file + ")");
        Screen.texts(activity).forEach(text -> System.out.println("  " + text));
    }

    /**
     * Saves a PNG of the screen, the dialog on show drawn over its middle.
     */
    private static void save(Activity activity, String file) throws IOException {
        View screen = activity.getWindow().getDecorView();
        // The bitmap has the decor view's size, so any larger window is clipped.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : Screen.windows(activity)) {
            canvas.save();
            // Centres each window, with save and restore keeping the offsets from adding up: the
            // decor view gets 0, and a 600-pixel-wide dialog on a 1080-pixel screen moves right by
            // (1080 - 600) / 2 = 240.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
