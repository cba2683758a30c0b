/*
 * Shows one family store reward with its image, name and price, and lets the user exchange family
 * currency for it. onCreate builds the view. showRewardInfo then fills the static fields, and
 * loadRewardStatus fetches the exchange description shown as tips. The bottom button opens a
 * confirmation that refuses when the price exceeds the passed-in storeInfo balance, or otherwise
 * calls the exchange endpoint on confirm. A successful exchange refreshes the status, shows the
 * prizes, subtracts the price from storeInfo, passes storeInfo to callback and closes the dialog.
 */
package com.talvavia.werewolfkill.view.mall.dress.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.ui.dialog.MessageDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.FamilyRewardDressInfo
import com.talvavia.werewolfkill.common.dialog.PrizeListDialog
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.FamilyStoreRewardDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.FamilyConfigProvider
import com.talvavia.werewolfkill.view.family.mine.bean.StoreInfo
import com.talvavia.werewolfkill.view.family.task.FamilyExchangeResult
import com.talvavia.werewolfkill.view.family.task.FamilyStoreRewardStatus
import com.talvavia.werewolfkill.widget.VerticalPatchDrawable

/**
 * storeInfo is changed in place after an exchange, so the caller's object sees the new balance as
 * well as receiving it through callback.
 */
class FamilyRewardsDetailDialog(
    context: Context,
    val storeInfo: StoreInfo,
    val bean: FamilyRewardDressInfo,
    val callback: DataCallback<Any>
) : BaseAppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = inflateBinding(FamilyStoreRewardDialogBinding::class.java)
        setContentView(binding.root)
        // The content panel's background is a VerticalPatchDrawable built from the bitmap of the
        // normal button edge resource.
        VerticalPatchDrawable().apply {
            setPatch(
                (ContextCompat.getDrawable(binding.bottomBtn.context, R.drawable.background_button_normal_edge)as BitmapDrawable).bitmap,
                200,
                202
            )
            binding.contentPanel.background = this
        }
        // showRewardInfo fills its fields at once, while the tips from loadRewardStatus appear
        // only later, when the response arrives.
        bindListeners()
        showRewardInfo()
        loadRewardStatus()
    }

    private fun bindListeners() {
        binding.familyRewardRecord.setOnClickListener { v -> openRecordDialog(v) }
        binding.bottomBtn.setOnClickListener { v -> onBottomButtonClick(v) }
    }

    private fun openRecordDialog(view: View) {
        FamilyBoxRecordDialog(context).show()
    }

    private fun onBottomButtonClick(view: View) {
        showExchangeConfirm()
    }

    private fun loadRewardStatus() {
        val observable =
            WKNetWorkApi.getFamilyService().getStoreRewardInfo(bean.id.toString())
        ApiHelper.request(observable,object : BaseAutoObserver<BaseResponse<FamilyStoreRewardStatus>>(disposables){
            override fun onSuccess(response: BaseResponse<FamilyStoreRewardStatus>) {
                // An unsuccessful response or null data leaves the tips view as it already is.
                if (!response.isSuccessful) return
                val rewardStatus = response.data?:return
                showTips(rewardStatus.exchangeDesc)
            }

            override fun onFailure(e: NetworkThrowable) {
                ToastUtil.show(e.message)
            }
        })
    }

    private fun showTips(tips: String) {
        // An empty description hides the tips view, so the status reload after an exchange can
        // clear earlier text.
        val hasTips = tips.isNotEmpty()
        if (hasTips) {
            binding.familyRewardTips.text = tips
            binding.familyRewardTips.visibility = View.VISIBLE
        } else {
            binding.familyRewardTips.visibility = View.GONE
        }
    }

    private fun showRewardInfo() {
        ImageLoadUtils.loadRoundedImage(
            bean.store_image, binding.familyRewardIcon, 8
        )
        binding.familyRewardName.text = bean.name
        // The price goes through its string form to a double and is truncated, so a price printed
        // as 120.0 shows as 120.
        val price = bean.price.toString().toDouble().toInt()
        binding.bottomBtn.text = ResUtil.getFormattedString(R.string.string_3035, price)
    }

    private fun showExchangeConfirm() {
        try {
            val price = bean.price.toString().toDouble().toInt()
            val config = MessageDialog.Config().apply {
                dimAmount = 0.85f
            }
            // Example: a price of 120 with a balance of 100 gives a single-button notice whose
            // confirm does nothing, while a balance of 150 offers cancel and a confirm that starts
            // the exchange.
            if (price > storeInfo.familyCurrency) {
                config.message= ResUtil.getString(R.string.string_3038)
                config.showCancel = false
                config.confirmListener = { }
            }else{
                config.message = ResUtil.getFormattedString(R.string.string_3037, price)
                config.confirmListener = {
                    onConfirmExchange()
                }
                config.showCancel = true
            }
            MessageDialog(context, config)
                .show()
        } catch (e: Exception) {
        }
    }

    private fun onConfirmExchange() {
        exchange()
    }

    private fun exchange() {
        val observable =
            WKNetWorkApi.getFamilyService().exchangeStoreReward(bean.id.toString())

        ApiHelper.request(observable,object : BaseAutoObserver<BaseResponse<FamilyExchangeResult>>(disposables){
            override fun onSuccess(response: BaseResponse<FamilyExchangeResult>) {
                // Nothing happens unless the server reports success with data, so the dialog stays
                // open for another try.
                if(!response.isSuccessful||response.data==null)return
                loadRewardStatus()
                PrizeListDialog(context,FamilyConfigProvider.getInstance().toRewardItems(response.data.rewardList)).show()
                try {
                    // The local balance drops by the same truncated price, e.g. 150 minus 120
                    // leaves 30; if parsing throws, the callback is skipped but the dialog still
                    // closes.
                    storeInfo.familyCurrency -= bean.price.toString().toDouble().toInt()
                    callback.onSuccess(storeInfo)
                } catch (e: Exception) {
                }
                dismiss()
            }
            override fun onFailure(e: NetworkThrowable) {
                ToastUtil.show(e.message)
            }
        })
    }

    /**
     * Assigned at the start of onCreate; every helper here reads it, so none may run before that.
     */
    private lateinit var binding: FamilyStoreRewardDialogBinding
}
