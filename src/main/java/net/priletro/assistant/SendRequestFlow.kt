/*
 * Builds a chat request from the bot's parameters, the app settings, the user's locale and recent
 * history, then streams the reply. Settings are applied to the bot object before the prompt is
 * composed, so later text uses the overridden name, traits, style, role and topic; these changes
 * stay on the shared bot. The user message is added to the dialog before history is collected, so
 * it ends up in the context. The stream runs through ChatRequestCoroutine wrapped in a
 * ResponseCollector, which stores the reply and forwards each chunk to the caller's collector.
 */
package net.priletro.assistant

import android.util.Log
import app.locale.LocaleInfo
import com.aallam.openai.api.chat.ChatMessage
import com.aallam.openai.api.core.Role
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import app.ui.ChatConfig
import app.ui.ChatRequest
import app.ui.ChatEntry
import app.ui.BotRole
import app.ui.Strictness
import app.ui.WritingTone
import app.data.GlobalVariable

/**
 * saveUserMessage decides both whether userText is added here and how ResponseCollector stores the
 * reply.
 */
class SendRequestFlow(private val dialog: Conversation, private val saveUserMessage: Boolean, private val conversationId: Long, private val userText: String, private val replyId: Long) {
    /** The same flow, under the argument names actionSendCoroutine passes. */
    constructor(saveUserMessage: Boolean, context: Conversation, conversationId: Long, prompt: String, messageId: Long) :
        this(context, saveUserMessage, conversationId, prompt, messageId)

    /** Streams the reply into collector, as invoke does. */
    suspend fun collect(collector: FlowCollector<ChatStreamer.ChatChunkExt>) = invoke(collector)

