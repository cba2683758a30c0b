/*
 * Shows a translucent full-screen dialog with three actions. Close finishes it, the tips text
 * opens TeenModeActivity, and the bottom button starts name authentication through
 * WebViewLauncher. The binding is lazy and is first created when setContentView reads its root.
 */
package com.talvavia.werewolfkill.view.teen_mode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.databinding.TeenModeDialogBinding
import com.talvavia.werewolfkill.util.ActivityLaunchUtil

class TeenModeDialogActivity : BaseActivity() {

    private val dialogBinding by lazy { TeenModeDialogBinding.inflate(LayoutInflater.from(this)) }

    companion object {
        fun start(context: Context) {
            context.startActivity(ActivityLaunchUtil.createIntent(context, TeenModeDialogActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        setContentView(dialogBinding.root)
        bindListeners()
    }

    private fun bindListeners() {
        dialogBinding.teenModeClose.setOnClickListener { finish() }
        dialogBinding.teenModeBottomTips.setOnClickListener {
            // This activity is not finished here, so it stays on the stack under TeenModeActivity.
            TeenModeActivity.start(this)
        }
        dialogBinding.teenModeBottomBtn.setOnClickListener {
            WebViewLauncher.openNameAuth()
        }
    }
}
