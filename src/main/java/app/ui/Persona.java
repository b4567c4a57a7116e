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

    /** The persona's parameters (read as params by the callers). */
    public final AiCogniParams getParams() {
        return config;
    }
}
