/*
 * Lets the danmu helper add, remove and reach floating item views in a host container.
 */
package com.talvavia.werewolfkill.widget.danmu

import android.view.View
import android.view.ViewGroup

interface IDanmuView {

    fun addDanmuItemView(view: View)

    fun removeDanmuItemView(view: View)

    fun getContainer(): ViewGroup
}
