/*
 * Shows the end-of-game result of an Avalon room in a full-window dialog. It shows the winning
 * camp's title, a three-column grid of the roles from the 7502 result and, for a seated user, the
 * experience gained. onCreate caps the panel height, derives column widths from 80% of the screen
 * width, then fills roles and experience. When the gain crosses a level boundary, the experience
 * step also changes the cached user info and saves it. show submits once to a Debounce whose
 * action is dismiss, dismiss disposes that Debounce, and a tap anywhere also dismisses.
 */
package com.talvavia.werewolfkill.view.avalon.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.TransitionManager
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceCenterItemDecoration
import com.talvavia.werewolfkill.common.rx.Debounce
import com.talvavia.werewolfkill.databinding.AvalonResultDialogBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7502_AvalonGameResult
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.adapter.AvalonResultAdapter
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonCamp
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.pow

class AvalonResultDialog(private val activity: AvalonRoomActivity, private val endInfo: CMD_7502_AvalonGameResult) : BaseAppCompatDialog(activity) {
    private lateinit var binding: AvalonResultDialogBinding
    /**
     * Set in onCreate; while it is null, refreshRoleList does nothing.
     */
    private var adapter: AvalonResultAdapter? = null
    /**
     * Its action is dismiss. It is built with the dialog's disposables and is disposed in dismiss.
     */
    private val dismissTimer = Debounce<Int>(15000, disposables) { dismiss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(AvalonResultDialogBinding::class.java)
        setContentView(binding.root)

        // The root fills the whole window (see applyWindowLayout), so a tap anywhere closes the
        // dialog.
        binding.root.setOnClickListener {
            dismiss()
        }

        //加范围，重新设置中间弹窗的高度
        val maxHeight = ScreenUtil.getScreenHeight() - ResUtil.getDimenPixelSize(R.dimen.main_dialog_margin_45)
        val constraintSet = ConstraintSet().apply {
            clone(binding.dialogLayout)
            constrainMaxHeight(binding.gameResultLayout.id, maxHeight)
        }
        // The transition starts before applyTo, so the new height cap is applied as a transition.
        TransitionManager.beginDelayedTransition(binding.dialogLayout)
        constraintSet.applyTo(binding.dialogLayout)

        //游戏结果弹框占据屏幕宽度的0.8
        val dialogWidth = (ScreenUtil.getScreenWidth() * 0.8f).toInt()
        // Example: a 1080 px screen gives a dialog 864 px wide. With 28 px padding on each side,
        // the content is 808 px, and each of the three columns is 808 / 3 = 269 px (integer
        // division drops the remainder 1).
        val contentWidth = dialogWidth - ResUtil.getDimenPixelSize(R.dimen.main_dialog_padding_28) * 2
        //根据限定好的开始加载布局
        val spanCount = 3
        val itemWidthWithMargin = contentWidth / spanCount
        //设置展示
        val layoutManager = GridLayoutManager(context, spanCount)
        binding.gameResultPlayerRv.layoutManager = layoutManager
        // The decoration gets the role count, the content width and the column width.
        val itemDecoration = GridSpaceCenterItemDecoration(
            endInfo.roles.size,
            contentWidth,
            itemWidthWithMargin,
            0
        )
        binding.gameResultPlayerRv.addItemDecoration(itemDecoration)
        // The adapter receives the same per-column width that the decoration uses.
        adapter = AvalonResultAdapter(activity, endInfo.camp, itemWidthWithMargin)
        binding.gameResultPlayerRv.adapter = adapter


        //初始化数据
        //游戏阵营
        if (endInfo.camp == AvalonCamp.CampBlue.campValue) {
            binding.gameResultTitle.setImageResource(R.mipmap.v3_avalon_smallloading_blue_title)
        } else {
            binding.gameResultTitle.setImageResource(R.mipmap.v3_avalon_smallloading_red_title)
        }

        //设置展示的角色列表
        refreshRoleList()
        // Roles are bound before experience, because bindExpInfo can return early.
        bindExpInfo()
    }


    override fun show() {
        super.show()

        // Submitting once starts the 15000 countdown toward dismiss.
        dismissTimer.submit(1)
    }

    override fun dismiss() {
        // super.dismiss is skipped while the activity is finishing or destroyed, but the timer
        // below is handled in either case.
        if (!activity.isFinishing && !activity.isDestroyed) {
            super.dismiss()
        }

        // The isDisposed check lets dismiss run again, from a tap and then from the timer, without
        // disposing the Debounce a second time.
        if (!dismissTimer.isDisposed)
            dismissTimer.dispose()
    }

