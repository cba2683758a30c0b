/*
 * Declares an empty class with no members in the downloader package.
 */
package com.talvavia.werewolfkill.common.downloader;

public class DownPathConst {}
