/*
 * Dialog showing a finished turtle soup's name, uploader avatar and answer, with one layout for
 * the owner and another for other users. For the owner the confirm button only closes the dialog.
 * For others a cancel button is shown and confirm sends a like request for info.turtleId, with a
 * LoadingDialog shown until the request finishes. The request observer is built on this dialog's
 * DisposableBundle, which dismiss disposes.
 */
package com.talvavia.werewolfkill.view.voiceroom.turtle.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.ui.dialog.base.BaseDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.databinding.TurtleOverDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.view.profile.UserProfileActivity
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.TurtleInfo
import com.talvavia.werewolfkill.widget.dialog.LoadingDialog

class TurtleOverDialog(
    context: Context,
    private val info: TurtleInfo,
    private val isOwner: Boolean
) : BaseDialog(context) {

    private lateinit var binding: TurtleOverDialogBinding
    /**
     * Passed to each request observer and disposed in dismiss.
     */
    private val disposables: DisposableBundle = DisposableBundle()
    /**
     * Created on the first showLoading call and reused after that.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TurtleOverDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // A tap anywhere on the root view closes the dialog.
        binding.root.setOnClickListener { onRootClicked(it) }
        bindData()
    }

    override fun dismiss() {
        super.dismiss()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    private fun bindData() {
        // 布局内容区域
        binding.turtleNameTv.text = info.soupName
        binding.turtlePusherAvatar.showAvatar(info.uploaderAvatar, 0)
        binding.turtleAnswerTv.text = info.soupBase
        // The owner gets the read-only layout; anyone else gets the layout with the like flow.
        if (isOwner) {
            applyReadOnlyLayout()
        } else {
            applyInteractiveLayout()
        }
        // 按钮
        binding.turtlePusherAvatar.setOnClickListener { onAvatarClicked(it) }
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
        binding.confirmButton.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onAvatarClicked(view: View?) {
        // Opens the uploader's profile using info.uid, with the room flag false.
        val targetUid = info.uid
        UserProfileActivity.startWithRoomFlag(context, targetUid, false)
    }

    private fun onCancelClicked(view: View?) {
        dismiss()
    }

    private fun onConfirmClicked(view: View?) {
        // The same button closes the dialog for the owner but sends a like for anyone else.
        if (isOwner) {
            dismiss()
        } else {
            submitLike()
        }
    }

    private fun onRootClicked(view: View?) {
        dismiss()
    }

    /**
     * Hides cancel and the like icon and relabels confirm, so the only action left is closing.
     */
    private fun applyReadOnlyLayout() {
        binding.cancelButton.visibility = View.GONE
        binding.turtleLikeIcon.visibility = View.GONE
        binding.confirmButton.text = ResUtil.getString(R.string.notice_letter_finished_left)
        binding.confirmButton.alpha = 1.0f
    }

    /**
     * Shows cancel and the like icon and sets the cook label on confirm.
     */
    private fun applyInteractiveLayout() {
        binding.cancelButton.visibility = View.VISIBLE
        binding.turtleLikeIcon.visibility = View.VISIBLE
        binding.confirmButton.text = ResUtil.getString(R.string.common_i_want_to_cook)
        binding.confirmButton.alpha = 1.0f
    }

    private fun submitLike() {
        showLoading()
        val service = WKNetWorkApi.getTurtlePuzzleService()
        val observable = service.likeSoup(info.turtleId)
        ApiHelper.request(observable, object : BaseAutoObserver<BaseResponse<Void>>(disposables) {
            public override fun onSuccess(response: BaseResponse<Void>?) {
                // Only a non-null successful response changes the UI: the like icon is hidden, and
                // confirm is relabelled, disabled and faded to 0.3 so it can't be pressed again.
                // An unsuccessful response leaves everything as it was.
                if (response != null && response.isSuccessful) {
                    binding.turtleLikeIcon.visibility = View.GONE
                    binding.confirmButton.text = ResUtil.getString(R.string.common_wait_complete)
                    binding.confirmButton.isEnabled = false
                    binding.confirmButton.alpha = 0.3f
                }
            }

            override fun onFailure(throwable: NetworkThrowable?) {
                // A failure with a null throwable shows no message.
                if (throwable != null) {
                    ToastUtil.show2(throwable.message)
                }
            }

            // hideLoading is called here rather than in onSuccess or onFailure, so the spinner
            // closes on both paths.
            override fun onFinish() {
                super.onFinish()
                hideLoading()
            }
        })
    }

    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
        }
        loadingDialog?.show()
    }

    private fun hideLoading() {
        loadingDialog?.dismiss()
    }
}
