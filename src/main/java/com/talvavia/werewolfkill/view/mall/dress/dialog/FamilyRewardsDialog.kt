/*
 * A bottom-anchored dialog that shows one family-store reward, fetches its exchange tip and lets
 * the user exchange the reward after a confirmation. onCreate fills in the item's fixed fields,
 * starts the status request, and wires the button to a confirm dialog whose confirm action calls
 * the exchange endpoint. After a successful exchange the tip is reloaded, a prize list dialog
 * opens, the price is subtracted from the shared storeInfo currency, the callback receives
 * storeInfo, and this dialog closes. Both requests are registered with the dialog's disposables.
 */
package com.talvavia.werewolfkill.view.mall.dress.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.ui.dialog.MessageDialogNew
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.FamilyRewardDressInfo
import com.talvavia.werewolfkill.common.dialog.PrizeListNewDialog
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.FamilyRewardsDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.FamilyConfigProvider
import com.talvavia.werewolfkill.view.family.mine.bean.StoreInfo
import com.talvavia.werewolfkill.view.family.task.FamilyExchangeResult
import com.talvavia.werewolfkill.view.family.task.FamilyStoreRewardStatus

/**
 * 描述:家族商店礼物弹窗
 */
class FamilyRewardsDialog(
    context: Context,
    val bean: FamilyRewardDressInfo,
    var storeInfo: StoreInfo,
    val callback: DataCallback<Any>
) : BaseAppCompatDialog(context) {

    /**
     * Assigned in onCreate; bindData and setTips read it, so they may only run after onCreate has
     * inflated it.
     */
    private lateinit var binding: FamilyRewardsDialogBinding

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            inflateBinding(
                FamilyRewardsDialogBinding::class.java)
        setContentView(binding.root)

        // Fixed fields are filled first; the tip appears later, once the status request answers.
        bindData()
        loadRewardStatus()
        binding.layoutButton.setOnClickListener {
            showExchangeConfirm()
        }
        binding.tvBoxRecord.setOnClickListener {
            // Opens a separate record dialog and leaves this dialog showing.
            FamilyBoxRecordNewDialog(context).show()
        }
    }

    fun bindData() {
        ImageLoadUtils.loadRoundedImage(
            bean.store_image,
            binding.familyRewardIcon,
            8
        )
        binding.familyRewardName.text = bean.name
        // The price goes through its text form to Double and is then truncated to Int, so 120.0
        // shows as "120" and 12.9 as "12".
        binding.price.text = bean.price.toString().toDouble().toInt().toString()

        //? 动态设置背景颜色
        val gradientDrawable = binding.layoutDisplay.background as GradientDrawable
        // setColor changes the drawable taken from layoutDisplay's background, which the cast
        // above requires to be a GradientDrawable.
        gradientDrawable.setColor(
            Color.parseColor("#372A53")
        )
    }


    /**
     * Asks for the reward's status by id. Only a successful response with non-null data changes
     * the tip. A network failure shows its message as a toast and leaves the tip as it was.
     */
    private fun loadRewardStatus() {
        ApiHelper.request(
            WKNetWorkApi.getFamilyService().getStoreRewardInfo(bean.id.toString()),
            object : BaseAutoObserver<BaseResponse<FamilyStoreRewardStatus>>(disposables) {
                override fun onSuccess(response: BaseResponse<FamilyStoreRewardStatus>) {
                    if (response.isSuccessful) {
                        response.data?.let { status ->
                            setTips(status.exchangeDesc)
                        }
                    }
                }

                override fun onFailure(e: NetworkThrowable) {
                    ToastUtil.show2(e.message)
                }
            }
        )
    }

    private fun setTips(tip: String) {
        // An empty tip hides the view with GONE, so it takes up no layout space.
        if (tip.isNotEmpty()) {
            binding.familyRewardTips.text = tip
            binding.familyRewardTips.visibility = View.VISIBLE
        } else {
            binding.familyRewardTips.visibility = View.GONE
        }
    }

    /**
     * The exchange is requested by id. A failure only shows a toast and keeps the dialog open for
     * another try.
     */
    private fun confirmExchange() {
        ApiHelper.request(
            WKNetWorkApi.getFamilyService().exchangeStoreReward(bean.id.toString()),
            object : BaseAutoObserver<BaseResponse<FamilyExchangeResult>>(disposables) {
                override fun onSuccess(response: BaseResponse<FamilyExchangeResult>) {
                    if (response.isSuccessful && response.data != null) {
                        // Reloads the tip so it reflects the reward's state after the exchange.
                        loadRewardStatus()
                        val prizeDialog = PrizeListNewDialog(
                            context,
                            FamilyConfigProvider.getInstance()
                                .toRewardItems(response.data!!.rewardList)
                        )
                        prizeDialog.show()
                        // Example: familyCurrency 500 with price 120.0 becomes 380. Any exception
                        // from the conversion or the callback is swallowed, so dismiss below still
                        // runs.
                        try {
                            storeInfo.familyCurrency =
                                storeInfo.familyCurrency - bean.price.toString().toDouble()
                                    .toInt()
                            callback.onSuccess(storeInfo)
                        } catch (_: Exception) {
                        }

                        dismiss()
                    }
                }

                override fun onFailure(e: NetworkThrowable) {
                    ToastUtil.show2(e.message)
                }
            }
        )
    }

    /**
     * The title is built from the truncated price and the reward name, and the message body is
     * hidden. An exception while building the config or showing the dialog is swallowed, so
     * nothing appears and no exchange is sent.
     */
    private fun showExchangeConfirm() {
     try {
         val price = bean.price.toString().toDouble().toInt()
         val config = MessageDialogNew.Config().apply {
             showMessage = false
             dimAmount = 0.85f
             title = ResUtil.getFormattedString(
                 R.string.family_exchange_gift_confirm_message,
                 price,
                 bean.name
             )
             // The exchange request is sent only when the user confirms this dialog.
             confirmListener = { confirmExchange() }
             showCancel = true
         }
         MessageDialogNew(context, config).show()
     }catch (_:Exception){}
    }
}
