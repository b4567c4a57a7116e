/*
 * Contract for objects that expose a nullable voice speed to read and write.
 */
package net.priletro.assistant.model;

public interface VoiceSpeedHolder {
    Float getVoiceSpeed();

    void setVoiceSpeed(Float voiceSpeed);
}
