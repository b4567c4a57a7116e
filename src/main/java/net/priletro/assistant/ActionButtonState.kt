package net.priletro.assistant

/**
 * The states of the chat screen's action button. [code] is the 1-based number that Java callers
 * pass to MainActivity.setState(int) and that PlayerService's notification shows.
 */
enum class ActionButtonState {
    STATE_BLOCKED,
    STATE_LISTENING,
    STATE_SPEAKING,
    STATE_ACTION_SEND,
    STATE_ERROR;

    val code: Int
        get() = ordinal + 1
}
