/*
 * Builds a dialog where roles are picked per camp for the room's game mode, with the total
 * matching the player count, and then sends the picks to the room view model. onCreate inflates
 * the layout and wires the buttons, then initData reads the mode, player count and camp ratios and
 * builds one role grid row per camp. Each row's adapter reports picks back through selectBlock,
 * which updates that row's tips and count and the deploy button. Deploying runs confirmDeploy,
 * which may open a fake-role picker that records its choice in fakeRoleMap and calls confirmDeploy
 * again. After a confirmation dialog, doDeploy sends the role ids with their fake ids.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.ui.dialog.MessageDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration
import com.talvavia.werewolfkill.databinding.TorviNoDeployRoleDialogBinding
import com.talvavia.werewolfkill.databinding.TorviNoSubRoleLayoutBinding
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.adapter.BloodTwDeployRoleAdapter
import com.talvavia.werewolfkill.view.torvino.bean.DeployRoleData
import com.talvavia.werewolfkill.view.torvino.widget.NestScrollGridLayoutManager
import kotlin.random.Random

/**
 * 血染钟楼部署角色选择弹窗
 */
class BloodDeployRoleDialog(private val activity: TorviNoRoomActivity) : BaseAppCompatDialog(activity) {
    /**
     * Assigned in onCreate before initData runs, because every method that touches views reads it.
     */
    private lateinit var binding: TorviNoDeployRoleDialogBinding

    /**
     * Camp rows keyed by campId, filled only by setupCampRow, so later refreshRoles calls reuse
     * existing rows and getSelectedRoles reads each camp's adapter from here.
     */
    private val campBindings = mutableMapOf<Int, TorviNoSubRoleLayoutBinding>()

    /** 假冒信息角色选择 map，key: roleId, value fakeRoleId */
    private val fakeRoleMap = mutableMapOf<Int, Int>()

    /**
     * Used only to look up the mode config.
     */
    private var gameType = 0
    /**
     * Target total of selected roles and the key into the mode's camp ratio table.
     */
    private var playerCount = 0

    /** 游戏模式 */
    private lateinit var mode: TorviNoConfig.Mode

    /** 各阵营人数比例信息（来自 [TorviNoConfig.Mode.campRoleRatio]） */
    private val campRatios = mutableListOf<TorviNoConfig.CampRoleRatioInfo>()

    private fun initData() {
        val info = activity.viewModel.roomInfo.value
        gameType = info?.gameType ?: 0
        mode = BTConfigProvider.getInstance().get().getMode(gameType)

        // One fewer than the seats holding a uid above zero, so 8 occupied seats give 7.
        playerCount = activity.gameInfo.seatInfoMap.values.filter { it.uid > 0 }.size - 1
        campRatios.clear()
        // When the mode has no ratio entry for this count, campRatios stays empty and no camp rows
        // are built.
        mode.campRoleRatio[playerCount]?.let { campRatios.addAll(it) }

        // The header is filled first, then rows are built with isRandom false, so a new adapter's
        // current selection is shown rather than a random one.
        updatePlayerInfo()
        refreshRoles(false)
    }

    /** 按 [playerCount] 和各阵营 [TorviNoConfig.CampRoleRatioInfo.num] 展示人数 */
    private fun updatePlayerInfo() {
        binding.roleSettingPlayerNum.text = ResUtil.getFormattedString(
            R.string.BT_deploy_role_dialog_player_num,
            playerCount
        )

        val builder = SpannableStringBuilder()
        // Each camp's text is appended and then coloured from start to the new end, so "3 name   "
        // gets one span covering its trailing spaces, and the next span begins where this one
        // stopped.
        var start = builder.length
        campRatios.forEachIndexed { _, info ->
            val camp =
                BTConfigProvider.getInstance().get().getCamp(info.camp) ?: TorviNoConfig.Camp()
            // Falls back to a fixed colour when the camp lists no background colours.
            val color = camp.bgColors.firstOrNull() ?: "#32EAFF"
            builder.append("${info.num} ${camp.name}   ")
            val end = builder.length
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor(color)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            start = end
        }

        binding.roleSettingPlayerInfo.text = builder
    }

