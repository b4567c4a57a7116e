/*
 * Mutable set of chat completion parameters in which only temperature comes from the caller.
 */
package app.ui;

public final class ChatConfig {
    public double frequencyPenalty;
    public int maxContextTokens;
    public int maxTokens;
    public double presencePenalty;
    public String model;
    public double temperature;
    public double topP;

    /**
     * presencePenalty stays at 0.0, and every other field gets a fixed default here.
     */
    public ChatConfig(double temperature) {
        this.temperature = temperature;
        this.maxTokens = 250;
        this.maxContextTokens = 500;
        this.model = "gpt-3.5-turbo-1106";
        this.topP = 0.5d;
        this.frequencyPenalty = 0.5d;
    }
}
