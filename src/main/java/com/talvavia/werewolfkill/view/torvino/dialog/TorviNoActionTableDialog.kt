/*
 * Shows a full-screen, bottom-gravity list with one row per action-table entry. Each row has an
 * avatar, seat, role badge, tags, mute icon and chat button. onCreate attaches the adapter and
 * asks the view model for the table, and updateActionTable fills the adapter from the response.
 * Party-wolf games get an extra first row that opens the camp channel, and they drop entries whose
 * role is in a fixed set. Each Holder loads its user through fetchUser and reads seat, role, tag
 * and mute data from the activity's gameInfo and view model.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.ui.dialog.base.BaseDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import com.talvavia.werewolfkill.databinding.TorviNoActionTableDialogBinding
import com.talvavia.werewolfkill.databinding.TorviNoActionTableListItemBinding
import com.talvavia.werewolfkill.databinding.TorviNoActionTableListItemTagBinding
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6003_BTRspActionTable
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6003_BTRspActionTable.ActionTable
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.dialog.chat.BTPrivateChatDialog
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.widget.BloodTagFlowLayoutManager
import com.talvavia.werewolfkill.widget.DrawableUtil
import com.talvavia.werewolfkill.widget.adapter.QuickAdapter

/**
 * 行为表格dialog
 */
