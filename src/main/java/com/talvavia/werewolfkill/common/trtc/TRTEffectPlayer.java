/*
 * Declares an empty class with no fields or methods.
 */
package com.talvavia.werewolfkill.common.trtc;

public class TRTEffectPlayer {}
