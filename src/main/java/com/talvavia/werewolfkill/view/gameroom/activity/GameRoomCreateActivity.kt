/*
 * Shows a two-column grid of game modes for creating, matching into or changing a game room. The
 * title and the adapter's strategy are chosen from the strategy string in the launch intent.
 * Callers arrive through launch, which first leaves a voice room (after the user confirms) or the
 * room tracked by TorviNoRoomViewModel, or through startForResult, which opens the party-wolf
 * change mode and waits for a result. onCreate reads the extras, then builds the adapter before
 * filling the list, and ends by requesting the home state from the account service.
 */
package com.talvavia.werewolfkill.view.gameroom.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.ui.dialog.MessageDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseTitleActivity_New
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration
import com.talvavia.werewolfkill.common.startresult.ActivityResultListener
import com.talvavia.werewolfkill.common.startresult.StartForResult
import com.talvavia.werewolfkill.databinding.GameRoomCreateActivityBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider
import com.talvavia.werewolfkill.view.torvino.BloodTwMatchActivity
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.view.gameroom.adapter.GameRoomTypeChooseNewAdapter
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.main.game.bean.HomeState
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine

/**
 * 游戏房间创建
 */
class GameRoomCreateActivity : BaseTitleActivity_New<GameRoomCreateActivityBinding>() {

    /**
     * These hold the raw intent extras and default to empty strings, so a missing strategy takes
     * the create path in every when/if below.
     */
    private var source = ""
    private var strategy = ""
    private var changeMode = ""
    private var optionType = BloodTwMatchActivity.defaultOptionType

    private var adapter: GameRoomTypeChooseNewAdapter? = null

    companion object {
        private val DEFAULT_OPTION_TYPE = 1
        private val CHANGE_OPTION_TYPE = 2
        private val OPTION_TYPE_KEY = "optionType"
        private val REQUEST_CODE = 1000
        private val GAME_TYPE_KEY = "game_type"
        private val DEFAULT_GAME_TYPE_KEY = "default_game_type"

        /**
         * Key of the chosen game type in the result intent.
         */
        fun getKeyGameType() = GAME_TYPE_KEY

        /**
         * 创建跳转
         */
        fun launch(
            strategy: GameRoomStrategy, changeMode: Int,
            source: String, context: Context
        ) {
            // 如果当前处于组队房 隐式退出组队房
            if (VoiceRoomEngine.instance().engineState.value.isInRoom()) {
                // The dialog is attached to whichever activity is current, because launch only
                // receives a plain Context.
                val config = MessageDialog.Config().apply {
                    this.showCancel = true
                    this.confirmText = ResUtil.getString(R.string.dialog_i_know)
                    this.cancelText = ResUtil.getString(R.string.cancel)
                    this.title = ResUtil.getString(R.string.do_you_leave_voice_room)
                    this.message = ResUtil.getString(R.string.skin_diy_back_tip)
                    // The voice room is left only on confirm, before the screen is started.
                    // Cancelling leaves the user in the room and opens nothing.
                    this.confirmListener = {
                        VoiceRoomEngine.instance().leaveRoom()
                        launchActivity(strategy, changeMode, source, context)
                    }
                }
                MessageDialog(
                    ActivityHelper.getCurrentActivity(),
                    config
                ).show()
            } else {
                // 隐式退出营地
                if (TorviNoRoomViewModel.instance.rid > 0L) {
                    // The blood tower room is left first, then the screen opens.
                    TorviNoRoomViewModel.instance.exitRoom()
                    // exitRoom is called before the screen is started, so the new screen opens
                    // after the exit has at least begun.
                    launchActivity(strategy, changeMode, source, context)
                } else {
                    // With no voice room and no positive rid, the screen opens directly.
                    launchActivity(strategy, changeMode, source, context)
                }
            }
        }

        /**
         * Only Change and Match are written into the intent. Any other strategy, including
         * PartyWolfChange, sends no strategy extra and so opens in create mode.
         */
        private fun launchActivity(
            strategy: GameRoomStrategy,
            changeMode: Int,
            source: String,
            context: Context
        ) {
            val intent = Intent(context, GameRoomCreateActivity::class.java)
            intent.putExtra("source", source)
            if (strategy == GameRoomStrategy.Change) {
                intent.putExtra("strategy", GameRoomStrategy.Change.key)
                // changeMode is sent as a string and parsed back with toInt in setupModeList. For
                // example, 3 becomes "3" and then 3 again.
                intent.putExtra("changeMode", changeMode.toString())
            } else if (strategy == GameRoomStrategy.Match) {
                intent.putExtra("strategy", GameRoomStrategy.Match.key)
            }
            context.startActivity(intent)
        }

        /**
         * 派对狼切换模式，等待选择结果
         */
        fun startForResult(
            context: FragmentActivity,
            optionType: Int,
            activityResultListener: ActivityResultListener,
            defaultGameType: Int
        ) {
            val intent = Intent(context, GameRoomCreateActivity::class.java)
            intent.putExtra(getOptionTypeKey(), optionType)
            intent.putExtra(getDefaultGameTypeKey(), defaultGameType)
            // This is the only route that sets PartyWolfChange. That strategy uses the change-room
            // title, a zero change mode and only the configured modes.
            intent.putExtra("strategy", GameRoomStrategy.PartyWolfChange.key)
            // The result comes back to the listener under REQUEST_CODE (1000) through
            // StartForResult rather than through onActivityResult here.
            StartForResult.start(context, intent, getRequestCode(), activityResultListener)
        }

        fun getOptionTypeKey(): String {
            return OPTION_TYPE_KEY
        }

        fun getRequestCode(): Int {
            return REQUEST_CODE
        }

        fun getChangeOptionType(): Int {
            return CHANGE_OPTION_TYPE
        }

        fun getDefaultGameTypeKey(): String {
            return DEFAULT_GAME_TYPE_KEY
        }

        fun getGameTypeKey(): String {
            return GAME_TYPE_KEY
        }
    }

