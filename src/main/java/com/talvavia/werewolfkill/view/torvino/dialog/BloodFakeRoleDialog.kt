/*
 * Shows a two-column grid of candidate roles from the list given at construction, titled with the
 * name of originRole, and lets the player pick one. Confirm hands the adapter's current pick,
 * together with originRole, to the listener set through setSelectListener and then closes the
 * dialog. Cancel just closes it.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration
import com.talvavia.werewolfkill.databinding.BloodFakeRoleSelectDialogBinding
import com.talvavia.werewolfkill.view.torvino.adapter.BloodFakeRoleAdapter

class BloodFakeRoleDialog(context: Context,
                          private val fakeRoleList: List<TorviNoConfig.Role>,
                          private val originRole: TorviNoConfig.Role ) : BaseAppCompatDialog(context) {
    private lateinit var binding: BloodFakeRoleSelectDialogBinding
    private lateinit var adapter:BloodFakeRoleAdapter

    /**
     * Receives (chosen role, originRole) in that order. It stays null until setSelectListener is
     * called, in which case confirm only closes the dialog.
     */
    private var selectBlock: ((TorviNoConfig.Role, TorviNoConfig.Role)->Unit)? = null

    private fun setupRecyclerView() {
        binding.rvFakeList.layoutManager = GridLayoutManager(context, 2)

        // 添加间距装饰器
        val spacingDp = DimenUtil.dp(24f)
        binding.rvFakeList.addItemDecoration(GridSpaceItemDecoration(2, spacingDp, spacingDp))

        adapter = BloodFakeRoleAdapter()
        binding.rvFakeList.adapter = adapter

        // Clearing before adding keeps the grid equal to fakeRoleList. An empty list yields an
        // empty grid.
        adapter.items.clear()
        adapter.items.addAll(fakeRoleList)
        adapter.notifyDataSetChanged()
    }

    private fun setupViews() {
        binding.btnCancel.setOnClickListener { dismiss() }
        // This listener reads adapter, which is only assigned later in setupRecyclerView. It works
        // because a click can only arrive after onCreate has run both setup steps.
        binding.btnConfirm.setOnClickListener {
            // With no selection the click is ignored and the dialog stays open.
            val selectedRole = adapter.selectedRole ?: return@setOnClickListener
            selectBlock?.invoke(selectedRole, originRole)
            dismiss()
        }
        // 设置标题
        binding.tvTitle.text = ResUtil.getFormattedString(R.string.blood_tower_fake_role_select_title, originRole.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(BloodFakeRoleSelectDialogBinding::class.java)
        setContentView(binding.root)

        setupViews()
        setupRecyclerView()
    }

    override fun getDimAmount(): Float {
        return 0.4f
    }

    fun setSelectListener(selectBlock: (TorviNoConfig.Role, TorviNoConfig.Role) -> Unit){
        this.selectBlock = selectBlock
    }


}
