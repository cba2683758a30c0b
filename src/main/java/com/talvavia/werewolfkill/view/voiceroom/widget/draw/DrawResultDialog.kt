/*
 * Shows the result of a drawing round as a view added straight into a given parent: the drawn
 * bitmap, the word, the drawer's name and avatar, and how many players guessed right. A
 * five-second CountDownTimer started at construction, a tap on the root and the close button all
 * lead to dismiss. dismiss detaches the view once and clears the engine's stored result. The egg
 * and flower buttons send a gift to the drawer. The drawer is looked up in the activity's user
 * cache, the local coin balance is checked, and a gift command goes out over the socket.
 * onGiftResult deducts the gift's cost locally only when the reply carries no error.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.draw

import android.graphics.Bitmap
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.ui.widget.SimpleOutlineProvider
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.DrawUserResultDialogViewBinding
import com.talvavia.werewolfkill.network.errorhandler.CoinMissErrorHandler
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3033_DrawResultInfo
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.core.out.CommandOut
import com.talvavia.werewolfkill.util.FileUtil
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.GiftRange
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine

class DrawResultDialog(
    private val activity: VoiceRoomActivity,
    private val gameResult: CMD_3033_DrawResultInfo,
    private val bitmap: Bitmap,
    private val parent: ViewGroup
) {
    /**
     * Inflating with attachToParent true adds the view to parent at once, so the dialog is visible
     * as soon as it is constructed; dismiss undoes this by removing binding.root.
     */
    private val binding: DrawUserResultDialogViewBinding =
        DrawUserResultDialogViewBinding.inflate(LayoutInflater.from(activity), parent, true)

    /**
     * Fires onFinish after 5000 ms; the 500 ms ticks do nothing, so the only effect of the timer
     * is the auto-dismiss.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(5000, 500) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            dismiss()
        }
    }

    init {
        binding.root.setOnClickListener { dismiss() }
        binding.btnClose.setOnClickListener { dismiss() }
        // suc_num both picks the plural form and fills the format argument, e.g. 1 selects the
        // singular string and 3 the plural one in English.
        binding.tvGuessTip.text = activity.resources.getQuantityString(
            R.plurals.draw_win_tip_text,
            gameResult.suc_num,
            gameResult.suc_num
        )
        binding.ivDrawContent.setImageBitmap(this.bitmap)
        // Clipping to the outline is what lets the 16dp outline provider set on the next line
        // shape the drawn bitmap.
        binding.ivDrawContent.clipToOutline = true
        binding.ivDrawContent.outlineProvider = SimpleOutlineProvider(DimenUtil.dp2px(16f).toFloat())
        binding.tvWord.text = gameResult.key_word
        binding.tvName.text = gameResult.nickname
        ImageLoadUtils.loadImageDefault(gameResult.avatar, binding.ivAvatar)

        binding.vSave.setOnClickListener { FileUtil.saveImage(this.bitmap) }
        binding.ivGiftEgg.setOnClickListener { sendGiftToDrawer(AppConfig.GiftListBean.GIFT_EGG_ID) }
        binding.ivGiftFlower.setOnClickListener { sendGiftToDrawer(AppConfig.GiftListBean.GIFT_ROSE_ID) }

        // Started last, after every view and listener is set up; if the user dismisses earlier,
        // dismiss cancels it.
        countDownTimer.start()
    }

    private fun sendGiftToDrawer(giftId: Int) {
        // Only the uid is taken from the result, while the nickname for the gift comes from the
        // cached user; with no cached user nothing is sent, and the only reaction is
        // ToastUtil.showIfDebug.
        val cacheUser: IUser? = activity.getUser(gameResult.uid)
        if (cacheUser != null) {
            sendGift(cacheUser.uid, cacheUser.nickname, giftId)
        } else {
            ToastUtil.showIfDebug("Cache User Null")
        }
    }

    private fun sendGift(
        toUid: Long,
        toNickName: String,
        giftId: Int
    ) {
        // An unknown gift id ends the call silently, with no toast and no request.
        val giftBean = ConfigProvider.getInstance().getGiftList(giftId) ?: return
        // The balance is checked before sending: 5 coins against a gift costing 10 opens the
        // coin-shortage dialog and sends nothing. The balance itself is not reduced here.
        if (UserInfoProvider.getInstance().userInfo.coin < giftBean.coin) {
            CoinMissErrorHandler.CoinMissDialog.showIfNotShowing(activity)
            return
        }
        val request: CommandOut = CmdGenerator.sendGiftCommand(
            4005,
            UserInfoProvider.getInstance().userInfo.nickname,
            UserInfoProvider.getInstance().userInfo.avatar,
            UserInfoProvider.getInstance().uid,
            toUid,
            toNickName,
            "",
            giftId.toLong(), VoiceRoomEngine.getInstance().roomId, 1, 1,
            GiftRange.SINGlE_USER
        )
        // The gift bean is handed to the listener together with the request.
        SocketInstance.getInstance().sendRequest(
            request,
            "REQUEST_TAG_VOICE",
            DrawResultListener(giftBean)
        )
    }

    fun dismiss() {
        // Removal and clearing happen only while the view is still attached to parent, so a second
        // call from the timer, the root or the close button does nothing beyond cancelling the
        // timer.
        if (binding.root.parent == parent) {
            parent.removeView(binding.root)
            if (VoiceRoomEngine.getInstance().drawGameResult.value != null) {
                VoiceRoomEngine.getInstance().drawGameResult.clear()
            }
        }
        // Cancelled on every call, so a manual dismiss stops the pending auto-dismiss.
        countDownTimer.cancel()
    }

    companion object {
        /**
         * Result of sending a gift to the drawer.
         */
        @JvmStatic
        fun onGiftResult(
            giftBean: AppConfig.GiftListBean,
            commandIn: CommandIn?,
            body: AbsCmdInBody?,
            error: CmdInError?
        ): Boolean {
            // An error shows its message and leaves the balance alone; otherwise the gift's coin
            // cost is subtracted locally. True is returned in both cases.
            if (error != null) {
                ToastUtil.show2(error.errStr)
            } else {
                UserInfoProvider.getInstance().spendCoins(giftBean.coin.toLong())
            }
            return true
        }
    }
}
