package app.ui.click

import android.widget.EditText

/**
 * A screen with a text input that ClickDispatcher (kind 0) can clear.
 */
interface InputFragment {
    val inputField: EditText?

    fun resetInput()
}
