/*
 * Shows the family box draw history, one row per record, with a formatted creation time and the
 * server-provided reward message.
 */
package com.talvavia.werewolfkill.view.mall.dress.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.databinding.BoxRecordsItemBinding
import com.talvavia.werewolfkill.util.TimeUtil
import com.talvavia.werewolfkill.view.family.mine.bean.BuyBoxRecordsResult

/**
 * Desc: 家族宝箱抽奖记录item
 *
 */
class FamilyBoxRecordAdapter : BaseRecyclerAdapter<BuyBoxRecordsResult.Record, FamilyBoxRecordAdapter.BoxRecordItemVH>() {
    override fun onBindViewHolder(holder: BoxRecordItemVH, position: Int) {
        super.onBindViewHolder(holder, position)

        val record = getItem(position)

        // createTime is in seconds and is scaled to milliseconds before formatting, so 60 becomes
        // 60000.
        val time = TimeUtil.formatDashDateTime(record.createTime * 1000)
        holder.binding.tvTime.text = time

        // rewardMsg is shown exactly as received, without any local formatting.
        holder.binding.tvContent.text = record.rewardMsg
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoxRecordItemVH {
        return BoxRecordItemVH(BoxRecordsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class BoxRecordItemVH(val binding: BoxRecordsItemBinding) : BaseViewHolder<AppConfig.RewardItem>(binding.root)
}
