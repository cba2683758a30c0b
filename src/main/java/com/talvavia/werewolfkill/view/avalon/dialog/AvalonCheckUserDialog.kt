/*
 * Shows a full-screen dialog where an Avalon player picks seats for team building or a team vote,
 * an assassination target, or an inspect target, depending on the builder's mode, within a
 * countdown. The seat grid is arranged for the fast or full game type, and each seat view is
 * linked by seat number to parallel lists of choose marks, tag rows and role labels. Seat clicks
 * edit the selected uid list and then restyle every seat, the tip text and the confirm button.
 * User data and nicknames arrive through fetch callbacks that call the companion's static dispatch
 * methods. Confirming passes the selection to the builder's listener.
 */
package com.talvavia.werewolfkill.view.avalon.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.avalon.callback.CheckUserCallback
import callback.AvalonAssassinateNameCallback
import callback.AvalonAssassinateNameLoadedCallback
import callback.AvalonInspectNameCallback
import callback.AvalonInspectNameLoadedCallback
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseWithTimerDialog
import com.talvavia.werewolfkill.databinding.AvalonCheckUserDialogBinding
import com.talvavia.werewolfkill.databinding.AvalonRoomChooseSeatBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.bean.model.AvalonIdentityEnum
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonRole
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.voiceroom.widget.RoomSeatView
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref

/**
 * Avalon选人弹窗
 * 根据模式显示不同样式：
 * - modeTeamBuild / modeTeamVote: 组队时/组队投票时
 * - modeAssassinate: 刺杀时
 * - modeInspect: 使用女巫技能（查看身份）
 */
