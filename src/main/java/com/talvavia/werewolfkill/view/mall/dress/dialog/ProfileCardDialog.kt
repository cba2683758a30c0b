/*
 * Shows a bottom-anchored dialog that previews a profile-card dress item and lets the user buy it
 * for a chosen duration. onCreate inflates the binding, then initView fills in the title, colours
 * and background image and may download and loop an mp4 preview. initPriceViews then builds the
 * price options and records the current choice in selectedView. Tapping the buy area opens a
 * confirmation dialog, and its confirm action sends the purchase request with selectedView's tag.
 * purchaseObserver handles the reply, and on success it toasts, refreshes user info and dismisses.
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
import com.talvavia.giftplayer.GiftVideoView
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
import com.talvavia.ui.dialog.listener.OnConfirmListener
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.FileConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.DressCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.DownloadUtil
import com.talvavia.werewolfkill.view.mall.dress.model.BuyDayNumType
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType
import com.talvavia.werewolfkill.view.mall.dress.model.DressGetFrom
import com.talvavia.werewolfkill.view.mall.dress.model.DressType
import com.talvavia.werewolfkill.view.mall.dress.view.DayNumView

/**
 * initView casts dressBean to AppConfig.ProfileCardBean, and price is read either as an ArrayList
 * whose elements are cast to Double or as a single Double.
 */
