/*
 * Personality presets, each mapping to a comma-separated list of trait words; Basic has an empty
 * list. The Helpful list is exactly the traits string that AiCogniParams sets by default.
 */
package app.ui;

public enum Personality {
    Basic(""),
    Analytical("analytical, logical, objective"),
    Sociable("extroverted, outgoing, talkative, sociable"),
    Creative("creative, innovative, imaginative"),
    Empathetic("compassionate, empathetic, supportive"),
    Optimistic("optimistic, positive, hopeful"),
    Funny("funny, humorous, intriguing, talkative, sociable"),
    Critical("sceptical, critical, judgmental,corrective"),
    Helpful("helpful, creative, inspirational, clever, friendly"),
    Sarcastic("sarcastic, cynical, grumpy, gloomy");
    
    public final String description;

    Personality(String description) {
        this.description = description;
    }
}
