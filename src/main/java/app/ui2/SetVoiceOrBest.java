/*
 * Coroutine body that puts a voice on the shared text-to-speech engine and then records it in the
 * settings through applyVoice. When waitForSpeech is set, it first polls the engine so the switch
 * does not land in the middle of an utterance. Unlike SaveVoiceToFile, it does not write
 * voice.bin, and failures are rethrown to the coroutine rather than reported.
 */
package app.ui2;

import android.speech.tts.Voice;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import speech.SpeechRecognition;

public final class SetVoiceOrBest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean waitForSpeech;
    public final Voice voice;

    public SetVoiceOrBest(boolean waitForSpeech, Voice voice, Continuation continuation) {
        super(2, continuation);
        this.waitForSpeech = waitForSpeech;
        this.voice = voice;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SetVoiceOrBest(waitForSpeech, voice, continuation);
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        return ((SetVoiceOrBest) create((CoroutineScope) value, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            if (waitForSpeech) {
                // Waits up to about three seconds while the engine is still speaking
                for (int i = 0; i < 201; i++) {
                    // 201 polls at 15 ms give 3015 ms at most; the voice is set after the loop
                    // whether speech ended or the wait ran out.
                    Thread.sleep(15L);
                    if (!SpeechRecognition.getInstance().textToSpeech.isSpeaking()) break;
                }
                SpeechRecognition.getInstance().textToSpeech.setVoice(voice);
            } else
                SpeechRecognition.getInstance().textToSpeech.setVoice(voice);

            String name = voice.getName();
            Intrinsics.checkNotNullExpressionValue(name, "voice.name");
            VoiceHelper.Companion.applyVoice(name);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any throwable, including an InterruptedException from the sleep, reaches the
            // coroutine unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
