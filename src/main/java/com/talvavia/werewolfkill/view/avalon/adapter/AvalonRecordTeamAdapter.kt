/*
 * Shows the team record list, one AvalonRecordTeamVH for each TeamRecordInfo, and every row uses
 * the same layout whatever viewType is.
 */
package com.talvavia.werewolfkill.view.avalon.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.AvalonRecordTeamItemBinding
import com.talvavia.werewolfkill.view.avalon.bean.TeamRecordInfo
import com.talvavia.werewolfkill.view.avalon.viewholder.AvalonRecordTeamVH

class AvalonRecordTeamAdapter : BaseRecyclerAdapter<TeamRecordInfo, AvalonRecordTeamVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvalonRecordTeamVH {

        return AvalonRecordTeamVH(
            AvalonRecordTeamItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )

    }

    /**
     * The record at this position goes straight to the holder's setData; the base adapter's
     * onBindViewHolder is not called here.
     */
    override fun onBindViewHolder(holder: AvalonRecordTeamVH, position: Int) {

        holder.setData(getItem(position))
    }

}
