/*
 * Dialog listing each player's result from a CMD_3034 draw-game message; tapping the root, close
 * or OK dismisses it. The nested Adapter binds each UserResult: rank from list position, score,
 * seat, avatar, and an add-friend icon shown only for players who are neither cached friends nor
 * the current user. Tapping add-friend fetches that user's info over the network and opens
 * AddFriendDialog. Tapping the gift icon opens the activity's send-gift dialog for a user the
 * activity can resolve. Holder only wraps the row binding.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.draw

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivityObserver
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.dto.MultiUserInfo
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.stat.StatConstant
import com.talvavia.werewolfkill.databinding.DrawGameResultDialogViewBinding
import com.talvavia.werewolfkill.databinding.DrawResultDialogListItemViewBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.SidProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3034_DrawGameResult
import com.talvavia.werewolfkill.view.friend.manager.FriendCacheManager
import com.talvavia.werewolfkill.view.gameroom.dialog.AddFriendDialog
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity
import com.talvavia.werewolfkill.view.voiceroom.stat.VoiceStatUtil

class DrawGameResultDialog(private val activity: VoiceRoomActivity, private val gameResult: CMD_3034_DrawGameResult) : BaseAppCompatDialog(activity) {

    /**
     * Built with the dialog, before onCreate; it receives its items only once the list view exists
     * in onCreate.
     */
    private val adapter: Adapter = Adapter(activity)

    private lateinit var binding: DrawGameResultDialogViewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before setContentView and before any listener below refers to
        // its views.
        binding = inflateBinding(DrawGameResultDialogViewBinding::class.java)

        setContentView(binding.root)

        binding.root.setOnClickListener { dismiss() }
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnOk.setOnClickListener { dismiss() }

        binding.usersRv.adapter = adapter
        binding.usersRv.layoutManager = LinearLayoutManager(activity)
        // Rows keep the message's order and rank is position + 1, so the list has to arrive
        // already ranked; nothing here sorts it.
        adapter.setItems(gameResult.userResultList)
    }


    class Adapter(val activity: VoiceRoomActivity) : BaseRecyclerAdapter<CMD_3034_DrawGameResult.UserResult, Holder>() {

        /**
         * Requests the target's info using the stored sid and the current user's uid string, then
         * uses only the first entry. With no data or no entries nothing is shown. When
         * AddFriendDialog's listener fires, the tapped row's add icon is hidden.
         */
        private fun showAddFriendDialog(uid: Long, holder: Holder) {
            val sid = SidProvider.getInstance().value
            val label = UserInfoProvider.getInstance().uidString
            val call = WKNetWorkApi.getAccountService().getMultiUserInfo(label, sid, uid.toString())
            ApiHelper.request(call, object : BaseActivityObserver<BaseResponse<MultiUserInfo>>(activity) {
                override fun onSuccess(t: BaseResponse<MultiUserInfo>?) {
                    val data = t?.data ?: return
                    val value = CollectionUtil.getFirst(data.entries) ?: return
                    val dialog = AddFriendDialog(this@Adapter.activity, value.user_info, StatConstant.SOURCE_DRAW_GAME_RESULT, VoiceStatUtil.getStatType())
                    dialog.setAddFriendListener {
                        holder.binding.iconAddFriend.visibility = View.GONE
                    }
                    dialog.show()
                }
            })
        }

        /**
         * When activity.getUser returns null for this uid, the tap does nothing.
         */
        private fun openUserCard(uid: Long) {
            activity.getUser(uid)?.apply {
                activity.showSendGiftDialog(this, false)
            }
        }

        /**
         * Ranks 1 to 3 get their own badge, color and bold text, and every other rank gets plain
         * gray. Each branch sets all three properties so a recycled row never keeps an earlier
         * rank's style.
         */
        private fun applyRankStyle(view: TextView, rank: Int) {
            view.text = rank.toString()
            when (rank) {
                1 -> {
                    view.setBackgroundResource(R.drawable.green_rank_bg)
                    view.setTextColor(ResUtil.getColorById(R.color.green_rank))
                    view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                2 -> {
                    view.setBackgroundResource(R.drawable.purple_rank_bg)
                    view.setTextColor(ResUtil.getColorById(R.color.purple_rank))
                    view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                3 -> {
                    view.setBackgroundResource(R.drawable.blue_rank_bg)
                    view.setTextColor(ResUtil.getColorById(R.color.blue_rank))
                    view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                else -> {
                    view.setBackgroundResource(0)
                    view.setTextColor(Color.parseColor("#999999"))
                    view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val resources = holder.itemView.resources
            val result = getItem(position)

            // Listeners are set again on every bind so a recycled row acts on its current uid and
            // holder.
            holder.binding.iconAddFriend.setOnClickListener { showAddFriendDialog(result.uid, holder) }
            holder.binding.ivGift.setOnClickListener { openUserCard(result.uid) }
            ImageLoadUtils.loadImageDefault(result.avatar, holder.binding.ivAvatar)

            holder.binding.tvName.text = result.nickname
            // Position 0 is shown as rank 1, so the first three rows get the colored badges.
            applyRankStyle(holder.binding.tvRank, position + 1)
            // The score is inserted as text into the text_score format string.
            holder.binding.tvScore.text = resources.getString(R.string.text_score, result.score.toString())
            val inFriendList = FriendCacheManager.getFriend(result.uid) != null
            val isCurrentUser = UserInfoProvider.getInstance().isCurrentUser(result.uid)
            // Visibility is set in both directions because rows are recycled; a player found in
            // FriendCacheManager or the current user gets no add icon.
            holder.binding.iconAddFriend.visibility =
                    if (inFriendList || isCurrentUser) View.GONE else View.VISIBLE


            val seat = result.seat
            // Seat 0 shows the unseated label; any other value, such as 5, is shown as the number
            // itself.
            holder.binding.tvSeatNo.text = if (seat == 0) holder.binding.root.resources.getString(R.string.text_unseated_player)
            else seat.toString()

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // Inflated with attachToParent false because RecyclerView adds the row to the list
            // itself.
            return Holder(DrawResultDialogListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    }

    class Holder(val binding: DrawResultDialogListItemViewBinding) : RecyclerView.ViewHolder(binding.root)
}
