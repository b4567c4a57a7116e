/*
 * Three presets, each holding one ChatConfig built from a single number at enum initialisation.
 */
package app.ui;

public enum Strictness {
    STRICT(new ChatConfig(0.0d)),
    DEFAULT(new ChatConfig(0.4d)),
    LOOSE(new ChatConfig(0.95d));
    
    public final ChatConfig settings;

    Strictness(ChatConfig chatConfig) {
        this.settings = chatConfig;
    }
}
