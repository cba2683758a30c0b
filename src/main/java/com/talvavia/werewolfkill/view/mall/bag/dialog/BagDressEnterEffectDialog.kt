/*
 * Shows an entry-effect dress from the bag with an animated preview and one action button.
 * onCreate inflates the layout and calls bindData, which fills the title and expiry, starts the
 * SVGA preview and sets up the buttons. The action button sends a put-on or take-off change
 * through the mall service; on success the listener gets index and the new state, and the dialog
 * closes. The request observer is given the dialog's disposables.
 */
package com.talvavia.werewolfkill.view.mall.bag.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.StyleSpan
import android.view.View
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.databinding.BagCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType
import com.talvavia.werewolfkill.view.mall.dress.model.DressType
import java.net.URL

/**
 * Dialog for an entry-effect dress in the bag: plays the effect's SVGA with the user's own name in
 * it, and puts the effect on or takes it off. dressItem must be an AppConfig.EnterEffectBean.
 */
class BagDressEnterEffectDialog<T>(
    context: Context,
    private val dressItem: T,
    private val isWearing: Boolean,
    private val index: Int,
    private val listener: OnBtnClickListener
) : BaseAppCompatDialog(context), View.OnClickListener {

    /**
     * Set in onCreate; bindData reads it, so it cannot run before onCreate.
     */
    private lateinit var binding: BagCommonDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(BagCommonDialogBinding::class.java)
        setContentView(binding.root)
        bindData()
    }

    private fun requestDressChange(id: Int, putOn: Boolean) {
        val changeType = if (putOn) DressChangeType.PUT_ON else DressChangeType.TAKE_OFF
        // The dress type is fixed to ENTER_EFFECT; only the id and the change code vary.
        val observable = WKNetWorkApi.getMallService().changeDressState(id, changeType.code, DressType.ENTER_EFFECT.code, 0)
        ApiHelper.request(observable, object : BaseAutoObserver<BaseResponse<Void>>(disposables) {
            override fun onSuccess(voidBaseResponse: BaseResponse<Void>) {
                // The listener is told only on success. On failure the dialog stays open with a
                // toast, so the same action can be tried again.
                listener.onEquipStateChanged(index, putOn)
                dismiss()
            }

            override fun onFailure(baseNetworkThrowable: NetworkThrowable) {
                ToastUtil.show2(baseNetworkThrowable.message)
            }
        })
    }

    private fun setupBottomButtons() {
        binding.cancel.visibility = View.VISIBLE
        binding.bottomBtn.visibility = View.VISIBLE
        // This dialog uses cancel and bottomBtn, so the layout's confirm button is hidden.
        binding.confirmBtn.visibility = View.GONE
        // This label is the only state onClick reads to choose put-on or take-off, so the two
        // strings must stay different.
        binding.bottomBtn.setText(if (isWearing) R.string.string_mall_wear else R.string.string_mall_pt)
        binding.cancel.setOnClickListener(this)
        binding.bottomBtn.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view == binding.bottomBtn) {
            // The string_mall_pt label (not worn) puts the effect on; the worn label takes it off.
            val putOn = StringUtil.equalsStr(binding.bottomBtn.text.toString(), ResUtil.getString(R.string.string_mall_pt))
            requestDressChange((dressItem as AppConfig.EnterEffectBean).id, putOn)
        } else if (view == binding.cancel) {
            dismiss()
        }
    }

    fun bindData() {
        val effect = dressItem as AppConfig.EnterEffectBean
        binding.dressTitle.text = effect.name
        // The same preview text as the shop's entry-effect dialog: the user's name, cut to four
        // characters and bold, after two leading spaces.
        val name = StringUtil.ellipsize(UserInfoProvider.getInstance().nickname, 4)
        val text = "  ${ResUtil.getFormattedString(R.string.wwc_enter_room, name)}"
        // The bold range is characters 2 to 2 + name.length, which covers the name only when the
        // formatted string begins with it. A 4-character name bolds characters 2 to 6.
        showEnterEffect(effect.svga, text, effect.text_color, 2, 2 + name.length)
        binding.dressDesc.text = effect.expireTime
        binding.dressDesc.visibility = View.VISIBLE
        setupBottomButtons()
    }

    private fun showEnterEffect(url: String, text: String, color: String, start: Int, end: Int) {
        try {
            // An unparsable colour, or a URL that cannot be built, lands in the catch below, and
            // no preview is shown.
            val textColor = Color.parseColor(color)
            SVGAParser(context).decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onError() {
                    WSLogUtil.logErrorTagged("EnterEffect", "SVGA decode fail!")
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val dyEntity = SVGADynamicEntity()
                    val textPaint = TextPaint()
                    textPaint.color = textColor
                    // TextPaint sizes are in px, so 34 is not scaled by screen density.
                    textPaint.textSize = 34f
                    val builder = SpannableStringBuilder(text)
                    builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    val staticLayout = StaticLayout(builder, 0, builder.length, textPaint, 0, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
                    // The key is the name of the text layer inside the SVGA file.
                    dyEntity.setDynamicText(staticLayout, "VipPlayerName")
                    binding.enterEffectView.setImageDrawable(SVGADrawable(videoItem, dyEntity))
                    binding.enterEffectView.startAnimation()
                    binding.enterEffectView.visibility = View.VISIBLE
                }
            })
        } catch (e: Exception) {
            // Only failures thrown before the asynchronous decode starts end here, and they are
            // just printed.
            e.printStackTrace()
        }
    }
}
