/*
 * Lists voice rooms in a RecyclerView. Each room is a card with a rounded cover, a name and a
 * player count, and tapping a card enters that room. The largeCover flag is fixed at construction
 * and only changes which placeholder drawable is passed to the cover loader.
 */
package com.talvavia.werewolfkill.view.roomhall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.RoomListItemTurtleOrDrawBinding
import com.talvavia.werewolfkill.socket.cmd.bean.model.VoiceRoomBean
import com.talvavia.werewolfkill.util.QiNiuImageUtil
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder
import com.talvavia.werewolfkill.view.main.social.bean.RoomType

class RoomListRvAdapterVoice(largeCover: Boolean) :
    BaseRecyclerAdapter<VoiceRoomBean, RoomListRvHolderVoice>() {
    private val largeCover: Boolean


    init {
        this.largeCover = largeCover
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RoomListRvHolderVoice {
        return RoomListRvHolderVoice(
            RoomListItemTurtleOrDrawBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RoomListRvHolderVoice, position: Int) {
        val binding = holder.binding
        val item = items[position]
        // Both branches load the same cover with the same arguments. Only the placeholder resource
        // differs.
        if (largeCover) {
            QiNiuImageUtil.showRoundImageForWebp(
                item.cover,
                "Webp80",
                binding.ivCover,
                8,
                R.drawable.item_place_hold,
                null
            )
        } else {
            QiNiuImageUtil.showRoundImageForWebp(
                item.cover,
                "Webp80",
                binding.ivCover,
                8,
                R.drawable.home_pic_cardconcise_turtle,
                null
            )
        }
        binding.tvRoomName.setText(item.name)
        // The player count is turned into text before formatting, so the string resource receives
        // a string argument.
        binding.tvRoomInfo.setText(
            ResUtil.getFormattedString(
                R.string.room_list_item_desc_2,
                item.player_num.toString()
            )
        )
        // The listener is replaced on every bind, so a recycled row always captures its current
        // item and never one bound earlier.
        binding.root.setOnClickListener { view -> this.enterRoom(item, view) }
    }

    /**
     * Builds an enter-room request from the tapped view's context. The room id is widened to Long,
     * and the request is tagged with source voice_list and page code 21.
     */
    private fun enterRoom(bean: VoiceRoomBean, v: View) {
        val context = v.context
        RoomType.enterRoom(
            EnterRoomBuilder.create(context)
                .withFromPage(21)
                .withRoomId(bean.rid.toLong())
                .withSource("voice_list")
        )
    }
}
