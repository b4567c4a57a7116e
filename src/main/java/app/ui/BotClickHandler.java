/*
 * Kotlin one-argument function that, given a Bot, opens that bot's profile on the held
 * MainActivity with true and returns Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import net.priletro.assistant.MainActivity;
import net.priletro.assistant.model.Bot;

public final class BotClickHandler extends Lambda implements Function1 {
    public final MainActivity activity;

    public BotClickHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object bot) {
        // The cast runs before the null check, so a non-Bot argument throws ClassCastException,
        // and a null one fails the check instead.
        Intrinsics.checkNotNullParameter((Bot) bot, "it");
        activity.openBotProfile((Bot) bot, true);
        return Unit.INSTANCE;
    }
}
