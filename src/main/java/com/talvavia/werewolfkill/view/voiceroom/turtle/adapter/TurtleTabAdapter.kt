/*
 * Shows tag chips and keeps a selection of tag ids in a list owned by the caller, which this
 * adapter changes in place. A chip click scrolls that chip into view and updates the selection.
 * Tag 0 stands for all tags and is never selected together with any other tag, and the selection
 * is never left empty. After each click the callback receives the same list instance and every row
 * is rebound so the highlights match the selection. setCallback must be called before the first
 * click, or reading the lateinit callback throws.
 */
package com.talvavia.werewolfkill.view.voiceroom.turtle.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.NoodleTabItemBinding
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.TurtlePuzzleTagInfo
import com.talvavia.werewolfkill.view.voiceroom.widget.NoodleLinearLayoutManager

/**
 * tagsSelected is the caller's own list, so the caller sees every change even before the callback
 * fires.
 */
class TurtleTabAdapter(
    private var tagsSelected: ArrayList<Long>,
    private var noodlellm: NoodleLinearLayoutManager,
    private var recyclerView: RecyclerView
) : BaseRecyclerAdapter<TurtlePuzzleTagInfo, TurtleTabAdapter.FirstTabVH>() {
    /**
     * When multi-select is on, clicks add or remove tags; when it is off, a click on an unselected
     * tag replaces the whole selection.
     */
    private var multiSelect: Boolean = true
    private lateinit var callback: TurtleTabItemCallback

    override fun onBindViewHolder(holder: FirstTabVH, position: Int) {
        // Lets the base adapter do its own binding before this adapter binds the chip and sets its
        // click listener.
        super.onBindViewHolder(holder, position)
        val tagInfo = items[position]
        holder.bindTagInfo(tagInfo, tagsSelected)
        // The listener captures the position from bind time. Every click ends with
        // notifyDataSetChanged, which rebinds all rows and refreshes those captured positions.
        holder.itemView.setOnClickListener {
            noodlellm.smoothScrollToPosition(recyclerView, RecyclerView.State(), position)
            // Tag id 0 means "all" and is never selected together with other tags
            if (tagInfo.tagId == 0L) {
                tagsSelected.clear()
                tagsSelected.add(0L)
            } else {
                // Clicking a chip that is already selected deselects it in both modes.
                if (tagsSelected.contains(tagInfo.tagId)) {
                    tagsSelected.remove(tagInfo.tagId)
                } else {
                    // Trace in multi-select mode: [0], click 5 gives [5], click 7 gives [5, 7],
                    // click 5 gives [7], click 7 empties the list and then falls back to [0]. In
                    // single mode, clicking 7 on [5] gives [7].
                    if (multiSelect) {
                        tagsSelected.add(tagInfo.tagId)
                        tagsSelected.remove(0L)
                    } else {
                        tagsSelected.clear()
                        tagsSelected.add(tagInfo.tagId)
                    }
                }
            }
            // Restores tag 0 whenever deselecting the last tag leaves the selection empty.
            if (tagsSelected.isEmpty()) {
                tagsSelected.add(0L)
            }
            callback.onSelectionChanged(tagsSelected)
            // Rebinds every row, because one click can change the highlight of many chips. For
            // example, clicking tag 0 clears all the others.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstTabVH {
        return FirstTabVH(NoodleTabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun setCallback(onClickCallback: TurtleTabItemCallback) {
        callback = onClickCallback
    }

    fun setMultiSelect(select: Boolean) {
        multiSelect = select
    }

    class FirstTabVH(private val binding: NoodleTabItemBinding) : BaseRecyclerAdapter.BaseViewHolder<TurtlePuzzleTagInfo>(binding.root) {
        /**
         * A chip is highlighted only while its tagId is in the shared selection.
         */
        fun bindTagInfo(tagInfo: TurtlePuzzleTagInfo, tagsSelected: ArrayList<Long>) {
            binding.tvTypeContent.text = tagInfo.tagName
            if (tagsSelected.contains(tagInfo.tagId)) {
                binding.tvTypeContent.setBackgroundResource(R.drawable.noodle_type_selected_bg)
                binding.tvTypeContent.setTextColor(ResUtil.getColorById(R.color.white))
            } else {
                binding.tvTypeContent.setBackgroundResource(R.drawable.noodle_type_bg)
                binding.tvTypeContent.setTextColor(ResUtil.getColorById(R.color.noodle_light_grey))
            }
        }
    }

    /**
     * Gets the adapter's own selection list after each click, not a copy of it.
     */
    interface TurtleTabItemCallback {
        fun onSelectionChanged(selectedTags: ArrayList<Long>)
    }
}
