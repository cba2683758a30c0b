/*
 * Dialog that shows the reward text of task id 100 from the family config provider, one clause per
 * line, and closes on the confirm button. The binding is inflated in onCreate before
 * setContentView, so the views exist only once the dialog has been created.
 */
package com.talvavia.werewolfkill.view.chat.group

import android.content.Context
import android.os.Bundle
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.FamilyGroupSignDialogBinding
import com.talvavia.werewolfkill.provider.FamilyConfigProvider
import com.talvavia.werewolfkill.view.family.mine.bean.SignBean

class FamilyGroupSignDialog(
    context: Context,
    private val signBean: SignBean
) :
    BaseAppCompatDialog(context) {

    private lateinit var binding: FamilyGroupSignDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = inflateBinding(FamilyGroupSignDialogBinding::class.java)
        setContentView(binding.root)

        //赋值
        val taskInfo = FamilyConfigProvider.getInstance().findTaskInfo(100)
        // A missing task gives empty text instead of a null error.
        val rewardMsg = taskInfo?.rewardMsg ?: ""
        // Both full-width and ASCII commas become line breaks, so "a，b,c" shows as three lines.
        binding.tvTips.text = rewardMsg.replace("，", "\n")
            .replace(",", "\n")

        binding.btnSure.setOnClickListener {
            dismiss()
        }
    }
}
