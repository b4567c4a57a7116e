package app.ui;

public class PromptParams {
    public final String tag;
    public String name;
    public final String language;
    public Boolean enabled;

    /**
     * Arguments are name, tag, language in that order. enabled starts null.
     */
    public PromptParams(String str, String str2, String str3) {
        this.tag = str2;
        this.name = str;
        this.language = str3;
    }
}
