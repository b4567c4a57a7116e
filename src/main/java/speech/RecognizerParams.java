/*
 * Each session runs startListening, then platform callbacks on this listener. It ends through one
 * of three paths: final results, an error while listening, or the silence timer or stopListening,
 * which both deliver the collected partial text. Each of these endings hands one string to the
 * delegate's onSpeechResult, tells the progress view, and re-runs init, which rebuilds the
 * recognizer and clears the partial buffers. Start and stop requests share lastActionTimestamp, so
 * each is refused within transitionDelay of the other. init must run first, since it sets the
 * context and creates the recognizer.
 */
package speech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.gotev.speech.ui.SpeechProgressView;

/**
 * The speech-recognition engine SpeechRecognition drives. It owns the platform SpeechRecognizer,
 * passes its events to the SpeechListener and the progress view, and stops by itself after
 * stopListeningDelay ms without new speech. A new SpeechRecognizer is made after every session.
 */
public class RecognizerParams implements RecognitionListener {
    private static final String TAG = RecognizerParams.class.getSimpleName();

    /** Milliseconds without new partial results after which listening stops. */
    public long stopListeningDelay = 4000L;
    /** Minimum milliseconds between a start and a stop request; quicker requests are ignored. */
    public long transitionDelay = 1200L;
    public Locale locale = Locale.getDefault();
    /** The package the recognizer reports as its caller. */
    public String callingPackage;

    /**
     * Kept from init so that every session end can call init again. Until init runs it stays null,
     * and recreation is skipped.
     */
    private Context context;
    private SpeechRecognizer speechRecognizer;
    private SpeechListener delegate;
    private SpeechProgressView progressView;
    /**
     * This is set only after the platform accepts the start request and is cleared at every
     * session end. It is volatile, so a read from another thread sees the newest value.
     */
    private volatile boolean listening;
    /**
     * The value -1 means no start or stop has happened yet, which throttleAction treats as never
     * throttled.
     */
    private long lastActionTimestamp = -1L;
    /**
     * Holds the latest partial hypothesis list. Each partial callback replaces it rather than
     * appending to it.
     */
    private final ArrayList<String> partialData = new ArrayList<>();
    /**
     * The list last sent to the delegate, used to skip repeats.
     */
    private List<String> lastPartialResults;
    private String unstableData;
    /**
     * Bound to the main looper, so the silence timer fires on the main thread whatever thread
     * started listening.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable delayedStop = new Runnable() {
        @Override
        public void run() {
            Logger.debug(TAG, "no speech for " + stopListeningDelay + " ms, stopping");
            returnPartialResultsAndRecreate();
        }
    };

    public void init(Context context) {
        this.context = context;
        // When recognition is unavailable the recognizer is left null, which makes the next
        // startListening throw SpeechUnavailableException.
        if (SpeechRecognizer.isRecognitionAvailable(context)) {
            if (speechRecognizer != null) {
                // An old recognizer is destroyed before a new one replaces it. A failure there is
                // only logged, so init still completes.
                try {
                    speechRecognizer.destroy();
                } catch (Throwable e) {
                    Logger.error(TAG, "error destroying the speech recognizer", e);
                }
                speechRecognizer = null;
            }
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
            speechRecognizer.setRecognitionListener(this);
        } else {
            speechRecognizer = null;
        }
        // Clearing the buffers here means each session's result holds only its own speech.
        partialData.clear();
        lastPartialResults = null;
        unstableData = null;
    }

    public void startListening(SpeechProgressView progressView, SpeechListener delegate)
            throws SpeechUnavailableException, GoogleVoiceTypingDisabledException {
        // A start during a session is ignored silently. The checks then run recognizer, delegate,
        // throttle, so an unavailable recognizer is reported even for a call that would be
        // throttled.
        if (listening) return;
        if (speechRecognizer == null) throw new SpeechUnavailableException();
        if (delegate == null) throw new IllegalArgumentException("delegate must be defined!");
        if (throttleAction()) {
            Logger.debug(TAG, "hey man calm down! Throttling start to prevent disaster!");
            return;
        }
        // The delegate and the view are stored before the platform call, since the callbacks read
        // these fields.
        this.delegate = delegate;
        this.progressView = progressView;

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toLanguageTag())
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (callingPackage != null && !callingPackage.isEmpty()) {
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, callingPackage);
        }
        // A SecurityException from the platform is reported as GoogleVoiceTypingDisabledException.
        // listening stays false, so a later start is not blocked.
        try {
            speechRecognizer.startListening(intent);
        } catch (SecurityException e) {
            throw new GoogleVoiceTypingDisabledException();
        }
        listening = true;
        // This timestamp also throttles the next stop: a stop within transitionDelay of this start
        // is ignored.
        lastActionTimestamp = SystemClock.elapsedRealtime();
        if (progressView != null) progressView.onBeginningOfSpeech();
        // The silence timer is armed at once, so a session with no speech at all still ends after
        // stopListeningDelay.
        restartDelayedStop();
        // Exceptions from the delegate are logged and swallowed, so they do not undo the session
        // already started.
        try {
            delegate.onStartOfSpeech();
        } catch (Throwable e) {
            Logger.error(TAG, "Unhandled exception in delegate onStartOfSpeech", e);
        }
    }

    public void stopListening() {
        if (!listening) return;
        if (throttleAction()) {
            Logger.debug(TAG, "hey man calm down! Throttling stop to prevent disaster!");
            return;
        }
        // Unlike the silence timer, a manual stop is throttled and updates lastActionTimestamp.
        // The platform recognizer is not stopped here; init, run inside
        // returnPartialResultsAndRecreate, replaces it.
        listening = false;
        lastActionTimestamp = SystemClock.elapsedRealtime();
        returnPartialResultsAndRecreate();
    }

    /** The name SendMessageCoroutine uses for {@link #stopListening()}. */
    public void stop() {
        stopListening();
    }

