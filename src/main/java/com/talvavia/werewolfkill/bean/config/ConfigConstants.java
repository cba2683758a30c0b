/*
 * Final class with no members, so it currently holds no constants at all.
 */
package com.talvavia.werewolfkill.bean.config;

public final class ConfigConstants {
}
