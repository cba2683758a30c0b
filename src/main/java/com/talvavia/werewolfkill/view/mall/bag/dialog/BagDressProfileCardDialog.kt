/*
 * Shows a profile-card item from the bag, either as a looping downloaded video or as a rounded
 * still image, and lets the user put it on or take it off. onCreate inflates the binding and calls
 * bindData. bindData picks the media, fills the title and expiry text, then calls
 * setupBottomButtons to show the buttons and register click handling. A bottom-button click turns
 * the label into a put-on or take-off request tagged with the profile-card dress type. On success
 * the listener receives the stored index and new state, and the dialog closes.
 */
package com.talvavia.werewolfkill.view.mall.bag.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.FileConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.BagCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.util.DownloadUtil
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType
import com.talvavia.werewolfkill.view.mall.dress.model.DressType

class BagDressProfileCardDialog<T>(
    context: Context,
    private val dressItem: T,
    private val isWearing: Boolean,
    private val index: Int,
    private val listener: OnBtnClickListener
) : BaseAppCompatDialog(context), View.OnClickListener {

    private lateinit var binding: BagCommonDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(BagCommonDialogBinding::class.java)
        setContentView(binding.root)
        bindData()
    }

    /**
     * On success it reports to the listener and dismisses. On failure it only toasts the error,
     * leaving the dialog open for another try.
     */
    private fun requestDressChange(id: Int, dressTypeId: Int, isOnEquip: Boolean) {
        val changeType = if (isOnEquip) DressChangeType.PUT_ON else DressChangeType.TAKE_OFF
        val observable =
            WKNetWorkApi.getMallService().changeDressState(id, changeType.code, dressTypeId, 0)
        ApiHelper.request(observable, object : BaseAutoObserver<BaseResponse<Void>>(disposables) {
            override fun onSuccess(voidBaseResponse: BaseResponse<Void>) {
                listener.onEquipStateChanged(index, isOnEquip)
                dismiss()
            }

            override fun onFailure(baseNetworkThrowable: NetworkThrowable) {
                ToastUtil.show2(baseNetworkThrowable.message)
            }
        })
    }

    private fun setupBottomButtons() {
        binding.cancel.visibility = View.VISIBLE
        binding.bottomBtn.visibility = View.VISIBLE
        binding.confirmBtn.visibility = View.GONE
        // The label encodes the action. string_mall_pt means the item is not worn and becomes a
        // put-on request, while string_mall_wear becomes a take-off request.
        binding.bottomBtn.setText(if (isWearing) R.string.string_mall_wear else R.string.string_mall_pt)
        binding.cancel.setOnClickListener(this)
        binding.bottomBtn.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view == binding.bottomBtn) {
            // For example, with isWearing true the label is string_mall_wear, so isWear is false
            // and TAKE_OFF is sent.
            val isWear = StringUtil.equalsStr(
                binding.bottomBtn.text.toString(),
                ResUtil.getString(R.string.string_mall_pt)
            )
            // dressItem must be an AppConfig.ProfileCardBean here or the cast throws a
            // ClassCastException.
            requestDressChange((dressItem as AppConfig.ProfileCardBean).id, DressType.PROFILE_CARD.code, isWear)
        } else if (view == binding.cancel) {
            dismiss()
        }
    }

    fun bindData() {
        binding.dressTitle.setText((dressItem as AppConfig.BaseDressBean).name)
        binding.layoutProfileCard.visibility = View.VISIBLE

        val mp4Url = (dressItem as AppConfig.ProfileCardBean).mp4
        // A video is used only when the mp4 field holds more than whitespace. An empty or blank
        // value falls back to the static head_image.
        if (StringUtil.isNotEmpty(mp4Url) && !StringUtil.isBlank(mp4Url)) {
            val cacheDir = FileConfig.getProfileCardDir()
            // The file is downloaded into the profile-card directory, and its local path goes to
            // the callback, which replaces the still image with the looping video.
            DownloadUtil.downloadFile(mp4Url, cacheDir) { filePath ->
                // Stop any previous playback before loading the downloaded video
                if (binding.layoutRoomBg != null && binding.dynamicProfileCardView != null) {
                    binding.dynamicProfileCardView.stopPlayback()
                }
                binding.profileCardBgView.visibility = View.GONE
                binding.dynamicProfileCardView.visibility = View.VISIBLE
                binding.dynamicProfileCardView.setLooping(true)
                binding.dynamicProfileCardView.setVideoFromLocalFile(filePath)
            }
        } else {
            binding.dynamicProfileCardView.visibility = View.GONE
            val imageUrl = (dressItem as AppConfig.BaseDressBean).head_image
            // Loads head_image into the still view with 8 as the corner argument, while the video
            // view stays hidden.
            ImageLoadUtils.loadRoundedImage(imageUrl, binding.profileCardBgView, 8)
        }

        binding.dressDesc.text = (dressItem as AppConfig.BaseDressBean).expireTime
        binding.dressDesc.visibility = View.VISIBLE
        // setupBottomButtons runs last, so the buttons become clickable only after the media and
        // text are set.
        setupBottomButtons()
    }
}
