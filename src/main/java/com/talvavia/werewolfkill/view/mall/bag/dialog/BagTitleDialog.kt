/*
 * Shows one title in a dialog, with an animated or static badge and a button that puts the title
 * on or takes it off. onCreate inflates the binding and calls setupViews, which draws the title
 * and wires the bottom button and cancel to onClick. The label comes from isPutOn, and onClick
 * reads it back to choose the direction. requestDressChange sends the title id with the change
 * code and, on success, reports the new state for this position before closing.
 */
package com.talvavia.werewolfkill.view.mall.bag.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.AppConfig.TitleBean
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.databinding.BagCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType
import com.talvavia.werewolfkill.widget.WKSVGAImageView

/**
 * isPutOn is the title's current state and only decides the button label; item is cast to
 * TitleBean wherever it is read.
 */
class BagTitleDialog<T> constructor(
    context: Context,
    private val item: T,
    private val isPutOn: Boolean,
    private val position: Int,
    private val listener: OnBtnClickListener
) :
    BaseAppCompatDialog(context), View.OnClickListener {

    private lateinit var binding: BagCommonDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(BagCommonDialogBinding::class.java)
        setContentView(binding.root)
        setupViews()
    }

    /**
     * Runs from onCreate after binding is set; calling it earlier throws on the lateinit binding.
     */
    fun setupViews() {
        // 称号数据设置及监听
        val titleBean = item as TitleBean
        showTitle(titleBean)
        binding.bottomBtn.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
    }

    /** 展示称号 */
    private fun showTitle(titleBean: TitleBean?) {
        if (titleBean == null) {
            return
        }

        binding.dressTitle.text = titleBean.name
        // svga的展示
        val height: Int = titleBean.height
        val width: Int = titleBean.width
        // The badge is always 25dp tall and keeps the source aspect ratio, so width 300 and height
        // 60 give 125dp wide; a zero or negative height falls back to 100dp.
        val rate = if ((height > 0)) width * 25f / height.toFloat() else 100f
        val mParams =
            ViewGroup.LayoutParams(DimenUtil.dp2px(rate), DimenUtil.dp2px(25f))
        // svga wins over webp; when both are blank no badge view is added, but the name and expiry
        // text still show.
        if (!StringUtil.isBlank(titleBean.svga)) {
            val svgaImageView = WKSVGAImageView(getContext())
            svgaImageView.layoutParams = mParams
            binding.layoutTitle.addView(svgaImageView)
            ImageLoadUtilsX.loadSvga(titleBean.svga, svgaImageView)
        } else if (!StringUtil.isBlank(titleBean.webp)) {
            val imageView = ImageView(context)
            imageView.layoutParams = mParams
            binding.layoutTitle.addView(imageView)
            ImageLoadUtilsX.loadUrl(titleBean.webp, imageView)
        }
        // 称号的展示
        binding.dressDesc.text = titleBean.expireTime
        binding.dressDesc.visibility = View.VISIBLE
        binding.layoutTitle.visibility = View.VISIBLE
        // A worn title offers put-off and any other offers put-on, and onClick depends on these
        // exact labels.
        binding.bottomBtn.setText(if (isPutOn) R.string.bag_put_off else R.string.title_info_put_on)
    }

    /** 给服务器发送佩戴/取消 称号的请求 */
    private fun requestDressChange(id: Int, putOn: Boolean) {
        val changeType =
            if (putOn) DressChangeType.PUT_ON else DressChangeType.TAKE_OFF

        val observable = WKNetWorkApi.getMallService().changeTitleState(id, changeType.code)

        ApiHelper.request(observable, object : BaseAutoObserver<BaseResponse<Void?>>(disposables) {
            override fun onSuccess(result: BaseResponse<Void?>) {
                // 进行佩戴中状态设置
                listener.onTitleChanged(position, putOn)
                dismiss()
            }

            override fun onFailure(e: NetworkThrowable) {
                ToastUtil.show2(e.message)
            }
        })
    }

    override fun onClick(v: View?) {
        if (v === binding.bottomBtn) {
            val textView = v
            // With the two labels showTitle sets, neither the buy, renew nor weekday branch
            // matches, so taps fall to the last branch.
            if (StringUtil.equalsStr(
                    textView.getText().toString(),
                    ResUtil.getString(R.string.mall_buy)
                )
                || StringUtil.equalsStr(
                    textView.getText().toString(),
                    ResUtil.getString(R.string.mall_renew)
                )
            ) {
                dismiss() //底部的确定或者关闭按钮
            } else if (StringUtil.equalsStr(
                    textView.getText().toString(),
                    ResUtil.getString(R.string.weekday_shop_title)
                )
            ) {
                WebViewLauncher.openWeekdayActivity()
            } else {
                // title_info_put_on yields true and a put-on request; bag_put_off matches none of
                // the three, giving false and a take-off request.
                val isPutOn =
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
                requestDressChange((item as TitleBean).id, isPutOn)
            }
        } else {
            // Any other clicked view, here the cancel button, just closes the dialog.
            dismiss()
        }
    }
}
