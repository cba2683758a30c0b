/*
 * Shows the end-of-round result as a full-screen dialog: a three-column grid of role results from
 * the end-game message, a title image picked by the winning camp, the local user's experience
 * change and a host-like button. onCreate builds all of this once. show starts a 15-second
 * debounce that dismisses the dialog, and tapping the root also dismisses it. Experience changes
 * are written into the cached user info and saved before the views read them back. The like button
 * sends a socket request, and its reply is routed back through the companion callback into
 * onHostLikeResponse.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.TransitionManager
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.common.rx.Debounce
import com.talvavia.werewolfkill.databinding.TorviNoGameResultDialogBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7006_BTGameEnd
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.adapter.BloodTwGameResultAdapter
import com.talvavia.werewolfkill.view.gameroom.model.GameType

class BloodTwGameResultDialog(
    private val activity: TorviNoRoomActivity,
    private val endInfo: CMD_7006_BTGameEnd
) : BaseAppCompatDialog(activity) {

    private lateinit var binding: TorviNoGameResultDialogBinding
    private var adapter: BloodTwGameResultAdapter? = null
    /**
     * Submitted once from show, so after 15000 ms with no further submit it calls
     * onDebounceDismiss. It is created with disposables, and dismiss disposes it so a pending
     * timer cannot fire again.
     */
    private val dismissDebounce = Debounce<Int>(15000, disposables) { onDebounceDismiss(it) }

    /**
     * Replaces the adapter contents with endInfo.roleList. It does nothing while adapter is null,
     * so it must run after onCreate creates the adapter.
     */
    private fun refreshPlayerList() {
        adapter?.items?.clear()
        adapter?.items?.addAll(endInfo.roleList)
        adapter?.notifyDataSetChanged()
    }

    private fun onDebounceDismiss(integer: Int?) {
        dismiss()
    }

    private fun onRootClickDismiss(view: View) {
        dismiss()
    }

    /**
     * Gives the experience threshold for level t as floor(10 * 2^(0.1 * t)). For example, t = 0
     * gives 10, t = 10 gives 20 and t = 20 gives 40.
     */
    private fun calcXpForLevel(t: Int): Int {
        return Math.floor(10 * Math.pow(2.0, 0.1 * t)).toInt()
    }

    /**
     * 绑定经验值变化
     */
    private fun bindExpInfo() {
        // The experience section is filled only when the game info contains the local user.
        // Otherwise the whole layout is hidden.
        val isRank = activity.gameInfo.containsSelf()
        if (isRank) {
            if (UserInfoProvider.getInstance().value == null
                || UserInfoProvider.getInstance().value!!.user_info == null
            ) {
                binding.gameResultExpLayout.visibility = View.GONE
                return
            }
            // Takes the first level entry whose uid matches the local user. A null levelList or no
            // match leaves the layout hidden.
            val expInfo = endInfo.levelList?.firstOrNull {
                it.uid == UserInfoProvider.getInstance().uid
            }
            binding.gameResultExpLayout.visibility = if (expInfo != null) View.VISIBLE else View.GONE
            if (expInfo != null) {
                // 处理升级
                val curExp = UserInfoProvider.getInstance().value!!.user_info.xp
                var curLevel = UserInfoProvider.getInstance().value!!.user_info.level
                val nxtLevelExp = UserInfoProvider.getInstance().value!!.user_info.next_level_xp
                val resultExp = curExp + expInfo.xp
                // At most one level is gained per game. Example: xp 30, next_level_xp 40 and a
                // gain of 15 give 45 >= 40. Level rises by one, the threshold is recomputed for
                // the new level and xp becomes 5. Any excess past the new threshold is not checked
                // again.
                if (resultExp >= nxtLevelExp) {
                    UserInfoProvider.getInstance().value!!.user_info.level = curLevel + 1
                    UserInfoProvider.getInstance().value!!.user_info.next_level_xp = calcXpForLevel(curLevel + 1)
                    UserInfoProvider.getInstance().value!!.user_info.xp =
                        resultExp - nxtLevelExp
                } else if (resultExp < 0) {
                    // A negative total drops exactly one level. Example: xp 5 with a loss of 8
                    // gives -3. The level goes down by one, next_level_xp is recomputed for that
                    // lower level, and xp becomes that threshold minus 3.
                    UserInfoProvider.getInstance().value!!.user_info.level = --curLevel
                    UserInfoProvider.getInstance().value!!.user_info.next_level_xp = calcXpForLevel(curLevel)
                    UserInfoProvider.getInstance().value!!.user_info.xp =
                        UserInfoProvider.getInstance().value!!.user_info.next_level_xp - Math.abs(resultExp)
                }
                // Saves the cached user info before the level text and progress bar below read the
                // same values back. Any null falls back to 0.
                UserInfoProvider.getInstance().save()
                // 更新数据
                binding.userLevelTv.text = ResUtil.getFormattedString(R.string.lblLevel, UserInfoProvider.getInstance().value?.user_info?.level ?: 0)
                binding.userExpProcess.setExpProgress(
                    UserInfoProvider.getInstance().value?.user_info?.xp ?: 0,
                    UserInfoProvider.getInstance().value?.user_info?.next_level_xp ?: 0,
                    false
                )
                val diffExp = expInfo.xp
                // The sign of the gain picks the format string. A loss of 12 is shown through
                // prop_num_sub with 12, so the minus sign comes from the string resource.
                binding.userAddExpTv.text = if (diffExp >= 0) {
                    ResUtil.getFormattedString(R.string.prop_num_add, diffExp)
                } else {
                    ResUtil.getFormattedString(R.string.prop_num_sub, Math.abs(diffExp))
                }
                binding.gameResultExpTips.text = expInfo.msg
                // The tip line is hidden when msg is null or empty.
                binding.gameResultExpTips.visibility = if (TextUtils.isEmpty(expInfo.msg)) View.GONE else View.VISIBLE
            }
        } else {
            binding.gameResultExpLayout.visibility = View.GONE
        }
    }

    private fun bindHostLikeView() {
        // Resets the button to its enabled look and listener each time it is bound. Visibility
        // follows endInfo.canLike.
        binding.gameResultHostLikeLayout.visibility = if (endInfo.canLike) View.VISIBLE else View.GONE
        binding.hostLikeTips.setText(R.string.feedback_host_like_tips)
        binding.hostLikeBtn.setText(R.string.feedback_host_like)
        binding.hostLikeBtn.setTextColor(Color.parseColor("#FFFFFF"))
        binding.hostLikeBtn.setBackgroundResource(R.drawable.item_bloody_host_like_enable)
        binding.hostLikeBtn.setCompoundDrawables(null, null, null, null)
        binding.hostLikeBtn.isEnabled = true
        binding.hostLikeBtn.setOnClickListener { this.onHostLikeClick(it) }
    }

    private fun onHostLikeClick(view: View) {
        val cmd = CmdGenerator.sendCommand6011()
        // Sends the like command under the blood tower request tag, with a listener built from
        // this dialog.
        SocketInstance.getInstance().sendRequest(cmd, "REQUEST_TAG_BLOOD_TOWER", BloodTwGameResultCmdListener(this))
    }

    /**
     * On error, only a toast with errStr appears and the button stays enabled. On success the
     * button is disabled and switched to the done text, a green colour, the disabled background
     * and a liked icon. The result is true in both cases.
     */
    private fun onHostLikeResponse(commandIn: CommandIn?, body: AbsCmdInBody?, e: CmdInError?): Boolean {
        if (e != null) {
            ToastUtil.show2(e.errStr)
        } else {
            binding.hostLikeBtn.isEnabled = false
            binding.hostLikeTips.setText(R.string.feedback_host_like_tips_done)
            binding.hostLikeBtn.setText(R.string.feedback_host_like_done)
            binding.hostLikeBtn.setTextColor(Color.parseColor("#30D395"))
            binding.hostLikeBtn.setBackgroundResource(R.drawable.item_bloody_host_like_disable)
            val drawable = ResUtil.getDrawable(R.drawable.icon_feedback_liked)
            // setCompoundDrawables draws nothing for a drawable without bounds, so its intrinsic
            // size is set first.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.hostLikeBtn.setCompoundDrawables(drawable, null, null, null)
            binding.hostLikeBtn.compoundDrawablePadding = ResUtil.getDimenPixelSize(R.dimen.dp_3)
        }
        return true
    }

    /**
     * Both the timeout and the root tap end here. The dialog's own dismiss is skipped once the
     * activity is finishing or destroyed, but the debounce is still disposed.
     */
    override fun dismiss() {
        // 如果activity已经销毁，就不需要走dialog dismiss的路线了
        if (!activity.isFinishing && !activity.isDestroyed) {
            super.dismiss()
        }
        if (!dismissDebounce.isDisposed) {
            dismissDebounce.dispose()
        }
    }

    override fun show() {
        super.show()
        // Submitted after super.show so the 15-second countdown starts only once the dialog is
        // visible.
        dismissDebounce.submit(1)
    }

    override fun applyWindowLayout() {
        // Stretches the window to full width and height with no decor padding. Dim and gravity are
        // taken from the dialog's own fields.
        window!!.apply {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.dimAmount = this@BloodTwGameResultDialog.dimAmount
            params.gravity = this@BloodTwGameResultDialog.gravity
            attributes = params
            decorView.setPadding(0, 0, 0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(TorviNoGameResultDialogBinding::class.java)
        setContentView(binding.root)
        binding.root.setOnClickListener { this.onRootClickDismiss(it) }
        // 调整dialog高度、相对屏幕底部45dp
        val maxHeight = ScreenUtil.getScreenHeight() - ResUtil.getDimenPixelSize(R.dimen.dp_45)
        val set = ConstraintSet()
        set.clone(binding.dialogLayout)
        set.constrainMaxHeight(binding.gameResultLayout.id, maxHeight)
        TransitionManager.beginDelayedTransition(binding.dialogLayout)
        set.applyTo(binding.dialogLayout)
        // 初始化数据
        val layoutManager = GridLayoutManager(context, 3)
        binding.gameResultPlayerRv.layoutManager = layoutManager
        adapter = BloodTwGameResultAdapter(activity, endInfo.winCamp)
        binding.gameResultPlayerRv.adapter = adapter
        // winCamp 1 shows heaven and 2 shows hell, with a separate image when the room's game type
        // is party wolf. Missing room info counts as type 0, and any other value shows draw. The
        // adapter also receives winCamp.
        when (endInfo.winCamp) {
            1 -> binding.gameResultTitle.setImageResource(R.mipmap.bloody_game_result_heaven)
            2 -> {
                val gameInfo = activity.viewModel.roomInfo.value
                if (GameType.isPartyWolf(gameInfo?.gameType ?: 0)) {
                    binding.gameResultTitle.setImageResource(R.mipmap.bloody_separate_wolf_result_hell)
                } else {
                    binding.gameResultTitle.setImageResource(R.mipmap.bloody_game_result_hell)
                }
            }
            else -> binding.gameResultTitle.setImageResource(R.mipmap.bloody_game_result_draw)
        }
        // These run last because they need both the inflated binding and the adapter created
        // above.
        refreshPlayerList()
        bindExpInfo()
        bindHostLikeView()
    }

    companion object {
        /**
         * Reply to the host like; BloodTwGameResultCmdListener passes it on.
         */
        @JvmStatic
        fun onHostLikeCallback(dialog: BloodTwGameResultDialog, commandIn: CommandIn?, body: AbsCmdInBody?, e: CmdInError?): Boolean {
            // Lets code outside the class deliver the reply to the private handler and returns its
            // result, which is always true.
            return dialog.onHostLikeResponse(commandIn, body, e)
        }
    }
}
