/*
 * Shows a dialog with one button that sends a convene request over the shared socket and reacts to
 * the reply. The view binding is created in onCreate, and the button's click listener is attached
 * only after that. On an error reply the dialog shows the error text and stays open. On success it
 * shows a progress toast, deducts coins locally and closes itself.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.BloodConveneDialogBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.core.out.CommandOut
import com.talvavia.werewolfkill.socket.listener.CmdListener
import com.talvavia.werewolfkill.util.ToastUtil

class BloodConveneDialog(context: Context) : BaseAppCompatDialog(context) {

    /**
     * Assigned in onCreate before the click listener exists, so requestConvene never sees it
     * uninitialised.
     */
    private lateinit var binding: BloodConveneDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BloodConveneDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.btnConvene.setOnClickListener {
            requestConvene()
        }
    }

    private fun requestConvene() {
        // A fresh command is built on every tap.
        val out: CommandOut = CmdGenerator.sendCommand1041()

        // The reply, or an error, comes back through the listener under the game request tag.
        SocketInstance.getInstance().send(
            out, "REQUEST_TAG_GAME",
            object : CmdListener<AbsCmdInBody?> {
                override fun onCommand(`in`: CommandIn?, body: AbsCmdInBody?, err: CmdInError?): Boolean {
                    // An error returns true without dismissing, so the user can tap again.
                    if (err != null) {
                        ToastUtil.showText(err.errStr)
                        return true
                    }

                    ToastUtil.showRes(R.string.call_doing)

                    // The 5 coins of the call are deducted locally only after a reply with no
                    // error, so a failed request leaves the balance untouched.
                    UserInfoProvider.getInstance().spendCoins(5)
                    dismiss()
                    // The success path reports false to the socket layer, while the error path
                    // reports true.
                    return false
                }
            })
    }
}
