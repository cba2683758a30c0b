/*
 * Shows a dialog for one avatar frame from the bag: the frame drawn on the user's own avatar, its
 * expiry text, a cancel button and one action button. A click on the action button is decided by
 * that button's current label. onClick compares the label with several string resources and then
 * closes the dialog, opens the weekday web page, or sends a put-on or take-off request. On success
 * the listener gets the list position and the new state and the dialog closes; on failure a toast
 * shows the error and the dialog stays open. The binding is created in onCreate, so populate and
 * every click path need onCreate to have run first.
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
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.databinding.BagCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType

/**
 * The generic bean is cast at runtime to AppConfig.BaseDressBean and to AppConfig.AvatarBoxBean,
 * so a bean that is not both throws ClassCastException in populate or on click.
 */
class BagDressAvatarBoxDialog<T>(
    context: Context,
    private val bean: T,
    private val equipped: Boolean,
    private val position: Int,
    private val listener: OnBtnClickListener
) :
    BaseAppCompatDialog(context), View.OnClickListener {
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var  binding : BagCommonDialogBinding

    /**
     * wear true sends the PUT_ON code and false sends TAKE_OFF; the position passed to the
     * listener is the one given to the constructor.
     */
    private fun requestDressChange(id: Int, wear: Boolean) {
        val ob = WKNetWorkApi.getMallService()
            .changeAvatarState(
                id,
                if (wear) DressChangeType.PUT_ON.code else DressChangeType.TAKE_OFF.code,
                0
            )
        // The observer is built with the dialog's disposables, and its callbacks close the dialog
        // only on success.
        ApiHelper.request(ob, object : BaseAutoObserver<BaseResponse<Void>>(disposables) {
            override fun onSuccess(voidBaseResponse: BaseResponse<Void>) {
                listener.onWearChanged(position, wear)
                dismiss()
            }

            override fun onFailure(e: NetworkThrowable) {
                ToastUtil.show2(e.message)
            }
        })
    }

    /**
     * The confirm button is hidden, leaving cancel and the action button as the only controls.
     */
    private fun updateButtons() {
        binding.cancel.visibility = View.VISIBLE
        binding.bottomBtn.visibility = View.VISIBLE
        binding.confirmBtn.visibility = View.GONE
        // Only two labels are set here, so onClick takes its request branch. For example,
        // equipped=true shows mall_remove, which matches no wear string, giving wear=false (take
        // off). equipped=false shows mall_confirm_wear_tips, giving wear=true (put on).
        binding.bottomBtn.setText(if (equipped) R.string.mall_remove else R.string.mall_confirm_wear_tips)
    }

    override fun onClick(view: View?) {
        if (view === binding.bottomBtn) {
            // The first check guarantees the view is the action button, so the non-null assertion
            // holds.
            val tv = view as TextView?
            if (StringUtil.equalsStr(
                    tv!!.text.toString(),
                    ResUtil.getString(R.string.mall_bag_expired_on)
                ) || StringUtil.equalsStr(
                    tv.text.toString(),
                    ResUtil.getString(R.string.mall_additional_day)
                )
            ) {
                // Labels for an expired item or extra days only close the dialog.
                dismiss()
            } else if (StringUtil.equalsStr(
                    tv.text.toString(),
                    ResUtil.getString(R.string.mall_bag_will_expired)
                )
            ) {
                // The will-expire label opens the weekday page and leaves the dialog showing.
                WebViewLauncher.openWeekdayActivity()
            } else {
                // Wear is true if the label equals any of the three wear strings; any other label,
                // such as remove, means take off.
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
                requestDressChange((bean as AppConfig.AvatarBoxBean).id, wear)
            }
        } else if (view === binding.cancel) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and populate use it.
        binding = inflateBinding(BagCommonDialogBinding::class.java)
        setContentView(binding.root)
        populate()
    }

    fun populate() {
        // This local copy shadows the property and is typed as the base bean for name and
        // expireTime, while this.bean is cast separately to reach the frame id.
        val bean = bean as AppConfig.BaseDressBean
        binding.dressTitle.text = bean.name


        // The preview pairs the current user's avatar from UserInfoProvider with this frame's id.
        binding.avatarView.setAvatar(
            UserInfoProvider.getInstance().value.user_info.avatar,
            (this.bean as AppConfig.AvatarBoxBean).id
        )
        binding.avatarView.visibility = View.VISIBLE

        binding.dressDesc.text = bean.expireTime
        binding.dressDesc.visibility = View.VISIBLE

        updateButtons()
        // Listeners are set after the labels; the hidden confirm button gets none.
        binding.bottomBtn.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
    }
}
