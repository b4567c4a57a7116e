/*
 * Plain data holder for a feed entry: an id, a date string, a Bot, optional text and an int photo
 * value.
 */
package net.priletro.assistant.model;

import androidx.annotation.Keep;

@Keep
public class Feed {
    private long id;
    private String date = null;
    private Bot bot = null;
    private String text = null;
    /**
     * -1 marks an entry without a photo. The text-only constructor leaves photo at -1, and the
     * photo-only constructor leaves text null.
     */
    private int photo = -1;

    /**
     * The no-argument constructor leaves every field at its default: id 0, photo -1 and the rest
     * null.
     */
    public Feed() {
    }

    public Feed(long id, String date, Bot bot, int photo) {
        this.id = id;
        this.date = date;
        this.bot = bot;
        this.photo = photo;
    }

    public Feed(long id, String date, Bot bot, String text) {
        this.id = id;
        this.date = date;
        this.bot = bot;
        this.text = text;
    }

    public Feed(long id, String date, Bot bot, String text, int photo) {
        this.id = id;
        this.date = date;
        this.bot = bot;
        this.text = text;
        this.photo = photo;
    }

    public String getDate() {
        return this.date;
    }

    /**
     * The friend accessors read and write the bot field.
     */
    public Bot getFriend() {
        return this.bot;
    }

    public long getId() {
        return this.id;
    }

    public int getPhoto() {
        return this.photo;
    }

    public String getText() {
        return this.text;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFriend(Bot bot) {
        this.bot = bot;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }

    public void setText(String text) {
        this.text = text;
    }
}
