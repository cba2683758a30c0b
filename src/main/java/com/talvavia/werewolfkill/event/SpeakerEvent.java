/*
 * Pairs a speaker id with a speaking flag; both public and unset until assigned.
 */
package com.talvavia.werewolfkill.event;

public class SpeakerEvent {
    public String speakerId;
    public boolean speaking;
}
