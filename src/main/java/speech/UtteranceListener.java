/*
 * Bridges text-to-speech progress events to per-utterance callbacks kept in a caller-supplied map
 * keyed by utterance ID. Each event looks up its callback and posts it to the context's main
 * looper, so callbacks run on the main thread. onDone and onError remove the entry after running
 * it, while onStart leaves it in place for the final event.
 */
package speech;

import android.content.Context;
import android.os.Handler;
import android.speech.tts.UtteranceProgressListener;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class UtteranceListener extends UtteranceProgressListener {
    /**
     * Held weakly so this listener does not keep the context alive. Once the reference is cleared,
     * events are dropped without calling back.
     */
    public final WeakReference<Context> contextRef;
    /**
     * The caller's map itself is stored. Entries the caller adds later are seen here, and removals
     * made here show up for the caller.
     */
    public final Map<String, UtteranceCallback> callbacks;

    public UtteranceListener(Context context, Map callbacks) {
        this.contextRef = new WeakReference<>(context);
        this.callbacks = callbacks;
    }

    @Override
    public final void onDone(String utteranceId) {
        final UtteranceCallback callback = callbacks.get(utteranceId);
        Context context = contextRef.get();
        if (callback != null && context != null) {
            Handler handler = new Handler(context.getMainLooper());
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    callback.onDone();
                    // Removal happens on the main thread after the callback runs. Later events for
                    // an ID with no entry, or one already finished, are ignored.
                    callbacks.remove(utteranceId);
                }
            };
            handler.post(runnable);
        }
    }

    @Override
    public final void onError(String utteranceId) {
        final UtteranceCallback callback = callbacks.get(utteranceId);
        Context context = contextRef.get();
        if (callback != null && context != null) {
            Handler handler = new Handler(context.getMainLooper());
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    callback.onError();
                    callbacks.remove(utteranceId);
                }
            };
            handler.post(runnable);
        }
    }

    @Override
    public final void onStart(String utteranceId) {
        final UtteranceCallback callback = callbacks.get(utteranceId);
        Context context = contextRef.get();
        if (callback != null && context != null) {
            Handler handler = new Handler(context.getMainLooper());
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    callback.onStart();
                }
            };
            handler.post(runnable);
        }
    }
}