    public boolean isListening() {
        return listening;
    }

    public Locale getCurrentLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void shutdown() {
        // Removing the timer first keeps delayedStop from delivering a result after teardown. The
        // delegate gets no result here, and startListening throws until init runs again.
        handler.removeCallbacks(delayedStop);
        if (speechRecognizer != null) {
            try {
                speechRecognizer.stopListening();
                speechRecognizer.destroy();
            } catch (Exception e) {
                Logger.error(TAG, "Warning while de-initing speech recognizer", e);
            }
            speechRecognizer = null;
        }
        listening = false;
        delegate = null;
        progressView = null;
    }

    /** The partial results joined by spaces, followed by the not yet stable text. */
    public String getPartialResultsAsString() {
        // For example, partialData ["turn on", "the"] and unstableData "lig" give "turn on the
        // lig". With no unstable text the trailing space is trimmed, and with nothing collected
        // the result is an empty string.
        StringBuilder out = new StringBuilder();
        for (String partial : partialData) {
            out.append(partial).append(" ");
        }
        if (unstableData != null && !unstableData.isEmpty()) out.append(unstableData);
        return out.toString().trim();
    }

    private boolean throttleAction() {
        // With the default 1200 ms, a start at 10000 ms of elapsed time makes a stop at 11000
        // ignored and one at 11300 accepted. The equal case, 11200, is still ignored.
        return lastActionTimestamp >= 0 && SystemClock.elapsedRealtime() <= lastActionTimestamp + transitionDelay;
    }

    private void restartDelayedStop() {
        handler.removeCallbacks(delayedStop);
        // Each call pushes the deadline out by stopListeningDelay. With 4000 ms, a partial result
        // at 3 s moves the stop to 7 s.
        handler.postDelayed(delayedStop, stopListeningDelay);
    }

