/*
 * Shows the task record list, one AvalonRecordVH for each TaskRecordInfo. Every row uses the same
 * layout because viewType is ignored, and binding hands the record at each position straight to
 * the holder's setData.
 */
package com.talvavia.werewolfkill.view.avalon.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.AvalonRecordItemBinding
import com.talvavia.werewolfkill.view.avalon.bean.TaskRecordInfo
import com.talvavia.werewolfkill.view.avalon.viewholder.AvalonRecordVH

class AvalonRecordAdapter:BaseRecyclerAdapter<TaskRecordInfo, AvalonRecordVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvalonRecordVH {

        return AvalonRecordVH(AvalonRecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    }

    override fun onBindViewHolder(holder: AvalonRecordVH, position: Int) {

        holder.setData(getItem(position))
    }

}
