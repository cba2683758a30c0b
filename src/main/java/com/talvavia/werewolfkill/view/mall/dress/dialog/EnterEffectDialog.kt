/*
 * Shows a bottom dialog that previews an entrance-effect dress item and lets the user buy it.
 * onCreate inflates the binding first, then showDressInfo fills in the title and background and
 * starts an SVGA animation with the user's nickname drawn in, and initPrices builds the duration
 * options or a description. The chosen DayNumView is kept in selectedDayNumView, and its tag, read
 * as an Int, picks both the price and the days sent to the server. A buy click opens a
 * confirmation dialog, then purchase, sendPurchaseRequest and purchaseObserver, which ends in a
 * success toast and dismissal or an error toast.
 */
package com.talvavia.werewolfkill.view.mall.dress.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.ui.dialog.MessageDialogNew
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.databinding.DressCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.view.mall.dress.model.BuyDayNumType
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType
import com.talvavia.werewolfkill.view.mall.dress.model.DressGetFrom
import com.talvavia.werewolfkill.view.mall.dress.model.DressType
import com.talvavia.werewolfkill.view.mall.dress.view.DayNumView
import java.net.URL

/**
 * dressBean is cast to AppConfig.EnterEffectBean in showDressInfo, so any other BaseDressBean
 * subtype throws a ClassCastException when the dialog is created.
 */
class EnterEffectDialog(context: Context?, private val dressBean: AppConfig.BaseDressBean) : BaseAppCompatDialog(context), View.OnClickListener {

    private lateinit var binding: DressCommonDialogBinding
    /**
     * Holds the currently chosen duration option and stays null until initPrices selects one.
     * showConfirmDialog and sendPurchaseRequest both read its tag as the day type.
     */
    private var selectedDayNumView: DayNumView? = null
    /**
     * Read only through isDiscounted, which decides whether refreshPrice shows the discounted
     * layout.
     */
    private var discounted = false

    /**
     * Sends the changeDressState response either to onPurchaseSuccess or to showPurchaseError.
     */
    private val purchaseObserver = object : BaseAutoObserver<BaseResponse<Void>>(disposables) {
        override fun onSuccess(voidBaseResponse: BaseResponse<Void>) {
            onPurchaseSuccess()
        }

        override fun onFailure(e: NetworkThrowable) {
            showPurchaseError(e)
        }
    }

    /**
     * Only items whose get_from equals the purchase code get price controls, and any other item
     * shows its copywriting with the buy button hidden. price is either a list of per-duration
     * prices or a single Double for a permanent purchase.
     */
    private fun initPrices() {
        when {
            dressBean.get_from == DressGetFrom.PURCHASE.code -> {
                when (val price = dressBean.price) {
                    is ArrayList<*> -> {
                        // List elements must be Doubles, and index i is mapped to a duration
                        // through BuyDayNumType.fromIndex.
                        val priceList = price as List<Double>
                        for (i in priceList.indices) {
                            val type = BuyDayNumType.fromIndex(i)
                            val priceValue = priceList[i]
                            val numView = createDayNumView(i == 0, type.dayText, type.type)
                            // Every option except the last gets an 8dp end margin, so gaps appear
                            // only between options.
                            if (i != priceList.size - 1) {
                                val layoutParams = numView?.layoutParams as LinearLayout.LayoutParams
                                layoutParams.marginEnd = DimenUtil.dp2px(8f)
                            }
                            // Three options share the screen width minus 48dp. For example, on a
                            // 1080px screen where 48dp is 144px, each option is (1080 - 144) / 3 =
                            // 312px wide.
                            val itemWidth = (ScreenUtil.getScreenWidth() - DimenUtil.dp2px(48f)) / 3
                            val originParams = numView?.binding?.dayNum?.layoutParams
                            originParams?.width = itemWidth
                            numView?.binding?.dayNum?.layoutParams = originParams
                            numView?.setOnCheckListener(object : DayNumView.OnCheckListener {
                                override fun onCheck(position: Int) {
                                    selectedDayNumView?.uncheck()
                                    // Uses position - 1 as the child index, which assumes
                                    // positions are 1-based and follow the order in which children
                                    // were added. Each listener captures its own priceValue.
                                    selectedDayNumView = binding.layoutPrice.getChildAt(position - 1) as DayNumView
                                    refreshPrice(isDiscounted, priceValue)
                                }

                            })
                            // Preselects the first option and shows its price before any tap.
                            if (i == 0) {
                                selectedDayNumView = numView
                                refreshPrice(isDiscounted, priceValue)
                            }
                            binding.layoutPrice.addView(numView)
                        }
                        binding.layoutPrice.visibility = View.VISIBLE
                    }
                    is Double -> {
                        // A single price means one permanent option, so the buy button is shown
                        // and the description is hidden.
                        refreshPrice(isDiscounted, price)
                        val type = BuyDayNumType.DAY_FOREVER
                        selectedDayNumView = createDayNumView(true, type.dayText, type.type)
                        binding.layoutPrice.addView(selectedDayNumView)
                        binding.layoutBuy.visibility = View.VISIBLE
                        binding.dressDesc.visibility = View.GONE
                    }
                }
            }
            else -> {
                binding.dressDesc.text = dressBean.copywriting
                binding.dressDesc.visibility = View.VISIBLE
                binding.layoutBuy.visibility = View.GONE
            }
        }
    }

