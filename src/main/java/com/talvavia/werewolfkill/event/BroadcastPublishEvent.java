/*
 * Empty class with no fields or methods; an instance carries nothing beyond its type.
 */
package com.talvavia.werewolfkill.event;

public class BroadcastPublishEvent {
}
