package net.priletro.assistant;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import speech.UtteranceCallback;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import y2.SetStateRunnable;

/**
 * Runs after a spoken error message and then either starts listening or resets the state.
 */
public final class AutoListenCallback implements UtteranceCallback {
    public final String text;
    public final MainActivity activity;

    public AutoListenCallback(String message, MainActivity activity) {
        this.text = message;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onDone() {
        // Check if the message contains an error response from ChatGPT
        boolean isFullCompletion = !StringsKt.contains(this.text,
                ChatStreamer.errorMessage, false);

        boolean startedListening = false;
        // Automatically start listening if auto-listen is enabled and conditions are met
        if (App.appHelper.getSettings().getAutoListen()) {
            EditText input = activity.inputField;
            if (input == null) {
                Intrinsics.throwUninitializedPropertyAccessException("input");
            }

            // Check if the input field is empty and the completion was successful
            if (input.getText().length() == 0 && isFullCompletion) {
                startedListening = activity.startListening();
            }
        }

        // If listening did not start, set the activity state and post a follow-up task
        if (!startedListening) {
            activity.setState(4);
            App.AppHelper.postToMainDelayed(new SetStateRunnable(activity, 4));
        }
    }

    @Override
    public final void onError() {
        // On a speech error the state is reset and the audio focus requested before speaking is
        // released.
        RecyclerView chatView = activity.chatView;
        if (chatView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatView");
        }

        // Show a snackbar with a TTS error message
        Snackbar.make(chatView, "Text to Speech Error", Snackbar.LENGTH_SHORT).show();
        activity.setState(4);
        activity.releaseAudioFocus(); // Release audio focus
    }
}