class ProfileCardDialog(
    context: Context?,
    private val dressBean: AppConfig.BaseDressBean
) : BaseAppCompatDialog(context), View.OnClickListener {

    private lateinit var binding: DressCommonDialogBinding
    /**
     * Holds the chosen option: its Int tag is the duration sent with the purchase, and tag minus 1
     * indexes both the price list and layoutPrice's children.
     */
    private var selectedView: DayNumView? = null
    /**
     * When true, updatePriceText shows 80% of the price with the original struck through; it can
     * only be set inside this class.
     */
    var discounted = false
        private set

    // 观察器
    private val purchaseObserver = object : BaseAutoObserver<BaseResponse<Void>>(disposables) {
        public override fun onSuccess(voidBaseResponse: BaseResponse<Void>) {
            onPurchaseSuccess()
        }

        override fun onFailure(throwable: NetworkThrowable) {
            showPurchaseError(throwable)
        }
    }

    // 私有方法：显示购买错误（金币不足时不提示）
    private fun showPurchaseError(throwable: NetworkThrowable) {
        // Here `show` is true when the message contains the coin_miss text, and in that case no
        // toast appears; a null message yields false, so show2 receives null.
        val show =
            throwable.message?.contains(ResUtil.getString(R.string.coin_miss)) == true
        if (!show) {
            ToastUtil.show2(throwable.message)
        }
    }

    // 私有方法：处理购买成功
    private fun onPurchaseSuccess() {
        ToastUtil.showById(R.string.v3610_dress_get_success)
        // Reloads user info after the purchase, before dismissing.
        UserInfoProvider.getInstance().refreshUserInfo()
        dismiss()
    }

    private fun initPriceViews() {
        // Only purchase-type items get price options; other items show their copywriting and hide
        // the buy area.
        if (dressBean.get_from == DressGetFrom.PURCHASE.code) {
            if (dressBean.price is ArrayList<*>) {
                val priceList = dressBean.price as ArrayList<*>
                for (j in priceList.indices) {
                    // Maps position j to a duration label and type, and each list element must be
                    // a Double or the cast throws.
                    val buyDayNumType = BuyDayNumType.fromIndex(j)
                    val dayPrice = (dressBean.price as ArrayList<*>)[j] as Double
                    // 创建 DayNumView
                    val dayNumView = createDayNumView(
                        j == 0, // 只有第一个视图被选中
                        buyDayNumType.dayText,
                        buyDayNumType.type
                    )
                    // 设置间距（非最后一个元素右边距为 8）
                    if (j != priceList.size - 1) {
                        // Sets the end margin only between options, so the last one sits flush.
                        val layoutParams = dayNumView.layoutParams as LinearLayout.LayoutParams
                        layoutParams.marginEnd = DimenUtil.dp2px(8f)
                    }
                    // 设置宽度（根据屏幕宽度和 padding 计算）
                    val width: Int = (ScreenUtil.getScreenWidth() - DimenUtil.dp2px(48f)) / 3
                    val frontLayoutParams = dayNumView.binding?.dayNum?.layoutParams
                    if (frontLayoutParams != null) {
                        frontLayoutParams.width = width
                    }
                    dayNumView.binding?.dayNum?.layoutParams = frontLayoutParams
                    // 设置选中回调
                    dayNumView.setOnCheckListener(object : DayNumView.OnCheckListener {
                        override fun onCheck(tag: Int) {
                            // 取消之前选中的视图
                            selectedView?.uncheck()
                            // 更新选中的视图
                            selectedView = binding.layoutPrice.getChildAt(tag - 1) as DayNumView
                            // 更新价格显示
                            updatePriceText(discounted, dayPrice)
                        }
                    })
                    // 设置初始选中状态
                    if (j == 0) {
                        // Preselects the first option and shows its price.
                        selectedView = dayNumView
                        updatePriceText(discounted, dayPrice)
                    }
                    // 添加到价格布局
                    binding.layoutPrice.addView(dayNumView)
                }
                binding.layoutPrice.setVisibility(View.VISIBLE)
            } else if (dressBean.price is Double) {
                updatePriceText(discounted, dressBean.price as Double)
                val buyDayNumType = BuyDayNumType.DAY_FOREVER
                // 创建 DayNumView
                val dayNumView = createDayNumView(
                    true,
                    buyDayNumType.dayText,
                    buyDayNumType.type
                )
                selectedView = dayNumView
                binding.layoutPrice.addView(dayNumView)
                binding.layoutBuy.setVisibility(View.VISIBLE)
                binding.dressDesc.setVisibility(View.GONE)
            }
        } else {
            binding.dressDesc.setText(dressBean.copywriting)
            binding.dressDesc.setVisibility(View.VISIBLE)
            binding.layoutBuy.setVisibility(View.GONE)
        }
    }

    private fun showConfirmDialog() {
        val config = MessageDialogNew.Config()
        config.showMessage = false
        // Returns without a dialog when nothing is selected or the tag is not an Int.
        val selectedTag = selectedView?.tag as? Int ?: return
        // Looks up the price at tag − 1 and uses 0.0 for an empty list; a non-list price must be a
        // Double.
        val selectedDayPrice = when (dressBean.price) {
            is ArrayList<*> -> {
                if (CollectionUtil.isNotEmpty(dressBean.price as ArrayList<*>)) {
                    (dressBean.price as ArrayList<*>)[selectedTag - 1] as Double
                } else {
                    0.0
                }
            }

            else -> dressBean.price as Double
        }
        val selectedPrice = selectedDayPrice.toInt()
        // 构建描述文本
        val description = if (selectedTag == BuyDayNumType.DAY_FOREVER.type) {
            ResUtil.getFormattedString(
                R.string.v3610_confirm_buy_dress_dialog_desp,
                selectedPrice, dressBean.name
            )
        } else {
            ResUtil.getFormattedString(
                R.string.v3610_confirm_buy_dress_dialog_desp_day,
                selectedPrice, dressBean.name, BuyDayNumType.fromIndex(selectedTag - 1).dayText
            )
        }
        // 设置描述文本样式（高亮价格）
        val spannableString = SpannableString(description)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FF945B"))
        // Colours from offset 5 for as many characters as the price has digits, so a price of 300
        // colours indices 5–7; this relies on the formatted text placing the price at offset 5.
        spannableString.setSpan(
            colorSpan,
            5,
            5 + selectedPrice.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        config.spannableTitle = spannableString
        config.dimAmount = 0.85f
        // Confirming starts the purchase request.
        config.confirmListener = OnConfirmListener { purchaseProfileCard() }
        val dialog: MessageDialogNew = MessageDialogNew(context, config)
        dialog.show()
    }

    // 购买资料卡
    private fun purchaseProfileCard() {
        requestPurchase(dressBean.id, DressType.PROFILE_CARD.code)
    }

    private fun playProfileVideo(filePath: String) {
        // Hides the static image so the looping video takes its place, and the resume listener
        // restarts the same file.
        binding.profileCardBgView.setVisibility(View.GONE)
        binding.dynamicProfileCardView.setVisibility(View.VISIBLE)
        binding.dynamicProfileCardView.setScaleType(GiftVideoView.SCALE_TYPE_FILL)
        binding.dynamicProfileCardView.setLooping(true)
        binding.dynamicProfileCardView.setVideoFromLocalFile(filePath)
        binding.dynamicProfileCardView.setResumeListener { playProfileVideo(filePath) }
    }

    private fun updatePriceText(hasDiscount: Boolean, originalPrice: Double) {
        if (hasDiscount) {
            // Truncates the discounted price: 250 gives 200, and 99 × 0.8 = 79.2 shows as 79.
            val discountPrice = originalPrice * 0.8
            binding.price.setText(java.lang.String.valueOf(discountPrice.toInt()))
            binding.discountPrice.setText(originalPrice.toInt().toString())
            binding.discountPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            binding.discount.setVisibility(View.VISIBLE)
            binding.discountPrice.setVisibility(View.VISIBLE)
        } else {
            binding.price.setText(originalPrice.toInt().toString())
            binding.discount.setVisibility(View.GONE)
            binding.discountPrice.setVisibility(View.GONE)
        }
    }

    fun initView() {
        binding.dressTitle.setText(dressBean.name)
        // 设置布局背景
        val background = binding.layoutDisplay.getBackground() as GradientDrawable
        background.setColor(Color.parseColor("#261C3F"))
        binding.layoutDescription.setBackgroundColor(Color.parseColor("#261C3F"))
        binding.layoutBuy.setOnClickListener(this)

        binding.layoutProfileCard.setVisibility(View.VISIBLE)
        val url = (dressBean as AppConfig.ProfileCardBean).mp4
        // Skips the video when the mp4 URL is empty, leaving only the static image.
        if (StringUtil.isNotEmpty(url)) {
            val cacheDir = FileConfig.getRoomBgDir()
            DownloadUtil.downloadFile(url, cacheDir) { filePath ->
                if (filePath != null && !binding.dynamicProfileCardView.isPlaying()) {
                    this.playProfileVideo(filePath)
                }
            }
        }
        // 加载资料卡背景图
        ImageLoadUtils.loadRoundedImage(
            dressBean.head_image, binding.profileCardBgView,
            8
        )
    }

    // 创建 DayNumView
    private fun createDayNumView(isSelected: Boolean, text: String, value: Int): DayNumView {
        // Uses wrap-content params so the option can later be cast to LinearLayout.LayoutParams to
        // set its margin.
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val dayNumView = DayNumView(context)
        dayNumView.setLayoutParams(layoutParams)
        dayNumView.bind(isSelected, text, value)
        return dayNumView
    }

    // 请求购买
    private fun requestPurchase(dressId: Int, dressType: Int) {
        // Sends the selected tag as the duration argument of changeDressState.
        val selectedTag = selectedView?.tag as Int
        ApiHelper.request(
            WKNetWorkApi.getMallService()
                .changeDressState(
                    dressId,
                    DressChangeType.PURCHASE.code,
                    dressType,
                    selectedTag
                ), purchaseObserver
        )
    }

    // 点击事件监听器
    override fun onClick(v: View?) {
        // Reacts only to the buy area, the one view given this listener.
        if (v == binding.layoutBuy) {
            showConfirmDialog()
        }
    }

    // 生命周期方法
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化 binding
        binding = inflateBinding(DressCommonDialogBinding::class.java)
        setContentView(binding.root)
        initView()
        initPriceViews()
    }

    /**
     * Anchors the dialog to the bottom of the screen.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