    suspend operator fun invoke(collector: FlowCollector<ChatStreamer.ChatChunkExt>) {
        val ai = dialog.ai
        // Bot parameters build the config when present; otherwise the DEFAULT strictness settings
        // are used.
        val config = ai.params?.let {
            ChatConfig(it.temperature).apply {
                model = it.model
                topP = it.topP
                frequencyPenalty = it.frequencyPenalty
            }
        } ?: Strictness.DEFAULT.settings

        App.AppHelper.settings.let {
            // Each resolved setting that is non-null overrides the config or bot value; name and
            // isFemale are always overwritten.
            it.resolveModelTemperature()?.let { config.temperature = it }
            it.resolveHistoryMemory()?.let { config.maxContextTokens = it }
            it.resolveMaxReplyLength()?.let { config.maxTokens = it }
            // Traits are lowercased so the later contains checks for "sociable" and similar words
            // match.
            it.resolveFeatures()?.let { ai.traits = it.lowercase(Locale.getDefault()) }
            it.resolveStyle()?.let { ai.style = it.lowercase(Locale.getDefault()) }
            it.resolveRole()?.let { ai.role = it.lowercase(Locale.getDefault()) }
            // An empty topic leaves the existing topic untouched.
            if (it.resolveTopic().isNotEmpty()) ai.topic = it.resolveTopic().lowercase(Locale.getDefault())
            ai.name = it.resolveName()
            ai.isFemale = it.resolveIsFemale()
        }

        val user = GlobalVariable.user!!
        val userLocale = user.resolveLocale()
        if (userLocale.isNotEmpty()) {
            var matchedLocale: LocaleInfo? = null
            // The first LocaleInfo, in enum order, whose code contains the user locale wins, with
            // hyphens read as underscores and case ignored; user "en-US" matches a code "en_US".
            // Without a match, the raw locale string becomes the language.
            loop@ for (localeInfo in LocaleInfo.values()) {
                if (LocaleInfo.getLocaleCode(localeInfo).replace("-", "_").contains(userLocale.replace("-", "_"), true)) {
                    matchedLocale = localeInfo
                    break@loop
                }
            }
            ai.language = if (matchedLocale != null) LocaleInfo.getLanguageName(matchedLocale) else userLocale
        }

        if (!saveUserMessage) dialog.addMessage(conversationId, dialog.human, userText)

        // Locale.US keeps month names and digits in English whatever the device locale.
        val timePatternFormat = SimpleDateFormat("HH:mm", Locale.US)
        val currentTimePattern = timePatternFormat.format(Date())
        val datePatternFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
        val currentDate = datePatternFormat.format(Date())

        val maxContextLengthTokens = config.maxContextTokens
        val contextMessages = mutableListOf<ChatMessage>()

        // A budget of 0 sends no history; null or negative sends the whole dialog; a positive
        // value keeps only the newest messages that fit.
        if (maxContextLengthTokens != 0) {
            var dialogueContext = dialog.messages.asIterable()
            if (maxContextLengthTokens != null && maxContextLengthTokens > 0) {
                // take the newest messages that fit into the context budget (about 5 chars per token)
                var curContextLengthTokens = 0
                val subList = mutableListOf<ChatEntry>()
                for (msg in dialog.messages.reversed()) {
                    val content = msg.message.content
                    // 5.0.roundToInt() is 5, so this is integer division: a 23-char message counts
                    // 4 and null content counts 0. With a budget of 10 and newest messages of 30
                    // and 40 chars, the sum goes 6 then 14, so only the newest is kept.
                    curContextLengthTokens += if (content == null) 0 else (content.length / 5.0.roundToInt())
                    if (curContextLengthTokens > maxContextLengthTokens) break
                    subList.add(msg)
                }
                // Reversed back so history is sent oldest first.
                dialogueContext = subList.reversed()
            }

            for (chatEntry in dialogueContext) {
                contextMessages.add(chatEntry.message)
            }
        }

        val userName = dialog.human
        // The template's #HUMANNAME# placeholder takes the user's name; the result is used only
        // when traits are set.
        val aiName = ai.behaviorTemplate.replace("#HUMANNAME#", userName.name)
        val userTagLine = if (userName.description.isNotEmpty()) ", who is a ${userName.description}" else ""
        val userSpecials = if (userName.interests.isNotEmpty()) ", interested in ${userName.interests}" else ""

        val language2 = if (ai.language.isNotEmpty()) " in ${ai.language}" else ""

        val maxTokens = config.maxTokens
        // A limit of 250 or more adds no sentence; 100 adds "… replies do not exceed 100 words."
        val maxWordCount = if (maxTokens != null && maxTokens >= 250) "" else " ${ai.name}'s replies do not exceed $maxTokens words."
        // isFemale true adds "(female)", false adds "(male)", null adds nothing.
        var preprompt = "Current time is $currentDate $currentTimePattern. ${ai.name}${if (ai.isFemale == true) "(female)" else if (ai.isFemale == false) "(male)" else ""} talks to human (${userName.name})$userTagLine$userSpecials$language2.$maxWordCount"

        var deepPrompt = ""
        if (ai.traits.isNotEmpty()) {
            preprompt += " ${ai.name} is ${ai.traits}. ${ai.name} $aiName in ${ai.traits} manner."
            deepPrompt += if (ai.traits.contains("sociable") || ai.role?.contains("interview") == true) " You must ask a lot of questions!" else ""
            deepPrompt += if (ai.traits.contains("sociable") || ai.traits.contains("sarcastic") || ai.traits.contains("empathetic")) " You must use emojis from time to time." else ""
        }

        val chatMessages = mutableListOf<ChatMessage>()
        // Order is system prompt, optional deep prompt, a list-format instruction with a sample
        // answer, style, topic, role, then history, so the newest dialog message ends the request.
        chatMessages.add(ChatMessage(Role.System, preprompt, "System"))
        if (deepPrompt.isNotEmpty()) chatMessages.add(ChatMessage(Role.User, deepPrompt, userName.name))
        chatMessages.add(ChatMessage(Role.User, "You must always format numbered lists in as 1^, 2^ for example: list any 3 colors:", userName.name))
        chatMessages.add(ChatMessage(Role.Assistant, "1^ red, 2^ blue, 3^ green", ai.name))

        for (v in WritingTone.values()) {
            // style is lowercased, so the enum name is compared ignoring case.
            // Empty or "Neutral" adds no style message.
            if (ai.style != null && ai.style!!.isNotEmpty() && !ai.style.equals("Neutral", true)) {
                if (v.name.equals(ai.style, true)) {
                    val msg = "You must use ${v.name} style in dialog being ${v.description}."
                    chatMessages.add(ChatMessage(Role.User, msg, userName.name))
                    break
                }
            }
        }

        var deepPromptGreeting = ""
        if (ai.topic != null && ai.topic!!.isNotEmpty()) {
            // deepPromptGreeting is filled here, so the topic must be handled before the role
            // message that appends it.
            chatMessages.add(ChatMessage(Role.User, "You are expert in ${ai.topic}. The topic of the following discussion will be related to '${ai.topic}'", userName.name))
            deepPromptGreeting = " to discuss ${ai.topic}"
        }

        for (v in BotRole.values()) {
            if (ai.role != null && ai.role!!.isNotEmpty() && !ai.role.equals("Neutral", true)) {
                // Like the style loop, the first BotRole whose name matches the role ignoring case
                // adds one message, with "[H]" replaced by the user's name; no match adds nothing.
                if (v.name.equals(ai.role, true)) {
                    val msg = "You must pretend to be '${v.name}' and must ${v.description} $deepPromptGreeting."
                    chatMessages.add(ChatMessage(Role.User, msg.replace("[H]", userName.name), userName.name))
                    break
                }
            }
        }

        for (m in contextMessages) chatMessages.add(m)
        if (App.isDebug) for (m in chatMessages) Log.d("g", m.toString())

        val request = ChatRequest(config, chatMessages)
        // Stop words are each speaker's name followed by a colon.
        request.stopWords = listOf("${userName.name}:", "${ai.name}:")

        // rough token estimate of the whole request
        var requestTokens = 0
        request.messages.forEach { m ->
            m.content?.let { content ->
                requestTokens += if (content.length < 5) 1 else (content.length / 5)
            }
        }
        // The estimate is stored in GlobalVariable.tokens.
        GlobalVariable.tokens = requestTokens

        // ResponseCollector wraps the caller's collector, so the reply is stored in the dialog
        // before the caller receives the final chunk.
        val conversation = ChatRequestCoroutine(request)
        conversation.collect(
            ResponseCollector(
                saveUserMessage = saveUserMessage,
                dialog = dialog,
                replyId = replyId,
                collector = collector
            )
        )
    }
}