    private fun showConfirmDialog() {
        val config = MessageDialogNew.Config().apply {
            this.showMessage = false
        }

        // The tag of the selected option holds its day type; with no selection nothing happens.
        val type = selectedDayNumView?.tag as? Int ?: return
        // Stays 0.0 when the price list is empty.
        var rawPrice = 0.0

        when (val dressPrice = dressBean.price) {
            is ArrayList<*> -> {
                if (CollectionUtil.isNotEmpty(dressPrice)) {
                    // type is 1-based, so type 1 reads the first list price.
                    rawPrice = dressPrice[type - 1] as Double
                }
            }
            else -> rawPrice = dressPrice as Double
        }

        // Truncates rather than rounds, so 99.9 becomes 99.
        val price = rawPrice.toInt()
        val message =
                if (type == BuyDayNumType.DAY_FOREVER.type)
                    ResUtil.getFormattedString(R.string.wwc_message_confirm_to_purchase, price, dressBean.name)
                else
                    ResUtil.getFormattedString(R.string.wwc_message_confirm_use_days, price, dressBean.name, BuyDayNumType.fromIndex(type - 1).dayText)
        val spannableString = SpannableString(message)
        // Colors from offset 5 for as many characters as the price has digits, so a price of 120
        // colors characters 5 to 7. This relies on the number starting at offset 5 in both message
        // formats.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF945B")), 5, 5 + price.toString().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        config.apply {
            this.spannableTitle = spannableString
            this.dimAmount = 0.85f
            // Confirming in the dialog is what sends the purchase request.
            this.confirmListener = {
                purchase()
            }
        }

