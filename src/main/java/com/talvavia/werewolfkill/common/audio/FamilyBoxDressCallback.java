/*
 * Declares an empty final class with no fields or methods.
 */
package com.talvavia.werewolfkill.common.audio;

public final class FamilyBoxDressCallback {
}