    override fun applyWindowLayout() {
        // Full width and height with no padding, so the root view covers the window.
        val layoutParams = window!!.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.dimAmount = getDimAmount()
        layoutParams.gravity = gravity
        window!!.attributes = layoutParams
        window!!.decorView.setPadding(0, 0, 0, 0)
    }

    private fun bindExpInfo() {
        // Users who are not seated never see the experience panel.
        val selfSeated = activity.viewModel.isSelfSitDown()
        if (selfSeated) {
            val userInfoDTO = UserInfoProvider.getInstance().value
            // With no cached user info, the panel is hidden and nothing is saved.
            if (userInfoDTO == null || userInfoDTO.user_info == null) {
                binding.gameResultExpLayout.visibility = View.GONE
                return
            }

            val xpInfo = endInfo.xpInfo
            // The panel is shown only when the result carries xpInfo.
            binding.gameResultExpLayout.visibility = if (xpInfo != null) View.VISIBLE else View.GONE

            xpInfo ?: return

            //本地获取网络传来的经验
            val userInfo = userInfoDTO.user_info
            var xp: Int = userInfo.xp
            var level: Int = userInfo.level
            var nextLevelXp: Int = userInfo.next_level_xp
            val mXp = xp + xpInfo.xp
            // Only one level step is applied per result, up or down. At level 5 (threshold 14)
            // with xp 10 and a gain of 5, mXp is 15: level becomes 6, the threshold 15, and xp 15
            // − 14 = 1.
            if (mXp >= nextLevelXp) {
                userInfoDTO.user_info.level = level + 1
                userInfoDTO.user_info.xp = mXp - nextLevelXp
                nextLevelXp = calcXpForLevel(level + 1)
                userInfoDTO.user_info.next_level_xp = nextLevelXp
            } else if (mXp < 0) {
                // Example of a level drop: at level 6 with xp 2 and a loss of 5, mXp is −3. Level
                // becomes 5, the threshold is floor(10·2^0.5) = 14, and xp becomes 14 − 3 = 11.
                level--
                userInfoDTO.user_info.level = level
                nextLevelXp = calcXpForLevel(level)
                userInfoDTO.user_info.next_level_xp = nextLevelXp
                userInfoDTO.user_info.xp = nextLevelXp - abs(mXp)
            }

            // 更新用户信息
            UserInfoProvider.getInstance().save()
            val userInfoTemp = UserInfoProvider.getInstance().value

            //展示到UI ->显示等级
            val level1 = userInfoTemp?.user_info?.level ?: 0
            binding.userLevelTv.text = ResUtil.getFormattedString(R.string.common_level, level1)

            //进度条显示数据设置

            xp = userInfoTemp?.user_info?.xp ?: 0
            nextLevelXp = userInfoTemp?.user_info?.next_level_xp ?: 0
            binding.userExpProcess.setExpProgress(xp, nextLevelXp, false)

            //跟新经验值
            val addExp: Int = xpInfo.xp
            // The sign picks the string: +5 uses the plus format with 5, and −3 uses the minus
            // format with 3.
            binding.userAddExpTv.text = if (addExp >= 0)
                ResUtil.getFormattedString(R.string.base_expplus, addExp)
            else
                ResUtil.getFormattedString(R.string.base_expsub, abs(addExp))

            //经验tip
            binding.gameResultExpTips.text = xpInfo.msg
            // TextUtils.isEmpty treats null and "" alike, so the tip is hidden in both cases.
            binding.gameResultExpTips.visibility = if (!TextUtils.isEmpty(xpInfo.msg)) View.VISIBLE else View.GONE
        } else {
            binding.gameResultExpLayout.visibility = View.GONE
        }
    }

    private fun calcXpForLevel(level: Int): Int {
        // The threshold is 10·2^(level/10), floored. Level 0 gives 10, level 10 gives 20, and
        // level 5 gives 14.
        return floor(10 * (2.0.pow(0.1 * level))).toInt()
    }

    //设置展示的角色列表
    private fun refreshRoleList() {
        // Clears and refills the items from endInfo.roles, then redraws the whole grid. If
        // getItems returns null, neither call runs.
        adapter?.run {
            getItems()?.clear()
            getItems()?.addAll(endInfo.roles)
            notifyDataSetChanged()
        }
    }
}
