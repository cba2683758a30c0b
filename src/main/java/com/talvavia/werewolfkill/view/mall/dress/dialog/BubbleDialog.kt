/*
 * Shows a bottom dialog that previews a chat-bubble dress item and, when the item is bought rather
 * than obtained another way, lets the user pick a duration and buy it. onCreate inflates the
 * layout, then bindPreview fills the preview and initPriceViews builds the duration options and
 * the price label. Tapping the buy area opens a confirmation dialog. Confirming sends the purchase
 * request, and purchaseObserver routes the result to showSuccess or showError. selectedView is the
 * shared state that links these steps: its tag is the days type read when the confirmation text is
 * built and when the request is sent.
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
import com.talvavia.ui.dialog.listener.OnConfirmListener
import com.talvavia.ui.dialog.MessageDialogNew
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.databinding.DressCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.mall.dress.model.BuyDayNumType
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType
import com.talvavia.werewolfkill.view.mall.dress.model.DressGetFrom
import com.talvavia.werewolfkill.view.mall.dress.model.DressType
import com.talvavia.werewolfkill.view.mall.dress.view.DayNumView
import com.talvavia.werewolfkill.widget.BubbleView

class BubbleDialog(context: Context?, private val dressBean: AppConfig.BaseDressBean) :
    BaseAppCompatDialog(context), View.OnClickListener {
    private lateinit var binding: DressCommonDialogBinding
    /**
     * The chosen duration option. Its tag is the days type that the confirm and request steps
     * read, so it must be set before the buy area is tapped.
     */
    private var selectedView: DayNumView? = null
    /**
     * Read through isDiscounted by applyPrices to choose between the plain price and the
     * struck-through discounted layout.
     */
    private var discounted = false // 是否打折

    /**
     * Registered with the dialog's disposables. A success toasts, refreshes the user info and
     * closes the dialog; a failure goes to showError.
     */
    private val purchaseObserver: BaseAutoObserver<BaseResponse<Void>> =
        object : BaseAutoObserver<BaseResponse<Void>>(disposables) {
            override fun onSuccess(voidBaseResponse: BaseResponse<Void>) {
                showSuccess()
            }

            override fun onFailure(throwable: NetworkThrowable) {
                showError(throwable)
            }
        }

    /**
     * The binding must exist before bindPreview and initPriceViews run, because both write into
     * its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            inflateBinding(DressCommonDialogBinding::class.java) as DressCommonDialogBinding
        setContentView(binding.root)

        bindPreview()
        initPriceViews()
    }

    /**
     * Falls back to a fixed background colour when preview_bg_color is empty. It requires
     * dressBean to be an AppConfig.BubbleBean, because of the cast below, and text_color to be a
     * colour string Color.parseColor accepts.
     */
    fun bindPreview() {
        binding.dressTitle.text = dressBean.name
        val gradientDrawable = binding.layoutDisplay.background as GradientDrawable
        if (isEmpty(dressBean.preview_bg_color)) {
            gradientDrawable.setColor(Color.parseColor("#E5261C3F"))
        } else {
            gradientDrawable.setColor(Color.parseColor(dressBean.preview_bg_color))
        }

        binding.layoutBuy.setOnClickListener(this)
        val bubbleImgView: BubbleView = binding.bubbleImgView
        bubbleImgView.setSceneBubble(
            dressBean as AppConfig.BubbleBean,
            true,
            BubbleView.SceneType.Other
        )
        binding.bubbleDesc.text = ResUtil.getFormattedString(
            R.string.mall_dress_bubble_content,
            UserInfoProvider.getInstance().value.user_info.nickname
        )
        binding.bubbleDesc.setTextColor(Color.parseColor(dressBean.text_color))
        binding.layoutBubble.visibility = View.VISIBLE
    }

    /**
     * 根据天数或者永久设置相应的价格控件的显示
     */
    private fun initPriceViews() {
        val dressBean = dressBean
        // Items not obtained by purchase only show their copywriting, and the buy area is hidden.
        if (dressBean.get_from == DressGetFrom.PURCHASE.code) {
            // price is either a list of Doubles, with one option per entry, or a single Double,
            // which is shown as one forever option.
            if (dressBean.price is ArrayList<*>) {
                val priceList = dressBean.price as ArrayList<*>
                val size = priceList.size
                for (i in 0 until size) {
                    val buyDayNumType: BuyDayNumType = BuyDayNumType.fromIndex(i)
                    val priceValue = priceList[i] as Double
                    val numView = createDayNumView(
                        (i == 0),
                        buyDayNumType.dayText, buyDayNumType.type
                    )
                    // Every option except the last gets an 8dp end margin. This cast works because
                    // createDayNumView gives each option LinearLayout params.
                    if (i != priceList.size - 1) {
                        (numView.layoutParams as LinearLayout.LayoutParams).setMarginEnd(
                            DimenUtil.dp2px(8f)
                        )
                    }
                    // Sizes the inner view as a third of the screen minus 48dp. For example, a
                    // 1080px screen at density 3 gives (1080 - 144) / 3 = 312px.
                    val itemSize: Int = (ScreenUtil.getScreenWidth() - DimenUtil.dp2px(48f)) / 3
                    val layoutParams: ViewGroup.LayoutParams? = numView.binding?.dayNum?.layoutParams
                    layoutParams?.width = itemSize
                    numView.binding?.dayNum?.layoutParams = layoutParams
                    numView.setOnCheckListener(object : DayNumView.OnCheckListener {
                        // position is treated as 1-based: the previous option is unchecked, child
                        // position - 1 becomes the selection, and the price captured for this
                        // option is shown.
                        override fun onCheck(position: Int) {
                            selectedView?.uncheck()
                            selectedView = binding.layoutPrice.getChildAt(position - 1) as DayNumView
                            applyPrices(isDiscounted(), priceValue)
                        }
                    })
                    // The first option starts selected, so the price label has a value before any
                    // tap.
                    if (i == 0) {
                        selectedView = numView
                        applyPrices(discounted, priceValue)
                    }
                    binding.layoutPrice.addView(numView)
                }
                binding.layoutPrice.visibility = View.VISIBLE
            } else if (dressBean.price is Double) {
                val priceValue = dressBean.price as Double
                applyPrices(discounted, priceValue)

                val buyDayNumType: BuyDayNumType = BuyDayNumType.DAY_FOREVER
                val numView = createDayNumView(
                    true, buyDayNumType.dayText, buyDayNumType.type
                )
                selectedView = numView
                binding.layoutPrice.addView(numView)
                binding.layoutBuy.visibility = View.VISIBLE
                binding.dressDesc.visibility = View.GONE
            }
        } else {
            binding.dressDesc.text = dressBean.copywriting
            binding.dressDesc.visibility = View.VISIBLE
            binding.layoutBuy.visibility = View.GONE
        }
    }

    /**
     * Builds the option with LinearLayout params so that initPriceViews can cast them when adding
     * margins. The tag passed here is the days type read back later.
     */
    private fun createDayNumView(selected: Boolean, text: String, tag: Int): DayNumView {
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val dayNumView = DayNumView(context)
        dayNumView.layoutParams = lp
        dayNumView.bind(selected, text, tag)
        return dayNumView
    }

    private fun showPurchaseConfirm() {
        val config: MessageDialogNew.Config = MessageDialogNew.Config()
        config.showMessage = false
        // With no option selected, the confirm does nothing.
        val daysType: Int = selectedView?.tag as? Int ?: return
        // For a price list, the days type minus one is the index, so that entry's price is used.
        // An empty list gives 0. The Double fraction is truncated, so 99.9 becomes 99.
        var price = 0
        val priceValue = dressBean.price
        if (priceValue is ArrayList<*>) {
            val priceList = priceValue
            price = if (CollectionUtil.isNotEmpty(priceList)) {
                (priceList[daysType - 1] as Double).toInt()
            } else {
                0
            }
        } else {
            price = (priceValue as Double).toInt()
        }

        val text: String? = if (daysType == BuyDayNumType.DAY_FOREVER.type) {
            ResUtil.getFormattedString(
                R.string.mall_dress_purchase_confirm_forever,
                price, dressBean.name
            )
        } else {
            ResUtil.getFormattedString(
                R.string.mall_dress_purchase_confirm_days,
                price, dressBean.name,
                BuyDayNumType.fromIndex(daysType - 1).dayText
            )
        }
        // Colours only the price digits, starting at character offset 5. The span's length follows
        // the digit count, so a price of 120 colours offsets 5 to 8.
        val ss = SpannableString(text)
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF945B")),
            5,
            5 + price.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        config.spannableTitle = ss
        config.dimAmount = 0.85f
        // This confirm listener is the only way purchase is reached, and only after the tag was
        // checked to be an Int above.
        config.confirmListener = OnConfirmListener { this.purchase() }
        val dialog: MessageDialogNew = MessageDialogNew(getContext(), config)
        dialog.show()
    }

    protected override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    private fun purchase() {
        requestPurchase(dressBean.getId(), DressType.BUBBLE.code)
    }

    private fun requestPurchase(dressId: Int, type: Int) {
        // The non-null cast relies on the check in showPurchaseConfirm having already succeeded.
        val daysType: Int = selectedView?.tag as Int
        val purchaseInterface = WKNetWorkApi.getMallService()
            .changeDressState(dressId, DressChangeType.PURCHASE.code, type, daysType)
        ApiHelper.request(purchaseInterface, purchaseObserver)
    }

    /**
     * A failure whose message contains the coin_miss string shows no toast; any other message is
     * toasted as it is.
     */
    private fun showError(throwable: NetworkThrowable) {
        val contains = ((throwable.message != null)
                && throwable.message!!.contains(ResUtil.getString(R.string.coin_miss)))
        if (!contains) {
            ToastUtil.show2(throwable.message)
        }
    }

    /**
     * The user info is refreshed so that other screens can see the newly bought item.
     */
    private fun showSuccess() {
        ToastUtil.showById(R.string.mall_dress_purchase_success)
        UserInfoProvider.getInstance().refreshUserInfo()
        dismiss()
    }

    override fun onClick(v: View?) {
        if (v == binding.layoutBuy) {
            showPurchaseConfirm()
        }
    }

    /**
     * A discounted price is 80% of the base, truncated: a base of 100 shows 80, with 100 struck
     * through beside it. Without a discount, the discount label and struck-through price are
     * hidden.
     */
    private fun applyPrices(isDiscounted: Boolean, priceValue: Double) {
        if (isDiscounted) {
            binding.price.text = (priceValue * 0.8).toInt().toString()
            binding.discountPrice.text = priceValue.toInt().toString()
            binding.discountPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.discount.visibility = View.VISIBLE
            binding.discountPrice.visibility = View.VISIBLE
        } else {
            binding.price.text = priceValue.toInt().toString()

            binding.discount.visibility = View.GONE
            binding.discountPrice.visibility = View.GONE
        }
    }

    fun isDiscounted(): Boolean {
        return discounted
    }

}
