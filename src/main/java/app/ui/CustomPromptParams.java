package app.ui;

/**
 * Adds nothing to PromptParams. Arguments are name, tag, language.
 */
public final class CustomPromptParams extends PromptParams {
    public CustomPromptParams(String str, String str2, String str3) {
        super(str, str2, str3);
    }
}
