/*
 * Feeds a list of recharge goods into a RecyclerView: each submitted list is diffed by
 * RechargePreviewDiff, and each row is inflated from the preview item layout and then filled by
 * RechargePreviewVH.
 */
package com.talvavia.werewolfkill.view.mall.recharge.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.talvavia.werewolfkill.databinding.ItemRechargePreviewBinding
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeGoodInfo

class RechargePreviewAdapter : ListAdapter<RechargeGoodInfo, RechargePreviewVH>(RechargePreviewDiff()) {

    override fun onBindViewHolder(holder: RechargePreviewVH, position: Int) {
        // Binding is handed wholly to the holder, so all per-row layout logic lives in
        // RechargePreviewVH.bind.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RechargePreviewVH {
        return RechargePreviewVH(
            ItemRechargePreviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
