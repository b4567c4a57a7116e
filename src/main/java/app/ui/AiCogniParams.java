package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class AiCogniParams extends PromptParams {

    public String role;
    public String style;
    public String topic;
    public String behaviorTemplate;
    public Boolean isFemale;
    public String language;
    public String traits;
    public final ChatConfig params;

    /**
     * The name is fixed to AiCogni, and description and interests are empty. The #HUMANNAME# token
     * in behaviorTemplate is kept as it stands.
     */
    public AiCogniParams(ChatConfig chatConfig) {
        super("AiCogni", "", "");
        Intrinsics.checkNotNullParameter(chatConfig, "params");
        this.behaviorTemplate = "explains so #HUMANNAME# can understand";
        this.language = "English";
        this.behaviorTemplate = "explains so #HUMANNAME# can understand";
        this.traits = "helpful, creative, inspirational, clever, friendly";
        this.params = chatConfig;
    }
}
