package net.priletro.assistant;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Queues one streamed delta for speech and starts speaking once enough is buffered.
 */
@DebugMetadata(
        c = "net.priletro.assistant.MainActivity$actionSend$2$1$1$1",
        f = "MainActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SpeakWordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity.SpeechHelper speechHelper;
    public final ChatStreamer.ChatChunkExt chunk;

    public SpeakWordCoroutine(MainActivity.SpeechHelper speechHelper, ChatStreamer.ChatChunkExt chunk, Continuation continuation) {
        super(2, continuation);
        this.speechHelper = speechHelper;
        this.chunk = chunk;
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation continuation) {
        return new SpeakWordCoroutine(speechHelper, chunk, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SpeakWordCoroutine) create(coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        ResultKt.throwOnFailure(result);

        String chunkContent = chunk.delta != null && chunk.delta.getContent() != null ? chunk.delta.getContent() : "";
        int currentSize;

        // The add and the size read share one lock, so the count reflects this add even if the
        // queue is cleared concurrently.
        synchronized (speechHelper.lock) {
            speechHelper.pendingSentences.add(chunkContent);
            currentSize = speechHelper.pendingSentences.size();
        }

        Log.d("SpeechHelper", "addWord: " + chunkContent);

        if (!speechHelper.speakingStarted) {
            // Speaking starts only when idle, the pending text ends a sentence and at least 3
            // pieces are queued. Two pieces ending in a full stop wait for a third, unless the
            // answer has already finished: this piece was queued after the final chunk, and no
            // third piece will come.
            boolean shouldSpeakNow = speechHelper.endsSentence() && (currentSize >= 3 || speechHelper.finished);
            if (shouldSpeakNow) {
                speechHelper.speakPending();
            }
        }

        return Unit.INSTANCE;
    }
}
