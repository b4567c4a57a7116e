/*
 * Registers the activity's message listener, copies the supported text-to-speech voices into a
 * global mutable list, then applies the saved voice name through VoiceHelper.
 */
package net.priletro.assistant

import app.data.GlobalVariable
import app.ui2.VoiceHelper
import speech.SpeechRecognition

fun ttsInitCoroutine(
    activity: MainActivity
) {
    MessageListenerService.BroadcastHelper.setReceiverRegistered(
        true, activity, activity.messageListener
    )
    SpeechRecognition.getInstance().textToSpeech.let {
        GlobalVariable.voices =
            it.supportedTextToSpeechVoices.toMutableList()
    }
    VoiceHelper.setVoiceOrBest(App.AppHelper.settings.voiceName, null, true)
}
