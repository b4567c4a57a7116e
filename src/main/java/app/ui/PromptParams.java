package app.ui;

public class PromptParams {
    public final String description;
    public String name;
    public final String interests;
    public Boolean enabled;

    /**
     * Arguments are name, description, interests in that order. enabled starts null.
     */
    public PromptParams(String name, String description, String interests) {
        this.description = description;
        this.name = name;
        this.interests = interests;
    }
}
