/*
 * Handles one streamed answer chunk for the main screen. While the answer is still streaming and
 * speech has not been stopped, it updates the message and, with auto-pronounce on, queues the
 * chunk's text for speech on a background coroutine. On the final chunk it records whether the
 * length limit cut the answer and closes the speech queue. It then ends a stopped answer, speaks
 * the error message, or finishes sending. Each of these end paths notifies the list with true.
 */
package net.priletro.assistant;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;

import app.ui.ChatMessages;

import java.util.regex.Pattern;

import net.priletro.assistant.model.MessageDetails;

import kotlin.ResultKt;

import speech.SpeechRecognition;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

@DebugMetadata(
        c = "net.priletro.assistant.MainActivity$actionSend$2$1$1",
        f = "MainActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SendMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the scope passed to create; invokeSuspend casts it back to CoroutineScope so the
    // stopped path can cancel it.
    public Object scope;
    public final Job job;
    public final ChatStreamer.ChatChunkExt chunk;
    public final MainActivity activity;
    public final MessageDetails details;
    public final MainActivity.SpeechHelper speechHelper;

    public SendMessageCoroutine(ChatStreamer.ChatChunkExt chunk, MainActivity activity, MessageDetails details,
                         MainActivity.SpeechHelper speechHelper, Job job, Continuation continuation) {
        super(2, continuation);
        this.chunk = chunk;
        this.activity = activity;
        this.details = details;
        this.speechHelper = speechHelper;
        this.job = job;
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation continuation) {
        SendMessageCoroutine coroutine = new SendMessageCoroutine(
                this.chunk,
                this.activity,
                this.details,
                this.speechHelper,
                this.job,
                continuation
        );
        // Stored so that the body can cancel its own scope later.
        coroutine.scope = value;
        return coroutine;
    }

    @Nullable
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SendMessageCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        ResultKt.throwOnFailure(result);

        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        String textContent = chunk.content;

        // A chunk is treated as streaming only while it is unfinished and speech is not stopped. A
        // stop during the stream therefore sends even a middle chunk down the end path below.
        if (!chunk.isFinished && !activity.speechStopped) {
            // notifyMessageAdded gets false on this streaming path and true on every end path.
            details.update(textContent);
            activity.notifyMessageAdded(details, false);

            if (App.appHelper.getSettings().getAutoPronounce()) {
                // The recognizer is stopped before the chunk's delta text is queued for speech.
                // That queuing runs on the default dispatcher inside the activity's lifecycle
                // scope.
                activity.setState(3);
                SpeechRecognition.getInstance().recognizer.stop();
                BuildersKt.launch(
                        LifecycleOwnerKt.getLifecycleScope(activity),
                        Dispatchers.getDefault(),
                        CoroutineStart.DEFAULT,
                        new SpeakWordCoroutine(speechHelper, chunk, (Continuation) null)
                );
            } else {
                // Without auto-pronounce, every streamed chunk returns the screen to state 4 and
                // releases audio focus.
                activity.setState(4);
                activity.releaseAudioFocus();
            }

            return Unit.INSTANCE;
        }


        details.setRequestedContinue(false);

        String finishReason = chunk.finishReason;
        // Only a finish reason equal to ChatMessages.FINISH_LENGTH shows the button panel. A null
        // or any other reason hides it.
        boolean isLengthReached = (finishReason != null) && finishReason.equals(ChatMessages.FINISH_LENGTH);

        if (isLengthReached) {
            activity.setButtonPanelVisible(true);
            details.setStoppedByLength(true);
        } else {
            activity.setButtonPanelVisible(false);
            details.setStoppedByLength(false);
        }

        // End the speech of the streamed answer
        boolean stopped = activity.speechStopped;
        Log.d("SpeechHelper", "endSpeech");
        // finished is set before the flush. After that, SpeakWordCoroutine no longer waits for a
        // third piece, and SpeechCompletionCallback speaks leftover text that does not end a
        // sentence.
        speechHelper.finished = true;
        // If speech was stopped, the speech scope is cancelled and the queue is cleared under the
        // lock shared with SpeakWordCoroutine. Otherwise leftover text is spoken now, unless an
        // utterance is already playing; its completion callback then picks the text up.
        if (stopped) {
            CoroutineScopeKt.cancel(speechHelper.scope, null);
            synchronized (speechHelper.lock) {
                speechHelper.pendingSentences.clear();
            }
            speechHelper.speakingStarted = false;
        } else if (speechHelper.hasPendingText() && !speechHelper.speakingStarted) {
            speechHelper.speakPending();
        }

        // On a stop, the flag is reset, the content is restored, sending finishes and this
        // coroutine's scope is cancelled, all before the final notify.
        if (activity.speechStopped) {
            activity.speechStopped = false;
            details.update(textContent);
            activity.setState(4);
            activity.releaseAudioFocus();
            MainActivity.finishSending(activity, chunk, job);
            CoroutineScopeKt.cancel(coroutineScope, null);
            activity.notifyMessageAdded(details, true);
            return Unit.INSTANCE;
        }

        // An error is either an error string on the chunk or a finish reason equal to
        // ChatStreamer.errorTag. With no error, sending simply finishes.
        boolean hasError = (chunk.error != null) || Intrinsics.areEqual(chunk.finishReason, ChatStreamer.errorTag);

        if (hasError) {
            String chunkError = chunk.error;
            // The error text is appended after a blank line, so content "Hi" with error "timeout"
            // becomes "Hi\n\n timeout". With only the error finish reason, the content is left
            // unchanged.
            details.update(chunkError != null ? details.getContent() + "\n\n " + chunkError : details.getContent());

            String fallbackMessage = ChatStreamer.errorMessage;
            activity.setState(3);

            // Before speaking, the error message is trimmed. Any character outside letters, marks,
            // digits, punctuation, separators, format, surrogate or whitespace classes is removed,
            // and runs of hyphens collapse to one.
            String cleanedText = Pattern.compile("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]")
                    .matcher(fallbackMessage.trim())
                    .replaceAll("");

            cleanedText = Pattern.compile("-+")
                    .matcher(cleanedText)
                    .replaceAll("-");

            cleanedText = Pattern.compile("--").matcher(cleanedText).replaceAll("-");

            // AutoListenCallback gets the raw message, which contains ChatStreamer.errorMessage.
            // Its check therefore fails, so it sets state 4 rather than starting to listen.
            activity.requestAudioFocus();
            SpeechRecognition.getInstance()
                    .textToSpeech.say(
                            cleanedText,
                            new AutoListenCallback(fallbackMessage, activity)
                    );
        } else {
            MainActivity.finishSending(activity, chunk, job);
        }

        activity.notifyMessageAdded(details, true);
        return Unit.INSTANCE;
    }
}
