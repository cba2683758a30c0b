/*
 * Abstract base for game message view holders; each subclass binds one GameMsg into its row
 * through bindMessage.
 */
package com.talvavia.werewolfkill.view.torvino.viewholder

import android.view.View
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg

abstract class BloodTWMessageVH(itemView: View) : BaseRecyclerAdapter.BaseViewHolder<GameMsg>(itemView) {

    abstract fun bindMessage(msg: GameMsg)

}
