/*
 * Declares an empty singleton object with no members or state.
 */
package com.talvavia.werewolfkill.view.settings

object PrivacyConfig
