/*
 * Bottom-anchored dialog that previews an avatar frame on the current user's avatar and, for items
 * bought with coins, lets the user pick a duration and buy it. onCreate inflates the binding, then
 * bindDress fills the title, preview background and avatar, then setupPrice builds the duration
 * options. The price field may be a list, giving one option per entry, or a single Double, giving
 * one forever option. selectedView holds the chosen option, whose tag is read as an Int duration.
 * Tapping buy opens a confirmation, confirming sends the request, and purchaseObserver either
 * toasts and refreshes user info or reports the error.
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
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO
import com.talvavia.werewolfkill.databinding.DressCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.mall.dress.model.BuyDayNumType
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType
import com.talvavia.werewolfkill.view.mall.dress.model.DressGetFrom
import com.talvavia.werewolfkill.view.mall.dress.view.DayNumView

/**
 * 头像框弹窗（支持购买）
 */
class AvatarBoxDialog(context: Context?, private val dressBean: AppConfig.BaseDressBean) : BaseAppCompatDialog(context), View.OnClickListener {


    private lateinit var binding: DressCommonDialogBinding

    /**
     * The chosen duration option; it is null until setupPrice selects one, and it stays null if
     * the price list is empty.
     */
    private var selectedView: DayNumView? = null
    /**
     * Chooses between the discounted and full-price display in setPriceText; isDiscounted exposes
     * it to the option listeners.
     */
    private var discounted = false


    /**
     * Registered with the dialog's disposables container and shared by every purchase request from
     * this dialog.
     */
    private val purchaseObserver: BaseAutoObserver<BaseResponse<Void>> =
        object : BaseAutoObserver<BaseResponse<Void>>(disposables) {
            override fun onSuccess(voidBaseResponse: BaseResponse<Void>) {
                //购买成功
                showPurchaseSuccess()
            }

            override fun onFailure(e: NetworkThrowable) {
                showPurchaseError(e)
            }
        }

    //设置价格 显示
    private fun setupPrice() {
        // Only items obtained by purchase get price options; all others show their copywriting
        // text and hide the buy button.
        if (dressBean.get_from == DressGetFrom.PURCHASE.code) {
            if (dressBean.price is ArrayList<*>) {
                val priceList: ArrayList<*> = dressBean.price as ArrayList<*>
                //循环
                for (i in priceList.indices) {
                    //如果是第一个，默认选中
                    val buyDayNumType: BuyDayNumType = BuyDayNumType.fromIndex(i)
                    val defaultSelected = (i == 0)
                    // Each list entry must be a Double, otherwise this cast throws.
                    val dayPrice: Double = (dressBean.price as ArrayList<*>)[i] as Double
                    val dayNumView = createDayNumView(
                        defaultSelected,
                        buyDayNumType.label,
                        buyDayNumType.type
                    )
                    // The end margin goes only between options, so the last one has none.
                    if (i != priceList.size - 1) {
                        val params =
                            dayNumView.layoutParams as LinearLayout.LayoutParams
                        params.marginEnd = DimenUtil.dp2px(8f)
                    }
                    //按钮宽度重置
                    //(屏幕宽度-间距)/3
                    val totalWith: Int = ScreenUtil.getScreenWidth() - DimenUtil.dp2px(48f)
                    // Three slots share the screen width minus 48dp. For example, a 1080px screen
                    // at density 3 gives (1080 − 144) / 3 = 312px per option.
                    val dayNumViewWidth = totalWith / 3
                    val dayNumBg = dayNumView.binding?.dayNum
                    val layoutParams = dayNumBg?.layoutParams
                    layoutParams?.width = dayNumViewWidth
                    dayNumBg?.layoutParams = layoutParams

                    //按钮点击监听
                    dayNumView.setOnCheckListener { position ->
                        selectedView?.uncheck()
                        // The listener's position is 1-based and maps to child index position − 1,
                        // which assumes layoutPrice holds only these options in order. The price
                        // shown afterwards is the dayPrice captured for this particular option.
                        selectedView = binding.layoutPrice.getChildAt(position - 1) as DayNumView
                        //设置价格文字
                        setPriceText(isDiscounted(), dayPrice)
                    }
                    // The first option starts selected, so its price is shown without any tap.
                    if (defaultSelected) {
                        selectedView = dayNumView
                        setPriceText(discounted, dayPrice)
                    }
                    binding.layoutPrice.addView(dayNumView)
                }
                // Only the list case changes layoutPrice here; layoutBuy keeps the visibility set
                // in the layout.
                binding.layoutPrice.visibility = View.VISIBLE
            } else if (dressBean.price is Double) {
                // A single Double price means the only option offered is forever, and the
                // description is hidden in its place.
                val dayPrice: Double = dressBean.price as Double
                //设置价格文字
                setPriceText(discounted, dayPrice)
                val foreverType = BuyDayNumType.DAY_FOREVER
                val dayNumView = createDayNumView(true, foreverType.label, foreverType.type)
                selectedView = dayNumView
                binding.layoutPrice.addView(dayNumView)
                binding.layoutBuy.visibility = View.VISIBLE
                binding.dressDesc.visibility = View.GONE
            }
        } else {
            //非购买获得 不显示购买按钮
            //文案描述
            binding.dressDesc.text = dressBean.copywriting
            // Showing the copywriting and hiding layoutBuy means showPurchaseConfirm can't be
            // reached for this item.
            binding.dressDesc.visibility = View.VISIBLE
            binding.layoutBuy.visibility = View.GONE
        }
    }

