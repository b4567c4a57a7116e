package app.ui;

/**
 * Adds nothing to PromptParams. Arguments are name, description, interests.
 */
public final class CustomPromptParams extends PromptParams {
    public CustomPromptParams(String name, String description, String interests) {
        super(name, description, interests);
    }
}
