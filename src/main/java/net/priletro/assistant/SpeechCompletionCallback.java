/*
 * Runs after each spoken piece of a streamed answer and decides what happens next. On completion
 * it marks the speaker idle and then does one of three things: it speaks pending text that ends a
 * sentence, flushes leftover text once the answer has finished, or, when nothing is left, may
 * start listening or return the screen to state 4. On a speech error it shows a snackbar, sets
 * state 4 and releases audio focus.
 */
package net.priletro.assistant;

import android.util.Log;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import speech.UtteranceCallback;

import app.analytics.ErrorReporter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import y2.SetStateRunnable;

public final class SpeechCompletionCallback implements UtteranceCallback {
    public final String text;
    public final MainActivity.SpeechHelper speechHelper;

    public SpeechCompletionCallback(MainActivity.SpeechHelper helper, String chunk) {
        this.speechHelper = helper;
        this.text = chunk;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onDone() {
        // Cleared first so that speakPending and SpeakWordCoroutine see the speaker as idle.
        this.speechHelper.speakingStarted = false;
        boolean startedListening = false;

        if (!this.speechHelper.endsSentence()) {
            if (this.speechHelper.finished) {
                if (this.speechHelper.hasPendingText()) {
                    speechHelper.speakPending();
                    return;
                } else {
                    // text is what was just spoken. If it contains ChatStreamer.errorMessage,
                    // auto-listen is not started.
                    boolean isFullCompletion = !StringsKt.contains(this.text, ChatStreamer.errorMessage, false);
                    if (App.appHelper.getSettings().getAutoListen()) {
                        MainActivity activity = this.speechHelper.activity;
                        EditText input = activity.inputField;
                        if (input == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("input");
                        }

                        // Listening starts only when auto-listen is on, the input is empty and the
                        // spoken text was not the error message. Otherwise state 4 is set at once,
                        // and again by a delayed task on the main thread.
                        if (input.getText().length() == 0 && isFullCompletion) {
                            startedListening = activity.startListening();
                        }
                    }
                    if (!startedListening) {
                        speechHelper.activity.setState(4);
                        App.appHelper.postToMainDelayed(new SetStateRunnable(speechHelper, 4));
                    }
                    return;
                }
            }

            // Reached when the answer is still streaming and the pending text does not end a
            // sentence. Nothing is spoken here; later pieces are left to SpeakWordCoroutine or to
            // the final-chunk handling.
            String debugMessage = "WARNING:SpeechHelper: onCompleted: isFullSentence is false and isLastPart is false, speechNotEmpty=" + this.speechHelper.hasPendingText();
            Log.d("SpeechHelper", debugMessage);
            ErrorReporter.getInstance().report(debugMessage);
            return;
        }

        speechHelper.speakPending();
    }

    @Override
    public final void onError() {
        // Marks the speaker idle so the next piece can start; the pending queue is kept.
        this.speechHelper.speakingStarted = false;
        MainActivity activity = this.speechHelper.activity;
        RecyclerView chatView = activity.chatView;
        if (chatView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatView");
        }

        Snackbar.make(chatView, "Text to Speech Error", Snackbar.LENGTH_SHORT).show();
        activity.setState(4);
        activity.releaseAudioFocus();
    }
}
