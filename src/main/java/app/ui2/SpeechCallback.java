package app.ui2;

/**
 * The no-op speech callback under the name VoiceItemClickListener uses; see EmptyTtsCallback.
 */
public final class SpeechCallback extends EmptyTtsCallback {
}
