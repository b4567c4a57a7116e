package app.ui;

/**
 * Fixed set of personas, each holding one CustomPromptParams built from three strings and returned
 * unchanged by getParams.
 */
public enum HumanPersona {
    BobbyKid(
            new CustomPromptParams("Bobby", "second-grade student", "toys, lego, video games, drawing, songs")
    ),
    TeenGirl(
            new CustomPromptParams("Mary", "teenage girl", "art, music, dance")
    ),
    MotherOfaSon(
            new CustomPromptParams("Angela", "35 years old mother of a son", "photography, movies, books, travel")
    ),
    FatherOfASon(
            new CustomPromptParams("Jack", "40 years old father of a son", "chess, math, science, computers, physics, finance, economics")
    ),
    /**
     * Neutral passes empty second and third strings, unlike every other constant here.
     */
    Neutral(
            new CustomPromptParams("H", "", "")
    );

    /**
     * Built once per constant when the enum loads, so getParams returns the same instance on every
     * call.
     */
    public final CustomPromptParams profile;

    HumanPersona(CustomPromptParams profile) {
        this.profile = profile;
    }

    /** The tone's parameters (read as params by the callers). */
    public final CustomPromptParams getParams() {
        return profile;
    }
}
