/*
 * Shows one spirit dress from the bag and sends the put-on or take-off request for it, in the same
 * way as the home-card dialog. bindData fills the title, animated image and expiry text, then
 * setupBottomButtons labels the bottom button from isWearing. onClick reads that label back to
 * choose the request. requestDressChange reports the result to the listener and closes the dialog,
 * or keeps it open with a toast on failure.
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
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX
import com.talvavia.werewolfkill.databinding.BagCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType
import com.talvavia.werewolfkill.view.mall.dress.model.DressType

/**
 * Dialog for a spirit dress in the bag: shows its animated image and puts it on or takes it off.
 * dressItem must be an AppConfig.SpiritBean.
 */
class BagDressSpiritDialog<T>(
    context: Context,
    private val dressItem: T,
    private val isWearing: Boolean,
    private val index: Int,
    private val listener: OnBtnClickListener
) : BaseAppCompatDialog(context), View.OnClickListener {

    /**
     * bindData, setupBottomButtons and onClick read it, so none of them may run before onCreate
     * assigns it.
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
        // Only the change type varies; the dress type is always SPIRIT.
        val observable = WKNetWorkApi.getMallService().changeDressState(id, changeType.code, DressType.SPIRIT.code, 0)
        ApiHelper.request(observable, object : BaseAutoObserver<BaseResponse<Void>>(disposables) {
            override fun onSuccess(voidBaseResponse: BaseResponse<Void>) {
                // index is the one given to the constructor; putOn is the state just requested.
                listener.onEquipStateChanged(index, putOn)
                dismiss()
            }

            override fun onFailure(baseNetworkThrowable: NetworkThrowable) {
                // Nothing changes on failure, and the dialog stays open.
                ToastUtil.show2(baseNetworkThrowable.message)
            }
        })
    }

    private fun setupBottomButtons() {
        binding.cancel.visibility = View.VISIBLE
        binding.bottomBtn.visibility = View.VISIBLE
        binding.confirmBtn.visibility = View.GONE
        // For example, isWearing false shows string_mall_pt, so onClick's label check is true and
        // a PUT_ON request is sent.
        binding.bottomBtn.setText(if (isWearing) R.string.string_mall_wear else R.string.string_mall_pt)
        binding.cancel.setOnClickListener(this)
        binding.bottomBtn.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view == binding.bottomBtn) {
            // The string_mall_pt label (not worn) puts the spirit on; the worn label takes it off.
            val putOn = StringUtil.equalsStr(binding.bottomBtn.text.toString(), ResUtil.getString(R.string.string_mall_pt))
            // Throws ClassCastException when dressItem is not an AppConfig.SpiritBean.
            requestDressChange((dressItem as AppConfig.SpiritBean).id, putOn)
        } else if (view == binding.cancel) {
            dismiss()
        }
    }

    fun bindData() {
        val spirit = dressItem as AppConfig.SpiritBean
        binding.dressTitle.text = spirit.name
        // There is no download step here: the webp URL goes straight to the loader, and spiritView
        // is shown at once.
        ImageLoadUtilsX.loadUrl(spirit.webp, binding.spiritView)
        binding.spiritView.visibility = View.VISIBLE
        binding.dressDesc.text = spirit.expireTime
        binding.dressDesc.visibility = View.VISIBLE
        setupBottomButtons()
    }
}
