/*
 * Shows CommonSelectItem rows in a RecyclerView and tracks which of them are selected. setItems
 * loads copies of the data and of the initial selection, and each tap edits the selection list and
 * redraws every row. In multi-select mode a tap toggles membership. In single mode a tap replaces
 * the selection and fires the listener at once. Callers read the final choice back through
 * getSelectedItems.
 */
package com.talvavia.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvavia.ui.R
import com.talvavia.ui.databinding.CommonSelectItemLayoutBinding
import com.talvavia.ui.dialog.module.CommonSelectItem

class CommonSelectAdapter(private val multiSelect: Boolean) :
    RecyclerView.Adapter<CommonSelectAdapter.CommonSelectVH>() {

    private val dataItems = mutableListOf<CommonSelectItem>()
    /**
     * Membership is tested with contains, so selection follows the items' equals, not their
     * position.
     */
    private val selectedItems = mutableListOf<CommonSelectItem>()
    private var selectListener:((CommonSelectItem) -> Unit)? = null

    class CommonSelectVH(private val binding: CommonSelectItemLayoutBinding, private val multiSelect: Boolean) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: CommonSelectItem, select: Boolean) {
            if(data.iconRes > 0) {
                binding.itemIcon.visibility = View.VISIBLE
                binding.itemIcon.setImageResource(data.iconRes)
            } else binding.itemIcon.visibility = View.GONE
            binding.itemName.text = data.menuText
            if(data.hintText.isNotBlank()) {
                binding.itemDesc.text = data.hintText
                binding.itemDesc.visibility = View.VISIBLE
            } else binding.itemDesc.visibility = View.GONE
            if(select) {
                binding.itemName.setTextColor(Color.parseColor("#9966FF"))
                binding.itemSelectIcon.visibility = View.VISIBLE
                binding.itemSelectIcon.setImageResource(if(multiSelect) R.drawable.a else R.drawable.c)
            } else {
                binding.itemName.setTextColor(Color.parseColor("#333333"))
                binding.itemSelectIcon.visibility = View.GONE
                binding.itemSelectIcon.setImageResource(if(multiSelect) R.drawable.b else R.drawable.d)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonSelectVH {
        return CommonSelectVH(CommonSelectItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        ), multiSelect)
    }

    override fun onBindViewHolder(holder: CommonSelectVH, position: Int) {
        val item = dataItems[position]
        // The click listener is replaced on each bind, so it always captures the item now bound at
        // this position.
        holder.bind(item, selectedItems.contains(item))
        holder.itemView.setOnClickListener {
            if(multiSelect) {
                if(selectedItems.contains(item)) selectedItems.remove(item)
                else selectedItems.add(item)
                // Redraws every row because a toggle changes colours and icons; multi-select taps
                // fire no listener.
                notifyDataSetChanged()
            } else {
                // Clearing first keeps at most one item selected. Tapping the item that is already
                // selected keeps it selected and still fires the listener.
                selectedItems.clear()
                selectedItems.add(item)
                notifyDataSetChanged()
                // 单选模式下选中及回调
                selectListener?.invoke(item)
            }
        }
    }

    override fun getItemCount(): Int = dataItems.size

    fun setItems(newDataList: MutableList<CommonSelectItem>, newSelectList: MutableList<CommonSelectItem>) {
        dataItems.clear()
        dataItems.addAll(newDataList)
        selectedItems.clear()
        selectedItems.addAll(newSelectList)
        notifyDataSetChanged()
    }

    fun setOnSelectListener(selectBlock: (CommonSelectItem) -> Unit) {
        this.selectListener = selectBlock
    }

    /**
     * Returns the live internal list, so later taps or setItems calls change what the caller
     * holds.
     */
    fun getSelectedItems(): MutableList<CommonSelectItem> {
        return selectedItems
    }
}
