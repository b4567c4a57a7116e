package app.ui;

/**
 * Set of writing tones, each carrying its adjectives in description as one comma-separated string;
 * Neutral's description is empty, and every other constant's is non-empty.
 */
public enum WritingTone {
    /**
     * Neutral is declared first, so its ordinal is 0; reordering the constants changes every
     * ordinal and any stored or compared ordinal value.
     */
    Neutral(""),
    Casual("very casual, informal, friendly"),
    Simplified("simplified, clear, concise"),
    Descriptive("descriptive, vivid, detailed"),
    Analytical("analytical, logical, objective"),
    Creative("creative, imaginative, innovative"),
    Humorous("humorous, amusing, witty"),
    Concise("very concise, succinct, brief"),
    Emotional("emotional, expressive, passionate"),
    Scientific("scientific, research-based, accurate"),
    Poetic("poetic, lyrical, metaphorical"),
    Inspirational("inspirational, motivating, uplifting"),
    Sentimental("sentimental, nostalgic"),
    Realistic("realistic, authentic, true-to-life"),
    Cynical("cynical, skeptical, pessimistic"),
    Satirical("satirical, ironic, mocking"),
    JargonHeavy("jargon-heavy, specialized, expert"),
    Literary("literary, artistic, cultured"),
    Epistolary("epistolary, letter-like, correspondence-based"),
    Slangy("slangy, informal, colloquial"),
    Paradoxical("paradoxical, contradictory, puzzling"),
    Formal("formal, professional, structured"),
    Technical("technical, precise, specialized");

    /**
     * Read directly as a public field, since no getter is declared; for example Casual holds very
     * casual, informal, friendly.
     */
    public final String description;

    WritingTone(String description) {
        this.description = description;
    }
}
