/*
 * Coroutine body that passes MainActivity's play button content description and the given state to
 * PlayerService.PlayerCompanion.buildNotification. create copies activity and state into a fresh
 * instance for each run, and invoke chains create with invokeSuspend, so each launch runs the body
 * once without suspending.
 */
package app.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.integration.PlayerService;

@DebugMetadata(c = "net.priletro.assistant.MainActivity$updateControlButtonState$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class PlayButtonUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;
    // Passed through unchanged as the last argument of buildNotification.
    public final int state;

    public PlayButtonUpdater(MainActivity activity, int state, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.state = state;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlayButtonUpdater(this.activity, this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayButtonUpdater) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the result it resumed with is a failure; the body has no suspension points,
        // so it only ever resumes with its initial Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        MainActivity mainActivity = this.activity;
        View playButton = mainActivity.playButton;
        // playButton must be assigned before this coroutine runs; otherwise this throws with the
        // name bt_play.
        if (playButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bt_play");
            throw null;
        }
        // The button's content description must be non-null, because toString is called on it
        // directly.
        PlayerService.PlayerCompanion.buildNotification(mainActivity, playButton.getContentDescription().toString(), this.state);
        return Unit.INSTANCE;
    }
}
