/*
 * Declares an empty final class with no declared fields, methods or constructors.
 */
package com.talvavia.werewolfkill.util;

public final class EmptyHolderB {
}
