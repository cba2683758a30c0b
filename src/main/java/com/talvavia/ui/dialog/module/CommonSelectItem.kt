/*
 * Immutable menu entry holding text, hint, icon resource and a free-form tag, all with defaults.
 */
package com.talvavia.ui.dialog.module

data class CommonSelectItem(
    val menuText: String = "",
    val hintText: String = "",
    val iconRes: Int = 0,
    val tag: Any? = null,
)
