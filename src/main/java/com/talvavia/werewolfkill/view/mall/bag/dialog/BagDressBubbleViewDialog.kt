/*
 * Shows a dialog for one chat bubble from the bag: a sample bubble with the user's nickname in the
 * bubble's text colour, the expiry text, a cancel button and one action button. The action
 * button's label decides what a click does. onClick matches the label against string resources and
 * then closes the dialog, opens the weekday web page, or sends a put-on or take-off request tagged
 * with the bubble dress type. On success the listener gets the list position and the new state and
 * the dialog closes; on failure a toast shows the error and the dialog stays open. populate and
 * the click handlers rely on the binding that onCreate creates.
 */
package com.talvavia.werewolfkill.view.mall.bag.dialog

import android.content.Context
import android.graphics.Color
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
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.databinding.BagCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType
import com.talvavia.werewolfkill.view.mall.dress.model.DressType
import com.talvavia.werewolfkill.widget.BubbleView

/**
 * The generic bean is cast at runtime to AppConfig.BaseDressBean and to AppConfig.BubbleBean; a
 * bean that is not both throws ClassCastException in populate or on click.
 */
class BagDressBubbleViewDialog<T>(
    context: Context,
    private val bean: T,
    private val equipped: Boolean,
    private val position: Int,
    private val listener: OnBtnClickListener
) :
    BaseAppCompatDialog(context), View.OnClickListener {

    /**
     * Assigned in onCreate; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding : BagCommonDialogBinding

    /**
     * The request takes the dress type as well as the id, so the caller supplies
     * DressType.BUBBLE.code. wear picks PUT_ON or TAKE_OFF.
     */
    private fun requestDressChange(id: Int, dressType: Int, wear: Boolean) {
        val ob = WKNetWorkApi.getMallService()
            .changeDressState(
                id,
                if (wear) DressChangeType.PUT_ON.code else DressChangeType.TAKE_OFF.code,
                dressType,
                0
            )
        // On success the listener hears onEquipStateChanged and the dialog closes. A failure only
        // shows the message, so the user can retry.
        ApiHelper.request(ob, object : BaseAutoObserver<BaseResponse<Void>>(disposables) {
            override fun onSuccess(voidBaseResponse: BaseResponse<Void>) {
                listener.onEquipStateChanged(position, wear)
                dismiss()
            }

            override fun onFailure(e: NetworkThrowable) {
                ToastUtil.show2(e.message)
            }
        })
    }

    /**
     * The confirm button is hidden; only cancel and the action button remain.
     */
    private fun updateButtons() {
        binding.cancel.visibility = View.VISIBLE
        binding.bottomBtn.visibility = View.VISIBLE
        binding.confirmBtn.visibility = View.GONE
        // Unequipped bubbles show mall_wear, which the wear check in onClick matches (wear=true).
        // Equipped bubbles show mall_remove, which matches nothing there (wear=false).
        binding.bottomBtn.setText(if (equipped) R.string.mall_remove else R.string.mall_wear)
    }

    override fun onClick(view: View?) {
        if (view === binding.bottomBtn) {
            // Only the action button reaches this branch, so the cast and the non-null assertion
            // hold.
            val tv = view as TextView?
            if (StringUtil.equalsStr(
                    tv!!.text.toString(),
                    ResUtil.getString(R.string.mall_bag_expired_on)
                ) || StringUtil.equalsStr(
                    tv.text.toString(),
                    ResUtil.getString(R.string.mall_additional_day)
                )
            ) {
                // Expired or extra-day labels just close the dialog.
                dismiss()
            } else if (StringUtil.equalsStr(
                    tv.text.toString(),
                    ResUtil.getString(R.string.mall_bag_will_expired)
                )
            ) {
                // The will-expire label opens the weekday page without dismissing.
                WebViewLauncher.openWeekdayActivity()
            } else {
                // Any of the three wear labels means put on; every other label, such as remove,
                // means take off.
                val wear =
                    (StringUtil.equalsStr(
                        tv.text.toString(),
                        ResUtil.getString(R.string.mall_wear)
                    ) || StringUtil.equalsStr(
                        tv.text.toString(),
                        ResUtil.getString(R.string.mall_confirm_wear_tips)
                    )) || StringUtil.equalsStr(
                        tv.text.toString(),
                        ResUtil.getString(R.string.mall_sign_up_tag_wear)
                    )
                requestDressChange(
                    (bean as AppConfig.BubbleBean).id,
                    DressType.BUBBLE.code,
                    wear
                )
            }
        } else if (view === binding.cancel) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView and populate, which both read it.
        binding = inflateBinding(BagCommonDialogBinding::class.java)
        setContentView(binding.root)
        populate()
    }

    fun populate() {
        // The local base-typed copy gives name and expireTime; the bubble-specific fields are read
        // through this.bean cast to BubbleBean.
        val bean = bean as AppConfig.BaseDressBean
        binding.dressTitle.text = bean.name

        // Draws the bubble as a preview with the Other scene type.
        binding.bubbleView.setSceneBubble(
            this.bean as AppConfig.BubbleBean,
            true,
            BubbleView.SceneType.Other
        )

        // The sample text fills mall_bubble_desc with the current user's nickname from
        // UserInfoProvider.
        binding.bubbleDesc.text = ResUtil.getFormattedString(
            R.string.mall_bubble_desc,
            UserInfoProvider.getInstance().value.user_info.nickname
        )
        // Color.parseColor throws IllegalArgumentException if text_color is not a colour string it
        // can parse, and this call runs while the dialog is created.
        binding.bubbleDesc.setTextColor(Color.parseColor((this.bean as AppConfig.BubbleBean).text_color))
        binding.layoutBubble.visibility = View.VISIBLE

        binding.dressDesc.text = bean.expireTime
        binding.dressDesc.visibility = View.VISIBLE

        updateButtons()
        // Listeners are attached only after the button labels are set.
        binding.bottomBtn.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
    }
}
