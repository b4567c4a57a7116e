@file:JvmName("ChatMessages")

package app.ui

import com.aallam.openai.api.chat.ChatMessage
import com.aallam.openai.api.core.FinishReason
import com.aallam.openai.api.core.Role

// Java-callable forms of the OpenAI client's value-class members (Role, FinishReason), whose
// compiled names Java source cannot call.

fun assistantMessage(content: String, name: String?): ChatMessage = ChatMessage(Role.Assistant, content, name)

fun userMessage(content: String, name: String?): ChatMessage = ChatMessage(Role.User, content, name)

fun roleName(message: ChatMessage): String = message.role.role

@JvmField
val FINISH_LENGTH: String = FinishReason.Length.value
