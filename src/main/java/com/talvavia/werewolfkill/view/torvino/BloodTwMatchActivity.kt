/*
 * Lets the player pick a mode from the configured list and then either start matching into a room
 * or, in change mode, confirm a switch of game type and hand it back to the caller. onCreate reads
 * optionType from the intent. That value sets the title, whether the submit button shows, and what
 * tapping a mode does. initView builds the grid and listeners, then loadModes fills the adapter
 * and preselects a mode. Socket and view-model replies come back through the companion callbacks,
 * which open the room or set the result and finish. The companion also holds the intent keys and
 * the two entry points.
 */
package com.talvavia.werewolfkill.view.torvino

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.ui.dialog.MessageDialog
import com.talvavia.ui.dialog.listener.OnConfirmListener
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseTitleActivity_New
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration
import com.talvavia.werewolfkill.common.startresult.ActivityResultListener
import com.talvavia.werewolfkill.common.startresult.StartForResult
import com.talvavia.werewolfkill.databinding.BloodTwMatchActivityBinding
import com.talvavia.werewolfkill.network.errorhandler.ErrorHandleUtil
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.view.torvino.adapter.BloodTwModeSelectNewAdapter
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine
import org.cocos2dx.javascript.BombCatRoomManager

class BloodTwMatchActivity : BaseTitleActivity_New<BloodTwMatchActivityBinding>() {


    private var modeAdapter: BloodTwModeSelectNewAdapter? = null
    /**
     * Stays at defaultOptionType until onCreate reads the intent. initView and its listeners read
     * this field, so the assignment must come before initView.
     */
    private var optionType: Int = defaultOptionType