    /**
     * 构建各阵营面板，并刷新角色选择数据
     * @param isRandom 是否需要随机最新的角色
     */
    private fun refreshRoles(isRandom: Boolean) {
        campRatios.forEachIndexed { index, info ->
            val camp =
                BTConfigProvider.getInstance().get().getCamp(info.camp) ?: TorviNoConfig.Camp()
            // A row already in campBindings is reused, so repeated refreshes do not add duplicate
            // rows.
            var itemViewBinding = campBindings[camp.campId]

            val isFirst = index == 0
            if (itemViewBinding == null) {
                itemViewBinding = TorviNoSubRoleLayoutBinding.inflate(LayoutInflater.from(context))
                binding.roleLayout.addView(itemViewBinding.root)
                // Only rows after the first get a top gap; the cast relies on addView having given
                // the root margin layout params.
                if (!isFirst) {
                    (itemViewBinding.root.layoutParams as ViewGroup.MarginLayoutParams).run {
                        topMargin = DimenUtil.dp2px(12f)
                    }
                }

                // setupCampRow registers the row in campBindings, so the adapter lookup below
                // finds it even on the first pass.
                setupCampRow(camp, info, itemViewBinding)
            }

            itemViewBinding.roleCampTitle.text = camp.name

            val adapter = campBindings[camp.campId]?.roleCampRv?.adapter
            val allRoles = BTConfigProvider.getInstance().get().getRolesByModeAndCamp(mode.mode, camp.campId)
            if (adapter is BloodTwDeployRoleAdapter) {
                // isRandom draws info.num new roles for this camp, and otherwise keeps the
                // adapter's current picks while refreshing the full role list.
                val curRoles = if (isRandom) {
                    randomRoles(allRoles, info.num)
                } else {
                    adapter.selectedRoles
                }
                adapter.updateRoles(curRoles, allRoles)
                updateTips(curRoles, itemViewBinding.roleTips)
                itemViewBinding.roleCampNum.text = "${curRoles.size}/${info.num}"
                // Recomputed after every camp, so the state left after the loop counts all camps.
                updateDeployButton()
            }
        }
    }

    /** 构建阵营行（RecyclerView、标题及人数颜色） */
    private fun setupCampRow(
        camp: TorviNoConfig.Camp,
        ratio: TorviNoConfig.CampRoleRatioInfo,
        subBinding: TorviNoSubRoleLayoutBinding,
    ) {
        // The same span count drives both the grid and the spacing decoration so the gaps line up
        // with the columns.
        val spanCount = 4
        subBinding.roleCampRv.layoutManager =
            NestScrollGridLayoutManager(activity, spanCount)

        val adapter = BloodTwDeployRoleAdapter(activity, camp)
        // Runs on user picks and repeats the tips, count and button updates that refreshRoles does
        // for programmatic changes.
        adapter.selectBlock = { curRoles ->
            updateTips(curRoles, subBinding.roleTips)
            subBinding.roleCampNum.text = "${curRoles.size}/${ratio.num}"
            updateDeployButton()
        }

        subBinding.roleCampRv.adapter = adapter
        subBinding.roleCampRv.addItemDecoration(
            GridSpaceItemDecoration(spanCount, DimenUtil.dp2px(10f), DimenUtil.dp2px(10f))
        )

        subBinding.roleCampTitle.text = camp.name
        val color = camp.bgColors.firstOrNull() ?: "#32EAFF"
        subBinding.roleCampTitle.setTextColor(Color.parseColor(color))
        subBinding.roleCampNum.setTextColor(Color.parseColor(color))

        campBindings[camp.campId] = subBinding
    }

    /** 已选角色总数等于玩家人数时才可以部署 */
    private fun updateDeployButton() {
        // -1 gathers selections from all camps. The per-camp balance is not checked here;
        // confirmDeploy reports it through allCampsFilled.
        val curRoles = getSelectedRoles(-1)
        binding.btnDeploy.isEnabled = curRoles.size == playerCount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(TorviNoDeployRoleDialogBinding::class.java)
        setContentView(binding.root)

        binding.apply {
            btnRoleSettingRandom.setOnClickListener {
                refreshRoles(true)
            }

            btnDeploy.setOnClickListener {
                confirmDeploy()
            }

            ivClose.setOnClickListener {
                ToastUtil.showById(R.string.BT_deploy_role_leave_tips)
            }
        }

        // Runs after setContentView because initData writes into the bound views.
        initData()
    }

    /** 确定部署 */
    private fun confirmDeploy() {
        val selectRoleList = getSelectedRoles(-1)
        // Stops at the first role still needing a fake choice; the picker's listener re-enters
        // confirmDeploy, so fake roles are resolved one at a time before the confirmation appears.
        if (checkHasFake(selectRoleList)) {
            return
        }

        val config = MessageDialog.Config().apply {
            showCancel = true
            confirmText = ResUtil.getString(R.string.BT_common_deploy)
            cancelText = ResUtil.getString(R.string.BT_common_think)
            confirmColor = ResUtil.getColorById(R.color.blood_tower_room_main)
            // When every camp matches its ratio, only a message is shown; otherwise a title plus
            // an extra tip is shown.
            if (allCampsFilled()) {
                showTitle = false
                message = ResUtil.getString(R.string.BT_confirm_role_to_deploy)
            } else {
                showTitle = true
                title = ResUtil.getString(R.string.BT_confirm_role_to_deploy)
                message = ResUtil.getString(R.string.BT_confirm_role_tip)
            }
            // Deploys the list captured in this call, not a fresh read of the adapters.
            confirmListener = {
                doDeploy(selectRoleList)
            }
        }
        MessageDialog(activity, config).show()
    }

