/*
 * Empty event type whose only role is signalling a screen clear.
 */
package com.talvavia.werewolfkill.event

class DrawClearEvent //用于清屏