    override fun createContentBinding(parent: ViewGroup?): BloodTwMatchActivityBinding {
        return BloodTwMatchActivityBinding.inflate(
            LayoutInflater.from(this@BloodTwMatchActivity),
            parent,
            true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // optionType 等于 changeOptionType 时显示修改模式的界面
        optionType = intent.getIntExtra(optionTypeKey, defaultOptionType)
        val title = if (optionType == changeOptionType) {
            R.string.match_change_mode
        } else {
            R.string.Main_change_room_title2
        }
        setTitle(title)
        titleBinding.titleBar.applyDefaultStyle()
        titleBinding.ivBg.setImageDrawable(null)
        // initView must run before loadModes, because modeAdapter is null until initView creates
        // it. Reversed, the safe calls in loadModes would do nothing and the grid would stay
        // empty.
        initView()
        loadModes()
    }

    private fun showConfirmDialog() {
        // With no adapter or no selection, both the shown name and the sent type fall back to the
        // BLOOD_TOWER values.
        val gameName = modeAdapter?.getSelectedMode()?.name ?: GameType.BLOOD_TOWER.type_name
        val gameType = modeAdapter?.getSelectedMode()?.gameType ?: GameType.BLOOD_TOWER.server_type_value
        val config = MessageDialog.Config().apply {
            showCancel = true
            confirmText = ResUtil.getString(R.string.common_confirm)
            confirmColor = ResUtil.getColorById(R.color.color_ff8c07)
            cancelText = ResUtil.getString(R.string.common_cancel)

            showTitle = false
            message = ResUtil.getFormattedString(R.string.match_change_mode_make_sure_tip, gameName)

            confirmListener = OnConfirmListener {
                // Confirming only sends the change request. The screen stays open until
                // onJoinCallback gets the reply.
                TorviNoRoomViewModel.instance.changeGameType(gameType, BloodTwMatchSwappedCmdListener(gameType, this@BloodTwMatchActivity))
            }
        }
        MessageDialog(activity, config).show()
    }

    private fun requestMatch() {
        val gameType = modeAdapter?.getSelectedMode()?.gameType ?: GameType.BLOOD_TOWER.server_type_value
        // The listener is given gameType, so the room that opens uses the type requested here,
        // even if the selection changes before the reply arrives.
        val matchRequest = CmdGenerator.joinGameRequest(gameType, false, "blood_match")
        SocketInstance.getInstance().sendRequest(
            matchRequest,
            "REQUEST_TAG_ROOM_HALL",
            BloodTwMatchCmdListener(this, gameType)
        )
    }

    private fun initView() {
        // The submit button and its background appear only in change mode.
        contentBinding.changeSubmitBtn.visibility = if (optionType == changeOptionType) View.VISIBLE else View.GONE
        contentBinding.changeBottomBg.visibility = if (optionType == changeOptionType) View.VISIBLE else View.GONE
        contentBinding.bloodMatchRv.layoutManager = GridLayoutManager(this, 2)
        val space = DimenUtil.dp2px(20f)
        // The span count of 2 matches the GridLayoutManager above. The 20dp spacing is used both
        // across and down.
        contentBinding.bloodMatchRv.addItemDecoration(GridSpaceItemDecoration(2, space, space))
        modeAdapter = BloodTwModeSelectNewAdapter(optionType == changeOptionType)
        contentBinding.bloodMatchRv.adapter = modeAdapter
        // Both click paths are gated by the real-name check. In change mode a tap only marks the
        // choice, and the submit button acts on it later. A match request goes out only in pick
        // mode.
        modeAdapter?.setSelectListener {
            RealNameAuthErrorHandler.runIfRealNameVerified(this@BloodTwMatchActivity) {
                if (optionType != changeOptionType) {
                    requestMatch()
                }
            }
        }
        contentBinding.changeSubmitBtn.setOnClickListener {
            RealNameAuthErrorHandler.runIfRealNameVerified(this@BloodTwMatchActivity) {
                showConfirmDialog()
            }
        }
    }

    private fun loadModes() {
        val tower = BTConfigProvider.getInstance().get()
        val modeList = tower.config.modeList
            .filterNot { it.offline }

        modeAdapter?.items?.clear()
        modeAdapter?.items?.addAll(modeList)
        // A full refresh is needed because the whole list is replaced.
        modeAdapter?.notifyDataSetChanged()

        // Only launchForResult puts default_game_type. Screens opened through launch fall back to
        // BLOOD_TOWER.
        val defaultGameType = intent.getIntExtra(defaultGameTypeKey, GameType.BLOOD_TOWER.server_type_value)
        // If the requested type is not among the online modes, mode is null and BLOOD_TOWER is
        // selected instead. For example, an extra of 7 with no online mode of type 7 preselects
        // BLOOD_TOWER.
        val mode = modeList.find { it.gameType == defaultGameType }
        modeAdapter?.selectModeById(mode?.gameType ?: GameType.BLOOD_TOWER.server_type_value)
    }

    companion object {
        /**
         * Reply to the mode change; BloodTwMatchSwappedCmdListener passes it on with the chosen
         * game type. The result is set, and the screen finished, only after the server accepts
         * the change. On error the screen stays open with a toast and the caller gets no result.
         */
        @JvmStatic
        fun onJoinCallback(gameType: Int, activity: BloodTwMatchActivity, cmdIn: CommandIn?, body: AbsCmdInBody?, error: CmdInError?): Boolean {
            if (error != null) {
                // On error, nothing is set or finished, so the user can pick again or leave.
                ToastUtil.show2(error.errStr)
            } else {
                val intent = Intent()
                // This is the value the caller of launchForResult reads under gameTypeKey.
                intent.putExtra(gameTypeKey, gameType)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            // Returns true on both the error and the success path.
            return true
        }

        /**
         * Reply to the match request; BloodTwMatchCmdListener passes it on with the requested
         * game type. Finishing after opening the room drops the picker from the back stack.
         */
        @JvmStatic
        fun onRoomHallCallback(activity: BloodTwMatchActivity, gameType: Int, cmdIn: CommandIn?, info: AbsCmdInBody?, error: CmdInError?): Boolean {
            if (error != null) {
                // The screen stays open after an error, so another mode can be tapped.
                ErrorHandleUtil.handleError(error)
            } else if (info != null) {
                GameRoomLauncher.reconnectActivity(activity, info.rid, gameType)
                activity.finish()
            }
            return true
        }

        /**
         * These are the values stored under optionTypeKey.
         */
        val defaultOptionType = 1
        // 修改房间调用
        val changeOptionType = 2

        val optionTypeKey = "optionType"

        /**
         * This request code is passed to StartForResult by launchForResult.
         */
        val requestCode = 1000

        val gameTypeKey = "game_type"
        val defaultGameTypeKey = "default_game_type"

        /**
         * `default` is the game type to preselect. The result reaches `listener` only if
         * onJoinCallback sets it after a successful change.
         */
        fun launchForResult(
            context: FragmentActivity,
            optionType: Int,
            listener: ActivityResultListener,
            default: Int,
        ) {
            val intent = Intent(context, BloodTwMatchActivity::class.java)
            intent.putExtra(optionTypeKey, optionType)
            intent.putExtra(defaultGameTypeKey, default)
            StartForResult.start(context, intent, requestCode, listener)
        }

        /**
          * 血塔游戏匹配启动入口。
          * 检查 Cocos 资源状态和语音服务状态
          */
        fun launchBloodTwMatchActivity(context: Context) {
            // 在跳转到血塔界面之前，先检查游戏资源是否就绪
            if (!BombCatRoomManager.getInstance().isCocosRelese) {
                ToastUtil.showById(R.string.common_tips0)
                return
            }
            // On confirm, the screen opens only if checkCanLeave passes. On confirm that path goes
            // straight to launch without the rid check below. Cancelling does nothing.
            if (VoiceRoomEngine.getInstance().engineState.value.isInRoom()) {
                // 弹二次弹窗
                val config = MessageDialog.Config().apply {
                    showCancel = true
                    confirmText = ResUtil.getString(R.string.btn_goto_room_exit_game)
                    cancelText = ResUtil.getString(R.string.common_cancel)
                    title = ResUtil.getString(R.string.exit_game_title)
                    message = ResUtil.getString(R.string.btn_goto_room_exit_game_tip)
                    confirmListener = OnConfirmListener {
                        // 停止语音再跳转
                        if (VoiceRoomEngine.getInstance().checkCanLeave()) {
                            VoiceRoomEngine.getInstance().leaveRoom()
                            launch(context)
                        }
                    }
                }
                // The dialog is built on the current activity rather than on `context`, which may
                // not be an activity.
                MessageDialog(ActivityHelper.getCurrentActivity(), config).show()
                return
            }
            // A positive rid means the view model still holds a room, so that room is quit first
            // and the screen opens only in that callback.
            if (TorviNoRoomViewModel.instance.rid > 0L) {
                TorviNoRoomViewModel.instance.quitRoom {
                    launch(context)
                }
                return
            }
            launch(context)
        }

        /**
         * Starts with startActivity, so no result comes back, and no default_game_type is set.
         */
        private fun launch(context: Context, optionType: Int = defaultOptionType) {
            val intent = Intent(context, BloodTwMatchActivity::class.java)
            intent.putExtra(optionTypeKey, optionType)
            context.startActivity(intent)
        }
    }

}
