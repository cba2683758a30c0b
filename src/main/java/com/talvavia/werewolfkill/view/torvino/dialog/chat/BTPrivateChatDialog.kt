/*
 * Shows one in-game chat conversation as a full-screen dialog over the room activity: a private
 * chat with one player, or, for chat type 2, a chat open to all. Messages come from the activity's
 * view model LiveData, are filtered to this conversation and copied into the list adapter, and
 * each refresh clears this conversation's unread count. Text goes straight to the view model.
 * Picked images are copied to cache on an IO thread, stored as local messages, uploaded, and then
 * sent as game actions whose replies reach onSendResult. The input draft is saved on dismiss and
 * restored on create, and closing can reopen the conversation list or resume the room.
 */
package com.talvavia.werewolfkill.view.torvino.dialog.chat

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import com.talvavia.werewolfkill.common.launcher.SelectPicLauncher
import com.talvavia.werewolfkill.common.qiniu.QiNiuUpload
import com.talvavia.werewolfkill.databinding.TorviNoPrivateChatDialogBinding
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.StorageUtil
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.adapter.BloodTwPrivateChatAdapter
import com.talvavia.werewolfkill.view.torvino.bean.GameConversationData
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.zhihu.matisse.Matisse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn

/**
 * dismissAction picks what happens after closing: ACTION_CONVERSATION opens BTConversationDialog,
 * ACTION_ROOM calls activity.onResume2(), and ACTION_NONE does neither. It can be changed later
 * through setDismissAction.
 */
