/*
 * Wraps the platform TextToSpeech so that locale, pitch, rate and voice set before or after the
 * engine exists still reach it. init builds the engine once and registers an UtteranceListener
 * that shares the callbacks map. It pushes the stored settings at once and again from onInit on
 * SUCCESS. Each setter stores its value and also applies it to a live engine. say speaks one
 * message per call under a fresh UUID, and shutdown drops pending callbacks and nulls the engine
 * so a later init can build a new one.
 */
package speech;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The text-to-speech engine SpeechRecognition drives. It owns the platform TextToSpeech, keeps
 * locale, rate, pitch and voice (applied again once the engine reports it is ready), and relays
 * utterance progress to the UtteranceCallback given to say.
 */
public class TextToSpeechParams {
    private static final String TAG = TextToSpeechParams.class.getSimpleName();

    /**
     * Null before init and after shutdown; every method here checks it before use.
     */
    public TextToSpeech mTextToSpeech;
    /** Package of the TTS engine in use, known once init has run. */
    public String engine;

    /**
     * Read when onInit fires, not when init runs, so a listener set after init still gets the
     * status if the engine has not reported yet.
     */
    private TextToSpeech.OnInitListener onInitListener;
    // Filled on the main thread, read by the engine's thread: every call locks the map.
    private final Map<String, UtteranceCallback> callbacks = Collections.synchronizedMap(new HashMap<>());
    /**
     * The stored settings outlive the engine and are reapplied to each new one; a null voice
     * leaves the engine's own choice in place.
     */
    private Locale locale = Locale.getDefault();
    private float speechRate = 1.0f;
    private float pitch = 1.0f;
    private Voice voice;

    public void setOnInitListener(TextToSpeech.OnInitListener listener) {
        this.onInitListener = listener;
    }

    public void init(Context context) {
        // A second call does nothing; only shutdown clears the field so that init can run again.
        if (mTextToSpeech != null) return;
        mTextToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Settings are reapplied only on SUCCESS, but the outer listener is told the
                // status either way, errors included.
                if (status == TextToSpeech.SUCCESS) applySettings();
                if (onInitListener != null) onInitListener.onInit(status);
            }
        });
        // The listener shares the same map that say fills, and it is registered before any
        // utterance can be queued.
        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceListener(context, callbacks));
        // The settings are pushed now and again from onInit, so they are set whether or not the
        // engine accepts them this early.
        applySettings();
        engine = mTextToSpeech.getDefaultEngine();
    }

    private void applySettings() {
        mTextToSpeech.setLanguage(locale);
        mTextToSpeech.setPitch(pitch);
        mTextToSpeech.setSpeechRate(speechRate);
        if (voice != null) mTextToSpeech.setVoice(voice);
    }

    public void say(String message, UtteranceCallback callback) {
        if (mTextToSpeech == null) return;
        // Each utterance gets its own id, so callbacks never collide. With a null callback no
        // entry is stored, but the message is still spoken under that id.
        String utteranceId = UUID.randomUUID().toString();
        if (callback != null) {
            callbacks.put(utteranceId, callback);
        }
        Bundle params = new Bundle();
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
        // QUEUE_FLUSH drops whatever was queued or playing before this message.
        mTextToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, params, utteranceId);
    }

    public void stop() {
        if (mTextToSpeech != null) mTextToSpeech.stop();
    }

    public void shutdown() {
        if (mTextToSpeech != null) {
            try {
                // Callbacks are cleared before stop, so the listener finds no entry for utterances
                // cut off here.
                callbacks.clear();
                mTextToSpeech.stop();
                mTextToSpeech.shutdown();
            } catch (Exception e) {
                Logger.error(TAG, "Warning while de-initing text to speech", e);
            }
            // Reached even when stop or shutdown throws, so a failed teardown still lets init
            // start over.
            mTextToSpeech = null;
        }
    }

    public boolean isSpeaking() {
        return mTextToSpeech != null && mTextToSpeech.isSpeaking();
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
        if (mTextToSpeech != null) mTextToSpeech.setLanguage(locale);
    }

    public void setSpeechRate(float rate) {
        this.speechRate = rate;
        if (mTextToSpeech != null) mTextToSpeech.setSpeechRate(rate);
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
        if (mTextToSpeech != null) mTextToSpeech.setPitch(pitch);
    }

    public void setVoice(Voice voice) {
        this.voice = voice;
        if (mTextToSpeech != null) mTextToSpeech.setVoice(voice);
    }

    public Voice getVoice() {
        // The engine's reported voice wins; the stored one is returned when there is no engine or
        // it reports null.
        if (mTextToSpeech != null) {
            Voice current = mTextToSpeech.getVoice();
            if (current != null) return current;
        }
        return voice;
    }

    public List<Voice> getSupportedTextToSpeechVoices() {
        Set<Voice> voices = mTextToSpeech != null ? mTextToSpeech.getVoices() : null;
        // Always returns a new list, which is empty when there is no engine or getVoices yields
        // null.
        return voices != null ? new ArrayList<>(voices) : new ArrayList<Voice>(0);
    }
}
