/*
 * Shows a bottom-anchored dialog that previews a home card dress item and lets the user buy it for
 * a chosen duration. onCreate inflates the binding, then initView fills the title, the preview
 * background and an optional looping video, and initPriceViews builds the price options or shows
 * copy text instead. The selected DayNumView is shared state: its Int tag indexes the price list
 * and is sent as the duration in the purchase request. Tapping the buy layout opens a confirmation
 * dialog whose confirm callback sends the request, and the observer handles success or failure.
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
import com.talvavia.werewolfkill.common.FileConfig
import com.talvavia.werewolfkill.databinding.DressCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.DownloadUtil
import com.talvavia.werewolfkill.view.mall.dress.model.BuyDayNumType
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType
import com.talvavia.werewolfkill.view.mall.dress.model.DressGetFrom
import com.talvavia.werewolfkill.view.mall.dress.model.DressType
import com.talvavia.werewolfkill.view.mall.dress.view.DayNumView

class HomeCardDialog(context: Context?, private val dressBean: AppConfig.BaseDressBean) : BaseAppCompatDialog(context), View.OnClickListener {
    private var binding: DressCommonDialogBinding? = null

    /**
     * Current price option, set by initPriceViews and replaced by the check listener; its tag is
     * read as the duration type, so it must hold an Int before a purchase.
     */
    private var selectedView: DayNumView? = null
    /**
     * Passed to updatePriceText to choose between the plain and the discounted price display.
     */
    private var hasDiscount = false

    val hasDiscount1: Boolean
        get() {
            return hasDiscount
        }

    fun initView() {
        binding!!.dressTitle.text = dressBean.name

        val background = binding!!.layoutDisplay.background
        // Requires the display layout's background to be a GradientDrawable, or the cast throws.
        val drawable = background as GradientDrawable
        // An empty colour falls back to a fixed ARGB value; Color.parseColor throws on a malformed
        // configured string.
        if (isEmpty(dressBean.preview_bg_color)) {
            drawable.setColor(Color.parseColor("#E5261C3F"))
        } else {
            drawable.setColor(Color.parseColor(dressBean.preview_bg_color))
        }

        binding!!.layoutBuy.setOnClickListener(this)

        val homeCardBean = ConfigProvider.getInstance().getHomeCard(dressBean.id)
        // A blank video address hides the video view, but the card container is still shown below.
        if (StringUtil.isBlank(homeCardBean.mp4)) {
            binding!!.homeCardView.setVisibility(View.GONE)
        } else {
            val targetDir: String = FileConfig.getHomeCardDir()
            // The callback receives the local file after download; any current playback is stopped
            // before the new file is loaded and looped.
            DownloadUtil.downloadFile(homeCardBean.mp4, targetDir) { url ->
                if (binding!!.homeCardView != null) {
                    binding!!.homeCardView.stopPlayback()
                }
                binding!!.homeCardView.setLooping(true)
                binding!!.homeCardView.setVideoFromLocalFile(url)
                binding!!.homeCardView.setVisibility(View.VISIBLE)
            }
        }

        binding!!.layoutHomeCard.setVisibility(View.VISIBLE)
    }

    private fun initPriceViews() {
        // Only purchasable items get price options; other items show their copywriting and hide
        // the buy button.
        if (dressBean.get_from == DressGetFrom.PURCHASE.code) {
            val priceObj = dressBean.price
            // The price is either a list of Doubles, one per duration, or a single Double for a
            // permanent item.
            if (priceObj is ArrayList<*>) {
                val priceList = priceObj
                var i = 0
                val len = priceList.size
                while (i < len) {
                    // Position i maps to a duration through fromIndex, and only the first option
                    // starts checked.
                    val typeEnum = BuyDayNumType.fromIndex(i)
                    val price = (dressBean.price as ArrayList<*>)[i] as Double
                    val dayNumView = createDayNumView(i == 0, typeEnum.label, typeEnum.type)
                    // Every option except the last gets an 8dp end margin.
                    if (i != priceList.size - 1) {
                        (dayNumView.layoutParams as LinearLayout.LayoutParams).marginEnd = DimenUtil.dp2px(8f)
                    }
                    // three price items share the screen width minus the side margins
                    val newWidth: Int = (ScreenUtil.getScreenWidth() - DimenUtil.dp2px(16 * 3f)) / 3
                    // For example, a 1080 px screen where dp2px(48) gives 144 px yields (1080 -
                    // 144) / 3 = 312 px per option.
                    dayNumView.binding?.dayNum?.apply {
                        val layoutParams = getLayoutParams()
                        layoutParams?.width = newWidth
                        setLayoutParams(layoutParams)
                    }
                    // Takes pos as 1-based, matching child order, so pos 2 selects child 1; the
                    // price used is the one captured for this option.
                    dayNumView.setOnCheckListener { pos ->
                        selectedView?.uncheck()
                        selectedView = binding!!.layoutPrice.getChildAt(pos - 1) as DayNumView
                        updatePriceText(hasDiscount1, price)
                    }
                    // Preselects the first option so its price shows before any tap.
                    if (i == 0) {
                        selectedView = dayNumView
                        updatePriceText(hasDiscount, price)
                    }
                    binding!!.layoutPrice.addView(dayNumView)
                    i++
                }
                binding!!.layoutPrice.visibility = View.VISIBLE
            } else if (priceObj is Double) {
                updatePriceText(hasDiscount, priceObj)
                val typeEnum = BuyDayNumType.DAY_FOREVER
                val dayNumView = createDayNumView(true, typeEnum.label, typeEnum.type)
                selectedView = dayNumView
                binding!!.layoutPrice.addView(dayNumView)
                binding!!.layoutBuy.visibility = View.VISIBLE
                binding!!.dressDesc.visibility = View.GONE
            }
        } else {
            binding!!.dressDesc.text = dressBean.copywriting
            binding!!.dressDesc.visibility = View.VISIBLE
            binding!!.layoutBuy.visibility = View.GONE
        }
    }

    /**
     * For example, price 100.0 with a discount shows 80 and a struck-through 100; toInt truncates,
     * so 99.0 shows 79.
     */
    private fun updatePriceText(hasDiscount: Boolean, price: Double) {
        if (hasDiscount) {
            // discounted price is 80% of the original
            val hasDiscountPrice = 0.8 * price
            binding!!.price.setText(hasDiscountPrice.toInt().toString())
            binding!!.discountPrice.setText(price.toInt().toString())
            binding!!.discountPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            binding!!.discount.visibility = View.VISIBLE
            binding!!.discountPrice.visibility = View.VISIBLE
        } else {
            binding!!.price.setText(price.toInt().toString())
            binding!!.discount.visibility = View.GONE
            binding!!.discountPrice.visibility = View.GONE
        }
    }

    private fun createDayNumView(checked: Boolean, dayNum: String, dayType: Int): DayNumView {
        // Set here as LinearLayout params so initPriceViews can cast them to add a margin.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val dayNumView = DayNumView(context)
        dayNumView.layoutParams = layoutParams
        dayNumView.bind(checked, dayNum, dayType)
        return dayNumView
    }

    /**
     * Registered with this dialog's disposables; success and failure go to the two handlers below.
     */
    private val purchaseObserver: BaseAutoObserver<BaseResponse<Void>> = object : BaseAutoObserver<BaseResponse<Void>>(this.disposables) {
        override fun onSuccess(voidBaseResponse: BaseResponse<Void>) {
            handlePurchaseSuccess()
        }

        override fun onFailure(e: NetworkThrowable) {
            showError(e)
        }
    }

    private fun sendPurchaseRequest(id: Int, dressType: Int) {
        // Requires a selected option whose tag is an Int; the tag is sent as the duration
        // alongside the item id and dress type.
        ApiHelper.request(WKNetWorkApi.getMallService().changeDressState(id, DressChangeType.PURCHASE.code, dressType, selectedView!!.tag as Int), purchaseObserver)
    }

    private fun handlePurchaseSuccess() {
        ToastUtil.showById(R.string.purchase_success)
        // Refreshes user info so other screens can pick up the new balance and items before the
        // dialog closes.
        UserInfoProvider.getInstance().refreshUserInfo()
        dismiss()
    }

    private fun showError(e: NetworkThrowable) {
        // Failure messages containing the coin_miss resource text are not toasted; every other
        // message is shown.
        val contain = e.message != null && e.message!!.contains(ResUtil.getString(R.string.coin_miss))
        if (!contain) {
            ToastUtil.show2(e.message)
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView and initPriceViews, since both dereference it.
        binding = inflateBinding(DressCommonDialogBinding::class.java)
        setContentView(binding!!.root)
        initView()
        initPriceViews()
    }

    override fun onClick(v: View?) {
        if (v === binding!!.layoutBuy) {
            showPurchaseConfirm()
        }
    }

    private fun showPurchaseConfirm() {
        val config: MessageDialogNew.Config = MessageDialogNew.Config()
        config.showMessage = false

        // Returns without showing anything if no option is selected or its tag is not an Int.
        val dayNum: Int = selectedView?.tag as? Int ?: return
        val priceObj = dressBean.price
        val priceVal: Double

        if (priceObj is ArrayList<*>) {
            val priceList = priceObj
            // Tag 1 selects the first price; an empty list gives 0.0.
            priceVal = if (CollectionUtil.isNotEmpty(priceList)) priceList[dayNum - 1] as Double else 0.0
        } else {
            priceVal = priceObj as Double
        }
        val priceInt: Int = priceVal.toInt()
        val name: String = dressBean.name

        val tips: String?
        if (dayNum == BuyDayNumType.DAY_FOREVER.type) {
            tips = ResUtil.getFormattedString(R.string.dress_common_purchase_perm_tips, priceInt, name)
        } else {
            val unit = BuyDayNumType.fromIndex(dayNum - 1).label
            tips = ResUtil.getFormattedString(R.string.dress_common_purchase_tips, priceInt, name, unit)
        }

        val spannableString = SpannableString(tips)
        // Colours the price digits starting at character 5; for price 80 that is characters 5 to
        // 7. This requires the formatted tip to place the price at offset 5.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF945B")), 5, 5 + priceInt.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        config.spannableTitle = spannableString
        config.dimAmount = 0.85f
        // The purchase is sent only after the user confirms.
        config.confirmListener = { purchaseHomeCard() }

        val dialog = MessageDialogNew(context, config)
        dialog.show()
    }


    private fun purchaseHomeCard() {
        sendPurchaseRequest(dressBean.id, DressType.HOME_CARD.code)
    }
}
