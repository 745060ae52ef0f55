/*
 * Shows a plain text view as its content. On each start it creates a SpeechRecognizer with itself
 * as listener and starts free-form listening; stopping destroys that recognizer, so each showing
 * gets a fresh one. Of the listener callbacks, only the final result and the error do anything.
 */
package zenvomex.android.sansoyunlari.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import zenvomex.android.sansoyunlari.R;

/**
 * Listens, while shown, for one ticket line spoken in Turkish and adds the best recognized text to
 * the list of the SpeechScan screen on show. Closes on the result or on an error.
 */
public class CustomDialogClass extends Dialog implements RecognitionListener {

    private final FragmentActivity activity;
    private SpeechRecognizer speechRecognizer;

    public CustomDialogClass(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        TextView listening = new TextView(activity);
        listening.setText("Dinleniyor...");
        listening.setTextSize(20);
        listening.setPadding(48, 48, 48, 48);
        listening.setBackgroundColor(Color.WHITE);
        setContentView(listening);
    }

    @Override
    protected void onStart() {
        // Needs RECORD_AUDIO, which MainActivity asks for as SpeechScan opens. Without it the
        // recognizer reports an error and the dialog closes.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        speechRecognizer.setRecognitionListener(this);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "tr-TR");
        speechRecognizer.startListening(intent);
    }

    @Override
    protected void onStop() {
        speechRecognizer.destroy();
    }

    @Override
    public void onResults(Bundle results) {
        // The container's current fragment must be a SpeechScan, whose mAddedLines list and
        // mAdapter fields this dialog writes to directly.
        SpeechScan speechScan = (SpeechScan) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The recognition list is ordered by confidence, so entry zero is the best guess; one
        // utterance becomes exactly one new row.
        speechScan.mAddedLines.add(results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).get(0));
        speechScan.mAdapter.notifyDataSetChanged();
        // Dismissing leads to onStop, which destroys the recognizer.
        dismiss();
    }

    @Override
    public void onError(int error) {
        // Any error, including no speech heard, just closes the dialog and adds nothing.
        dismiss();
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