class TorviNoActionTableDialog(private val activity: TorviNoRoomActivity) :
    BaseAppCompatDialog(activity) {

    private lateinit var binding: TorviNoActionTableDialogBinding

    /**
     * Makes the window fill the screen while keeping dim and gravity from dimAmount and
     * getGravity. Clearing the decor view padding lets content reach the window edges.
     */
    override fun applyWindowLayout() {
        val window = window!!
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp.dimAmount = dimAmount
        lp.gravity = gravity
        window.attributes = lp
        window.decorView.setPadding(0, 0, 0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(TorviNoActionTableDialogBinding::class.java)
        setContentView(binding.root)

        // Tapping anywhere on the root, not only the close icon, dismisses the dialog.
        binding.root.setOnClickListener { dismiss() }
        binding.closeIcon.setOnClickListener { dismiss() }

        binding.usersRv.adapter = adapter
        binding.usersRv.layoutManager = LinearLayoutManager(activity)

        // The adapter is already attached at this point, and the response writes straight into it.
        registerActionTableListener()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * This runs at construction, before onCreate, so the adapter exists when the list is attached.
     * The dialog itself is passed in so row buttons can dismiss it.
     */
    private val adapter = Adapter(activity, this)

    /**
     * 监听数据
     */
    private fun registerActionTableListener() {
        activity.viewModel.getActionTable(TorviNoActionTableCmdListener(this))
    }

    companion object {
        /**
         * A static entry that takes the dialog as a parameter and forwards to updateActionTable.
         * The result is always true.
         */
        @JvmStatic
        fun onActionTableResponse(
            dialog: TorviNoActionTableDialog,
            `in`: CommandIn?, `object`: CMD_6003_BTRspActionTable, error: CmdInError?,
        ): Boolean {
            return updateActionTable(dialog, `in`, `object`, error)
        }

        private fun updateActionTable(
            dialog: TorviNoActionTableDialog,
            `in`: CommandIn?, `object`: CMD_6003_BTRspActionTable,
            error: CmdInError?,
        ): Boolean {
            // The in and error arguments are not read; only the parsed table is used.
            if (GameType.isPartyWolf(dialog.activity.gameInfo.gameType)) {
                val actionTable: MutableList<CMD_6003_BTRspActionTable.ActionTable> =
                    `object`.actionTableList
                val virtualItem = CMD_6003_BTRspActionTable.ActionTable()
                // 占位项，显示为阵营频道入口
                virtualItem.uid = -1000
                // The extra entry is inserted into the response's own list at index 0, so it comes
                // before every player row.
                actionTable.add(0, virtualItem)

                // mapNotNull works as a filter here: entries with role 2001, 2002, 2003, 2004,
                // 2006 or 2007 are dropped, and the rest keep their order. For example, roles
                // [2001, 5, 2006] leave only the role-5 entry.
                dialog.adapter.setItems(actionTable.mapNotNull {
                    return@mapNotNull when (it.role) {
                        2001, 2002, 2003, 2004, 2006, 2007 -> null
                        else -> it
                    }
                })
            } else {
                // Other game types show the table exactly as received, with no extra row.
                dialog.adapter.setItems(`object`.actionTableList)
            }
            return true
        }
    }

    /**
     * Rows are inflated from TorviNoActionTableListItemBinding and filled by Holder.bind. The
     * activity and dialog are handed to every holder.
     */
    class Adapter(
        private val activity: TorviNoRoomActivity,
        private val dialog: BaseDialog
    ) : BaseRecyclerAdapter<ActionTable, Holder>() {

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(
                TorviNoActionTableListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                activity,
                dialog
            )
        }
    }

    class Holder(
        private val binding: TorviNoActionTableListItemBinding,
        private val activity: TorviNoRoomActivity,
        private val dialog: BaseDialog
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each row owns its own tag adapter, so rebinding a recycled row replaces only that row's
         * tags.
         */
        private val tagsAdapter = HolderTagsAdapter()

        init {
            // Tags wrap in a flow layout with its own scrolling turned off, and spacing comes from
            // DimenUtil.dp2px(8f).
            val flm = BloodTagFlowLayoutManager()
            flm.setScrollEnabled(false)
            flm.setItemSpacing(DimenUtil.dp2px(8f))
            binding.rvUserTags.layoutManager = flm
            binding.rvUserTags.adapter = tagsAdapter
        }

        /**
         * Styles the role badge for non-party-wolf games. A null role hides the badge.
         */
        private fun bindBloodRole(bloodRole: TorviNoConfig.Role?) {
            if (bloodRole == null) {
                binding.tvTorviNoRole.visibility = View.GONE
                return
            }

            binding.tvTorviNoRole.visibility = View.VISIBLE
            binding.tvTorviNoRole.text = bloodRole.name

            // The gradient runs between the colors that CollectionUtil.getFirst and getLast take
            // from bgColors. Color.parseColor throws on a malformed string, so a bad config color
            // makes the bind fail.
            val colors = intArrayOf(
                Color.parseColor(CollectionUtil.getFirst(bloodRole.bgColors)),
                Color.parseColor(CollectionUtil.getLast(bloodRole.bgColors))
            )
            // 文字背景
            if (bloodRole.roleId == 1) {
                // For role 1, all four corners share one radius.
                val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                gd.setCornerRadius(DimenUtil.dp2px(9f).toFloat())
                binding.tvTorviNoRole.background = gd
            } else {
                val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                val r = DimenUtil.dp2px(9f).toFloat()
                // cornerRadii holds x/y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners. So (r, r, r, r, 0, 0, r, r) leaves only the bottom-right
                // corner square.
                gd.cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, r, r)

                gd.colors = colors
                binding.tvTorviNoRole.background = gd
            }
        }

        /**
         * Applies the same badge styling as bindBloodRole, but from the party-wolf config. The
         * role-1 and square-corner rules are the same.
         */
        private fun bindPartyWolfRole(partyWolfRole: PartyWolfConfig.Role?) {
            if (partyWolfRole == null) {
                binding.tvTorviNoRole.visibility = View.GONE
                return
            }

            binding.tvTorviNoRole.visibility = View.VISIBLE
            binding.tvTorviNoRole.text = partyWolfRole.name

            val colors = intArrayOf(
                Color.parseColor(CollectionUtil.getFirst(partyWolfRole.bgColors)),
                Color.parseColor(CollectionUtil.getLast(partyWolfRole.bgColors))
            )
            // 文字背景
            if (partyWolfRole.roleId == 1) {
                val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                gd.setCornerRadius(DimenUtil.dp2px(9f).toFloat())
                binding.tvTorviNoRole.background = gd
            } else {
                val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                val r = DimenUtil.dp2px(9f).toFloat()
                gd.cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, r, r)
                gd.colors = colors
                binding.tvTorviNoRole.background = gd
            }
        }

        /**
         * Name and avatar are filled only when the TorviNoHolderUserCallback built on this holder
         * receives the user, not during bind itself.
         */
        private fun loadUser(item: ActionTable) {
            activity.fetchUser(item.uid, TorviNoHolderUserCallback(this))
        }

        private fun onUserLoaded(loadedUser: IUser) {
            binding.avatarView.setAvatar(loadedUser.avatar, loadedUser.currentAvatar)
            binding.tvName.text = loadedUser.nickname
        }

        companion object {
            /**
             * Row user loaded; TorviNoHolderUserCallback passes it on.
             */
            @JvmStatic
            fun bindUserInfo(holder: Holder, loadedUser: IUser) {
                // A static bridge so code outside Holder can reach the private onUserLoaded.
                holder.onUserLoaded(loadedUser)
            }
        }

        private fun bindRole(item: ActionTable) {
            // The role comes from the seat recorded in the entry. A missing seat or a null role
            // hides the badge without consulting any config.
            val roleId = activity.gameInfo.seatInfoMap[item.seat]?.role
            if (roleId == null) {
                binding.tvTorviNoRole.visibility = View.GONE
                return
            }

            // The game type picks the config provider. Each bind*Role method hides the badge again
            // if the provider returns no role.
            if (GameType.isPartyWolf(activity.gameInfo.gameType)) {
                bindPartyWolfRole(PartyWolfConfigProvider.getInstance().value.getRole(roleId))
            } else {
                bindBloodRole(BTConfigProvider.getInstance().value.getRole(roleId))
            }
        }

        private fun bindTags(item: ActionTable) {
            activity.gameInfo
            // A null map or a seat with no tags hides the row's tag list.
            val tagMap =
                activity.viewModel.torviNoTags.value
            val tags = tagMap?.get(item.seat)
            if (tags.isNullOrEmpty()) {
                binding.rvUserTags.visibility = View.GONE
            } else {
                // setItems runs only for a non-empty list. A hidden list keeps its old items until
                // the next non-empty bind.
                tagsAdapter.setItems(tags)
                binding.rvUserTags.visibility = View.VISIBLE
            }
        }

        /**
         * Binds either the camp-channel row (uid -1000, added by updateActionTable) or a player
         * row. Each branch sets the visibility of every view the other branch changes, so a
         * recycled holder switches cleanly between the two kinds.
         */
        fun bind(item: ActionTable) {
            if (item.uid == -1000.toLong()) {
                binding.avatarView.setInnerImageRes(R.mipmap.icon_cp_avatar)
                binding.tvName.text = ""
                binding.tvSeatNo.text = ""
                binding.rvUserTags.visibility = View.GONE
                binding.tvTorviNoRole.visibility = View.GONE
                binding.ivMuteView.visibility = View.GONE
                binding.tvChat.visibility = View.GONE
                binding.partyWolfCampChannel.visibility = View.VISIBLE
                // After dismissing, the camp-channel row calls updateBottomBar with uid -1000 and
                // ACTION_ROOM.
                binding.partyWolfCampChannel.setOnClickListener {
                    dialog.dismiss()
                    activity.updateBottomBar(item.uid, BTPrivateChatDialog.ACTION_ROOM)
                }
            } else {
                binding.tvChat.visibility = View.VISIBLE
                binding.partyWolfCampChannel.visibility = View.GONE
                loadUser(item)
                bindTags(item)
                bindRole(item)

                // An entry with done set shows bt_got_tribune instead of bt_tribune.
                val chatText = if (item.done) R.string.bt_got_tribune else
                    R.string.bt_tribune

                binding.tvChat.setText(chatText)
                binding.tvChat.setOnClickListener {
                    dialog.dismiss()
                    activity.updateBottomBar(item.uid, BTPrivateChatDialog.ACTION_ROOM)
                }
                // The shown seat number comes from findSeatOfUser by uid, while tags and role are
                // looked up by item.seat.
                val seat: Int = activity.gameInfo.findSeatOfUser(item.uid)
                binding.tvSeatNo.text = seat.toString()
                // The mute icon shows only when that seat is in forbidMicSeats.
                val isMuting = activity.gameInfo.forbidMicSeats.contains(seat)
                binding.ivMuteView.visibility = if (isMuting) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Builds tag chips. Each tag's bgColors strings are parsed in order into the gradient passed
     * to DrawableUtil.createGradientDrawable, and a malformed color string makes Color.parseColor
     * throw during binding.
     */
    class HolderTagsAdapter :
        QuickAdapter<TorviNoActionTableListItemTagBinding, TorviNoConfig.Tag>(
            TorviNoActionTableListItemTagBinding::class.java
        ) {
        override fun onBindViewHolder(
            holder: QuickAdapter.Holder<TorviNoActionTableListItemTagBinding>,
            position: Int
        ) {
            val item = getItem(position)
            val bgColors = item.bgColors.map { color ->
                Color.parseColor(color)
            }
            holder.binding.tvTag.text = item.name
            holder.binding.tvTag.background =
                DrawableUtil.createGradientDrawable(bgColors.toIntArray(), 3)
        }
    }
}