        MessageDialogNew(context, config).show()
    }

    private fun purchase() {
        sendPurchaseRequest(dressBean.id, DressType.ENTER_EFFECT.code)
    }

    /**
     * Parses the color before decoding, so a bad color string or URL is caught below and the
     * animation never starts. Decoding happens asynchronously, and only onComplete touches the
     * view.
     */
    private fun showEnterEffect(url: String, text: String, color: String, start: Int, end: Int) {
        try {
            val textColor = Color.parseColor(color)
            val parser = SVGAParser(context)
            parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onError() {
                    WSLogUtil.logErrorTagged("EnterEffect", "SVGA decode fail!")
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val dyEntity = SVGADynamicEntity()
                    val textPaint = TextPaint()
                    textPaint.color = textColor
                    textPaint.textSize = 34f
                    val spannableStringBuilder = SpannableStringBuilder(text)
                    // Bolds characters start to end, meaning the nickname range computed in
                    // showDressInfo.
                    spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    val staticLayout = StaticLayout(spannableStringBuilder, 0, spannableStringBuilder.length, textPaint, 0, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
                    // Replaces the SVGA layer keyed "VipPlayerName" with the laid-out text.
                    dyEntity.setDynamicText(staticLayout, "VipPlayerName")
                    val drawable = SVGADrawable(videoItem, dyEntity)

                    binding.enterEffectView.setImageDrawable(drawable)
                    binding.enterEffectView.startAnimation()
                    binding.enterEffectView.visibility = View.VISIBLE
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With a discount the price is cut to 80% and truncated, so 150 shows as 120 next to a
     * struck-through 150. Without a discount only the plain price is shown.
     */
    private fun refreshPrice(discount: Boolean, price: Double) {
        if (discount) {
            binding.price.text = ((price * 0.8).toInt()).toString()
            binding.discountPrice.text = price.toInt().toString()
            binding.discountPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.discount.visibility = View.VISIBLE
            binding.discountPrice.visibility = View.VISIBLE
        } else {
            binding.price.text = price.toInt().toString()
            binding.discount.visibility = View.GONE
            binding.discountPrice.visibility = View.GONE
        }
    }

    private fun sendPurchaseRequest(dressId: Int, dressType: Int) {
        // The tag of the selected option is sent as the number of days bought.
        val buyDays = selectedDayNumView?.tag as Int
        ApiHelper.request(WKNetWorkApi.getMallService().changeDressState(dressId, DressChangeType.PURCHASE.code, dressType, buyDays), purchaseObserver)
    }

    /**
     * Uses LinearLayout params so that initPrices can cast them to set the end margin.
     */
    private fun createDayNumView(isSelect: Boolean, text: String, position: Int): DayNumView? {
        return DayNumView(context).apply {
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this.layoutParams = layoutParams
            this.bind(isSelect, text, position)
        }
    }

    private fun showPurchaseError(throwable: NetworkThrowable) {
        // A null message counts as not a balance error. A message containing the coin_miss text
        // suppresses the toast, and every other error is toasted.
        val noBalance = throwable.message?.contains(ResUtil.getString(R.string.coin_miss))?:false

        if (!noBalance) {
            ToastUtil.show2(throwable.message)
        }
    }

    /**
     * Shows a success toast, refreshes the cached user info and closes the dialog.
     */
    private fun onPurchaseSuccess() {
        // 提示
        ToastUtil.showById(R.string.wwc_purchase_success)

        // 更新本地数据
        UserInfoProvider.getInstance().refreshUserInfo()

        dismiss()
    }

    val isDiscounted: Boolean
        get() {
            return discounted
        }

    /**
     * Only the buy layout is registered with this listener, in showDressInfo.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.layoutBuy -> showConfirmDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before showDressInfo and initPrices, which both use it.
        binding = inflateBinding(DressCommonDialogBinding::class.java)
        setContentView(binding.root)

        showDressInfo()
        initPrices()
    }

    /**
     * Places the dialog at the bottom of the screen.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    fun showDressInfo() {
        binding.dressTitle.text = dressBean.name

        (binding.layoutDisplay.background as GradientDrawable).run {
            if (isEmpty(dressBean.preview_bg_color)) {
                setColor(Color.parseColor("#E5261C3F"))
            } else {
                setColor(Color.parseColor(dressBean.preview_bg_color))
            }
        }

        binding.layoutBuy.setOnClickListener(this)

        val enterEffectBean = dressBean as AppConfig.EnterEffectBean
        // The nickname is shortened to 4 characters before it is placed in the text.
        val name = StringUtil.ellipsize(UserInfoProvider.getInstance().nickname, 4)
        val text = "  ${ResUtil.getFormattedString(R.string.wwc_enter_room, name)}"
        // The text starts with two spaces, so start is 2, and the bold range covers the name only
        // if the format string puts the name first. For the name "Alex" the range is 2 to 6.
        val start = 2
        val end = start + name.length

        showEnterEffect(enterEffectBean.svga, text, enterEffectBean.text_color, start, end)
    }

}