    override fun createContentBinding(parent: ViewGroup?): GameRoomCreateActivityBinding {
        return GameRoomCreateActivityBinding.inflate(LayoutInflater.from(this), parent, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = intent.getStringExtra("source") ?: ""
        strategy = intent.getStringExtra("strategy") ?: ""
        changeMode = intent.getStringExtra("changeMode") ?: ""
        // When startForResult did not supply an option type, DEFAULT_OPTION_TYPE (1) is used.
        optionType = intent.getIntExtra(OPTION_TYPE_KEY, DEFAULT_OPTION_TYPE)
        // Match and both change strategies have their own titles. An empty or unknown strategy
        // gets the create-room title.
        setTitleText(
            when {
                strategy == GameRoomStrategy.Match.key -> {
                    ResUtil.getString(R.string.enter_matching_room)
                }

                strategy == GameRoomStrategy.Change.key || strategy == GameRoomStrategy.PartyWolfChange.key -> {
                    ResUtil.getString(R.string.change_room_title)
                }

                else -> {
                    ResUtil.getString(R.string.create_new_room)
                }
            }
        )
        titleBinding.titleBar.applyDefaultStyle()
        // initView needs contentBinding, so it runs after super.onCreate has set up the layout.
        initView()
    }

    private fun initView() {
        // The adapter must exist before updateModeList runs. Otherwise its null-safe calls would
        // silently drop the mode list.
        setupModeList()
        updateModeList()
        getStoryTellerStatus()
    }

    private fun setupModeList() {
        contentBinding.createRoomModeRv.layoutManager = GridLayoutManager(this, 2)
        // Two columns with a 12dp gap, which matches the span count of the GridLayoutManager
        // above.
        val spaceItemDecoration = GridSpaceItemDecoration(2, 0, DimenUtil.dp2px(12f))
        contentBinding.createRoomModeRv.addItemDecoration(spaceItemDecoration)
        // Only Change passes a real change mode. The other three strategies pass 0.
        adapter = if (strategy == GameRoomStrategy.Change.key) {
            // The Change strategy always comes with a changeMode extra from launchActivity, so
            // toInt gets the digits of an Int.
            GameRoomTypeChooseNewAdapter(
                GameRoomStrategy.Change, changeMode.toInt(), this
            )
        } else if (strategy == GameRoomStrategy.PartyWolfChange.key) {
            GameRoomTypeChooseNewAdapter(
                GameRoomStrategy.PartyWolfChange, 0, this
            )
        } else if (strategy == GameRoomStrategy.Match.key) {
            GameRoomTypeChooseNewAdapter(
                GameRoomStrategy.Match, 0, this
            )
        } else {
            GameRoomTypeChooseNewAdapter(
                GameRoomStrategy.Create, 0, this
            )
        }
        contentBinding.createRoomModeRv.adapter = adapter
    }

    /**
     * Builds the list from the configured modes. For every strategy except PartyWolfChange, nine
     * built-in modes are prepended ahead of them.
     */
    private fun updateModeList() {
        val sourceList = mutableListOf<PartyWolfConfig.Mode>()
        // The configured modes from PartyWolfConfigProvider come first here and end up after the
        // built-ins once those are inserted.
        sourceList.addAll(PartyWolfConfigProvider.getInstance().get().config.modeList)
        if (strategy != GameRoomStrategy.PartyWolfChange.key) {
            val mode6 = PartyWolfConfig.Mode()
            mode6.name = GameType.NEW_6.type_name
            mode6.gameType = GameType.NEW_6.server_type_value
            mode6.subtitle = "插麦发言，新手快速上手"
            mode6.introduceH5 = "https://game.example/#/tutorial"

            val mode9 = PartyWolfConfig.Mode()
            mode9.name = GameType.NEW_9_MIX_MIC.type_name
            mode9.gameType = GameType.NEW_9_MIX_MIC.server_type_value
            mode9.subtitle = "插麦发言，轻松推理"
            mode9.introduceH5 = "https://game.example/#/tutorial"

            val mode1 = PartyWolfConfig.Mode()
            mode1.name = GameType.NORMAL_9.type_name
            mode1.gameType = GameType.NORMAL_9.server_type_value
            mode1.subtitle = "经典玩法，九人纷争"
            mode1.introduceH5 = "https://game.example/#/tutorial"

            val mode2 = PartyWolfConfig.Mode()
            mode2.name = GameType.SHERIFF_10.type_name
            mode2.gameType = GameType.SHERIFF_10.server_type_value
            mode2.subtitle = "警长竞选，女巫仅首夜可自救"
            mode2.introduceH5 = "https://game.example/#/tutorial"

            val mode3 = PartyWolfConfig.Mode()
            mode3.name = GameType.GUARD_12.type_name
            mode3.gameType = GameType.GUARD_12.server_type_value
            mode3.subtitle = "新增守卫，女巫不能自救"
            mode3.introduceH5 = "https://game.example/#/tutorial"

            val mode4 = PartyWolfConfig.Mode()
            mode4.name = GameType.KNIGHT_12.type_name
            mode4.gameType = GameType.KNIGHT_12.server_type_value
            mode4.subtitle = "白狼王自曝带人、骑士决斗"
            mode4.introduceH5 = "https://game.example/#/tutorial"

            val mode5 = PartyWolfConfig.Mode()
            mode5.name = GameType.NORMAL_12.type_name
            mode5.gameType = GameType.NORMAL_12.server_type_value
            mode5.subtitle = "常规均衡配置，适合入门"
            mode5.introduceH5 = "https://game.example/#/tutorial"

            val mode12 = PartyWolfConfig.Mode()
            mode12.name = GameType.GARGOYLE_12.type_name
            mode12.gameType = GameType.GARGOYLE_12.server_type_value
            mode12.subtitle = "全新玩法，增石像鬼/守墓人"
            mode12.introduceH5 = "https://game.example/#/tutorial"

            val mode13 = PartyWolfConfig.Mode()
            mode13.name = GameType.WOLFBEAUTY_12.type_name
            mode13.gameType = GameType.WOLFBEAUTY_12.server_type_value
            mode13.subtitle = "全新玩法，增狼美人"
            mode13.introduceH5 = "https://game.example/#/tutorial"

            // Each add at index 0 pushes the earlier inserts back, so the final order is the
            // reverse of these calls. The list becomes mode6, mode9, mode1, mode2, mode5, mode3,
            // mode4, mode13, mode12, then the configured modes.
            sourceList.add(0, mode12)
            sourceList.add(0, mode13)
            sourceList.add(0, mode4)
            sourceList.add(0, mode3)
            sourceList.add(0, mode5)
            sourceList.add(0, mode2)
            sourceList.add(0, mode1)
            sourceList.add(0, mode9)
            sourceList.add(0, mode6)
        }
        // The adapter's items are replaced in place and the whole grid is redrawn, so repeated
        // calls do not duplicate entries.
        adapter?.items?.clear()
        adapter?.items?.addAll(sourceList)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Requests the home state through the account service. The observer is registered with the
     * activity's disposables.
     */
    private fun getStoryTellerStatus() {
        val observable = WKNetWorkApi.getAccountService().getHomeState()
        ApiHelper.request(observable, object : BaseAutoObserver<BaseResponse<HomeState>>(
            disposables
        ) {

            override fun onSuccess(baseResponse: BaseResponse<HomeState>) {
                val homeState = baseResponse.data
            }

            override fun onFailure(e: NetworkThrowable) {
                // A failed request only shows the error message as a toast, and the mode list
                // stays as it is.
                ToastUtil.show2(e.message)
            }
        })
    }
}
