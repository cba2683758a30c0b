/*
 * Empty final class in the launcher package, with no fields or methods.
 */
package com.talvavia.werewolfkill.common.launcher;

public final class LauncherStub {
}
