/*
 * Runs the screen that creates a blood tower room and asks the server over the socket to open it.
 * onCreate reads the "source" extra, and initView then wires the listeners, builds the mode grid
 * and fills in the defaults. The defaults are a random configured name, the user's avatar as
 * cover, the non-offline modes and the 12-player count. Picking a cover copies the image to a temp
 * file, uploads it and replaces coverUrl. Submitting waits for real-name verification, sends the
 * create command, and onCreateRoomCallback either shows the error or opens the game room and
 * closes this screen.
 */
package com.talvavia.werewolfkill.view.torvino

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager

import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.ui.dialog.MessageDialog
import com.talvavia.ui.dialog.listener.OnConfirmListener
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivityObserver
import com.talvavia.werewolfkill.base.BaseTitleActivity_New
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration
import com.talvavia.werewolfkill.common.launcher.SelectPicLauncher
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.common.qiniu.QiNiuUpload
import com.talvavia.werewolfkill.databinding.BloodTwCreateActivityBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.util.StorageUtil
import com.talvavia.werewolfkill.view.torvino.adapter.BloodTwModeSelectNewAdapter
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.main.game.bean.HomeState
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine
import com.zhihu.matisse.Matisse

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.cocos2dx.javascript.BombCatRoomManager

class BloodTwCreateActivity :
    BaseTitleActivity_New<BloodTwCreateActivityBinding>() {

    /**
     * The picker callback compares against this code and ignores any other result.
     */
    private val requestCode = 0x101
    private var modeAdapter: BloodTwModeSelectNewAdapter? = null
    /**
     * Starts as the user's avatar, or empty without one, and is swapped for the uploaded URL after
     * a successful cover upload; createRoom sends whatever it holds at submit time.
     */
    private var coverUrl: String = ""
    /**
     * Set once in onCreate and passed unchanged into the create-room command.
     */
    private var source: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.create_blood_tower_room_title)
        // Keeps the keyboard closed on entry even though the name field is prefilled.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        titleBinding.titleBar.applyDefaultStyle()
        titleBinding.ivBg.setImageDrawable(null)
        // A missing extra becomes an empty string, so createRoom never receives null.
        source = intent.getStringExtra("source") ?: ""
        initView()
    }

    override fun createContentBinding(parent: ViewGroup?): BloodTwCreateActivityBinding {
        return BloodTwCreateActivityBinding.inflate(LayoutInflater.from(this), parent, true)
    }

    private fun initView() {
        contentBinding.createRoomNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null or empty name disables submit, but whitespace-only text still enables it,
                // which is why createRoom trims and checks again.
                contentBinding.createRoomSubmitBtn.isEnabled = !(s?.isEmpty() ?: true)
            }
        })
        contentBinding.createRoomCoverIv.setOnClickListener {
            selectCoverImage()
        }
        contentBinding.createRoomSubmitBtn.setOnClickListener {
            // createRoom only runs once the real-name check lets the block through.
            RealNameAuthErrorHandler.runIfRealNameVerified(this) {
                createRoom(source)
            }
        }
        contentBinding.goToAnswer.setOnClickListener {
            WebViewLauncher.openPresenter()
        }
        // The 12-player button maps to style 1 and any other choice to style 2, the same encoding
        // createRoom uses for roomType.
        contentBinding.createRoomNumModeRg.setOnCheckedChangeListener { _, checkedId ->
            updateModeStyle(if (checkedId == contentBinding.roomNumMode12.id) 1 else 2)
        }
        // setupModeList must run first: setupDefaults fills modeAdapter, and with a null adapter
        // its safe calls would silently skip the mode list.
        setupModeList()
        setupDefaults()
        loadStoryTellerTips()
    }

    private fun createRoom(source: String) {
        val roomName = contentBinding.createRoomNameInput.text.toString().trim()
        val mode = modeAdapter?.getSelectedMode()
        // With no selected mode, the command falls back to the plain blood tower server type.
        val modeValue = mode?.gameType ?: GameType.BLOOD_TOWER.server_type_value
        val roomType = if (contentBinding.roomNumMode12.isChecked) 1 else 2
        // The guard comes after reading the other inputs, so an empty trimmed name stops before
        // anything is sent.
        if (StringUtil.isEmpty(roomName)) {
            ToastUtil.showById(R.string.create_room_name_empty)
            return
        }
        // Arguments are the mode value, trimmed name, an empty string, the current cover URL, room
        // type and source.
        val out = CmdGenerator.createRoomCommand(modeValue, roomName, "", coverUrl, roomType, source)
        // The listener carries the activity and modeValue so the reply can launch a room of the
        // requested game type.
        SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_ROOM_HALL", BloodTwCreateCmdListener(this, modeValue))
    }

    private fun loadStoryTellerTips() {
        // The subscription is tied to the activity's disposables.
        ApiHelper.request(WKNetWorkApi.getAccountService().getHomeState(),
            object : BaseAutoObserver<BaseResponse<HomeState>>(disposables) {
                override fun onFailure(e: NetworkThrowable) {
                    ToastUtil.show2(e.message)
                }

                override fun onSuccess(value: BaseResponse<HomeState>) {
                    // Any successful reply hides the tips, whatever the HomeState holds; on
                    // failure they stay visible and only a toast appears.
                    contentBinding.storyTellerTipsLay.visibility = View.GONE
                }
            })
    }

    private fun setupModeList() {
        // Two columns with 20dp spacing both across and down.
        contentBinding.createRoomModeRv.layoutManager = GridLayoutManager(this, 2)
        val spaceItemDecoration = DimenUtil.dp2px(20f)
        contentBinding.createRoomModeRv.addItemDecoration(GridSpaceItemDecoration(2, spaceItemDecoration, spaceItemDecoration))
        modeAdapter = BloodTwModeSelectNewAdapter(true)
        contentBinding.createRoomModeRv.adapter = modeAdapter
    }

    private fun setupDefaults() {
        val config = BTConfigProvider.getInstance().get()
        val bloodConfig = config.config
        val names = bloodConfig.common?.nameList
        // A null or empty name list gives an empty name, which leaves submit disabled until the
        // user types; otherwise one configured name is picked at random.
        val defaultName = if (names.isNullOrEmpty()) "" else names.random()
        contentBinding.createRoomNameInput.setText(defaultName)
        if (defaultName.isNotEmpty()) {
            // Puts the cursor after the prefilled name; skipped for an empty name.
            contentBinding.createRoomNameInput.setSelection(defaultName.length)
        }
        val userInfo = UserInfoProvider.getInstance().getUserInfo()
        coverUrl = userInfo?.avatar ?: ""
        ImageLoadUtils.loadRoundedImage(coverUrl, contentBinding.createRoomCoverIv, 8)

        val modes = bloodConfig.modeList
        // Offline modes are never shown or selectable.
        val showModes = modes.filter { !it.offline }
        modeAdapter?.items?.clear()
        modeAdapter?.items?.addAll(showModes)
        modeAdapter?.notifyDataSetChanged()
        // The last visible mode becomes the default; with modes A, B and C, C is selected, and
        // with none the blood tower type is used.
        val lastMode = showModes.lastOrNull()
        val selectedType = lastMode?.gameType ?: GameType.BLOOD_TOWER.server_type_value
        modeAdapter?.selectModeById(selectedType)
        // Defaults to the 12-player option.
        contentBinding.createRoomNumModeRg.check(contentBinding.roomNumMode12.id)
        // Called directly because check() only fires the listener when the selection actually
        // changes.
        updateModeStyle(1)
    }

    private fun selectCoverImage() {
        // Only an OK result for this screen's request code is handled; cancelling the picker does
        // nothing.
        SelectPicLauncher.launchWithCallback(activity, requestCode) { requestCode, resultCode, data ->
            if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
                // Only the first picked image is used.
                val uri = CollectionUtil.getFirst(Matisse.obtainResult(data))
                // The copy runs on the io thread and the resulting file path arrives on the main
                // thread.
                Observable.just(uri).map { targetUri ->
                    StorageUtil.copyUriToTempFile(activity.contentResolver, targetUri, activity.cacheDir)
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<String> {
                        override fun onSubscribe(d: Disposable) {
                            // Registered so the copy is disposed with the activity.
                            disposables.add(d)
                        }

                        override fun onComplete() {
                        }

                        override fun onError(e: Throwable) {
                            ToastUtil.show2(e.message)
                        }

                        override fun onNext(value: String) {
                            // An empty path skips the upload and keeps the current cover.
                            if (StringUtil.isNotEmpty(value)) {
                                uploadCover(value)
                            }
                        }
                    })
            }
        }
    }

    private fun uploadCover(path: String) {
        // Fetches an upload token for the "voice" scope, then the upload, and yields the stored
        // file's URL.
        ApiHelper.request(WKNetWorkApi.getFamilyService().getUploadToken("voice").flatMap(QiNiuUpload.uploadWithToken(path)),
            object : BaseActivityObserver<String>(this) {
                override fun onFailure(e: NetworkThrowable) {
                    ToastUtil.show2(e.message)
                }

                override fun onSuccess(url: String?) {
                    // A null URL leaves coverUrl and the image as they were.
                    if (url != null) {
                        coverUrl = url
                        loadCoverImage()
                    }
                }
            })
    }

    private fun loadCoverImage() {
        // Corner radius 8, as in setupDefaults.
        ImageLoadUtils.loadRoundedImage(coverUrl, contentBinding.createRoomCoverIv, 8)
    }

    private fun updateModeStyle(mode: Int) {
        // Mode 1 bolds and highlights the 12-player option and dims the 15-player one; any other
        // value does the reverse.
        if (mode == 1) {
            contentBinding.roomNumMode12.paint.setFakeBoldText(true)
            contentBinding.roomNumMode12.setTextColor(Color.parseColor("#9966FF"))
            contentBinding.roomNumMode15.paint.setFakeBoldText(false)
            contentBinding.roomNumMode15.setTextColor(Color.parseColor("#80FFFFFF"))
        } else {
            contentBinding.roomNumMode12.paint.setFakeBoldText(false)
            contentBinding.roomNumMode12.setTextColor(Color.parseColor("#80FFFFFF"))
            contentBinding.roomNumMode15.paint.setFakeBoldText(true)
            contentBinding.roomNumMode15.setTextColor(Color.parseColor("#9966FF"))
        }
    }

    companion object {
        // 入口
        fun launch(source: String, context: Context) {
            // While the cocos side is not ready, only a loading toast is shown and the screen does
            // not open.
            if (!BombCatRoomManager.getInstance().isCocosRelese()) {
                ToastUtil.showById(R.string.loading)
                return
            }

            // Inside a voice room, the user must confirm leaving first.
            if ( VoiceRoomEngine.getInstance().engineState.value.isInRoom()) {
                val config = MessageDialog.Config().apply {
                    showCancel = true
                    title = ResUtil.getString(R.string.dialog_title_warning)
                    message = ResUtil.getString(R.string.intimacy_room_exit_tips)
                    confirmText = ResUtil.getString(R.string.go_talk)
                    cancelText = ResUtil.getString(R.string.cancel)
                    confirmListener = OnConfirmListener {
                        // If the engine refuses to leave, confirming does nothing and the screen
                        // is not opened.
                        val canLeave = VoiceRoomEngine.getInstance().checkCanLeave()
                        if (canLeave) {
                            VoiceRoomEngine.getInstance().leaveRoom()
                            startActivityWithSource(source, context)
                        }
                    }
                }
                // The dialog is attached to the current foreground activity rather than the passed
                // context.
                MessageDialog(ActivityHelper.getCurrentActivity(), config).show()
            } else {
                // A positive rid means a room from TorviNoRoomViewModel is still joined, so it is
                // quit first and the screen opens from the quit callback.
                if (TorviNoRoomViewModel.instance.rid > 0) {
                    TorviNoRoomViewModel.instance.quitRoom { startActivityWithSource(source, context) }
                } else {
                    startActivityWithSource(source, context)
                }
            }
        }


        private fun startActivityWithSource(source: String, context: Context) {
            // The caller's source travels as the "source" extra that onCreate reads.
            Intent(context, BloodTwCreateActivity::class.java).apply {
                putExtra("source", source)
            }.also { context.startActivity(it) }
        }

        /**
         * Returns true in every case. An error only shows its message and keeps this screen open
         * for another try; success opens the room with the returned rid, or 0 without a body, and
         * finishes this activity.
         */
        @JvmStatic
        fun onCreateRoomCallback(
            activity: BloodTwCreateActivity,
            gameType: Int,
            commandIn: CommandIn?,
            body: AbsCmdInBody?,
            error: CmdInError?,
        ): Boolean {
            if (error != null) {
                ToastUtil.show2(error.errStr)
            } else {
                GameRoomLauncher.reconnectActivity(activity.activity, body?.rid ?: 0L, gameType)
                activity.finish()
            }
            return true
        }
    }
}
