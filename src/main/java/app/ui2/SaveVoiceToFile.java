/*
 * Coroutine body that records a chosen voice: it stores the voice's name and catalog gender in the
 * settings through applyVoice, then writes the voice to voice.bin through saveVoiceToFile. Any
 * exception thrown by either step is sent to ErrorReporter, and the body still completes with
 * Unit.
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
import app.analytics.ErrorReporter;

public final class SaveVoiceToFile extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Voice voice;

    public SaveVoiceToFile(Voice voice, Continuation continuation) {
        super(2, continuation);
        this.voice = voice;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveVoiceToFile(voice, continuation);
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        // Builds a fresh instance bound to the given continuation and runs it at once; the scope
        // argument is cast but not otherwise used.
        return ((SaveVoiceToFile) create((CoroutineScope) value, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            String name = voice.getName();
            Intrinsics.checkNotNullExpressionValue(name, "voice.name");
            VoiceHelper.Companion.applyVoice(name);
            VoiceHelper.Companion.saveVoiceToFile(voice);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
        }
        return Unit.INSTANCE;
    }
}
