/*
 * Kotlin one-argument function that takes a Bot, calls openBotProfile on the held MainActivity
 * with true and returns Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.model.Bot;

public final class BotSelectHandler extends Lambda implements Function1 {
    public final MainActivity activity;

    public BotSelectHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object bot) {
        // A null argument passes the cast but fails this check, and any object that is not a Bot
        // throws ClassCastException first.
        Intrinsics.checkNotNullParameter((Bot) bot, "it");
        activity.openBotProfile((Bot) bot, true);
        return Unit.INSTANCE;
    }
}
