/*
 * Declares an empty class with no fields or methods.
 */
package com.talvavia.werewolfkill.util;

public class ProgressUtil {
}
