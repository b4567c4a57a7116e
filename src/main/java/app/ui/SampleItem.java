/*
 * Plain holder of a row's text and an optional bot; with a null bot, SampleAdapter loads no avatar
 * for the row.
 */
package app.ui;

import net.priletro.assistant.model.Bot;

public final class SampleItem {
    public final CharSequence text;
    public final Bot bot;

    public SampleItem(String text, Bot bot) {
        this.text = text;
        this.bot = bot;
    }
}
