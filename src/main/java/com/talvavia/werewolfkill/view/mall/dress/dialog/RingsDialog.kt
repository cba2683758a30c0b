/*
 * Shows a bottom-anchored dialog for one ring dress, lists its purchase prices and buys it after a
 * confirmation prompt. onCreate inflates the binding, then setupView fills the title, preview
 * colour and ring preview and records whether the user holds the ring discount card, and
 * bindPrices builds the price options from dress.price. Tapping the buy layout opens a
 * confirmation dialog whose confirm action sends a purchase request, and the shared observer
 * reports the result. The selectedView field links the price options to the confirmation step,
 * which reads the chosen price from its tag.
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
import android.view.View.OnClickListener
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
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum
import com.talvavia.werewolfkill.databinding.DressCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.mall.dress.model.BuyDayNumType
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType
import com.talvavia.werewolfkill.view.mall.dress.model.DressGetFrom
import com.talvavia.werewolfkill.view.mall.dress.view.DayNumView

/**
 * The dress bean is read throughout: name, id, preview_bg_color, get_from, price (an ArrayList of
 * Doubles or a single Double) and copywriting.
 */
class RingsDialog(
    context: Context?,
    private val dress: AppConfig.BaseDressBean
) : BaseAppCompatDialog(context), OnClickListener {

    private lateinit var binding: DressCommonDialogBinding

    private var selectedView: DayNumView? = null

    /**
     * Set once in setupView and read by updatePrice, so setupView must run before bindPrices.
     */
    private var hasDiscountCard: Boolean = false

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(DressCommonDialogBinding::class.java)
        setContentView(binding.root)

        // Order matters here: binding must exist before either call, and bindPrices relies on
        // hasDiscountCard that setupView computes.
        setupView()
        bindPrices()
    }

    /**
     * Built when the dialog is constructed, before onCreate, and reused by every purchase request.
     */
    private val observer: BaseAutoObserver<BaseResponse<Void?>> =
        object : BaseAutoObserver<BaseResponse<Void?>>(disposables) {
            override fun onSuccess(data: BaseResponse<Void?>) {
                ToastUtil.showById(R.string.setEvaluateSuccess)
                UserInfoProvider.getInstance().refreshUserInfo()
                dismiss()
            }

            override fun onFailure(e: NetworkThrowable) {
                // Failures whose message contains the coin_miss string show no toast. Any other
                // failure message is toasted, and the dialog stays open.
                val isCoinMiss = e.message?.contains(ResUtil.getString(R.string.coin_miss)) ?: false
                if (!isCoinMiss) ToastUtil.show(e.message)
            }
        }

    fun getHasDiscountCard(): Boolean = hasDiscountCard

    fun setupView() {
        binding.dressTitle.text = dress.name
        val drawable: GradientDrawable = binding.layoutDisplay.background as GradientDrawable
        if (isEmpty(dress.preview_bg_color)) {
            drawable.setColor(Color.parseColor("#E5261C3F"))
        } else {
            drawable.setColor(Color.parseColor(dress.preview_bg_color))
        }

        binding.layoutBuy.setOnClickListener(this)

        // The card counts only when the user's prop_card map has an entry for the discount card id
        // with a count above zero. A missing entry means false.
        hasDiscountCard = UserInfoProvider.getInstance()
            .userInfo
            .prop_card[PropCardEnum.DISCOUNT_RING_CARD_8.id.toString()]
            ?.let { it > 0 } ?: false

        binding.ringView.showRing(dress.id, 1.2054795f)
        binding.ringView.visibility = View.VISIBLE
    }

    private fun createDayView(isSelected: Boolean, text: String, type: Int): DayNumView {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        return DayNumView(context).apply {
            layoutParams = params
            bind(isSelected, text, type)
        }
    }

    private fun bindPrices() {
        // Only PURCHASE items get price options. Any other source shows the copywriting and hides
        // the buy layout.
        when (dress.get_from) {
            DressGetFrom.PURCHASE.code -> {
                val price = dress.price
                when (price) {
                    is ArrayList<*> -> {
                        // Index i picks the tier label through BuyDayNumType.fromIndex, and the
                        // first option starts selected.
                        for (i in 0 until price.size) {
                            val buyDayNumType = BuyDayNumType.fromIndex(i)
                            val amount: Double = price[i] as Double
                            val dayNumView = createDayView(
                                isSelected = i == 0,
                                text = buyDayNumType.label,
                                type = buyDayNumType.type
                            )

                            // Every option except the last gets an 8dp end margin.
                            if (i != price.size - 1) {
                                (dayNumView.layoutParams as LinearLayout.LayoutParams).marginEnd = DimenUtil.dp2px(8f)
                            }

                            // Three equal widths fit the screen after 48dp is removed; for
                            // example, at 1080px wide and density 3 this is (1080 - 144) / 3 =
                            // 312px.
                            val itemWidth: Int = (ScreenUtil.getScreenWidth() - DimenUtil.dp2px(48f)) / 3
                            dayNumView.binding?.dayNum?.layoutParams = dayNumView.binding?.dayNum?.layoutParams?.apply { width = itemWidth }
                            // Each listener captures its own amount, so checking an option
                            // reprices with that option's value.
                            dayNumView.setOnCheckListener(object : DayNumView.OnCheckListener {
                                override fun onCheck(index: Int) {
                                    selectedView?.uncheck()
                                    // The callback index is 1-based, so the option's child
                                    // position is index - 1.
                                    selectedView = binding.layoutPrice.getChildAt(index - 1) as DayNumView
                                    updatePrice(getHasDiscountCard(), amount)
                                }
                            })

                            if (i == 0) {
                                selectedView = dayNumView
                                updatePrice(getHasDiscountCard(), amount)
                            }
                            binding.layoutPrice.addView(dayNumView)
                        }
                        binding.layoutPrice.visibility = View.VISIBLE
                    }

                    is Double -> {
                        // A single Double means one option only, labelled DAY_FOREVER, already
                        // selected. The description is hidden and the buy layout is shown.
                        updatePrice(getHasDiscountCard(), price)
                        val buyDayNumType = BuyDayNumType.DAY_FOREVER
                        val dayNumView = createDayView(
                            isSelected = true,
                            text = buyDayNumType.label,
                            type = buyDayNumType.type
                        )
                        selectedView = dayNumView
                        binding.layoutPrice.addView(dayNumView)
                        binding.layoutBuy.visibility = View.VISIBLE
                        binding.dressDesc.visibility = View.GONE
                    }

                    else -> Unit
                }
            }

            else -> {
                // Non-purchase items show text in place of prices.
                binding.dressDesc.text = dress.copywriting
                binding.dressDesc.visibility = View.VISIBLE
                binding.layoutBuy.visibility = View.GONE
            }
        }
    }

    /**
     * With the card, the shown price is 80% truncated to an integer, and the full price appears
     * struck through. For example, 199.0 shows 159 next to a struck-out 199.
     */
    private fun updatePrice(hasDiscountCard: Boolean, price: Double) {
        if (hasDiscountCard) {
            binding.price.text = (price * 0.8).toInt().toString()
            binding.discountPrice.text = price.toInt().toString()
            binding.discountPrice.paintFlags = binding.discountPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.discount.visibility = View.VISIBLE
            binding.discountPrice.visibility = View.VISIBLE
        } else {
            binding.price.text = price.toInt().toString()
            binding.discount.visibility = View.GONE
            binding.discountPrice.visibility = View.GONE
        }
    }

    /**
     * Only the buy layout reacts to clicks. Every other view is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.layoutBuy -> showBuyConfirm()
            else -> {}
        }
    }

    private fun showBuyConfirm() {
        val config = MessageDialogNew.Config()
        config.showMessage = false

        // With no selection (or a non-Int tag) nothing happens. For list prices the tag is a
        // 1-based tier number.
        val day = selectedView?.tag as? Int ?: return
        var currentPrice = 0.0
        // The price is read again from dress.price at confirm time, using the tier tag as a
        // 1-based index into the list, or the Double itself. An empty list leaves the price at 0.
        dress.price.let {
            if (it is ArrayList<*>) {
                if (CollectionUtil.isNotEmpty(it)) {
                    currentPrice = it[day - 1] as Double
                }
            } else {
                currentPrice = it as Double
            }
        }

        var price = currentPrice.toInt()
        // The discount is checked here through PropCardEnum.hasCard, not through the
        // hasDiscountCard field. The same 80% truncation applies.
        if (PropCardEnum.hasCard(PropCardEnum.DISCOUNT_RING_CARD_8)) {
            price = (currentPrice * 0.8).toInt()
        }

        val textStr = ResUtil.getFormattedString(
            R.string.mall_dress_buy_tip,
            price,
            dress.name
        )
        // the price starts at a fixed offset in the tip text
        val startIndex = 5
        val spannable = SpannableString(textStr)
        // Only the price digits are coloured, and the span's length comes from the integer price's
        // string form.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF945B")),
            startIndex,
            startIndex + price.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        config.spannableTitle = spannable
        config.dimAmount = 0.85f
        // Purchasing happens only when the user confirms. Cancelling the prompt sends no request.
        config.confirmListener = {
            purchase()
        }

        MessageDialogNew(context, config).show()
    }

    private fun purchase() {
        requestPurchase(dress.id)
    }

    private fun requestPurchase(id: Int) {
        // Sends the dress id as a Long along with the PURCHASE change code. The result goes to the
        // shared observer, which toasts, refreshes user info and dismisses on success.
        ApiHelper.request(WKNetWorkApi.getLoverService().changeRingState(id.toLong(), DressChangeType.PURCHASE.code), observer)
    }
}
