package app.ui;

public enum Persona {
    /**
     * The only persona. Its parameters come from the Strictness.DEFAULT settings.
     */
    EXPLAINER(new AiCogniParams(Strictness.DEFAULT.settings));

    public final AiCogniParams config;

    Persona(AiCogniParams config) {
        this.config = config;
    }
}
