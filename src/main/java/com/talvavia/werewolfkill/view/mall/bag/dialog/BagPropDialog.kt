/*
 * Shows one bag prop card in a dialog and turns its single confirm button into the action for that
 * card. On creation, updateButtons fills in the card's name, image and description, then picks the
 * button label from the card id, expiry time and count. onClick later reads that same label text
 * back to decide what a tap does: dismiss, open the weekday page, open the dress screen or send
 * the double experience use request. A successful use request reports the list position to the
 * listener before the dialog closes.
 */
package com.talvavia.werewolfkill.view.mall.bag.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.AppConfig.PropCardBean
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.databinding.BagCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.util.TimeUtil
import com.talvavia.werewolfkill.view.mall.dress.DressNewActivity

/**
 * item is cast to PropCardBean wherever it is read, so any other runtime type fails with a
 * ClassCastException; position is only handed back to the listener.
 */
class BagPropDialog<T> constructor(
    context: Context,
    private val item: T,
    private val flag: Boolean,
    private val position: Int,
    private val listener: OnBtnClickListener
) : BaseAppCompatDialog(context), View.OnClickListener {

    /**
     * Set in onCreate; updateButtons and showPropInfo both touch it, so calling either before
     * onCreate throws on the uninitialized lateinit property.
     */
    private lateinit var binding: BagCommonDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(BagCommonDialogBinding::class.java)
        setContentView(binding.root)
        updateButtons()
    }

    /** 展示道具信息 */
    private fun showPropInfo(title: String, imgUrl: String, dressDesc: String) {
        binding.dressTitle.text = title
        // 道具icon
        ImageLoadUtils.loadImage(imgUrl, binding.propCardImage)
        // 道具说明
        binding.dressDesc.visibility = View.VISIBLE
        // For an active double experience card, updateButtons later replaces this text with the
        // expiry line.
        binding.dressDesc.text = dressDesc
        binding.layoutProp.visibility = View.VISIBLE
    }

    /**
     * 使用双倍经验卡
     */
    private fun requestUseProp() {
        // The request carries no card id, and onClick only reaches this method when the card id is
        // the double experience one.
        val observable = WKNetWorkApi.getMallService().useDoubleXpPropCard()

        ApiHelper.request(observable, object : BaseAutoObserver<BaseResponse<Void?>>(disposables) {
            override fun onSuccess(result: BaseResponse<Void?>) {
                // The owner learns which position was used before the dialog closes; on failure
                // the dialog stays open and only shows the error message.
                listener.onPropUsed(position)
                ToastUtil.showById(R.string.prop_double_exp_use_success)
                dismiss()
            }

            override fun onFailure(e: NetworkThrowable) {
                ToastUtil.show2(e.message)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.confirmBtn -> {
                val textView = v as TextView
                // The label set in updateButtons is the only state this click reads: buy and renew
                // just close the dialog, while the weekday label opens that page and leaves the
                // dialog open.
                if (StringUtil.equalsStr(
                        textView.getText().toString(),
                        ResUtil.getString(R.string.mall_buy)
                    )
                    || StringUtil.equalsStr(
                        textView.getText().toString(),
                        ResUtil.getString(R.string.mall_renew)
                    )
                ) {
                    dismiss()
                } else if (StringUtil.equalsStr(
                        textView.getText().toString(),
                        ResUtil.getString(R.string.weekday_shop_title)
                    )
                ) {
                    WebViewLauncher.openWeekdayActivity()
                } else {
                    // Any of the three wear or put-on labels counts as a use request, though
                    // updateButtons only ever sets mall_wear among them.
                    val isPutOn: Boolean =
                        StringUtil.equalsStr(
                            textView.getText().toString(),
                            ResUtil.getString(R.string.mall_wear)
                        )
                                || StringUtil.equalsStr(
                            textView.getText().toString(),
                            ResUtil.getString(R.string.title_info_put_on)
                        )
                                || StringUtil.equalsStr(
                            textView.getText().toString(),
                            ResUtil.getString(R.string.title_info_change_title)
                        )
                    // Example: a double experience card with no active expiry and num 2 shows
                    // mall_wear, so isPutOn is true and the use request goes out; an owned 8-off
                    // ring card also shows mall_wear but opens the dress screen whatever isPutOn
                    // is.
                    if ((item as PropCardBean).id == PropCardEnum.DOUBLE_EXP.id && isPutOn) {
                        requestUseProp()
                    } else if ((item as PropCardBean).id == PropCardEnum.DISCOUNT_RING_CARD_8.id) {
                        //跳转到8折卡（有关店铺装扮）的页面
                        DressNewActivity.start(textView.getContext())
                    }
                }
            }
        }
    }

    fun updateButtons() {
        val prop = item as PropCardBean
        showPropInfo(prop.name, prop.img, prop.copy_writing)

        // 隐藏底部
        binding.cancel.setVisibility(View.GONE)
        binding.bottomBtn.setVisibility(View.GONE)
        binding.confirmBtn.setVisibility(View.VISIBLE)

        val currentTime = System.currentTimeMillis()
        if (prop.id == PropCardEnum.DOUBLE_EXP.id) {
            val expireTime = prop.expire_time
            // expire_time is treated as seconds and scaled to milliseconds before comparing with
            // currentTimeMillis. An expiry 1000 seconds ahead counts as active and offers renewal,
            // while a zero or past expiry falls through to the count check.
            if (expireTime > 0 && expireTime * 1000 >= currentTime) {
                // 有生命周期，且未过期
                binding.dressDesc.text = ResUtil.getFormattedString(
                    R.string.mall_double_exprience_desc_2,
                    TimeUtil.formatDashDateTime((prop.expire_time * 1000)),
                )
                binding.dressDesc.visibility = View.VISIBLE
                binding.confirmBtn.setText(R.string.mall_renew)
            } else if (prop.num > 0) {
                binding.confirmBtn.setText(R.string.mall_wear)
            } else {
                binding.confirmBtn.setText(R.string.mall_buy)
            }
        } else if (prop.id == PropCardEnum.STAR_PIECE.id) {
            binding.confirmBtn.setText(R.string.weekday_shop_title)
        } else if (prop.id == PropCardEnum.DISCOUNT_RING_CARD_8.id) {
            val hasCard = PropCardEnum.hasCard(PropCardEnum.DISCOUNT_RING_CARD_8)
            if (hasCard) {
                binding.confirmBtn.setText(R.string.mall_wear)
            } else {
                binding.confirmBtn.setText(R.string.mall_buy)
            }
        } else {
            binding.confirmBtn.setText(R.string.mall_buy)
        }

        binding.confirmBtn.setOnClickListener(this)
    }
}