    /**
     * The shared ending for the silence timer, manual stop and errors. The delegate gets the
     * collected partial text even when it is empty, then init rebuilds the recognizer and clears
     * the buffers.
     */
    private void returnPartialResultsAndRecreate() {
        handler.removeCallbacks(delayedStop);
        listening = false;
        SpeechListener delegate = this.delegate;
        try {
            if (delegate != null) delegate.onSpeechResult(getPartialResultsAsString());
        } catch (Throwable e) {
            Logger.error(TAG, "Unhandled exception in delegate onSpeechResult", e);
        }
        if (progressView != null) progressView.onResultOrOnError();
        if (context != null) init(context);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
        // The onset of speech re-arms the silence timer, so stopListeningDelay counts from here.
        if (progressView != null) progressView.onBeginningOfSpeech();
        restartDelayedStop();
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // RMS levels go to the delegate before the progress view. A delegate exception is only
        // logged, so the view still updates.
        try {
            if (delegate != null) delegate.onSpeechRmsChanged(rmsdB);
        } catch (Throwable e) {
            Logger.error(TAG, "Unhandled exception in delegate onSpeechRmsChanged", e);
        }
        if (progressView != null) progressView.onRmsChanged(rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        // End of speech does not end the session; the result still comes through onResults,
        // onError or the silence timer.
        if (progressView != null) progressView.onEndOfSpeech();
        try {
            if (delegate != null) delegate.onEndOfSpeech();
        } catch (Throwable e) {
            Logger.error(TAG, "Unhandled exception in delegate onEndOfSpeech", e);
        }
    }

    @Override
    public void onError(int error) {
        // The error code is only logged. The session ends with partial text only while it is still
        // listening, so an error after a stop delivers no second result.
        Logger.error(TAG, "Speech recognition error " + error, null);
        if (listening) returnPartialResultsAndRecreate();
    }

    @Override
    public void onResults(Bundle results) {
        // The timer is cancelled first so it cannot fire a second result for this session.
        handler.removeCallbacks(delayedStop);
        List<String> list = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        String result;
        // The top hypothesis is used; when it is missing or empty the collected partial text
        // replaces it. For example, an empty final list after the partial "hello" yields "hello".
        if (list != null && !list.isEmpty() && list.get(0) != null && !list.get(0).isEmpty()) {
            result = list.get(0);
        } else {
            result = getPartialResultsAsString();
        }
        listening = false;
        try {
            if (delegate != null) delegate.onSpeechResult(result.trim());
        } catch (Throwable e) {
            Logger.error(TAG, "Unhandled exception in delegate onSpeechResult", e);
        }
        if (progressView != null) progressView.onResultOrOnError();
        // As in returnPartialResultsAndRecreate, init rebuilds the recognizer, so each session
        // uses a fresh one.
        if (context != null) init(context);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        // Any partial callback counts as speech and re-arms the silence timer, even when its list
        // is empty.
        restartDelayedStop();
        ArrayList<String> results = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // The unstable extra, read by its string key, holds text the recognizer may still revise;
        // only its first entry is kept.
        ArrayList<String> unstable = partialResults.getStringArrayList("android.speech.extra.UNSTABLE_TEXT");
        // An empty or missing partial list leaves the previous text in place.
        if (results != null && !results.isEmpty()) {
            partialData.clear();
            partialData.addAll(results);
            unstableData = unstable != null && !unstable.isEmpty() ? unstable.get(0) : null;
            try {
                // The delegate hears only changed lists, and an identical repeat is dropped.
                // lastPartialResults is updated only when the delegate call does not throw.
                if (lastPartialResults == null || !lastPartialResults.equals(results)) {
                    if (delegate != null) delegate.onSpeechPartialResults(results);
                    lastPartialResults = results;
                }
            } catch (Throwable e) {
                Logger.error(TAG, "Unhandled exception in delegate onSpeechPartialResults", e);
            }
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
