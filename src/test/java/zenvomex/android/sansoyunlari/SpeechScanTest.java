/*
 * Drives MainActivity's speech check under Robolectric, answering the phone's speech recognizer by
 * hand. The first tap must ask for the microphone permission. Each later tap on the add-line
 * button opens a dialog, which listen checks is showing and listening in Turkish. hear answers one
 * such dialog with a dictated line, and a last dialog is failed with an error. The expected list
 * holds just the two lines, in the order heard, so an error must close its dialog and add nothing.
 */
package zenvomex.android.sansoyunlari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import zenvomex.android.sansoyunlari.Activity.MainActivity;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/**
 * Ticket lines by speech: the speech screen's dialog listens and adds what it hears to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechScanTest {

    /**
     * Returns the shadow of the most recently created recognizer; its last intent must ask for
     * "tr-TR", so a dialog that never started listening fails here.
     */
    private static ShadowSpeechRecognizer listen(MainActivity activity) throws InterruptedException {
        Screen.tap(activity, "Konuşarak Satır Ekle");
        Screen.settle(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals("tr-TR", recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        return recognizer;
    }

    private static void hear(MainActivity activity, String line) throws InterruptedException {
        Bundle results = new Bundle();
        // Two candidates, best first: only the first may reach the list, so "başka" must never
        // appear.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(line, "başka")));
        listen(activity).triggerOnResults(results);
        Screen.settle(activity);
    }

    @Test
    public void dictatedLinesAreAddedInOrderAndAnErrorAddsNothing() throws Exception {
        try (Screen.App app = new Screen.App(Paths.get("stubs/draws"))) {
            MainActivity activity = app.activity;
            Screen.tap(activity, "Bileti Sesle Kontrol Et");
            Screen.settle(activity);
            assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

            hear(activity, "05 12 21 33 44 49");
            hear(activity, "01 09 17 25 38 45");
            listen(activity).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
            Screen.settle(activity);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(List.of("05 12 21 33 44 49", "01 09 17 25 38 45"),
                    Screen.texts(activity.findViewById(R.id.rec_addedSpeechColumn)));
        }
    }
}
