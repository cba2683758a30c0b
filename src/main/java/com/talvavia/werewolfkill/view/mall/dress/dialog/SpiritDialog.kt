/*
 * Shows a spirit dress item with its animated preview and, when the item is bought rather than
 * earned, lets the user pick a duration and buy it. onCreate inflates the binding, bindDressInfo
 * fills the title, preview background and image, and setupPrice builds the duration options and
 * shows the price. The selected DayNumView is the state shared by price setup, the confirm dialog
 * and the network request. Tapping the buy area opens a confirmation. Confirming sends the
 * request, and the observer either toasts success, refreshes user info and closes, or shows the
 * error.
 */
package com.talvavia.werewolfkill.view.mall.dress.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.ui.dialog.MessageDialogNew
import com.talvavia.ui.dialog.listener.OnConfirmListener
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX
import com.talvavia.werewolfkill.databinding.DressCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.mall.dress.model.BuyDayNumType
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType
import com.talvavia.werewolfkill.view.mall.dress.model.DressGetFrom
import com.talvavia.werewolfkill.view.mall.dress.model.DressType
import com.talvavia.werewolfkill.view.mall.dress.view.DayNumView

import java.util.ArrayList

/**
 * Takes the dress to show; bindDressInfo later requires it to be an AppConfig.SpiritBean.
 */
