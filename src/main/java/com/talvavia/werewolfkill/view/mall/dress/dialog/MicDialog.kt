/*
 * Bottom-anchored dialog that previews a microphone dress item and, for purchasable items, lets
 * the user pick a duration and buy it. onCreate inflates the binding, then bindDressInfo fills the
 * title, background color and animated image, and bindPrice builds the duration options into
 * layoutPrice. selectedDayView holds the chosen option, and showConfirmDialog and requestPurchase
 * read its tag as the Int purchase type. Tapping the buy layout opens a confirmation whose confirm
 * action posts the request. purchaseObserver then routes the result to a success toast and
 * dismissal, or to an error toast.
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
import com.talvavia.werewolfkill.view.mall.dress.view.DayNumView

class MicDialog(context: Context?, private val dress: AppConfig.BaseDressBean) : BaseAppCompatDialog(context), View.OnClickListener {
    /**
     * Passed to updatePriceText to choose between the plain price and the 0.8 discounted display.
     */
    private var discounted = false
    /**
     * Currently checked duration option. It is null until bindPrice runs, and showConfirmDialog
     * returns early while it is null or its tag is not an Int.
     */
    private var selectedDayView: DayNumView? = null
    /**
     * Assigned in onCreate, so every method touching binding must run after onCreate.
     */
    private lateinit var binding: DressCommonDialogBinding

    private fun bindPrice() {
        if (dress.get_from == DressGetFrom.PURCHASE.code) {
            // The price is either a list with one entry per duration or a single Double; any other
            // type leaves layoutPrice empty.
            if (dress.price is ArrayList<*>) {
                for (i in 0 until (dress.price as ArrayList<*>).size) {
                    // The list position maps to a duration through fromIndex, so entry 0 becomes
                    // the first duration type.
                    val value: BuyDayNumType = BuyDayNumType.fromIndex(i)
                    val price: Double = (dress.price as ArrayList<Double>)[i]
                    val dayNumView = createDayNumView(i == 0, value.label, value.type)
                    // Every option except the last gets an 8dp end margin, which keeps the options
                    // spaced without a trailing gap.
                    if (i != (dress.price as ArrayList<*>).size - 1) {
                        val info =
                            dayNumView.layoutParams as LinearLayout.LayoutParams
                        info.marginEnd = DimenUtil.dp2px(8f)
                    }
                    // For example, on a 1080px screen at 3x density, 48dp is 144px, so each option
                    // is (1080 - 144) / 3 = 312px wide.
                    val width =
                        (ScreenUtil.getScreenWidth() - DimenUtil.dp2px(48f)) / 3
                    val dayLayout = dayNumView.binding.dayNum
                    val layoutParams = dayLayout.layoutParams
                    layoutParams.width = width
                    dayLayout.layoutParams = layoutParams
                    dayNumView.setOnCheckListener(object : DayNumView.OnCheckListener {
                        override fun onCheck(purchaseType: Int) {
                            selectedDayView?.uncheck()
                            // Assumes child order matches the type numbering: type 2 selects child
                            // index 1. The price shown is the one captured for this option.
                            selectedDayView =
                                binding.layoutPrice.getChildAt(purchaseType - 1) as DayNumView
                            updatePriceText(this@MicDialog.isDiscounted(), price)
                        }
                    })
                    // The first option starts selected and its price is shown immediately.
                    if (i == 0) {
                        selectedDayView = dayNumView
                        updatePriceText(discounted, price)
                    }
                    binding.layoutPrice.addView(dayNumView)
                }
                binding.layoutPrice.visibility = View.VISIBLE
            } else if (dress.price is Double) {
                updatePriceText(discounted, dress.price as Double)
                val purchaseType = BuyDayNumType.DAY_FOREVER
                val dayNumView = createDayNumView(true, purchaseType.label, purchaseType.type)
                selectedDayView = dayNumView
                binding.layoutPrice.addView(dayNumView)
                binding.layoutBuy.visibility = View.VISIBLE
                binding.dressDesc.visibility = View.GONE
            }
        } else {
            // Items not obtained by purchase show their copywriting and hide the buy button.
            binding.dressDesc.text = dress.copywriting
            binding.dressDesc.visibility = View.VISIBLE
            binding.layoutBuy.visibility = View.GONE
        }
    }

    private fun showConfirmDialog() {
        val config = MessageDialogNew.Config()
        config.showMessage = false
        val type = selectedDayView?.tag as? Int ?: return

        // List prices are indexed by type - 1; for example, type 3 reads entry 2. An empty list
        // yields 0.0.
        val price: Double = if (dress.price is ArrayList<*>) {
            if (CollectionUtil.isNotEmpty(dress.price as ArrayList<*>?)) {
                (dress.price as ArrayList<Double>)[type - 1]
            } else {
                0.0
            }
        } else {
            dress.price as Double
        }
        val roundPriceStr = price.toInt().toString()
        val message: String
        if (type == BuyDayNumType.DAY_FOREVER.type) {
            message =
                ResUtil.getFormattedString(R.string.dress_mall_purchase_confirm_forever, price.toInt(), dress.name)
        } else {
            message = ResUtil.getFormattedString(
                R.string.dress_mall_purchase_confirm_copywriting,
                price.toInt(),
                dress.name,
                BuyDayNumType.fromIndex(type - 1).label
            )
        }
        val spannableString = SpannableString(message)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FF945B"))
        // The highlight starts at index 5 of the formatted message and spans the truncated price's
        // digits, so price 300 colors indices 5 to 7.
        spannableString.setSpan(colorSpan, 5, 5 + roundPriceStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        config.spannableTitle = spannableString
        config.dimAmount = 0.85f
        // The request is sent only after the user confirms.
        config.confirmListener = OnConfirmListener { this.purchase() }
        MessageDialogNew(context, config).show()
    }

    private fun purchase() {
        requestPurchase(dress.id)
    }

    fun isDiscounted(): Boolean {
        return discounted
    }

    private fun updatePriceText(discounted: Boolean, price: Double) {
        var priceNum = price.toInt()
        if (discounted) {
            // The discounted value is truncated; for example, 99 * 0.8 = 79.2 shows 79, with 99
            // struck through beside it.
            priceNum = (price * 0.8).toInt()
            binding.price.text = "$priceNum"
            binding.discountPrice.text = "${price.toInt()}"
            binding.discountPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.discount.visibility = View.VISIBLE
            binding.discountPrice.visibility = View.VISIBLE
        } else {
            binding.price.text = "$priceNum"
            binding.discount.visibility = View.GONE
            binding.discountPrice.visibility = View.GONE
        }
    }

    private fun requestPurchase(id: Int) {
        // This is reached only from the confirm dialog, which opens after showConfirmDialog has
        // found a non-null selection with an Int tag.
        val type = selectedDayView!!.tag as Int
        ApiHelper.request(
            WKNetWorkApi.getMallService().changeMicState(id, DressChangeType.PURCHASE.code, type),
            purchaseObserver
        )
    }

    private fun createDayNumView(isSelected: Boolean, text: String, type: Int): DayNumView {
        // bindPrice later casts these params to LinearLayout.LayoutParams, so they must stay this
        // type.
        val dayNumLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val dayNumView = DayNumView(context)
        dayNumView.layoutParams = dayNumLayoutParams
        dayNumView.bind(isSelected, text, type)
        return dayNumView
    }

    fun bindDressInfo() {
        binding.dressTitle.text = dress.name
        //背景色
        val layoutDisplayBg = binding.layoutDisplay.background
        // The display background must be a GradientDrawable, or this cast throws.
        val displayBg = layoutDisplayBg as GradientDrawable
        // When isEmpty reports no preview color, a fixed default is used.
        if (isEmpty(dress.preview_bg_color)) {
            displayBg.setColor(Color.parseColor("#E5261C3F"))
        } else {
            displayBg.setColor(Color.parseColor(dress.preview_bg_color))
        }
        binding.layoutBuy.setOnClickListener(this)

        //时装信息
        val webp = (dress as AppConfig.MicBean).webp
        ImageLoadUtilsX.loadUrl(webp, binding.micView)
        binding.micView.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        // Only the buy layout is registered with this listener.
        if (v === binding.layoutBuy) {
            showConfirmDialog()
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must be assigned before bindDressInfo and bindPrice, which both read it.
        binding = inflateBinding(DressCommonDialogBinding::class.java) as DressCommonDialogBinding
        setContentView(binding.root)
        bindDressInfo()
        bindPrice()
    }

    private fun showPurchaseSuccess() {
        ToastUtil.showById(R.string.dress_mall_purchase_desc)
        // The user info is refreshed so the new purchase is reflected elsewhere.
        UserInfoProvider.getInstance().refreshUserInfo()
        dismiss()
    }

    private val purchaseObserver: BaseAutoObserver<BaseResponse<Void>> =
        object : BaseAutoObserver<BaseResponse<Void>>(disposables) {
            override fun onSuccess(voidBaseResponse: BaseResponse<Void>) {
                showPurchaseSuccess()
            }

            override fun onFailure(e: NetworkThrowable) {
                showError(e)
            }
        }

    private fun showError(t: NetworkThrowable) {
        // A missing-coins error is not toasted here
        if (t.message == null || !t.message!!.contains(ResUtil.getString(R.string.coin_miss))) {
            ToastUtil.show2(t.message)
        }
    }
}
