/*
 * Holds a map from speaker id to a Boolean flag, which starts as an empty HashMap.
 */
package com.talvavia.werewolfkill.event;

import java.util.HashMap;
import java.util.Map;

public class SpeakerListEvent {
    public Map<String,Boolean> speakerMap = new HashMap<>();
}
