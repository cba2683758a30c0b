/*
 * Shows vote records grouped by day. The outer list has one row per BloodVoteDayRecordItemInfo,
 * and each row owns a nested list whose BloodVoteDayRecordItemAdapter shows that day's entries.
 * The nested list is built once, when the holder is created, and refilled on each bind, so a
 * recycled row reuses its inner adapter instead of making a new one.
 */
package com.talvavia.werewolfkill.view.torvino.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.ui.widget.HideLastDividerItemDecoration
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.BloodVoteRecordDayItemBinding
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.BloodVoteDayRecordItemInfo
import com.talvavia.werewolfkill.widget.rv.NestLinearLayoutManager

class BloodVoteDayItemAdapter(private val activity: TorviNoRoomActivity) : BaseRecyclerAdapter<BloodVoteDayRecordItemInfo, BloodVoteDayItemAdapter.BloodVoteDayItemVH>() {

    override fun onBindViewHolder(holder: BloodVoteDayItemVH, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.setData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BloodVoteDayItemVH {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewB = BloodVoteRecordDayItemBinding.inflate(layoutInflater, parent, false)
        return BloodVoteDayItemVH(activity, viewB)
    }

    /**
     * Binding and activity are kept as nullable fields and read only through safe calls, so a null
     * field skips a step instead of throwing.
     */
    class BloodVoteDayItemVH(
        context: TorviNoRoomActivity,
        bindingView: BloodVoteRecordDayItemBinding,
    ) : BaseRecyclerAdapter.BaseViewHolder<BloodVoteDayRecordItemInfo>(bindingView.root) {

        private var binding: BloodVoteRecordDayItemBinding? = bindingView
        private var activity: TorviNoRoomActivity? = context
        private var adapter: BloodVoteDayRecordItemAdapter? = null

        init {
            setupRecyclerView()
        }

        /**
         * Runs from init, before any setData call. If the binding has no voteRecordDayItemRv or
         * the activity is null, adapter stays null and later binds only switch visibility.
         */
        private fun setupRecyclerView() {
            binding?.voteRecordDayItemRv?.let { rv ->
                activity?.let {
                    rv.layoutManager = NestLinearLayoutManager(rv.context)
                    val decorationItem = HideLastDividerItemDecoration(rv.context, DividerItemDecoration.VERTICAL)
                    // The divider is added once per holder; adding it on every bind would stack
                    // one more decoration onto the list each time.
                    decorationItem.setDrawable(ResUtil.getDrawable(R.drawable.blood_tw_vote_record_divider_shape))
                    rv.addItemDecoration(decorationItem)

                    adapter = BloodVoteDayRecordItemAdapter(it)
                    rv.adapter = adapter
                }
            }
        }

        override fun setData(data: BloodVoteDayRecordItemInfo?) {
            super.setData(data)
            val list = data?.dayVoteRecordList ?: listOf()
            // A null day or a null dayVoteRecordList counts as empty. The list is hidden and
            // voteRecordDayItemEmpty is shown, and the inner adapter keeps its old items.
            if (list.isEmpty()) {
                binding?.voteRecordDayItemRv?.visibility = View.GONE
                binding?.voteRecordDayItemEmpty?.visibility = View.VISIBLE
                return
            }
            binding?.voteRecordDayItemRv?.visibility = View.VISIBLE
            binding?.voteRecordDayItemEmpty?.visibility = View.GONE
            adapter?.items?.clear()
            adapter?.items?.addAll(list)
            adapter?.notifyDataSetChanged()
        }

    }
}
