/*
 * Declares an empty class with no members.
 */
package com.talvavia.werewolfkill.hook;

public class HookAlbumMediaLoader {
}