    /**
     * 购买
     */
    private fun showPurchaseConfirm() {
        val config: MessageDialogNew.Config = MessageDialogNew.Config()
        config.showMessage = false
        // setupPrice assigns selectedView in both purchase branches, and non-purchase items hide
        // the button. With no option selected (an empty price list), the buy tap does nothing.
        val tag: Any? = selectedView?.tag
        // A missing or non-Int tag makes the buy tap do nothing.
        val `is`: Int = tag as? Int ?: return
        var price = 0.0
        if (dressBean.price is ArrayList<*>) {
            val priceList: ArrayList<*> = dressBean.price as ArrayList<*>
            if (CollectionUtil.isNotEmpty(priceList)) {
                // The tag is 1-based, so tag 2 reads priceList[1]; the tag must not exceed the
                // list size.
                price = priceList[`is` - 1] as Double
            }
        } else {
            // Any price that is not a list must be a Double here, or the cast throws.
            price = dressBean.price as Double
        }
        // The fraction is truncated, so 199.9 is shown as 199.
        val shownPrice: Int = price.toInt()
        val message: String
        // The forever option uses its own message; other durations take their label from
        // fromIndex(tag − 1).
        if (`is` == BuyDayNumType.DAY_FOREVER.type) {
            message =
                ResUtil.getFormattedString(R.string.mall_buy_forever, shownPrice, dressBean.name)
        } else {
            message = ResUtil.getFormattedString(
                R.string.mall_request_buy_message,
                shownPrice,
                dressBean.name,
                BuyDayNumType.fromIndex(`is` - 1).label
            )
        }
        val spannableString = SpannableString(message)
        // The span colours characters from index 5 to 5 plus the price's digit count, so 300
        // covers indices 5 to 8. The formatted message must be at least that long, or setSpan
        // throws.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF945B")),
            5,
            shownPrice.toString().length + 5,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        //价格数字从第5位开始，显示为#FF945B

        config.spannableTitle = spannableString
        config.dimAmount = 0.85f
        // Confirming calls purchase, which reads selectedView again rather than keeping the value
        // shown in this message.
        config.confirmListener = OnConfirmListener { purchase() }
        val dialog = MessageDialogNew(context, config)
        dialog.show()
    }

    private fun purchase() {
        requestPurchase(dressBean.id)
    }

