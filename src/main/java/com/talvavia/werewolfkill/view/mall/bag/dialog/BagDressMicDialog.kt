/*
 * Shows a bag item's mic decoration in a dialog with its image and expiry text, and lets the user
 * put it on or take it off. onCreate inflates the binding and calls bindData, which fills the
 * views, sets up the cancel and bottom buttons, and registers this dialog as their click handler.
 * A bottom-button click is routed by the button's current label. Some labels just dismiss the
 * dialog or open a web page. The rest call requestDressChange, which on success tells the listener
 * the new state and closes the dialog.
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
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.databinding.BagCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType

/**
 * dressItem is typed T but is cast to AppConfig.MicBean and AppConfig.BaseDressBean when used, so
 * callers must pass an object of both types or a ClassCastException is thrown.
 */
class BagDressMicDialog<T>(
    context: Context,
    private val dressItem: T,
    private val isWearing: Boolean,
    private val index: Int,
    private val listener: OnBtnClickListener
) : BaseAppCompatDialog(context), View.OnClickListener {

    private lateinit var binding: BagCommonDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned here before bindData touches any view.
        binding = inflateBinding(BagCommonDialogBinding::class.java)
        setContentView(binding.root)
        bindData()
    }

    private fun requestDressChange(id: Int, wearing: Boolean) {
        val dressChangeType = if (wearing) DressChangeType.PUT_ON else DressChangeType.TAKE_OFF
        val observable =
            (WKNetWorkApi.getMallService().changeMicState(id, dressChangeType.code, 0))
        // The observer gets the dialog's disposables. On failure only the error message is toasted
        // and the dialog stays open, so the user can press the button again.
        ApiHelper.request(observable, object :
            BaseAutoObserver<BaseResponse<Void>>(disposables) {
            override fun onSuccess(voidBaseResponse: BaseResponse<Void>) {
                listener?.onSelectionChanged(index, wearing)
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
        // The label set here is the only state onClick reads. string_mall_pt maps to a put-on
        // request, while string_mall_wear is not one of onClick's put-on labels, so it leads to a
        // take-off request.
        binding.bottomBtn.setText(if (isWearing) R.string.string_mall_wear else R.string.string_mall_pt)
    }

    override fun onClick(view: View?) {
        if (view == binding.bottomBtn) {
            val text = binding.bottomBtn.text.toString()
            if (StringUtil.equalsStr(text, ResUtil.getString(R.string.string_mall_iknow)) ||
                StringUtil.equalsStr(text, ResUtil.getString(R.string.string_mall_have_looked))
            ) {
                dismiss()
            } else if (StringUtil.equalsStr(
                    text,
                    ResUtil.getString(R.string.string_mall_go_and_look)
                )
            ) {
                WebViewLauncher.openWeekdayActivity()
            } else {
                // Only these three labels send PUT_ON. Any other label that reaches this branch,
                // for example string_mall_wear while the item is worn, sends TAKE_OFF.
                val shouldWear = StringUtil.equalsStr(text, ResUtil.getString(R.string.string_mall_to_replace)) ||
                    StringUtil.equalsStr(text, ResUtil.getString(R.string.string_mall_pt)) ||
                    StringUtil.equalsStr(text, ResUtil.getString(R.string.string_mall_to_un_equip))
                requestDressChange((dressItem as AppConfig.MicBean).id, shouldWear)
            }
        } else if (view == binding.cancel) {
            dismiss()
        }
    }

    fun bindData() {
        binding.dressTitle.setText((dressItem as AppConfig.BaseDressBean).name)
        val ringUrl = (dressItem as AppConfig.MicBean).webp
        ImageLoadUtilsX.loadUrl(ringUrl, binding.micView)
        binding.micView.visibility = View.VISIBLE
        binding.dressDesc.text = (dressItem as AppConfig.BaseDressBean).expireTime
        binding.dressDesc.visibility = View.VISIBLE
        setupBottomButtons()
        // Listeners are attached only after the labels and visibility are set, so a click always
        // sees the final label.
        binding.bottomBtn.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
    }
}