    /** 检查假冒信息 */
    private fun checkHasFake(roles: List<TorviNoConfig.Role>): Boolean {
        for (role in roles) {
            // Only roles with a positive fakeCamp need a fake choice.
            if (role.fakeCamp <= 0) {
                continue
            }
            // A role passes when it has a mapping whose fake role is not itself selected. For
            // example, if A maps to B and B is selected too, the picker opens again for A.
            if (fakeRoleMap.containsKey(role.roleId) && roles.none { it.roleId == fakeRoleMap[role.roleId] }) {
                continue
            }

            showFakeDialog(role, roles)
            return true
        }
        return false
    }

    /** 展示选择假冒角色的弹框 */
    private fun showFakeDialog(role: TorviNoConfig.Role, exclude: List<TorviNoConfig.Role>) {
        val allRoles =
            BTConfigProvider.getInstance().get().getRolesByModeAndCamp(role.mode, role.fakeCamp)

        val fakeRoleList = ArrayList<TorviNoConfig.Role>()
        allRoles.forEach {
            // Selected roles are left out using the Role type's equality, so a fake choice cannot
            // duplicate a deployed role.
            if (!exclude.contains(it)) {
                fakeRoleList.add(it)
            }
        }

        val dialog = BloodFakeRoleDialog(activity, fakeRoleList, role)
        dialog.setSelectListener { selectRole, originRole ->
            fakeRoleMap[originRole.roleId] = selectRole.roleId
            confirmDeploy()
        }
        dialog.show()
    }

    private fun doDeploy(selectRoleList: List<TorviNoConfig.Role>) {
        val deployRoles = selectRoleList.map {
            // Roles without a fake mapping send fake_id 0.
            val fakeRoleId = fakeRoleMap[it.roleId] ?: 0
            DeployRoleData(id = it.roleId, fake_id = fakeRoleId)
        }
        activity.viewModel.setDeployRoles(deployRoles)
        super.show()
    }

    override fun applyWindowLayout() {
        // Fills the screen, and asserts that the dialog has a window.
        window!!.attributes = window!!.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            dimAmount = getDimAmount()
            gravity = getGravity()
        }
        // Clears the decor padding so the content reaches the screen edges.
        window!!.decorView.setPadding(0, 0, 0, 0)
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /** 查询各阵营角色是否已经选择 */
    private fun allCampsFilled(): Boolean {
        for (info in campRatios) {
            val selected = getSelectedRoles(info.camp).size
            // Any camp whose count differs from its ratio fails the check; with no ratios the
            // check passes.
            if (selected != info.num) return false
        }
        return true
    }

    /** 获取已选择角色 */
    private fun getSelectedRoles(campId: Int): MutableList<TorviNoConfig.Role> {
        // Always a new list, so callers can modify it. An unknown campId yields an empty list.
        val list = mutableListOf<TorviNoConfig.Role>()
        if (campId == -1) {
            campBindings.values.forEach {
                (it.roleCampRv.adapter as? BloodTwDeployRoleAdapter)?.selectedRoles?.apply {
                    list.addAll(this)
                }
            }
        } else {
            (campBindings[campId]?.roleCampRv?.adapter as? BloodTwDeployRoleAdapter)
                ?.selectedRoles?.apply {
                    list.addAll(this)
                }
        }
        return list
    }

    /** 从候选角色中随机选出 [count] 个不重复的角色 */
    private fun randomRoles(roles: List<TorviNoConfig.Role>, count: Int): List<TorviNoConfig.Role> {
        val list = mutableListOf<TorviNoConfig.Role>()
        // Keeps drawing until count distinct roles are collected, discarding repeats; a count of 0
        // returns an empty list.
        while (list.size < count) {
            val role = roles.random(Random)
            if (!list.contains(role)) {
                list.add(role)
            }
        }
        return list
    }

    private fun updateTips(roles: List<TorviNoConfig.Role>, tips: TextView?) {
        var content = ""
        // The last role with non-empty tips wins, so tips "", "a", "b" show "b"; with none, the
        // text is cleared.
        roles.forEach {
            if (it.tips.isNotEmpty()) {
                content = it.tips
            }
        }
        tips?.text = content
    }
}