class AvalonCheckUserDialog(
    private val avalonRoom: AvalonRoomActivity,
    private val builder: Builder
) : BaseWithTimerDialog(avalonRoom) {

    /**
     * Inflated once per dialog instance; the seat grid is a nested binding inside it, so every
     * seat view comes from this one tree.
     */
    private val binding: AvalonCheckUserDialogBinding = inflateBinding(AvalonCheckUserDialogBinding::class.java)
    private val seatBinding: AvalonRoomChooseSeatBinding = binding.seatLayout

    /**
     * The current selection in click order. The last element is the target named in the
     * assassinate and inspect tips, and the confirm button compares this list's size against the
     * builder's select count.
     */
    private val selectedUids = mutableListOf<Long>()
    /**
     * Parallel lists filled in the same order by initSeatViews: index 0 is the boss seat and index
     * i is user i, so seat number s maps to index s - 1 (seat 1 is the boss view, seat 10 is
     * user9).
     */
    private val seatViews = mutableListOf<RoomSeatView>()
    private val chooseViews = mutableListOf<View>()
    private val labelLayouts = mutableListOf<LinearLayoutCompat>()
    private val roleViews = mutableListOf<TextView>()

    /**
     * Countdown in milliseconds, loaded from the builder's timeout at the end of setupContent and
     * reduced in onTick.
     */
    private var remainingTime: Long = 0

    /**
     * Zero dim amount leaves the screen behind the dialog undimmed; applyWindowLayout copies this
     * into the window attributes.
     */
    override fun getDimAmount(): Float = 0f

    /**
     * setContentView must come before setupContent, because setupContent sets text, listeners and
     * layout params on views in that content tree.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The dialog cannot be dismissed by back or an outside touch; it closes only through code,
        // such as the confirm listener, which receives the dialog.
        setCancelable(false)
        setupContent()
    }

    /**
     * Stretches the window to match the parent in both directions and clears the decor view's
     * padding, so the seat grid can reach the screen edges.
     */
    override fun applyWindowLayout() {
        window!!.run {
            val lp = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                dimAmount = getDimAmount()
                gravity = getGravity()
            }
            attributes = lp
            decorView.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Subtracts the elapsed tick time from the countdown and shows whole seconds, using a
     * different string for each mode.
     */
    override fun onTick(time: Long) {
        // After the countdown has reached zero, the next tick stops the timer and leaves the last
        // text ("0") unchanged.
        if (remainingTime <= 0) {
            stopTimer()
            return
        }
        // Clamped at zero so a tick longer than the remaining time never shows a negative count.
        // Example: 1500 ms left and a 1000 ms tick gives 500, which shows as 0 seconds after
        // integer division.
        remainingTime -= time
        if (remainingTime <= 0) remainingTime = 0
        // Integer division truncates: 14999 ms shows as 14. Unknown mode values fall back to the
        // team string.
        binding.tvTime.text = when (builder.getMode()) {
            modeTeamBuild, modeTeamVote -> ResUtil.getFormattedString(R.string.avalon_choose_time, remainingTime / 1000)
            modeAssassinate -> ResUtil.getFormattedString(R.string.avalon_choose_time2, remainingTime / 1000)
            modeInspect -> ResUtil.getFormattedString(R.string.avalon_choose_time3, remainingTime / 1000)
            else -> ResUtil.getFormattedString(R.string.avalon_choose_time, remainingTime / 1000)
        }
    }

    /**
     * Builds the dialog in order: seed the selection, position the seats for the game type,
     * register the seat views and bind players, set mode-specific button and tip text, then start
     * the countdown.
     */
    private fun setupContent() {
        selectedUids.clear()
        // The builder's uids act as the preselection. The same list drives the first choose marks
        // once each user loads, through dispatchSeatUser.
        selectedUids.addAll(builder.getUids())
        // The game type is compared by server value. Only AVALON_FAST gets the two-column
        // five-seat layout; every other value gets the ten-seat layout.
        if (builder.getGameType() == GameType.AVALON_FAST.server_type_value) {
            layoutFastSeats()
        } else {
            layoutFullSeats()
        }
        // Must run after the layout call: for any game type other than AVALON_NORMAL,
        // initSeatViews sets user6 to user9 to GONE, overriding the VISIBLE set by
        // layoutFullSeats.
        initSeatViews()
        // Each mode sets the button style and label, the initial tip and the initial time text,
        // which shows the full timeout in whole seconds until the first tick.
        when (builder.getMode()) {
            modeTeamBuild, modeTeamVote -> {
                binding.btnChoose.background = ResUtil.getDrawable(R.drawable.shape_avalon_dialog_btn_bg_theme)
                binding.btnChoose.text = ResUtil.getString(R.string.avalon_Team_use)
                binding.tvTipsChoose.text = ResUtil.getFormattedString(R.string.avalon_choose_member, selectedUids.size, builder.getSelectCount())
                binding.tvTime.text = ResUtil.getFormattedString(R.string.avalon_choose_time, (builder.getTimeoutMillis() / 1000).toInt())
            }
            modeAssassinate -> {
                binding.btnChoose.background = ResUtil.getDrawable(R.drawable.shape_avalon_dialog_btn_bg_gray)
                binding.btnChoose.text = ResUtil.getString(R.string.avalon_Assassination)
                // With no preselection, the generic assassination tip is shown. Otherwise the tip
                // names the seat and nickname of the last preselected uid.
                if (selectedUids.isEmpty()) {
                    binding.tvTipsChoose.text = ResUtil.getString(R.string.avalon_Assassination_tips)
                } else {
                    // A uid that matches no player yields seat 0 from getSeatByUid. A missing last
                    // uid falls back to 0 for both the lookup and the fetch.
                    val lastUid = selectedUids.lastOrNull()
                    val seat = getSeatByUid(lastUid ?: 0L)
                    // A shared holder for the nickname. The fetch callback writes into it, and the
                    // text line below reads it right away.
                    val name = Ref.ObjectRef<Any?>()
                    name.element = ""
                    // The updater is registered before the fetch starts, so a callback that
                    // answers synchronously still finds it and refreshes the tip.
                    watchNameTip(name, lastUid ?: 0L, seat, R.string.avalon_Assassination_tips2)
                    // The callback gets only the name holder. It reaches dispatchAssassinateName,
                    // which fills the holder and runs the updater registered just above.
                    avalonRoom.fetchUsers(listOf(lastUid ?: 0L), AvalonAssassinateNameCallback(name))
                    // If the fetch has not answered yet, this shows the tip with an empty name.
                    // The registered updater later rewrites it if this uid is still the last
                    // selected.
                    binding.tvTipsChoose.text = ResUtil.getFormattedString(R.string.avalon_Assassination_tips2, seat, name.element)
                }
                binding.tvTime.text = ResUtil.getFormattedString(R.string.avalon_choose_time2, (builder.getTimeoutMillis() / 1000).toInt())
            }
            modeInspect -> {
                binding.btnChoose.background = ResUtil.getDrawable(R.drawable.shape_avalon_dialog_btn_bg_theme)
                binding.btnChoose.text = ResUtil.getString(R.string.avalon_witch_use)
                if (selectedUids.isEmpty()) {
                    binding.tvTipsChoose.text = ResUtil.getString(R.string.avalon_witch_tips)
                } else {
                    val lastUid = selectedUids.lastOrNull()
                    val seat = getSeatByUid(lastUid ?: 0L)
                    val name = Ref.ObjectRef<Any?>()
                    name.element = ""
                    watchNameTip(name, lastUid ?: 0L, seat, R.string.avalon_witch_tips2)
                    avalonRoom.fetchUsers(listOf(lastUid ?: 0L), AvalonInspectNameCallback(name))
                    binding.tvTipsChoose.text = ResUtil.getFormattedString(R.string.avalon_witch_tips2, seat, name.element)
                }
                binding.tvTime.text = ResUtil.getFormattedString(R.string.avalon_choose_time3, (builder.getTimeoutMillis() / 1000).toInt())
            }
        }
        // The click only fires while updateConfirmButton has the button enabled, that is, when the
        // selection size equals the select count. The listener receives the dialog's own live
        // selection list.
        binding.btnChoose.setOnClickListener {
            builder.getListener()?.onConfirm(selectedUids, this)
        }
        // The countdown starts only after all views are bound, so the first tick formats the text
        // for a mode that is already set up.
        remainingTime = builder.getTimeoutMillis()
        startTimer()
    }

    /**
     * Registers the boss view and user1 to user9 into the four parallel lists, keeping the
     * seat-minus-one indexing, and then binds each player to its seat.
     */
    private fun initSeatViews() {
        // boss
        seatBinding.bossView.visibility = View.INVISIBLE
        // Each seat view starts INVISIBLE. dispatchSeatUser makes it visible only after its user
        // has been fetched, so empty or unloaded seats still keep their layout space.
        seatBinding.bossView.setAvalonStyle(1)
        seatViews.add(seatBinding.bossView)
        chooseViews.add(seatBinding.chooseBoss)
        labelLayouts.add(seatBinding.bossLabLay)
        roleViews.add(seatBinding.playerRoleBoss)
        // user1~9
        seatBinding.user1.visibility = View.INVISIBLE
        seatBinding.user1.setAvalonStyle(2)
        seatViews.add(seatBinding.user1); chooseViews.add(seatBinding.chooseUser1); labelLayouts.add(seatBinding.userLabLay1); roleViews.add(seatBinding.playerRoleUser1)

        seatBinding.user2.visibility = View.INVISIBLE
        seatBinding.user2.setAvalonStyle(3)
        seatViews.add(seatBinding.user2); chooseViews.add(seatBinding.chooseUser2); labelLayouts.add(seatBinding.userLabLay2); roleViews.add(seatBinding.playerRoleUser2)

        seatBinding.user3.visibility = View.INVISIBLE
        seatBinding.user3.setAvalonStyle(4)
        seatViews.add(seatBinding.user3); chooseViews.add(seatBinding.chooseUser3); labelLayouts.add(seatBinding.userLabLay3); roleViews.add(seatBinding.playerRoleUser3)

        seatBinding.user4.visibility = View.INVISIBLE
        seatBinding.user4.setAvalonStyle(5)
        seatViews.add(seatBinding.user4); chooseViews.add(seatBinding.chooseUser4); labelLayouts.add(seatBinding.userLabLay4); roleViews.add(seatBinding.playerRoleUser4)

        seatBinding.user5.visibility = View.INVISIBLE
        seatBinding.user5.setAvalonStyle(6)
        seatViews.add(seatBinding.user5); chooseViews.add(seatBinding.chooseUser5); labelLayouts.add(seatBinding.userLabLay5); roleViews.add(seatBinding.playerRoleUser5)

        // Seats 6 to 9 keep their space only for AVALON_NORMAL. For any other game type they are
        // GONE but are still added to the lists, so the indexing stays fixed.
        val isNormal = builder.getGameType() == GameType.AVALON_NORMAL.server_type_value
        seatBinding.user6.visibility = if(isNormal) View.INVISIBLE else View.GONE
        seatBinding.user6.setAvalonStyle(7)
        seatViews.add(seatBinding.user6); chooseViews.add(seatBinding.chooseUser6); labelLayouts.add(seatBinding.userLabLay6); roleViews.add(seatBinding.playerRoleUser6)

        seatBinding.user7.visibility = if(isNormal) View.INVISIBLE else View.GONE
        seatBinding.user7.setAvalonStyle(8)
        seatViews.add(seatBinding.user7); chooseViews.add(seatBinding.chooseUser7); labelLayouts.add(seatBinding.userLabLay7); roleViews.add(seatBinding.playerRoleUser7)

        seatBinding.user8.visibility = if(isNormal) View.INVISIBLE else View.GONE
        seatBinding.user8.setAvalonStyle(9)
        seatViews.add(seatBinding.user8); chooseViews.add(seatBinding.chooseUser8); labelLayouts.add(seatBinding.userLabLay8); roleViews.add(seatBinding.playerRoleUser8)

        seatBinding.user9.visibility = if(isNormal) View.INVISIBLE else View.GONE
        seatBinding.user9.setAvalonStyle(10)
        seatViews.add(seatBinding.user9); chooseViews.add(seatBinding.chooseUser9); labelLayouts.add(seatBinding.userLabLay9); roleViews.add(seatBinding.playerRoleUser9)
        // bind players/click/roles
        builder.getPlayers().forEach { player ->
            val v = CollectionUtil.getAt(seatViews, player.seat - 1)
            // A player whose seat - 1 has no entry in seatViews (CollectionUtil.getAt returned
            // null) gets no fetch, no click and no role label.
            v?.let {
                // The user fetch finishes through dispatchSeatUser, which binds the avatar, shows
                // the seat and applies its selection style.
                avalonRoom.fetchUsers(listOf(player.uid), CheckUserCallback(it, this, player))
                bindSeatClick(it, player)
                // role label
                CollectionUtil.getAt(roleViews, player.seat - 1)?.let { tv -> bindRoleLabel(AvalonRole.findByRoleValue(player.role), tv, it) }
            }
        }
        // record button
        binding.btnRecord.setOnClickListener{
            // Does nothing if the room has no DialogUAHandler.
            avalonRoom.findByClass(DialogUAHandler::class.java)?.showRecordDialog()
        }
        // These three rely on the lists filled above and on room state, so they must run after the
        // players are bound.
        updateSeatLabels()
        updateRecords()
        updateConfirmButton()
    }

    /**
     * Restyles every bound player from the current selection, whether or not its user has loaded,
     * then rewrites the tip and re-checks the confirm button.
     */
    private fun refreshSelection() {
        builder.getPlayers().forEach { p ->
            val v = CollectionUtil.getAt(seatViews, p.seat - 1)
            val ch = CollectionUtil.getAt(chooseViews, p.seat - 1)
            // Selected seats show their choose mark and the purple style. Others hide the mark and
            // are highlighted only when the uid belongs to the current user.
            if (selectedUids.contains(p.uid)) {
                ch?.visibility = View.VISIBLE
                v?.setPurpleStyle()
            } else {
                ch?.visibility = View.GONE
                v?.setHighlighted(UserInfoProvider.getInstance().isCurrentUser(p.uid))
            }
        }
        // Team modes show a count such as "2 of 3". The assassinate and inspect modes name the
        // last selected seat, using the same holder and updater steps as setupContent.
        when (builder.getMode()) {
            modeTeamBuild, modeTeamVote -> binding.tvTipsChoose.text = ResUtil.getFormattedString(R.string.avalon_choose_member, selectedUids.size, builder.getSelectCount())
            modeAssassinate -> {
                if (selectedUids.isEmpty()) {
                    binding.tvTipsChoose.text = ResUtil.getString(R.string.avalon_Assassination_tips)
                } else {
                    val lastUid = selectedUids.lastOrNull()
                    val seat = getSeatByUid(lastUid ?: 0L)
                    val name = Ref.ObjectRef<Any?>()
                    name.element = ""
                    watchNameTip(name, lastUid ?: 0L, seat, R.string.avalon_Assassination_tips2)
                    // Uses the Loaded callback variants, which reach dispatchAssassinateNameLoaded
                    // and dispatchInspectNameLoaded instead of the setupContent dispatchers.
                    avalonRoom.fetchUsers(listOf(lastUid ?: 0L), AvalonAssassinateNameLoadedCallback(name))
                    binding.tvTipsChoose.text = ResUtil.getFormattedString(R.string.avalon_Assassination_tips2, seat, name.element)
                }
            }
            modeInspect -> {
                if (selectedUids.isEmpty()) {
                    binding.tvTipsChoose.text = ResUtil.getString(R.string.avalon_witch_tips)
                } else {
                    val lastUid = selectedUids.lastOrNull()
                    val seat = getSeatByUid(lastUid ?: 0L)
                    val name = Ref.ObjectRef<Any?>()
                    name.element = ""
                    watchNameTip(name, lastUid ?: 0L, seat, R.string.avalon_witch_tips2)
                    avalonRoom.fetchUsers(listOf(lastUid ?: 0L), AvalonInspectNameLoadedCallback(name))
                    binding.tvTipsChoose.text = ResUtil.getFormattedString(R.string.avalon_witch_tips2, seat, name.element)
                }
            }
        }
        updateConfirmButton()
    }

    /**
     * Enables the button only on an exact count match. Example: with a select count of 3, two or
     * four selections leave it at 30% alpha and disabled. With the builder default of 0, it is
     * enabled only while nothing is selected.
     */
    private fun updateConfirmButton() {
        if (selectedUids.size != builder.getSelectCount()) {
            binding.btnChoose.alpha = 0.3f
            binding.btnChoose.isClickable = false
            binding.btnChoose.isEnabled = false
        } else {
            binding.btnChoose.alpha = 1f
            binding.btnChoose.isClickable = true
            binding.btnChoose.isEnabled = true
        }
    }

    /**
     * When the select count is greater than 1, clicks toggle the seat in or out, with a cap.
     * Otherwise each click replaces the selection with this one seat.
     */
    private fun bindSeatClick(v: RoomSeatView, player: Player) {
        v.setOnClickListener {
            // 大于等于2人需要多选
            if (builder.getSelectCount() > 1) {
                // Checked in order: a selected seat is always removable even at the cap; an
                // unselected seat at the cap only shows a toast naming the maximum.
                when {
                    selectedUids.contains(player.uid) -> {
                        selectedUids.remove(player.uid)
                        refreshSelection()
                    }
                    selectedUids.size >= builder.getSelectCount() -> {
                        ToastUtil.show2(ResUtil.getFormattedString(R.string.avalon_choose_max, builder.getSelectCount()))
                    }
                    else -> {
                        selectedUids.add(player.uid)
                        refreshSelection()
                    }
                }
            } else { // 只有一个可选择
                // Clicking the already selected seat in single-select mode keeps it selected,
                // because the list is cleared and the same uid is added back.
                selectedUids.clear()
                selectedUids.add(player.uid)
                refreshSelection()
            }
        }
    }

    /**
     * Shows a role label only for a known, non-Unknown role. A null role, an unmapped value or
     * Unknown hides the label.
     */
    private fun bindRoleLabel(role: AvalonRole?, tv: TextView, boundView: View) {
        if (role != null && role != AvalonRole.Unknown) {
            val lp = tv.layoutParams as ConstraintLayout.LayoutParams
            // Pins the label's start to its seat view's start and clears its end constraint (-1 is
            // ConstraintLayout's unset value), so it no longer spans the seat.
            lp.startToStart = boundView.id; lp.endToEnd = -1
            tv.layoutParams = lp
            val colors = role.roleBgColors
            val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors.toIntArray())
            val r = ResUtil.getDimenPixelSize(R.dimen.dp_2).toFloat()
            // GradientDrawable reads the eight values as x and y radii for the top-left,
            // top-right, bottom-right and bottom-left corners, so only the bottom-right corner is
            // square.
            gd.cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, r, r)
            tv.background = gd
            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tv.text = role.roleName
            tv.visibility = View.VISIBLE
        } else tv.visibility = View.GONE
    }

    /* ---------------- Layout builders ---------------- */
    private fun layoutFullSeats() {
        // Used for every game type except AVALON_FAST: a left column of the boss and user1 to
        // user4, and a right column of user5 to user9, each chained from the parent's top to its
        // bottom.
        seatBinding.user9.visibility = View.VISIBLE
        seatBinding.user8.visibility = View.VISIBLE
        seatBinding.user7.visibility = View.VISIBLE
        seatBinding.user6.visibility = View.VISIBLE
        // boss top-left
        var p = seatBinding.bossView.layoutParams as ConstraintLayout.LayoutParams
        // 0 is the parent id in ConstraintLayout. The spread-inside chain style on the first view
        // of each column pins its top and bottom members to the parent's edges and spreads the
        // rest evenly.
        resetConstraints(p); p.topToTop = 0; p.bottomToTop = seatBinding.user1.id; p.startToStart = 0; p.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
        seatBinding.bossView.layoutParams = p
        seatBinding.bossView.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.room_label_height))
        // user1..4 left column
        p = seatBinding.user1.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); p.topToBottom = seatBinding.bossView.id; p.bottomToTop = seatBinding.user2.id; p.startToStart = 0
        seatBinding.user1.layoutParams = p
        seatBinding.user1.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.room_label_height))

        p = seatBinding.user2.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); p.topToBottom = seatBinding.user1.id; p.bottomToTop = seatBinding.user3.id; p.startToStart = 0
        seatBinding.user2.layoutParams = p
        seatBinding.user2.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.room_label_height))

        p = seatBinding.user3.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); p.topToBottom = seatBinding.user2.id; p.bottomToTop = seatBinding.user4.id; p.startToStart = 0
        seatBinding.user3.layoutParams = p
        seatBinding.user3.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.room_label_height))

        p = seatBinding.user4.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); p.topToBottom = seatBinding.user3.id; p.bottomToBottom = 0; p.startToStart = 0
        seatBinding.user4.layoutParams = p
        seatBinding.user4.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.room_label_height))

        // user5..9 right column
        p = seatBinding.user5.layoutParams as ConstraintLayout.LayoutParams
        // Right-column seats anchor to the parent's end, and they receive different setMicLayout
        // arguments than the left column.
        resetConstraints(p); p.topToTop = 0; p.bottomToTop = seatBinding.user6.id; p.endToEnd = 0; p.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
        seatBinding.user5.layoutParams = p
        seatBinding.user5.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.room_label_height))

        p = seatBinding.user6.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); p.topToBottom = seatBinding.user5.id; p.bottomToTop = seatBinding.user7.id; p.endToEnd = 0
        seatBinding.user6.layoutParams = p
        seatBinding.user6.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.room_label_height))

        p = seatBinding.user7.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); p.topToBottom = seatBinding.user6.id; p.bottomToTop = seatBinding.user8.id; p.endToEnd = 0
        seatBinding.user7.layoutParams = p
        seatBinding.user7.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.room_label_height))

        p = seatBinding.user8.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); p.topToBottom = seatBinding.user7.id; p.bottomToTop = seatBinding.user9.id; p.endToEnd = 0
        seatBinding.user8.layoutParams = p
        seatBinding.user8.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.room_label_height))

        p = seatBinding.user9.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); p.topToBottom = seatBinding.user8.id; p.bottomToBottom = 0; p.endToEnd = 0
        seatBinding.user9.layoutParams = p
        seatBinding.user9.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.room_label_height))
    }

    /**
     * Five-seat layout: the boss, user1 and user2 on the left, and user3 to user5 on the right.
     * User6 to user9 are hidden and have their constraints cleared.
     */
    private fun layoutFastSeats() {
        seatBinding.user9.visibility = View.GONE
        seatBinding.user8.visibility = View.GONE
        seatBinding.user7.visibility = View.GONE
        seatBinding.user6.visibility = View.GONE
        // boss top-left
        var p = seatBinding.bossView.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); p.topToTop = 0; p.bottomToTop = seatBinding.user1.id; p.startToStart = 0; p.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
        seatBinding.bossView.layoutParams = p
        seatBinding.bossView.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.room_label_height))
        // user1..2 left column
        p = seatBinding.user1.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); p.topToBottom = seatBinding.bossView.id; p.bottomToTop = seatBinding.user2.id; p.startToStart = 0
        seatBinding.user1.layoutParams = p
        seatBinding.user1.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.room_label_height))

        p = seatBinding.user2.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); p.topToBottom = seatBinding.user1.id; p.bottomToBottom = 0; p.startToStart = 0
        seatBinding.user2.layoutParams = p
        seatBinding.user2.setMicLayout(0, false, ResUtil.getDimenPixelSize(R.dimen.room_label_height))


        // user3..5 right column
        p = seatBinding.user3.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); p.topToTop = 0; p.bottomToTop = seatBinding.user4.id; p.endToEnd = 0; p.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
        seatBinding.user3.layoutParams = p
        seatBinding.user3.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.room_label_height))

        p = seatBinding.user4.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); p.topToBottom = seatBinding.user3.id; p.bottomToTop = seatBinding.user5.id; p.endToEnd = 0
        seatBinding.user4.layoutParams = p
        seatBinding.user4.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.room_label_height))

        p = seatBinding.user5.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); p.topToBottom = seatBinding.user4.id; p.bottomToBottom = 0; p.endToEnd = 0
        seatBinding.user5.layoutParams = p
        seatBinding.user5.setMicLayout(-180, true, ResUtil.getDimenPixelSize(R.dimen.room_label_height))

        // The hidden seats are still stripped of constraints, so links left over from a full
        // layout cannot point at views that now act as chain members.
        p = seatBinding.user9.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); seatBinding.user9.layoutParams = p

        p = seatBinding.user8.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); seatBinding.user8.layoutParams = p

        p = seatBinding.user7.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); seatBinding.user7.layoutParams = p

        p = seatBinding.user6.layoutParams as ConstraintLayout.LayoutParams
        resetConstraints(p); seatBinding.user6.layoutParams = p
    }

    /**
     * Reused layout params keep earlier links, so each seat is cleared of all eight edge
     * constraints and its chain style before new ones are set. Otherwise constraints from the
     * other layout would mix with the new ones.
     */
    private fun resetConstraints(p: ConstraintLayout.LayoutParams) {
        p.topToTop = -1; p.topToBottom = -1; p.bottomToBottom = -1; p.bottomToTop = -1
        p.startToStart = -1; p.startToEnd = -1; p.endToStart = -1; p.endToEnd = -1
        p.verticalChainStyle = 0
    }

    /* ---------------- Records ---------------- */
    private fun updateRecords() {
        // Task results 0 to 4 fill the five record slots. A missing result shows the neutral tint,
        // and without game info the records are left unchanged.
        val info = avalonRoom.gameInfo
        info?.let {
            setRecordBackground(binding.record1, CollectionUtil.getAt(it.taskResult, 0), R.drawable.shape_avalon_icon_no)
            setRecordBackground(binding.record2, CollectionUtil.getAt(it.taskResult, 1), R.drawable.shape_avalon_do)
            setRecordBackground(binding.record3, CollectionUtil.getAt(it.taskResult, 2), R.drawable.shape_avalon_do)
            setRecordBackground(binding.record4, CollectionUtil.getAt(it.taskResult, 3), R.drawable.shape_avalon_do)
            setRecordBackground(binding.record5, CollectionUtil.getAt(it.taskResult, 4), R.drawable.shape_avalon_icon_no2)
        }
        val roomInfo = avalonRoom.roomInfo
        // The record button appears only while room info exists and reports that the game is
        // running.
        if (roomInfo != null && roomInfo.isGaming()) binding.btnRecord.visibility = View.VISIBLE else binding.btnRecord.visibility = View.GONE
    }
    /**
     * Tints a mutated copy of the drawable: one color for true, another for false and a third for
     * no result. Mutating keeps the tint from reaching other users of the same resource.
     */
    private fun setRecordBackground(v: View, res: Boolean?, resId: Int) {
        if (res != null) {
            val color = if (res) Color.parseColor("#24BC51") else Color.parseColor("#D44B3B")
            v.background = ResUtil.getMutatedTintedDrawable(resId, color)
        } else v.background = ResUtil.getMutatedTintedDrawable(resId, Color.parseColor("#D9D9D9"))
    }

    /* ---------------- Seat labels ---------------- */
    private fun updateSeatLabels() {
        // Rebuilds every seat's tag row from scratch. The row is emptied and hidden first, so
        // seats with no player or no tags stay hidden.
        for (i in labelLayouts.indices) {
            val seat = i + 1
            val layout = labelLayouts[i]
            layout.removeAllViews(); layout.visibility = View.GONE
            val player = findPlayerBySeat(seat) ?: continue
            val identities = avalonRoom.viewModel.getLocalTags(player.uid)
            // Tags come from the view model's local tags for the uid, not from the server player
            // data.
            if (identities.isEmpty()) { layout.visibility = View.GONE; continue }
            for (res in identities) {
                // Tag values that findIdentity cannot map are skipped. The row is still shown once
                // the tag list is non-empty.
                val identity = AvalonIdentityEnum.findIdentity(res) ?: continue
                val tv = TextView(avalonRoom)
                // Each tag becomes a 12×12 dp centered badge with 8 dp white text on a solid
                // rounded background in the identity's color.
                tv.layoutParams = LinearLayoutCompat.LayoutParams(DimenUtil.dpToPx(12f), DimenUtil.dpToPx(12f))
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
                tv.gravity = Gravity.CENTER
                tv.text = identity.res_text
                tv.setTextColor(Color.parseColor("#FFFFFF"))
                val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(identity.bgColor, identity.bgColor))
                gd.cornerRadius = ResUtil.getDimenPixelSize(R.dimen.common_dp_4).toFloat()
                tv.background = gd
                layout.addView(tv)
            }
            layout.visibility = View.VISIBLE
        }
    }

    /**
     * Called from the confirm button only when the selection size equals the select count. It
     * receives the dialog's live selection list and the dialog itself.
     */
    interface OnCheckConfirmListener {
        fun onConfirm(uids: List<Long>, dialog: AvalonCheckUserDialog)
    }

    /**
     * Holds the dialog's settings. Each setter returns the builder for chaining, and build creates
     * the dialog but does not show it.
     */
    class Builder {
        private var uids: List<Long> = ArrayList()
        private var listener: OnCheckConfirmListener? = null
        /**
         * Defaults: team-build mode, the fast game type, no timeout, no players and a select count
         * of 0 (which means single-select clicks and a confirm that works only with an empty
         * selection).
         */
        private var mode: Int = modeTeamBuild
        private var timeoutMillis: Long = 0
        private var players: List<Player> = ArrayList()
        private var gameType = GameType.AVALON_FAST.server_type_value
        private var selectCount = 0

        fun getSelectCount() = selectCount

        fun getMode() = mode

        fun getGameType() = gameType

        fun getListener() = listener

        fun getPlayers() = players

        fun getTimeoutMillis() = timeoutMillis

        fun getUids() = uids

        fun setSelectCount(selectCount: Int): Builder {
            this.selectCount = selectCount
            return this
        }

        fun setUids(uidList: List<Long>): Builder {
            this.uids = uidList; return this
        }

        fun setMode(mode: Int): Builder {
            this.mode = mode
            return this
        }

        fun setGameType(gameType: Int): Builder {
            this.gameType = gameType
            return this
        }

        fun setListener(onConfirmListener: OnCheckConfirmListener): Builder {
            this.listener = onConfirmListener; return this

        }

        fun setPlayers(playerList: List<Player>): Builder {
            this.players = playerList
            return this

        }

        fun setTimeoutMillis(timeoutMillis: Long): Builder {
            this.timeoutMillis = timeoutMillis
            return this
        }

        /**
         * The dialog keeps a reference to this builder and reads from it during setup and clicks,
         * so setters called after build still affect later reads.
         */
        fun build(avalonRoom: AvalonRoomActivity): AvalonCheckUserDialog {
            return AvalonCheckUserDialog(avalonRoom, this)
        }
    }


    /**
     * Static entry points called by fetch callbacks, a process-wide map of pending tip updaters,
     * and the mode values that setMode and the mode switches use.
     */
    companion object {
        /**
         * Seat user loaded for a player; CheckUserCallback passes it on. Selection styling here
         * runs only after the user is fetched. refreshSelection restyles every player directly,
         * without waiting for a fetch.
         */
        @JvmStatic
        fun dispatchSeatUser(seatView: RoomSeatView, dialog: AvalonCheckUserDialog, player: Player, list: List<IUser>?) {
            // A null or empty user list leaves the seat INVISIBLE and unstyled; only the first
            // user in the list is used.
            list?.firstOrNull()?.let { user ->
                seatView.bindUserDefaultAvatar(user)
                seatView.visibility = View.VISIBLE
                // Reads the dialog's private lists directly, and uses the same seat-minus-one
                // index as the rest of the class.
                val ch = CollectionUtil.getAt(dialog.chooseViews, player.seat - 1)
                if (dialog.selectedUids.contains(player.uid)) {
                    ch?.visibility = View.VISIBLE
                    seatView.setPurpleStyle()
                } else {
                    ch?.visibility = View.GONE
                    seatView.setHighlighted(UserInfoProvider.getInstance().isCurrentUser(player.uid))
                }
            }
        }

        /**
         * The name callbacks below store the first loaded nickname, or "" for an empty list, in
         * the reference the tip text reads.
         */
        private val nameTipUpdaters = WeakHashMap<Ref.ObjectRef<Any?>, (Any?) -> Unit>()

        /**
         * Called for the setupContent assassinate fetch. The updater is removed as it runs, so it
         * fires at most once, and a holder with no registered updater only stores the name.
         */
        @JvmStatic
        fun dispatchAssassinateName(nameRef: Ref.ObjectRef<Any?>, list: List<IUser>?) {
            nameRef.element = list?.firstOrNull()?.nickname ?: ""
            nameTipUpdaters.remove(nameRef)?.invoke(nameRef.element)
        }

        @JvmStatic
        fun dispatchInspectName(nameRef: Ref.ObjectRef<Any?>, list: List<IUser>?) {
            nameRef.element = list?.firstOrNull()?.nickname ?: ""
            nameTipUpdaters.remove(nameRef)?.invoke(nameRef.element)
        }

        /**
         * Same body as the other name dispatchers; it handles the refreshSelection fetches.
         */
        @JvmStatic
        fun dispatchAssassinateNameLoaded(nameRef: Ref.ObjectRef<Any?>, list: List<IUser>?) {
            nameRef.element = list?.firstOrNull()?.nickname ?: ""
            nameTipUpdaters.remove(nameRef)?.invoke(nameRef.element)
        }

        @JvmStatic
        fun dispatchInspectNameLoaded(nameRef: Ref.ObjectRef<Any?>, list: List<IUser>?) {
            nameRef.element = list?.firstOrNull()?.nickname ?: ""
            nameTipUpdaters.remove(nameRef)?.invoke(nameRef.element)
        }

        /**
         * Plain vals rather than constants. Any other value matches no mode branch, so the button
         * and tip keep their layout defaults.
         */
        val modeTeamBuild = 1
        val modeTeamVote = 2
        val modeAssassinate = 3
        val modeInspect = 4
    }



    /**
     * Maps the holder to an updater that rewrites the tip only if the uid is still the last
     * selected, so a late answer for an earlier pick cannot overwrite a newer tip. A later call
     * for the same holder replaces the earlier updater.
     */
    private fun watchNameTip(nameRef: Ref.ObjectRef<Any?>, uid: Long, seat: Int, resId: Int) {
        nameTipUpdaters[nameRef] = { name ->
            if (selectedUids.lastOrNull() == uid) binding.tvTipsChoose.text = ResUtil.getFormattedString(resId, seat, name)
        }
    }

    /**
     * Returns the first matching player's seat, or 0 when no player has this uid.
     */
    private fun getSeatByUid(uid: Long): Int {
        return builder.getPlayers().firstOrNull{ it.uid == uid }?.seat ?: 0
    }

    /**
     * Returns the first player at this seat, or null, in which case updateSeatLabels leaves that
     * seat's tag row hidden.
     */
    private fun findPlayerBySeat(seat: Int): Player? = builder.getPlayers().firstOrNull { it.seat == seat }
}
