/*
 * Mutable, serializable record for an image entry: a name, a brief, a nullable counter, and the
 * image held both as an int and as a Drawable.
 */
package net.priletro.assistant.model;

import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class Image implements Serializable {
    private String brief;
    /**
     * The counter is an Integer, so null is distinct from zero, and callers must check for null
     * before unboxing it.
     */
    private Integer counter;
    private int image;
    private Drawable imageDrw;
    private String name;

    public final String getBrief() {
        return this.brief;
    }

    public final Integer getCounter() {
        return this.counter;
    }

    public final int getImage() {
        return this.image;
    }

    public final Drawable getImageDrw() {
        return this.imageDrw;
    }

    public final String getName() {
        return this.name;
    }

    public final void setBrief(String brief) {
        this.brief = brief;
    }

    public final void setCounter(Integer counter) {
        this.counter = counter;
    }

    public final void setImage(int image) {
        this.image = image;
    }

    public final void setImageDrw(Drawable drawable) {
        this.imageDrw = drawable;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
