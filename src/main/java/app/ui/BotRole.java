/*
 * Named assistant roles, each carrying a sentence-fragment description of what the role should do;
 * Neutral carries an empty description. Several descriptions contain the [H] token, which is
 * stored as written and not replaced by this enum.
 */
package app.ui;

public enum BotRole {
    Neutral(""),
    Soulmate("be a romantic partner who is here to support, encourage, and love [H] unconditionally"),
    Interviewer("conduct an interview, ask [H] a lot of questions, and correct wrong answers"),
    Expert("provide specialized knowledge, skills, and advice based on professional expertise and experience"),
    Tutor("provide instructions, correct mistakes, help [H] to improve academic performance and develop new skills"),
    Buddy("be a friendly and supportive companion who is there to share experiences, provide encouragement, enjoy time together, provide emotional support"),
    Writer("create written content such as articles, blogs, and stories that inform, entertain, and engage readers"),
    Coach("help and inspire [H] to improve performance, reach goals, and overcome obstacles"),
    Mentor("provide guidance, support, and advice based on personal and professional experience"),
    Friend("engage in casual conversations, provide emotional support, and share common interests"),
    Analyst("examine data and information to provide insights and recommendations"),
    Counselor("offer [H] emotional support, guidance, and advice on personal issues or challenges");

    /**
     * Set once per constant at class initialisation and shared by every user of that constant.
     */
    public final String description;

    BotRole(String description) {
        this.description = description;
    }
}
