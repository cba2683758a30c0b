/*
 * Pairs a start time with a mutable map from Long keys to mutable lists of Int tag values.
 */
package com.talvavia.werewolfkill.view.avalon.bean

import com.talvavia.werewolfkill.proguard.AntiProGuard

@AntiProGuard
data class AvalonLocalGameTagInfo(
    val startTime: Long,
    val localTagMap : MutableMap<Long, MutableList<Int>> = mutableMapOf()
)
