/*
 * Shows a bottom-anchored dialog for one room-background dress item and lets the user buy it.
 * onCreate inflates the binding, then bindDressView fills the preview and setupPriceViews builds
 * the price options. Tapping the buy area opens a confirmation dialog. Confirming sends a purchase
 * request whose result comes back through mPurchaseObserver. The selectedDayNumView field links
 * these steps: its tag picks both the price shown in the confirmation and the validDay value sent
 * to the server.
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
import android.view.ViewGroup
import android.widget.LinearLayout.LayoutParams
import com.talvavia.giftplayer.CustomVideoView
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
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.FileConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.DressCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.util.DownloadUtil
import com.talvavia.werewolfkill.view.mall.dress.model.BuyDayNumType
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType
import com.talvavia.werewolfkill.view.mall.dress.model.DressGetFrom
import com.talvavia.werewolfkill.view.mall.dress.model.DressType
import com.talvavia.werewolfkill.view.mall.dress.model.RoomBgType
import com.talvavia.werewolfkill.view.mall.dress.view.DayNumView

/**
 * 房间背景弹窗
 */
class RoomBgDialog(context: Context?, private val dressBean: AppConfig.BaseDressBean) : BaseAppCompatDialog(context),
    OnClickListener {

    private lateinit var binding: DressCommonDialogBinding
    /**
     * The currently checked price option; its tag is read as an Int and reused as a 1-based
     * position into the price list.
     */
    private var selectedDayNumView: DayNumView? = null

    // 购买请求回调
    private val mPurchaseObserver: BaseAutoObserver<BaseResponse<Void?>> =
        object : BaseAutoObserver<BaseResponse<Void?>>(disposables) {

            /**
             * 购买成功
             */
            override fun onSuccess(voidBaseResponse: BaseResponse<Void?>) {
                onPurchaseSuccess()
            }


            /**
             * 购买失败
             */
            override fun onFailure(e: NetworkThrowable) {
                showPurchaseError(e)
            }
        }

    private fun setupPriceViews() {
        // Only items whose get_from equals the purchase code get price options; any other source
        // shows the copywriting text and hides the buy area.
        when (dressBean.get_from) {
            DressGetFrom.PURCHASE.code -> {
                val priceValue = dressBean.price
                // A list price creates one option per entry. A single Double creates one permanent
                // option. Any other type adds nothing.
                when (priceValue) {
                    is ArrayList<*> ->{
                        // 具体日期购买类型的商品
                        for (index in priceValue.indices) {
                            val dayNumType = BuyDayNumType.fromIndex(index)
                            // Each list element must be a Double, or this cast throws.
                            val price = priceValue[index] as Double
                            val dayNumView = createDayNumView(index == 0, dayNumType.label, dayNumType.type)

                            // Every option except the last gets an 8dp end margin.
                            if (index != priceValue.size-1) {
                                val flp: LayoutParams = dayNumView.layoutParams as LayoutParams
                                flp.marginEnd = DimenUtil.dp2px(8f)
                            }

                            // 动态设置 width ( scr - 左右间距 - margin/gap) / 个数
                            val desiredWidth = (ScreenUtil.getScreenWidth() - DimenUtil.dp2px(48f)) / 3
                            val params: ViewGroup.LayoutParams? = dayNumView.binding.dayNum.layoutParams
                            params?.width = desiredWidth
                            dayNumView.binding.dayNum.layoutParams = params


                            dayNumView.setOnCheckListener(object :
                                DayNumView.OnCheckListener {
                                override fun onCheck(viewId: Int) {
                                    // 更新购买信息
                                    selectedDayNumView?.uncheck()
                                    // 找到对应的按钮
                                    selectedDayNumView = binding.layoutPrice.getChildAt(
                                        viewId - 1
                                    ) as DayNumView

                                    // Uses the price captured for this option's index, not the
                                    // price of the old selection.
                                    updatePriceLabels(isDisCount(), price)
                                }
                            })

                            // The first option starts out checked, and its price fills the labels
                            // before the user taps anything.
                            if (index == 0) {
                                selectedDayNumView = dayNumView
                                updatePriceLabels(isDisCount(), price)
                            }
                            binding.layoutPrice.addView(dayNumView)
                        }
                        binding.layoutPrice.visibility = View.VISIBLE
                    }

                    is Double -> {
                        // 单一价格
                        updatePriceLabels(isDisCount(), priceValue)
                        val dayNumType = BuyDayNumType.DAY_FOREVER
                        val dayNumView = createDayNumView(true, dayNumType.label, dayNumType.type)
                        selectedDayNumView = dayNumView
                        binding.layoutPrice.addView(dayNumView)
                        
                        // Only the single-price branch sets layoutBuy visible and hides the
                        // description here.
                        binding.layoutBuy.visibility = View.VISIBLE
                        binding.dressDesc.visibility = View.GONE
                    }
                }
            }
            else -> {
                // 非购买渠道来的
                binding.dressDesc.text = dressBean.copywriting
                binding.dressDesc.visibility = View.VISIBLE
                binding.layoutBuy.visibility = View.GONE
            }
        }
    }

    private fun showPurchaseDialog() {
        val config: MessageDialogNew.Config = MessageDialogNew.Config()
        config.showMessage = false

        // With no selected option, or a non-Int tag, nothing opens.
        val tag = (selectedDayNumView?.getTag()) as? Int ?: return
        val price: Int = when (val priceValue = dressBean.price) {
            is ArrayList<*> -> {
                // notEmpty 时加判断
                if (CollectionUtil.isNotEmpty(priceValue)) {
                    // Tag 1 reads element 0; the price is cut down to an Int. For example, 99.9
                    // becomes 99.
                    priceValue[tag - 1] as Double
                } else {
                    0.0
                }.toInt()
            }

            else -> {
                (priceValue as Double).toInt()
            }
        }

        // A permanent option uses the text without a duration; any other option adds the label
        // from BuyDayNumType.fromIndex(tag - 1).
        val dialogTitle = if (tag == BuyDayNumType.DAY_FOREVER.type) {
            ResUtil.getFormattedString(R.string.mall_store_use_confirm_content_forever, price, dressBean.name)
        } else {
            ResUtil.getFormattedString(
                R.string.mall_store_use_confirm_content, price, dressBean.name, BuyDayNumType.fromIndex(tag-1).label
                )
        }

        val style = SpannableString(dialogTitle)
        // Colors a run that starts at character 5 and is as long as the price's decimal digits.
        // For example, a price of 120 colors characters 5 to 7.
        style.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF945B")),
            5,
            (5 + price.toString().length),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        config.spannableTitle = style
        config.dimAmount = 0.85f
        // The request is only sent once the user confirms in this dialog.
        config.confirmListener = {
            purchaseCurrentDress()
        }
        val dialog = MessageDialogNew(context, config)
        dialog.show()
    }

    private fun purchaseCurrentDress() {
        sendPurchaseRequest(dressBean.id, DressType.ROOM_BG.code)
    }


    private var discount = false
    /**
     * Read by setupPriceViews each time the price labels are refreshed.
     */
    fun isDisCount(): Boolean {
        return discount
    }

    private fun updatePriceLabels(isCanDiscount: Boolean, price: Double) {
        // With a discount, the main label shows 80% of the price, truncated (150.0 gives 120). The
        // full price is shown struck through next to it.
        if (isCanDiscount) { // 折扣后的价格
            binding.price.text = (price * 0.8).toInt().toString()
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
        // The selected option's tag is sent as the validDay value of the change request.
        val validDay = selectedDayNumView?.getTag() as Int
        ApiHelper.request(
            WKNetWorkApi.getMallService().changeDressState(dressId, DressChangeType.PURCHASE.code, dressType, validDay),
            mPurchaseObserver
        )
    }

    private fun createDayNumView(checked: Boolean, label: String, type: Int): DayNumView {
        val llp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        val dayNumView = DayNumView(context)
        dayNumView.layoutParams = llp
        // The type value passed to bind is expected to become the view's tag, which is what
        // showPurchaseDialog and sendPurchaseRequest read back.
        dayNumView.bind(checked, label, type)

        return dayNumView
    }

    private fun showPurchaseError(e: NetworkThrowable) {
        var msg = e.message
        // 金币不足时不弹出错误提示
        val isGoldIncompleteException =
            msg?.let { it.contains(ResUtil.getString(R.string.coin_miss)) }

        if (isGoldIncompleteException != true) {
            ToastUtil.show2(e.message)
        }

    }

    private fun onPurchaseSuccess() {
        ToastUtil.showById(R.string.popup_success)
        // The user info is refreshed before the dialog closes, so the spent currency is reflected.
        UserInfoProvider.getInstance().refreshUserInfo()
        dismiss()
    }

    fun bindDressView() {
        binding.dressTitle.text = dressBean.name

        // 设置整体背景
        val layoutDisplayShape = binding.layoutDisplay.background as GradientDrawable
        layoutDisplayShape.setColor(Color.parseColor("#261C3F"))
        binding.layoutDescription.setBackgroundColor(Color.parseColor("#261C3F"))

        binding.layoutBuy.setOnClickListener(this)

        // This cast requires dressBean to be a RoomBgBean; any other subtype throws here.
        val videoUrl = (dressBean as AppConfig.RoomBgBean).mp4
        if (StringUtil.isNotEmpty(videoUrl)) {
            val filePath = FileConfig.getRoomBgDir()
            // The video is downloaded into the room background directory. When the callback runs,
            // a looping full-fill video view is added and the static preview image is hidden.
            DownloadUtil.downloadFile(videoUrl, filePath){ fileName: String? ->
                val videoView = CustomVideoView(context)
                binding.layoutRoomBg.addView(videoView)
                binding.roomBgView.visibility = View.GONE
                videoView.setScaleType(GiftVideoView.SCALE_TYPE_FILL)
                videoView.visibility = View.VISIBLE
                videoView.setLooping(true)
                videoView.setVideoFromLocalFile(fileName)
            }
        }


        // 加载背景图
        val headImage = dressBean.head_image
        // The static preview loads right away with an 8px-radius corner, so it shows until the
        // video, if any, replaces it.
        ImageLoadUtils.loadRoundedImage(
            headImage, binding.roomBgView, 8
        )

        WSLogUtil.logInfoTagged("jdoe", dressBean.head_image)


        // The second image URL comes from RoomBgType, keyed by the item's type.
        val type = RoomBgType.getUrl(dressBean.type)


        ImageLoadUtils.loadRoundedImage(
            type, binding.roomImgView, 8
        )

        binding.layoutRoomBg.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        // Only the buy area is handled; any other clicked view is ignored.
        when(v) {
            binding.layoutBuy -> {
                showPurchaseDialog()
            }
        }
    }

    override fun getGravity(): Int = Gravity.BOTTOM


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before the two calls below, since both use it.
        binding = inflateBinding(DressCommonDialogBinding::class.java) as DressCommonDialogBinding
        setContentView(binding.root)
        bindDressView()
        // Runs after bindDressView, so the price setup's visibility changes to the buy area and
        // description are applied last.
        setupPriceViews()
    }
}
