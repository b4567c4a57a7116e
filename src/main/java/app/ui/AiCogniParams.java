package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class AiCogniParams extends PromptParams {

    public String userName;
    public String botName;
    public String greeting;
    public String style;
    public Boolean isFemale;
    public String language2;
    public String traits;
    public final ChatConfig params;

    /**
     * The name is fixed to AiCogni, and language and tag are empty. The #HUMANNAME# token in style
     * is kept as it stands.
     */
    public AiCogniParams(ChatConfig chatConfig) {
        super("AiCogni", "", "");
        Intrinsics.checkNotNullParameter(chatConfig, "params");
        this.style = "explains so #HUMANNAME# can understand";
        this.language2 = "English";
        this.style = "explains so #HUMANNAME# can understand";
        this.traits = "helpful, creative, inspirational, clever, friendly";
        this.params = chatConfig;
    }

    /** The style, which SendRequestFlow reads as the behaviour template. */
    public final String getBehaviorTemplate() {
        return style;
    }
}
