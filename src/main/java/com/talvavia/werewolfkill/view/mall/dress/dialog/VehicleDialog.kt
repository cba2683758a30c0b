/*
 * Shows a bottom-anchored sheet for buying a vehicle dress item. It plays the item's mp4 animation
 * over the normal room background and turns the item's price into selectable duration options.
 * After the user confirms, it sends a purchase request. Price data goes from dressBean.price into
 * DayNumView children of layoutPrice, and selectedDayNum holds the chosen option. That option's
 * tag picks both the cost shown in the confirmation text and the day count sent to the server.
 * purchaseObserver routes the server's answer to onBuySuccess or handleBuyError.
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
import com.tencent.qgame.animplayer.AnimView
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
import com.talvavia.ui.dialog.listener.OnConfirmListener
import com.talvavia.ui.dialog.MessageDialogNew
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
import com.talvavia.werewolfkill.view.mall.dress.model.RoomBgType
import com.talvavia.werewolfkill.view.mall.dress.view.DayNumView
import java.io.File

/**
 * dressBean must actually be an AppConfig.VehicleBean, because initView casts it without a check;
 * any other subclass makes that cast throw.
 */
class VehicleDialog(context: Context?, private val dressBean: AppConfig.BaseDressBean) :
    BaseAppCompatDialog(context), View.OnClickListener {

    private lateinit var binding: DressCommonDialogBinding

    /**
     * Holds the currently chosen option; its tag is read as an Int day type by both showBuyConfirm
     * and requestPurchase.
     */
    private var selectedDayNum: DayNumView? = null

    /**
     * 是否折扣
     */
    private var discounted = false

    /**
     * Registered with the dialog's disposables, so every purchase request made here reports back
     * through this one observer.
     */
    private val purchaseObserver: BaseAutoObserver<BaseResponse<Void>> =
        object : BaseAutoObserver<BaseResponse<Void>>(disposables) {
            override fun onSuccess(voidBaseResponse: BaseResponse<Void>) {
                onBuySuccess()
            }

            override fun onFailure(e: NetworkThrowable) {
                handleBuyError(e)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before initView and initPriceViews run, since both read views
        // through it.
        binding = inflateBinding(DressCommonDialogBinding::class.java)
        setContentView(binding.root)
        initView()
        initPriceViews()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }


    fun initView() {
        binding.dressTitle.text = dressBean.name

        // Changes the color of the layout's existing GradientDrawable in place, so the layout
        // background must be a GradientDrawable or the cast throws.
        val bg = binding.layoutDisplay.background as GradientDrawable
        bg.setColor(Color.parseColor("#E5261C3F"))

        binding.layoutBuy.setOnClickListener(this)

        val vehicle = (dressBean as AppConfig.VehicleBean).mp4

        if (StringUtil.isNotEmpty(vehicle)) {

            // The animation loops indefinitely and is added to the container only inside the
            // download callback, so nothing appears until the file is on disk.
            val animView = AnimView(context)
            animView.setLoop(Int.MAX_VALUE);

            DownloadUtil.downloadFile(vehicle, FileConfig.getVehicleDir()) { path ->
                binding.layoutVehicleVap.addView(animView)
                animView.startPlay(File(path))
            }
        }

        //只是用普通背景
        val url = RoomBgType.getUrl(RoomBgType.NORMAL.code)
        ImageLoadUtils.loadRoundedImage(url, binding.vehicleImgView, 8)
        binding.layoutVehicleBg.visibility = View.VISIBLE
    }

    /**
     * 是否是折扣
     */
    fun isDiscounted(): Boolean {
        return discounted
    }

    /**
     * 刷新购买标签
     */
    private fun initPriceViews() {

        // Only purchasable items get price options and a buy button; items from any other source
        // show their copywriting text instead.
        if (dressBean.get_from == DressGetFrom.PURCHASE.code) {

            val price = dressBean.price

            when (price) {
                is ArrayList<*> -> {

                    // Each list entry becomes one duration option, and its position picks the
                    // BuyDayNumType through fromIndex; only the first option starts selected.
                    val priceList: ArrayList<Double> = price as ArrayList<Double>
                    priceList.apply {
                        forEachIndexed { index, priceValue ->
                            val buyDayNumType = BuyDayNumType.fromIndex(index)
                            val dayNumView = createDayNumView(
                                index == 0,
                                buyDayNumType.label,
                                buyDayNumType.type
                            )
                            // Every option except the last gets an 8dp end margin, which spaces
                            // out the row.
                            if (index != priceList.size - 1) {
                                (dayNumView.layoutParams as LinearLayout.LayoutParams).marginEnd =
                                    DimenUtil.dp2px(8f)
                            }

                            // 每个天数选项占可用宽度的三分之一
                            val itemWidth = (ScreenUtil.getScreenWidth() - DimenUtil.dp2px(48f)) / 3
                            // For example, a 1080px screen where 48dp is 144px gives (1080 - 144)
                            // / 3 = 312px per option.
                            val dayNumParams = dayNumView.binding?.dayNum?.layoutParams
                            dayNumParams?.width = itemWidth
                            dayNumView.binding?.dayNum?.layoutParams = dayNumParams

                            // Each listener keeps its own priceValue, so checking an option shows
                            // that entry's price. The previous option is unchecked first, so at
                            // most one stays checked.
                            dayNumView.setOnCheckListener(object : DayNumView.OnCheckListener {
                                override fun onCheck(index: Int) {
                                    selectedDayNum?.uncheck()
                                    // The child to select is found from the callback's index minus
                                    // one, which treats that index as one-based.
                                    selectedDayNum =
                                        binding.layoutPrice.getChildAt(index - 1) as DayNumView
                                    updatePriceLabels(
                                        isDiscounted(),
                                        priceValue
                                    )
                                }
                            })

                            // The first option is selected up front, so the price label is filled
                            // before the user touches anything.
                            if (index == 0) {
                                selectedDayNum = dayNumView
                                updatePriceLabels(isDiscounted(), priceValue)
                            }
                            binding.layoutPrice.addView(dayNumView)
                        }
                    }
                    binding.layoutPrice.visibility = View.VISIBLE
                }

                is Double -> {
                    // A single price means one permanent option: it is selected at once, and the
                    // buy button is shown while the description is hidden.
                    updatePriceLabels(isDiscounted(), price)

                    val buyDayNumType = BuyDayNumType.DAY_FOREVER

                    val dayNumView = createDayNumView(
                        true,
                        buyDayNumType.label,
                        buyDayNumType.type
                    )

                    selectedDayNum = dayNumView
                    binding.layoutPrice.addView(dayNumView)
                    binding.layoutBuy.visibility = View.VISIBLE
                    binding.dressDesc.visibility = View.GONE
                }
            }


        } else {
            // Non-purchasable items show their description text and hide the buy button.
            binding.dressDesc.text = dressBean.copywriting
            binding.dressDesc.visibility = View.VISIBLE
            binding.layoutBuy.visibility = View.GONE
        }
    }

    /**
     * The tag passed to bind is what showBuyConfirm later reads back as the day type.
     */
    private fun createDayNumView(
        selected: Boolean,
        label: String,
        tag: Int
    ): DayNumView {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        return DayNumView(context).apply {
            layoutParams = params
            bind(selected, label, tag)
        }
    }

    /**
     * 刷新价格
     *
     * @param discount 是否折扣
     * @param price    购买价格
     */
    private fun updatePriceLabels(discount: Boolean, price: Double) {
        if (discount) {
            //如果是折扣，原价划线，显示折扣价
            val discountPrice = price * 0.8
            // toInt drops the fraction: a price of 150 shows 120 with 150 struck through, and 99.9
            // shows 79.
            binding.price.text = discountPrice.toInt().toString()
            binding.discountPrice.text = price.toInt().toString()
            binding.discountPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            binding.discount.visibility = View.VISIBLE
            //在dress折扣显示情况下，或者dress是折扣价格时显示
            binding.discountPrice.visibility = View.VISIBLE
        } else {
            // Without a discount, only the plain price shows, and both discount views are hidden.
            binding.price.text = price.toInt().toString()
            binding.discount.visibility = View.GONE
            binding.discountPrice.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // Only the buy area is registered with this listener.
        if (v == binding.layoutBuy) {
            showBuyConfirm()
        }
    }

    /**
     * 购买弹窗
     */
    private fun showBuyConfirm() {
        val config = MessageDialogNew.Config().apply {
            showMessage = false
        }

        //天数
        val buyDayNum = selectedDayNum?.tag as? Int ?: return
        //对应天数选项的价格
        val price = dressBean.price
        // The day type is used as a one-based index into the price list. For example, type 2 reads
        // priceList[1]. An empty list gives a cost of 0, and a non-list price is cast straight to
        // Double.
        val cost: Double = when (price) {
            is ArrayList<*> -> {
                val priceList: ArrayList<Double> = price as ArrayList<Double>
                if (CollectionUtil.isNotEmpty(priceList)) priceList[buyDayNum - 1] else 0.0
            }

            else -> price as Double
        }

        //购买提示语
        val buyConfirmSpan = SpannableString(
            if (buyDayNum == BuyDayNumType.DAY_FOREVER.type) {
                // The permanent option uses a message without a duration; other options append the
                // label found through the zero-based fromIndex.
                ResUtil.getFormattedString(
                    R.string.buy_confirm_msg_forever,
                    cost.toInt(), dressBean.name
                )
            } else {
                //天数
                val buyDayNumType = BuyDayNumType.fromIndex(buyDayNum - 1)
                ResUtil.getFormattedString(
                    R.string.buy_confirm_msg,
                    cost.toInt(), dressBean.name, buyDayNumType.label
                )
            }
        );
        // Colors the cost digits, which are assumed to begin at character offset 5 of the
        // formatted message. For example, a cost of 120 colors offsets 5 to 8.
        buyConfirmSpan.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF945B")),
            5,
            5 + ("" + cost.toInt()).length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        config.spannableTitle = buyConfirmSpan

        config.dimAmount = 0.85f

        // Confirming the dialog is the only path shown here that starts a purchase.
        config.confirmListener = OnConfirmListener {
            purchaseDress()
        }

        val messageDialogNew = MessageDialogNew(context, config)
        messageDialogNew.show()
    }

    /**
     * 购买
     */
    private fun purchaseDress() {
        // The item id and the Vehicle type code identify what is bought; the duration comes from
        // the current selection.
        requestPurchase(dressBean.id, DressType.Vehicle.code)
    }

    /**
     * 提交购买请求
     */
    private fun requestPurchase(dress_image_id: Int, dress_type: Int) {
        // This is an unchecked cast, unlike the safe cast in showBuyConfirm, so it relies on an
        // option having been selected.
        val buyDayNum = selectedDayNum?.tag as Int

        // Sends the PURCHASE change with the chosen day type; the result arrives through
        // purchaseObserver.
        ApiHelper.request(
            WKNetWorkApi.getMallService().changeDressState(
                dress_image_id,
                DressChangeType.PURCHASE.code,
                dress_type,
                buyDayNum
            ), purchaseObserver
        )
    }

    private fun handleBuyError(e: NetworkThrowable) {
        // No toast is shown when the message contains the coin-shortage text; every other error
        // message is shown as a toast.
        val flag = (e.message != null && e.message?.contains(ResUtil.getString(R.string.coin_miss)) == true)
        if (!flag) {
            ToastUtil.show(e.message)
        }
    }

    /**
     * User info is refreshed so that the balance and owned items reflect the purchase before the
     * sheet closes.
     */
    private fun onBuySuccess() {
        ToastUtil.showById(R.string.set_dress_success)
        //购买成功更新用户信息
        UserInfoProvider.getInstance().refreshUserInfo()
        dismiss()
    }
}
