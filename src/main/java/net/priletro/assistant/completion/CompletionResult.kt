package net.priletro.assistant.completion

import net.priletro.assistant.ChatStreamer

/**
 * A finished reply as usage tracking reads it (content, usage): the stream's final chunk.
 */
typealias CompletionResult = ChatStreamer.ChatChunkExt
