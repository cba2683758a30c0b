/*
 * Shows one home-card dress from the bag and sends the put-on or take-off request for it. onCreate
 * inflates the shared bag dialog layout and calls bindData, which fills the title, card video and
 * expiry text and then sets up the buttons. A tap on the bottom button goes through onClick to
 * requestDressChange. On success the listener hears the item's index and new state and the dialog
 * closes; on failure the dialog stays open with a toast.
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
import com.talvavia.werewolfkill.databinding.BagCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.util.DownloadUtil
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType
import com.talvavia.werewolfkill.view.mall.dress.model.DressType

/**
 * Dialog for a home-card dress in the bag: loops the card's video once it is downloaded, and puts
 * the card on or takes it off. dressItem must be an AppConfig.HomeCardBean.
 */
class BagDressHomeCardDialog<T>(
    context: Context,
    private val dressItem: T,
    private val isWearing: Boolean,
    private val index: Int,
    private val listener: OnBtnClickListener
) : BaseAppCompatDialog(context), View.OnClickListener {

    /**
     * Set in onCreate before bindData runs; calling the public bindData any earlier throws,
     * because the property is still uninitialized.
     */
    private lateinit var binding: BagCommonDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(BagCommonDialogBinding::class.java)
        setContentView(binding.root)
        bindData()
    }

    private fun requestDressChange(id: Int, putOn: Boolean) {
        val changeType = if (putOn) DressChangeType.PUT_ON else DressChangeType.TAKE_OFF
        // The dress type is always HOME_CARD; only the change type depends on putOn.
        val observable = WKNetWorkApi.getMallService().changeDressState(id, changeType.code, DressType.HOME_CARD.code, 0)
        // The observer is registered with this dialog's disposables.
        ApiHelper.request(observable, object : BaseAutoObserver<BaseResponse<Void>>(disposables) {
            override fun onSuccess(voidBaseResponse: BaseResponse<Void>) {
                // The listener is told before dismiss, with the index given to the constructor and
                // the state just requested.
                listener.onEquipStateChanged(index, putOn)
                dismiss()
            }

            override fun onFailure(baseNetworkThrowable: NetworkThrowable) {
                // The dialog stays open on failure, so the same button can be tapped again.
                ToastUtil.show2(baseNetworkThrowable.message)
            }
        })
    }

    private fun setupBottomButtons() {
        binding.cancel.visibility = View.VISIBLE
        binding.bottomBtn.visibility = View.VISIBLE
        binding.confirmBtn.visibility = View.GONE
        // The label is the only state onClick reads back. For example, isWearing true shows
        // string_mall_wear, so onClick finds no match with string_mall_pt, putOn is false and a
        // TAKE_OFF request goes out.
        binding.bottomBtn.setText(if (isWearing) R.string.string_mall_wear else R.string.string_mall_pt)
        binding.cancel.setOnClickListener(this)
        binding.bottomBtn.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view == binding.bottomBtn) {
            // The string_mall_pt label (not worn) puts the card on; the worn label takes it off.
            val putOn = StringUtil.equalsStr(binding.bottomBtn.text.toString(), ResUtil.getString(R.string.string_mall_pt))
            // The cast throws ClassCastException when dressItem is not an AppConfig.HomeCardBean.
            requestDressChange((dressItem as AppConfig.HomeCardBean).id, putOn)
        } else if (view == binding.cancel) {
            dismiss()
        }
    }

    fun bindData() {
        val card = dressItem as AppConfig.HomeCardBean
        binding.dressTitle.text = card.name
        // A blank mp4 hides the video view and starts no download.
        if (StringUtil.isBlank(card.mp4)) {
            binding.homeCardView.visibility = View.GONE
        } else {
            // Nothing plays until the file is on disk; a second callback restarts playback.
            DownloadUtil.downloadFile(card.mp4, FileConfig.getHomeCardDir()) { path ->
                binding.homeCardView.stopPlayback()
                binding.homeCardView.setLooping(true)
                binding.homeCardView.setVideoFromLocalFile(path)
                binding.homeCardView.visibility = View.VISIBLE
            }
        }
        // The card layout is shown whether or not there is a video; only homeCardView depends on
        // mp4.
        binding.layoutHomeCard.visibility = View.VISIBLE
        binding.dressDesc.text = card.expireTime
        binding.dressDesc.visibility = View.VISIBLE
        setupBottomButtons()
    }
}
