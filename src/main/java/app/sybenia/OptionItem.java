/*
 * A serializable option holding a title and a selected flag.
 */
package app.sybenia;

import java.io.Serializable;

public final class OptionItem implements Serializable {
    public String title;
    public boolean selected;
}
