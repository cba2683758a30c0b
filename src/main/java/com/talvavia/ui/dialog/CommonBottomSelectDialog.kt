/*
 * Builds a bottom-anchored dialog that lists CommonSelectItem rows through CommonSelectAdapter.
 * Builder collects the texts, items, initial selection, callbacks and two mode flags. build only
 * wraps the builder, and the views are filled in onCreate. Bottom mode gives multi-select with
 * cancel and confirm buttons, and compact mode gives single select with the same buttons.
 * Otherwise the dialog uses single select with a close icon and reports each tap straight away.
 * Confirm hands the adapter's current selection and the dialog to the confirm callback.
 */
package com.talvavia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvavia.ui.adapter.CommonSelectAdapter
import com.talvavia.ui.databinding.CommonBottomSelectDialogBinding
import com.talvavia.ui.dialog.base.BaseDialog
import com.talvavia.ui.dialog.module.CommonSelectItem

/**
 * 选择菜单 或 带复选框的选择菜单
 */
class CommonBottomSelectDialog private constructor(private val dialogContext: Context, private val builder: Builder): BaseDialog(dialogContext) {

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    fun getBuilder(): Builder {
        return builder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = CommonBottomSelectDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(contentView.root)
        bindViews(contentView)
    }

    private fun bindViews(contentView:CommonBottomSelectDialogBinding) {
        contentView.tvTitle.text = builder.getTitle()
        contentView.cancelButton.text = builder.getCancelText()
        contentView.confirmButton.text = builder.getConfirmText()
        // Bottom mode is checked first, so when both flags are set the dialog behaves as bottom
        // mode.
        if(builder.isBottomMode()) {
            // 多选菜单
            contentView.ivClose.visibility = View.GONE
            contentView.bottomLay.visibility = View.VISIBLE
        } else if(builder.isCompactMode()) {
            // Compact mode shows the buttons but keeps a single-select adapter, so the choice is
            // reported only through confirm.
            contentView.ivClose.visibility = View.GONE
            contentView.bottomLay.visibility = View.VISIBLE
        } else {
            // 单选菜单
            contentView.ivClose.visibility = View.VISIBLE
            contentView.bottomLay.visibility = View.GONE
        }
        val layoutManager = LinearLayoutManager(context)
        contentView.selectItemRv.layoutManager = layoutManager
        // Only bottom mode makes the adapter multi-select; compact and default modes both replace
        // the selection on each tap.
        val adapter = CommonSelectAdapter(builder.isBottomMode())
        // Per-tap callbacks are wired only in the default mode; the other modes read the selection
        // on confirm.
        if(!builder.isBottomMode() && !builder.isCompactMode())
            adapter.setOnSelectListener { getBuilder().getItemSelectListener()?.invoke(it, this) }
        contentView.selectItemRv.adapter = adapter
        // The adapter copies both lists, so taps never change the builder's sheetItems or
        // selectItems.
        adapter.setItems(builder.getSheetItems(), builder.getSelectItems())
        // When a cancel callback exists it runs instead of dismiss, so that callback must close
        // the dialog itself if needed.
        contentView.ivClose.setOnClickListener {
            if(builder.getCancelListener() != null) builder.getCancelListener()?.invoke()
            else dismiss()
        }
        contentView.cancelButton.setOnClickListener {
            if(builder.getCancelListener() != null) builder.getCancelListener()?.invoke()
            else dismiss()
        }
        // The confirm callback likewise replaces dismiss and receives the adapter's live selection
        // list.
        contentView.confirmButton.setOnClickListener {
            if(builder.getConfirmListener() != null) builder.getConfirmListener()?.invoke(adapter.getSelectedItems(), this)
            else dismiss()
        }
    }

    /**
     * Holds the settings for one dialog. Setters return the builder for chaining, and the lists
     * are kept by reference, not copied.
     */
    class Builder {
        private var title: String = ""
        private var cancelText: String = ""
        private var confirmText: String = ""
        private var sheetItems: MutableList<CommonSelectItem> = mutableListOf()
        private var selectItems: MutableList<CommonSelectItem> = mutableListOf()
        private var confirmListener:((MutableList<CommonSelectItem>, CommonBottomSelectDialog)->Unit)? = null
        private var itemSelectListener:((CommonSelectItem, CommonBottomSelectDialog)->Unit)? = null
        private var cancelListener:(()->Unit)? = null

        private var bottomMode = false
        private var compactMode = false

        fun isBottomMode(): Boolean {
            return bottomMode
        }

        fun isCompactMode(): Boolean {
            return compactMode
        }

        fun getTitle(): String {
            return title
        }

        fun getCancelText(): String {
            return cancelText
        }

        fun getConfirmText(): String {
            return confirmText
        }

        fun getSheetItems(): MutableList<CommonSelectItem> {
            return sheetItems
        }

        fun getSelectItems(): MutableList<CommonSelectItem> {
            return selectItems
        }

        fun getConfirmListener(): ((MutableList<CommonSelectItem>, CommonBottomSelectDialog) -> Unit)? {
            return confirmListener
        }

        fun getItemSelectListener(): ((CommonSelectItem, CommonBottomSelectDialog) -> Unit)? {
            return itemSelectListener
        }

        fun getCancelListener(): (() -> Unit)? {
            return cancelListener
        }

        fun setTitle(title: String) = apply { this.title = title }

        fun setCancelText(cancelStr: String) = apply { cancelText = cancelStr }

        fun setConfirmText(confirmStr: String) = apply { confirmText = confirmStr }

        fun setSheetItems(sheetItemList: MutableList<CommonSelectItem>) = apply { sheetItems = sheetItemList }

        fun setSelectItems(selectItemList: MutableList<CommonSelectItem>) = apply { selectItems = selectItemList }

        fun setBottomMode(enabled: Boolean) = apply { bottomMode = enabled }

        fun setCompactMode(enabled: Boolean) = apply { compactMode = enabled }

        /**
         * (选中项集合, 当前dialog)
         */
        fun setConfirmListener(confirmBlock: (MutableList<CommonSelectItem>, CommonBottomSelectDialog) -> Unit) = apply { confirmListener = confirmBlock }

        fun setItemSelectListener(selectBlock: (CommonSelectItem, CommonBottomSelectDialog) -> Unit) = apply { itemSelectListener = selectBlock }

        /**
         * The dialog keeps this builder and reads it in onCreate, so changes made to the builder
         * before then still apply.
         */
        fun build(context: Context): CommonBottomSelectDialog {
            return CommonBottomSelectDialog(context, this)
        }
    }
}
