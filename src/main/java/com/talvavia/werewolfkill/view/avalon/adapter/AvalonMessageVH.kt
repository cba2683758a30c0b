/*
 * Common base for the Avalon chat row holders, so the message adapter can bind any of them through
 * the one bindMessage call.
 */
package com.talvavia.werewolfkill.view.avalon.adapter

import android.view.View
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg

abstract class AvalonMessageVH(itemView: View) : BaseRecyclerAdapter.BaseViewHolder<GameMsg>(itemView) {


    abstract fun bindMessage(msg: GameMsg)
}
