/*
 * Shows a dialog that sends a convene request to the game server. The owner's CanConveneCallBack
 * gates every send, and when it refuses, only a limit toast appears. An allowed tap sends command
 * 1041 over the shared socket. The reply listener then either shows the server's error text, or
 * shows success, deducts 5 coins and closes the dialog.
 */
package com.talvavia.werewolfkill.view.convene

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.ConveneDialogLayoutBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.listener.CmdListener

/**
 * callback is asked on each convene tap rather than once at construction, so its answer may change
 * while the dialog stays open.
 */
class ConveneDialog(context: Context, private var callback: CanConveneCallBack) : BaseAppCompatDialog(context) {
    private lateinit var binding:ConveneDialogLayoutBinding
    private fun initListeners(){
        binding.closeIv.setOnClickListener(this::closeDialog)
        binding.conveneDialogBtn.setOnClickListener(this::onConveneClick)
    }
    private fun closeDialog(v:View){
        dismiss()
    }
    private fun onConveneClick(v:View){
        sendConvene()
    }
    /**
     * Tapping the root view dismisses the dialog, the same as the close icon.
     */
    private fun onRootClick(v: View){
        dismiss()
    }
    private fun sendConvene(){
        // When canConvene returns false, the method stops after the toast, so no request is sent
        // and no coins are spent.
        if (!callback.canConvene()){
            ToastUtil.showById(R.string.convene_limit)
            return
        }
        val command = CmdGenerator.sendCommand1041()
        SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_GAME",object :
            CmdListener<AbsCmdInBody>{
            override fun onCommand(
                commandIn: CommandIn?,
                body: AbsCmdInBody?,
                err: CmdInError?
            ): Boolean {
                // On an error reply, coins are not deducted and the dialog stays open.
                if (err!=null){
                    ToastUtil.show(err.errStr)
                    return true;
                }

                ToastUtil.showById(R.string.convene_success)
                // This fixed deduction of 5 is reached only after a reply without an error.
                UserInfoProvider.getInstance().spendCoins(5)
                // 关闭弹窗
                dismiss()
                return false
            }

        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be inflated here before initListeners touches it;
        // reading it earlier throws.
        binding = ConveneDialogLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.root.setOnClickListener(this::onRootClick)
        initListeners()
    }

    override fun getDimAmount(): Float {
        return 0.7f
    }
    interface CanConveneCallBack{
        fun canConvene():Boolean
    }
}