class BTPrivateChatDialog(
    val activity: TorviNoRoomActivity,
    val conversation: GameConversationData,
    private var dismissAction: Int
) : BaseAppCompatDialog(activity) {

    companion object {
        val ACTION_NONE = 0
        val ACTION_CONVERSATION = 1
        val ACTION_ROOM = 2

        /**
         * Passed to SelectPicLauncher. The picked result does not come back here by request code;
         * it arrives through activity.intentCallback, which onCreate sets.
         */
        val REQUEST_CODE_PICK_IMAGE = 10011

        /**
         * Peer user loaded for the blood tower header; PrivateChatPeerCallback passes it on.
         */
        @JvmStatic
        fun onPeerLoaded(dialog: BTPrivateChatDialog, user: IUser) {
            dialog.updatePeerNickname(user)
        }

        /**
         * Peer user loaded for the party wolf header; PrivateChatUserCallback passes it on.
         */
        @JvmStatic
        fun onUserLoaded(dialog: BTPrivateChatDialog, user: IUser) {
            dialog.updateUserNickname(user)
        }

        /**
         * Reply to a sent image message; ImageSendCmdListener passes it on. The message is marked
         * sent (0) or failed (2) and redrawn.
         */
        @JvmStatic
        fun onSendResult(sendMsg: GameMsg, dialog: BTPrivateChatDialog, msgObj: CommandIn?, bodyObj: AbsCmdInBody?, err: CmdInError?) :Boolean{
            // An error reply marks the message failed and shows the server text. Either way the
            // message is stored again in the view model, so its new status is kept, and its row is
            // redrawn. The method always returns true.
            if (err != null) {
                ToastUtil.show2(err.errStr)
                sendMsg.status = 2
            } else sendMsg.status = 0
            dialog.activity.viewModel.addGameMsg(sendMsg)
            dialog.refreshMsgItem(sendMsg)
            return true
        }
    }

    private lateinit var binding: TorviNoPrivateChatDialogBinding
    private lateinit var adapter: BloodTwPrivateChatAdapter
    /**
     * Created once with the dialog, because updateMessages reads its last visible position before
     * swapping the data.
     */
    private val layoutManager = LinearLayoutManager(activity)

    fun setDismissAction(dismissAction: Int) {
        this.dismissAction = dismissAction
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = inflateBinding(TorviNoPrivateChatDialogBinding::class.java)
        setContentView(binding.root)

        // 点击空白处关闭
        binding.root.setOnClickListener {
            // A tap outside the content closes without any follow-up action. The back arrow below
            // keeps whatever dismissAction was given.
            dismissAction = ACTION_NONE
            dismiss()
        }
        // 点击返回键
        binding.ivBack.setOnClickListener {
            dismiss()
        }

        binding.playerShowIcon.setOnClickListener {
            togglePlayerRoleInfo()
        }

        // The draft is stored per conversation id, and setupInput reads it back the next time a
        // dialog opens for that conversation.
        setOnDismissListener {
            // 保存输入框内容
            activity.viewModel.saveDraft(conversation.conversationId, binding.editText.getText().toString())
        }

        // The two header paths differ only in which role config provider they read and which "for
        // all" title they show.
        if (GameType.isPartyWolf(activity.gameInfo.gameType)) {
            setupPartyWolfHeader()
        } else {
            // 设置头部信息
            setupTorviNoHeader()
        }

        setupRecyclerView()
        setupInput()
        updateStatusInfo()

        // 初始化消息列表
        activity.viewModel.gameMsgsData.getValue()?.let { messages ->
            val filtered = mutableListOf<GameMsg>()
            for (msg in messages) {
                if (conversation.chatType == msg.chatType) {
                    if (msg.senderUid == conversation.conversationId || conversation.chatType == 2) {
                        filtered.add(msg)
                    }
                }
            }
            updateMessages(filtered)

        }

        // 监听新消息
        activity.viewModel.gameMsgsData.observe(activity, observer)

        // 注册键盘弹出监听
        QMUIKeyboardHelper.setVisibilityEventListener(activity) { isShow, height ->
            if (isShow) scrollToLatest()
            false
        }

        // Routes the image picker result to this dialog. It is cleared on detach so a closed
        // dialog does not receive later picks.
        activity.intentCallback = { handlePickedImages(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 移除监听
        activity.viewModel.gameMsgsData.removeObserver(observer)

        activity.intentCallback = null
    }

    /**
     * Kept as a field so the same instance can be passed to both observe and removeObserver.
     */
    private val observer = Observer<List<GameMsg>> { list ->
        onMessagesReceived(list)
    }

    /**
     * Every message must match this conversation's chat type. For chat type 2 all such messages
     * are kept. Otherwise a message is kept when it was received by me from the peer, or sent by
     * me to the peer, with the peer identified by conversationId.
     */
    private fun onMessagesReceived(list: List<GameMsg>) {
        val filteredMsgs: MutableList<GameMsg> = ArrayList()
        for (msg: GameMsg in list) {
            //过滤本次私聊相关消息
            if (conversation.chatType == msg.chatType && conversation.chatType == 2) {
                filteredMsgs.add(msg)
            } else if (conversation.chatType == msg.chatType && msg.isReceivedByMe &&
                msg.senderUid == conversation.conversationId
            ) {
                // 对方发送的消息
                filteredMsgs.add(msg)
            } else if (conversation.chatType == msg.chatType && msg.isSentByMe &&
                msg.receiverUid == conversation.conversationId
            ) {
                // 我发送的消息
                filteredMsgs.add(msg)
            }
        }
        updateMessages(filteredMsgs)
    }

    private fun setupRecyclerView() {
        // Setup list
        binding.conversationRv.setLayoutManager(layoutManager)

        adapter = BloodTwPrivateChatAdapter(activity) { msg ->
            sendImageMessage(msg)
        }
        binding.conversationRv.setAdapter(adapter)
        // With no item animator, notifyItemChanged from status updates redraws a row in place
        // without a change animation.
        binding.conversationRv.setItemAnimator(null)

        binding.newMsgTips.setOnClickListener {
            scrollToLatest()
        }

        // 监听列表滚动
        binding.conversationRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // After any scroll state change, the "new message" tip is hidden once the last item is
            // visible. For example, with 10 items it is hidden when position 9 is shown.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                if (lastVisibleItem == adapter.itemCount - 1) {
                    binding.newMsgTips.setVisibility(View.GONE)
                }
            }
        })


    }

    private fun scrollToLatest() {
        binding.conversationRv.scrollToPosition(adapter.itemCount - 1)
        binding.newMsgTips.setVisibility(View.GONE)
    }

    private fun setupInput() {
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // The send button stays hidden while the text is empty or only whitespace.
                binding.btnSend.visibility = if (!s.isNullOrBlank()) View.VISIBLE else View.GONE
            }
        })

        binding.btnSend.setOnClickListener {
            onSendClick()
        }

        binding.btnSendImg.setOnClickListener {
            val maxCount = 9
            SelectPicLauncher.launchForResult(activity, maxCount, REQUEST_CODE_PICK_IMAGE)
        }

        // The text watcher is added before this call, so a restored non-blank draft also makes the
        // send button visible.
        binding.editText.setText(activity.viewModel.getDraft(conversation.conversationId))

        // Only players for whom isFirstSeatSelf holds get the image button.
        binding.btnSendImg.visibility = if (activity.gameInfo.isFirstSeatSelf) View.VISIBLE else View.GONE
    }

    private fun onSendClick() {
        val text = binding.editText.getText().toString()
        // Only a truly empty string is rejected here. Text made of spaces passes this check,
        // although the watcher hides the button for such text.
        if (text.isEmpty()) {
            ToastUtil.showById(R.string.chat_send_msg_is_empty)
            return
        }

        // Only a player seated in the game may send. The input is cleared only after a send;
        // otherwise the typed text stays and a toast is shown.
        if (activity.gameInfo.containsSelf()) {
            activity.viewModel.sendTextMsg(
                text,
                conversation.chatType,
                if (conversation.chatType == 1) conversation.conversationId else 0L
            )
            binding.editText.getText().clear()

        } else {
            ToastUtil.show2("仅麦上玩家可发送私聊消息")
        }


    }


    /**
     * Each picked image is handled on its own, so one failed copy does not stop the others.
     */
    private fun handlePickedImages(intent: Intent) {
        val uris = Matisse.obtainResult(intent)
        if (!uris.isNullOrEmpty()) {
            for (uri in uris) {
                handleImageUri(uri)
            }
        }
    }

    /**
     * The disposable is not kept, so the copy-and-build chain runs to the end even if the dialog
     * closes.
     */
    @SuppressLint("CheckResult")
    private fun handleImageUri(uri: Uri) {
        // 复制到缓存目录
        Observable.just(uri)
            .map { selectedUri ->
                val seatNo = activity.gameInfo.findSelfSeat()
                // Copies the picked content into a temp file under the cache directory. That local
                // path is both the message content and the source for upload and for buildExtJson.
                val localPath = StorageUtil.copyUriToTempFile(context.contentResolver, selectedUri, context.cacheDir)
                GameMsg(
                    UserInfoProvider.getInstance().uid,
                    seatNo, conversation.conversationId,
                    conversation.seatNo,
                    localPath, 2,
                    conversation.chatType,
                    0,
                    System.currentTimeMillis(),
                    buildExtJson(localPath),
                    1)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ msg ->
                // 保存到消息列表
                activity.viewModel.addGameMsg(msg)
                // The message is stored before upload so it appears in the list at once.
                // sendImageMessage later records the final status on the same object.
                sendImageMessage(msg)
            }, { e ->
                e.printStackTrace()
                ToastUtil.show2(ResUtil.getString(R.string.chat_upload_failed))
            })

    }

    // 发送图片消息
    private fun sendImageMessage(msg: GameMsg) {
        // Messages without a local photo path cannot be uploaded and are ignored. The adapter's
        // resend callback comes through here too.
        val photo = msg.getPhoto()
        if (photo == null || photo.localPath.isEmpty()) {
            return
        }
        uploadImage(msg, object : DataCallback<GameMsg> {
            override fun onError(e: Throwable?, errCode: Int, errStr: String?) {
                // Upload failed: the message is marked failed and stored, and its row is redrawn
                // so it shows the failure.
                msg.status = 2
                activity.viewModel.addGameMsg(msg)
                refreshMsgItem(msg)
                ToastUtil.show2(errStr)
            }

            override fun onSuccess(sendMsg: GameMsg) {
                // On success msgContent already holds the uploaded URL. The command's reply is
                // handled by ImageSendCmdListener, which calls onSendResult.
                activity.viewModel.sendGameAction(sendMsg.msgContent, sendMsg.chatType, sendMsg.receiverUid,
                    sendMsg.ext, ImageSendCmdListener(sendMsg, this@BTPrivateChatDialog))
            }

        })
    }



    /**
     * Fills the whole screen using the base dialog's dimAmount and gravity. The decor padding is
     * zeroed so the content reaches the window edges.
     */
    protected override fun applyWindowLayout() {
        val window = window
        val wlp = window!!.attributes
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.dimAmount = dimAmount
        wlp.gravity = gravity
        getWindow()!!.setAttributes(wlp)
        getWindow()!!.getDecorView().setPadding(0, 0, 0, 0)
    }

    override fun dismiss() {
        // While the keyboard is open, the first dismiss only hides the keyboard. Closing the
        // dialog takes a second dismiss call.
        val isActive = QMUIKeyboardHelper.isKeyboardVisible(activity)
        if (isActive) {
            QMUIKeyboardHelper.hideKeyboard(binding.editText)
            return
        }

        // The follow-up dialog or room resume starts at once. The dialog itself only closes 200 ms
        // later, through a post on one of its own views.
        if (dismissAction == ACTION_CONVERSATION) {
            BTConversationDialog(activity).show()
        } else if (dismissAction == ACTION_ROOM) {
            activity.onResume2()
        }

        binding.statusTitle.postDelayed({
            super.dismiss()
        }, 200)
    }

    private fun setupTorviNoHeader() {
        // Seat 0 shows no seat number and uses role id 1. Any other seat looks up its role from
        // seatInfoMap and falls back to 0 when the seat has no entry.
        if (conversation.seatNo == 0) {
            binding.seatNoTv.visibility = View.GONE
        } else {
            binding.seatNoTv.text = conversation.seatNo.toString()
            binding.seatNoTv.visibility = View.VISIBLE
        }

        // 设置角色
        val roleId: Int
        if (conversation.seatNo ==0) {
            roleId = 1
        } else {
            val seatInfo = activity.gameInfo.seatInfoMap[conversation.seatNo]
            roleId = seatInfo?.role ?: 0
        }
        bindTorviNoRole(BTConfigProvider.getInstance().value.getRole(roleId))


        // The role badge is hidden after bindTorviNoRole runs, so for chat type 2 it never shows.
        // A private chat loads the peer's nickname asynchronously through PrivateChatPeerCallback.
        if (conversation.chatType == 2) {
            binding.nameTv.setText(ResUtil.getString(R.string.bt_chat_for_all))
            binding.nameTv.setTextColor(Color.parseColor("#F1374C"))
            binding.roleView.visibility = View.GONE
        } else {
            activity.getUserInfo(conversation.conversationId, PrivateChatPeerCallback(this))
        }
    }

    /**
     * Called back from onPeerLoaded once the user info arrives, and replaces the header name and
     * its color.
     */
    private fun updatePeerNickname(user: IUser) {
        binding.nameTv.setText(user.nickname)
        binding.nameTv.setTextColor(Color.parseColor("#333333"))
    }

    private fun setupPartyWolfHeader() {
        if (conversation.seatNo == 0) {
            binding.seatNoTv.visibility = View.GONE
        } else {
            binding.seatNoTv.text = conversation.seatNo.toString()
            binding.seatNoTv.visibility = View.VISIBLE
        }

        // 设置角色
        val roleId: Int
        // Same seat-to-role rule as the other header: seat 0 gives role 1, and a missing seat
        // gives role 0.
        if (conversation.seatNo ==0) {
            roleId = 1
        } else {
            val seatInfo = activity.gameInfo.seatInfoMap[conversation.seatNo]
            roleId = seatInfo?.role ?: 0
        }
        bindPartyWolfRole(PartyWolfConfigProvider.getInstance().value.getRole(roleId))


        if (conversation.chatType == 2) {
            binding.nameTv.setText(ResUtil.getString(R.string.partywolf_chat_for_all))
            binding.nameTv.setTextColor(Color.parseColor("#F1374C"))
            binding.roleView.visibility = View.GONE
        } else {
            // The nickname arrives later through PrivateChatUserCallback and onUserLoaded.
            activity.getUserInfo(conversation.conversationId, PrivateChatUserCallback(this))
        }
    }

    private fun updateUserNickname(user: IUser) {
        binding.nameTv.setText(user.nickname)
        binding.nameTv.setTextColor(Color.parseColor("#333333"))
    }

    /**
     * Shows or hides the role info panel and swaps the arrow icon to match.
     */
    private fun togglePlayerRoleInfo() {
        if(binding.playerRoleInfo.visibility == View.VISIBLE){
            binding.playerRoleInfo.visibility = View.GONE
            binding.playerShowIcon.setImageResource(R.drawable.bt_icon_dialog_dowm)
        }else{
            binding.playerRoleInfo.visibility = View.VISIBLE
            binding.playerShowIcon.setImageResource(R.drawable.bt_icon_dialog_up)
        }
    }

    private fun uploadImage(msg: GameMsg, callback: DataCallback<GameMsg>) {
        // Uploads the local file under the "blood_chat" name. Every error is reported with code
        // -1.
        QiNiuUpload.upload("blood_chat", msg.getPhoto()?.localPath)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<String> {
                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {
                    if (e is NetworkThrowable) {
                        val networkError = e
                        // For a NetworkThrowable with error code 413, the exception's own message
                        // is shown. Every other failure shows the generic upload-failed string.
                        if (networkError.errorCode == 413) {
                            callback.onError(e, -1, networkError.message)
                        } else {
                            callback.onError(e, -1, ResUtil.getString(R.string.chat_upload_failed))
                        }
                    } else {
                        callback.onError(e, -1, ResUtil.getString(R.string.chat_upload_failed))
                    }
                }

                override fun onComplete() {}

                override fun onNext(url: String) {
                    // The URL replaces the local path as message content, and the same message
                    // object is passed on.
                    msg.msgContent = url
                    callback.onSuccess(msg)
                }
            })
    }

    private fun buildExtJson(imageLocalPath: String): String {
        try {
            val json = JSONObject()

            val options = BitmapFactory.Options()
            // Only the image bounds are read, without decoding pixels. If decoding fails,
            // BitmapFactory sets outWidth and outHeight to -1.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imageLocalPath, options)

            json.put("width", options.outWidth)
            json.put("height", options.outHeight)

            // 尝试获取旋转角度
            val exif = ExifInterface(imageLocalPath)
            val orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION)
            // The EXIF orientation is stored as its raw attribute string, and only when the file
            // has one.
            if (orientation != null) {
                json.put("orientation", orientation)
            }

            json.put("localPath", imageLocalPath)

            return json.toString()
        } catch (tr: Exception) {
            tr.printStackTrace()
            return ""
        }
    }

    private fun bindTorviNoRole(data: TorviNoConfig.Role?) {
        if (data == null) {
            binding.roleView.visibility = View.GONE
            return
        }
        binding.roleView.visibility = View.VISIBLE

        // A left-to-right gradient from the first to the last background color. With a single
        // color, both stops are the same.
        val colors = intArrayOf(Color.parseColor(CollectionUtil.getFirst(data.bgColors)), Color.parseColor(CollectionUtil.getLast(data.bgColors)))
        val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        val radius: Float = DimenUtil.dpToPx(9f).toFloat()
        // The radii are pairs for the top-left, top-right, bottom-right and bottom-left corners,
        // so every corner is rounded by 9dp except bottom-right.
        drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, radius, radius)
        binding.roleView.background = drawable
        binding.roleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

        binding.roleView.text = data.name
    }

    private fun bindPartyWolfRole(data: PartyWolfConfig.Role?) {
        if (data == null) {
            binding.roleView.visibility = View.GONE
            return
        }
        binding.roleView.visibility = View.VISIBLE

        // Same gradient and corner shape as bindTorviNoRole, built from the party wolf role
        // config.
        val colors = intArrayOf(Color.parseColor(CollectionUtil.getFirst(data.bgColors)), Color.parseColor(CollectionUtil.getLast(data.bgColors)))
        val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        val radius: Float = DimenUtil.dpToPx(9f).toFloat()
        drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, radius, radius)
        binding.roleView.background = drawable
        binding.roleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

        binding.roleView.text = data.name
    }

    private fun updateStatusInfo() {
        // 单人私聊且满足游戏状态时显示对方角色信息
        if (conversation.chatType == 1 && activity.gameInfo.isGameStarted &&
            activity.gameInfo.isNight && activity.gameInfo.isFirstSeatSelf
        ) {
            binding.playerShowIcon.visibility = View.VISIBLE
            binding.playerShowIcon.setImageResource(R.drawable.bt_icon_dialog_up)
            binding.playerRoleInfo.visibility = View.VISIBLE

            if (GameType.isPartyWolf(activity.gameInfo.gameType)) {

                // The skill text uses conversation.roleId, not the seat lookup the header uses.
                val roleResp = PartyWolfConfigProvider.getInstance().value.getRole(conversation.roleId)
                if (roleResp != null) {
                    binding.skillDesc.text = roleResp.skillDesc
                    // For role 106, the view model's marked seat is shown with a "号" suffix, but
                    // only when it is above 0. For example, seat 3 shows "3号".
                    if (roleResp.roleId == 106) {
                        val baneNo = activity.viewModel.getMarkedSeat()
                        if (baneNo > 0) {
                            binding.baneDesc.text = baneNo.toString() + "号"
                            binding.baneTitle.visibility = View.VISIBLE
                            binding.baneDesc.visibility = View.VISIBLE
                        } else {
                            binding.baneTitle.visibility = View.GONE
                            binding.baneDesc.visibility = View.GONE
                        }
                    }
                }
            } else {
                val roleResp = BTConfigProvider.getInstance().value.getRole(conversation.roleId)
                if (roleResp != null) {
                    binding.skillDesc.text = roleResp.skillDesc
                    if (roleResp.roleId == 106) {
                        val baneNo = activity.viewModel.getMarkedSeat()
                        if (baneNo > 0) {
                            binding.baneDesc.text = baneNo.toString() + "号"
                            binding.baneTitle.visibility = View.VISIBLE
                            binding.baneDesc.visibility = View.VISIBLE
                        } else {
                            binding.baneTitle.visibility = View.GONE
                            binding.baneDesc.visibility = View.GONE
                        }
                    }
                }
            }
            val roleSeatTag = activity.viewModel.torviNoTags.getValue()
            if (roleSeatTag != null) {
                // The tags for the peer's seat are joined with two trailing spaces each, so tags A
                // and B show as "A  B  ". If the tag map itself is null, the status views are left
                // unchanged.
                var list = roleSeatTag[conversation.seatNo]
                if (list == null) list = mutableListOf<TorviNoConfig.Tag>()

                if (list.isNotEmpty()) {
                    var statusDesc = SpannableStringBuilder()
                    for (tag in list) {
                        statusDesc.append(tag.name).append("  ")
                    }
                    binding.statusDesc.text = statusDesc
                    binding.statusTitle.visibility = View.VISIBLE
                    binding.statusDesc.visibility = View.VISIBLE
                } else {

                    binding.statusTitle.visibility = View.GONE
                    binding.statusDesc.visibility = View.GONE
                }
            }

        } else {
            binding.playerShowIcon.visibility = View.GONE
            binding.playerRoleInfo.visibility = View.GONE
        }

    }

    private fun refreshMsgItem(msg: GameMsg) {
        // Every row whose message key matches is redrawn. The index check guards against the item
        // list being longer than the count the adapter reports.
        for ((i, item) in adapter.getItems().withIndex()) {
            if (item.getMessageKey() == msg.getMessageKey()) {
                if (i < adapter.getItemCount()) adapter.notifyItemChanged(i)
            }
        }
    }

    private fun updateMessages(msgs: List<GameMsg>) {
        // Read before the data is replaced. A value of -1 means nothing is laid out yet, which
        // also counts as being at the bottom. With 10 rows, a last visible position of 9 counts as
        // bottom.
        val isScrollToBottom = layoutManager.findLastVisibleItemPosition() == -1 || layoutManager.findLastVisibleItemPosition() == (adapter.itemCount - 1)

        // The adapter's list is replaced in place and fully redrawn, so row positions always match
        // msgs.
        adapter.getItems().clear()
        adapter.getItems().addAll(msgs)
        adapter.notifyDataSetChanged()


        val latestMsg = msgs.lastOrNull()
        // The tip shows only when the newest message is from someone else and the user had
        // scrolled up. Otherwise the list jumps to the last index, which is -1 for an empty list.
        if (latestMsg != null && !latestMsg.isSentByMe && !isScrollToBottom) {
            binding.newMsgTips.setVisibility(View.VISIBLE)
        } else {
            binding.conversationRv.scrollToPosition(msgs.lastIndex)
            binding.newMsgTips.setVisibility(View.GONE)
        }

        //消息阅读，取消提醒小红点
        activity.viewModel.clearUnread(conversation.conversationId)
        updateUnreadCount()

    }

    private fun updateUnreadCount() {
        var count = 0
        val conversationDataMap = activity.viewModel.conversations.getValue()
        if (conversationDataMap != null) {
            // The badge sums unread counts over all conversations, not just this one. For example,
            // 40 and 70 make 110, which shows the fixed over-99 string.
            for (data in conversationDataMap.values) count += data.unreadNum
        }
        val gameInfo = activity.gameInfo
        // The badge shows only when something is unread and the current user is in the game.
        binding.tvUnreadNum.setVisibility(if (count > 0 && gameInfo.containsSelf()) View.VISIBLE else View.GONE)
        binding.tvUnreadNum.setText(if (count > 99) ResUtil.getString(R.string.bt_100msg) else count.toString())
    }

}
