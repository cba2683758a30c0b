/*
 * Shows a dialog that cannot be cancelled, with two buttons. Each button reports the user's choice
 * to the server through jumpPraise, with the current uid and an operate code: 3 for the next
 * button, 2 for the support button. Each button then dismisses the dialog. The support button also
 * opens the app market before reporting. The request's result is never used.
 */
package com.talvavia.werewolfkill.view.main.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.PraiseInfo
import com.talvavia.werewolfkill.databinding.SupportUsDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.ActivityLaunchUtil

class SupportUsDialog(context: Context) : BaseAppCompatDialog(context) {
    private lateinit var binding: SupportUsDialogBinding

    private fun requestJumpPraise(operate: Int) {
        val uid = UserInfoProvider.getInstance().uid
        // Each call gets a new DisposableBundle. Both callbacks are empty, so success or failure
        // does not change what the user sees.
        ApiHelper.request(WKNetWorkApi.getAccountService().jumpPraise(uid, operate), object :
            BaseAutoObserver<BaseResponse<PraiseInfo>>(DisposableBundle()) {

            override fun onSuccess(response: BaseResponse<PraiseInfo>?) {
            }

            override fun onFailure(e: NetworkThrowable?) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SupportUsDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Back and touches outside cannot close the dialog; only the two buttons dismiss it.
        setCancelable(false)
        binding.nextBtn.setOnClickListener {
            requestJumpPraise(3)
            dismiss()
        }
        binding.supportBtn.setOnClickListener {
            // The market is launched before the choice is reported and the dialog is dismissed.
            ActivityLaunchUtil.launchAppMarket(context)
            requestJumpPraise(2)
            dismiss()
        }
    }
}