    /**
     * 设置价格文字
     */
    private fun setPriceText(discounted: Boolean, price: Double) {
        // The discounted price is 80% of the original, truncated. For example, 150 becomes 120 and
        // 99 becomes 79 (from 79.2), with the original shown struck through beside it.
        if (discounted == true) {
            //设置折扣 按原价的80%
            val disPrice: Double = price * 0.8
            binding.price.text = disPrice.toInt().toString()
            //原价划线 展示
            binding.discountPrice.text = price.toInt().toString()
            //中间横线
            binding.discountPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            //折扣文字 展示
            binding.discount.visibility = View.VISIBLE
            binding.discountPrice.visibility = View.VISIBLE

        } else {
            binding.price.text = price.toInt().toString()
            binding.discount.visibility = View.GONE
            // Hiding both discount views undoes any earlier discounted display when the selection
            // changes.
            binding.discountPrice.visibility = View.GONE
        }
    }

    /**
     * 購買
     */
    private fun requestPurchase(dressId: Int) {
        val tag: Any? = selectedView?.tag
        // Reads the same selected tag as the confirmation and sends it as the duration together
        // with the PURCHASE change code.
        val time: Int = tag as Int
        ApiHelper.request(
            WKNetWorkApi.getMallService().changeAvatarState(
                dressId, DressChangeType.PURCHASE.code, time
            ), purchaseObserver
        )
    }

    /**
     * 选择时长
     */
    private fun createDayNumView(
        defaultSelected: Boolean,
        text: String,
        time: Int
    ): DayNumView {
        // Wrap-content LinearLayout params let setupPrice cast them back and add the end margin
        // before adding the view.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val dayNumView = DayNumView(context)
        dayNumView.layoutParams = params
        dayNumView.bind(defaultSelected, text, time)
        return dayNumView
    }

    /**
     * 购买失败 提示
     */
    private fun showPurchaseError(e: NetworkThrowable) {
        // A message containing the coin_miss text is not toasted; a null message goes to the toast
        // branch.
        if (e.message?.contains(ResUtil.getString(R.string.coin_miss)) == true) {
            //金币不足 不提示
        } else {
            ToastUtil.show2(e.message)
        }
    }

    /**
     * 购买成功
     */
    private fun showPurchaseSuccess() {
        //刷新用户信息
        ToastUtil.showById(R.string.string_purchase_success)
        // Refreshing updates the cached user data after the purchase, and the dialog is then
        // dismissed.
        UserInfoProvider.getInstance().refreshUserInfo()
        dismiss()
    }

    /**
     * Uses the lateinit binding, so it can only run after onCreate has inflated it.
     */
    fun bindDress() {
        //头像框

        //头像框名字
        binding.dressTitle.text = dressBean.name
        //背景色
        val bg: GradientDrawable = binding.layoutDisplay.background as GradientDrawable
        // An empty preview colour falls back to a fixed translucent dark colour. Otherwise the
        // value must be a colour string that parseColor accepts, and the layout's background must
        // be a GradientDrawable.
        if (isEmpty(dressBean.preview_bg_color) == true) {
            bg.setColor(Color.parseColor("#E5261C3F"))
        } else {
            bg.setColor(Color.parseColor(dressBean.preview_bg_color))
        }
        //金币购买按钮
        binding.layoutBuy.setOnClickListener(this)
        //头像框
        binding.avatarView.setAvatar(
            (UserInfoProvider.getInstance().value as UserInfoDTO).user_info.avatar,
            dressBean.id
        )
        // The preview draws the current user's avatar inside this frame, which requires the
        // provider's value to be a UserInfoDTO.
        binding.avatarView.visibility = View.VISIBLE

    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before bindDress and setupPrice, which both use it. setupPrice
        // runs second, after the buy listener is attached.
        binding = inflateBinding(DressCommonDialogBinding::class.java)
        setContentView(binding.root)
        bindDress()
        setupPrice()
    }

    override fun onClick(v: View?) {
        // layoutBuy is the only view registered with this listener, so other clicks are ignored.
        if (v == binding.layoutBuy) {
            showPurchaseConfirm()
        }
    }

    /**
     * Read by each option's check listener when the selection changes.
     */
    fun isDiscounted(): Boolean {
        return discounted
    }
}