class SpiritDialog(
    context: Context?,
    private val dressBean: AppConfig.BaseDressBean
) : BaseAppCompatDialog(context), View.OnClickListener {

    /**
     * Assigned in onCreate before bindDressInfo and setupPrice run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DressCommonDialogBinding

    /**
     * Currently chosen duration option. It stays null when the item is not a purchase, so
     * showBuyConfirmDialog returns without opening anything.
     */
    private var selectedView: DayNumView? = null

    /**
     * Passed to updatePriceDisplay to choose between a plain price and a struck-through discounted
     * one; only this class can change it.
     */
    var isDiscounted = false
        private set

    /**
     * Picks the layout from get_from and the runtime type of price. For example, a list [10.0,
     * 20.0, 30.0] yields three options labelled by BuyDayNumType.fromIndex(0..2), with the first
     * selected and 10 displayed.
     */
    private fun setupPrice() {
        when {
            dressBean.get_from == DressGetFrom.PURCHASE.code -> {
                val priceValue = dressBean.price
                if (priceValue is ArrayList<*>) {
                    val priceList = priceValue
                    // 多按钮构建
                    priceList.forEachIndexed { index, _ ->
                        val buyDayNumType = BuyDayNumType.fromIndex(index)
                        // Captured per option, so each option's listener later displays its own
                        // price rather than the last one built.
                        val price = (dressBean.price as ArrayList<*>)[index] as Double
                        val dayNumView = createDayNumView(
                            index == 0, buyDayNumType.label, buyDayNumType.type
                        ).apply {
                            // Adds an 8dp gap after every option except the last.
                            if (index != priceList.size - 1) {
                                val layoutParams =
                                    layoutParams as LinearLayout.LayoutParams
                                layoutParams.marginEnd = DimenUtil.dp2px(8F)
                            }
                            // 调整宽度，使item均分容器宽度
                            val width = (ScreenUtil.getScreenWidth()
                                    - DimenUtil.dp2px(48F)) / 3
                            val dayNumLayoutParams = binding?.dayNum?.layoutParams
                            dayNumLayoutParams?.width = width
                            binding?.dayNum?.layoutParams = dayNumLayoutParams
                            setOnCheckListener(object :
                                DayNumView.OnCheckListener {
                                override fun onCheck(dayNum: Int) {
                                    // Unchecks the previous option first so only one appears
                                    // checked. The child is found at dayNum − 1, so day number 2
                                    // maps to the second child of layoutPrice.
                                    selectedView?.uncheck()
                                    val childAt = this@SpiritDialog.binding.layoutPrice.getChildAt(dayNum - 1)
                                    selectedView = childAt as DayNumView
                                    updatePriceDisplay(isDiscounted, price)
                                }
                            })
                            // Preselects the first option so a price is visible and a day number
                            // exists before any tap.
                            if (index == 0) {
                                // 默认选中
                                selectedView = this
                                updatePriceDisplay(isDiscounted, price)
                            }
                        }
                        binding.layoutPrice.addView(dayNumView)
                    }
                    binding.layoutPrice.visibility = View.VISIBLE
                } else if (priceValue is Double) {
                    val price = priceValue
                    updatePriceDisplay(isDiscounted, price)
                    val buyDayNumType = BuyDayNumType.DAY_FOREVER
                    val dayNumView = createDayNumView(
                        true, buyDayNumType.label, buyDayNumType.type
                    )
                    selectedView = dayNumView
                    binding.layoutPrice.addView(dayNumView)
                    binding.layoutBuy.visibility = View.VISIBLE
                    binding.dressDesc.visibility = View.GONE
                }
            }

            else -> {
                // Not purchasable: only the copywriting is shown and no option is created.
                binding.dressDesc.text = dressBean.copywriting
                binding.dressDesc.visibility = View.VISIBLE
                binding.layoutBuy.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the confirmation text from the selected day number and its price, colours the token
     * amount, and sends the purchase only if the user confirms.
     */
    private fun showBuyConfirmDialog() {
        val confirmConfig = MessageDialogNew.Config()
        confirmConfig.showMessage = false
        // The selected view's tag holds its day number; with no selection nothing happens.
        val dayNum = selectedView?.tag as? Int ?: return
        val price = dressBean.price
        // A list is indexed by dayNum − 1, e.g. dayNum 3 reads the third entry; an empty list
        // gives 0.0.
        val price1: Double = when (price) {
            is ArrayList<*> -> {
                if (CollectionUtil.isNotEmpty(price)) price.get(dayNum - 1) as Double else 0.0
            }

            else -> {
                price as Double
            }
        }
        // toInt truncates, so 99.9 becomes 99 in the message.
        val rewardToken = price1.toInt()
        val content: String
        // The permanent option uses a format string without a duration label.
        if (dayNum == BuyDayNumType.DAY_FOREVER.type) {
            // 永久购买
            content = ResUtil.getFormattedString(
                R.string.confirm_spend_token_1, rewardToken, dressBean.name
            )
        } else {
            val buyDayNumType = BuyDayNumType.fromIndex(dayNum - 1)
            content = ResUtil.getFormattedString(
                R.string.confirm_spend_token,
                rewardToken,
                dressBean.name,
                buyDayNumType.label
            )
        }
        val spannableString = SpannableString(content)
        // The coloured span runs from character 5 over as many characters as the token amount has
        // digits, e.g. 120 covers 5 to 8 exclusive.
        val startIndex = 5
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF945B")),
            startIndex,
            startIndex + rewardToken.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        confirmConfig.spannableTitle = spannableString
        confirmConfig.dimAmount = 0.85f
        // Only confirming sends the request; dismissing the confirmation sends nothing.
        confirmConfig.confirmListener = object :
            OnConfirmListener {
            override fun onConfirm() {
                requestPurchase()
            }
        }
        MessageDialogNew(context, confirmConfig).show()
    }

    private fun requestPurchase() {
        sendPurchaseRequest(dressBean.id, DressType.SPIRIT.code)
    }

    /**
     * When discounted, shows 80% of the price truncated and strikes through the full price, e.g.
     * 100 shows 80 beside a struck 100; otherwise shows the truncated price and hides the discount
     * views.
     */
    private fun updatePriceDisplay(isDiscounted: Boolean, price: Double) {
        if (isDiscounted) {
            // 打折
            val discountPrice = 0.8 * price
            binding.price.text = discountPrice.toInt().toString()
            binding.discountPrice.text = price.toInt().toString()
            binding.discountPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.discount.visibility = View.VISIBLE
            binding.discountPrice.visibility = View.VISIBLE
        } else {
            // 不打折
            binding.price.text = price.toInt().toString()
            binding.discount.visibility = View.GONE
            binding.discountPrice.visibility = View.GONE
        }
    }

    /**
     * Created once and bound to the dialog's disposables, and reused for every purchase request.
     */
    private val purchaseObserver: BaseAutoObserver<BaseResponse<Void>> =
        object : BaseAutoObserver<BaseResponse<Void>>(disposables) {
            override fun onSuccess(voidBaseResponse: BaseResponse<Void>) {
                showSuccessAndDismiss()
            }

            override fun onFailure(e: NetworkThrowable) {
                showPurchaseError(e)
            }
        }

    private fun sendPurchaseRequest(dressId: Int, dressType: Int) {
        // The non-null cast relies on showBuyConfirmDialog having already returned when nothing
        // was selected.
        val dayNum = selectedView?.tag as Int
        ApiHelper.request(
            WKNetWorkApi.getMallService()
                .changeDressState(dressId, DressChangeType.PURCHASE.code, dressType, dayNum), purchaseObserver
        )
    }

    private fun createDayNumView(
        isFirstSelected: Boolean, dayNumStr: String, dayNum: Int
    ): DayNumView {
        val layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        val view = DayNumView(context)
        view.layoutParams = layoutParams
        view.bind(isFirstSelected, dayNumStr, dayNum)
        return view
    }


    /**
     * 购买错误
     */
    private fun showPurchaseError(e: NetworkThrowable) {
        // Messages containing the coin_miss string are not toasted; a null message counts as no
        // match and is passed to ToastUtil.show2.
        val checkResult = e.message?.contains(
            ResUtil.getString(R.string.coin_miss), false
        ) ?: false
        if (!checkResult) ToastUtil.show2(e.message)
    }

    /**
     * Shows the success toast, refreshes the user info, then closes the dialog.
     */
    private fun showSuccessAndDismiss() {
        ToastUtil.showById(R.string.room_dress_purchase_success)
        // 刷新用户信息
        UserInfoProvider.getInstance().refreshUserInfo()
        dismiss()
    }

    /**
     * Needs binding to be set. The cast to SpiritBean throws ClassCastException for any other bean
     * type.
     */
    fun bindDressInfo() {
        binding.dressTitle.text = dressBean.name

        // 展示区背景
        val displayBg = binding.layoutDisplay.background as GradientDrawable
        // An empty preview_bg_color falls back to a fixed colour; any other value goes to
        // Color.parseColor, which throws IllegalArgumentException if it is malformed.
        if (isEmpty(dressBean.preview_bg_color)) {
            displayBg.setColor(
                Color.parseColor("#E5261C3F")
            )
        } else {
            displayBg.setColor(Color.parseColor(dressBean.preview_bg_color))
        }

        binding.layoutBuy.setOnClickListener(this)

        val bindView = dressBean as AppConfig.SpiritBean
        // 加载webp
        val webp = bindView.webp
        ImageLoadUtilsX.loadUrl(webp, binding.spiritView)
        binding.spiritView.visibility = View.VISIBLE
    }

    /**
     * Anchors the dialog to the bottom of the screen.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }


    override fun onClick(v: View?) {
        // Only layoutBuy registers this listener; clicks on other views are ignored.
        when (v) {
            binding.layoutBuy -> {
                showBuyConfirmDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the binding before bindDressInfo and setupPrice, because both read it.
        binding = inflateBinding(DressCommonDialogBinding::class.java)
        setContentView(binding.root)
        bindDressInfo()
        setupPrice()
    }
}
