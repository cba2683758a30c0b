/*
 * Drives the tag picker in a blood-room dialog: refreshTags fills the rows from the view model,
 * appends an add entry, and rebinds them. A click on an entry whose isSpecialLocked is true opens
 * the custom-tag dialog, and a click on any other row toggles that tag. Selection lives in
 * selectedTags, separate from the rows, and the listener gets that live list after each change.
 * Custom tags are stored through the activity's view model per gameId and removed with a row's
 * close icon. Seat rules come from activity.gameInfo.isFirstSeatSelf.
 */
package com.talvavia.werewolfkill.view.torvino.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import com.talvavia.werewolfkill.common.stat.StatInst
import com.talvavia.werewolfkill.databinding.TorviNoDialogTagItemViewBinding
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.dialog.BloodAddCustomDialog

/**
 * @Description: PartyWolf 弹窗标记适配器
 */
class PartyWolfDialogTagAdapter(private val gameId: Long, private val activity: TorviNoRoomActivity) :
    BaseRecyclerAdapter<PartyWolfConfig.Tag, PartyWolfDialogTagAdapter.PartyWolfDialogTagVH>() {

    /**
     * Receives selectedTags itself, not a copy, after each successful add or remove.
     */
    private var selectionListener: ((List<PartyWolfConfig.Tag>) -> Unit)? = null

    /**
     * Survives refreshTags rebuilding the rows; rows test membership with contains, so tag
     * equality decides which rows look selected.
     */
    private val selectedTags = mutableListOf<PartyWolfConfig.Tag>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PartyWolfDialogTagVH {
        val tagItemViewBinding = TorviNoDialogTagItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PartyWolfDialogTagVH(tagItemViewBinding)
    }

    override fun onBindViewHolder(
        holder: PartyWolfDialogTagVH,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        holder.bindTag(item, selectedTags.contains(item))
        // Every click is tracked first, and a special locked entry opens the dialog instead of
        // toggling.
        holder.itemView.setOnClickListener {
            StatInst.trackButtonClick("blood_room", "mark")
            if (item.isSpecialLocked) {
                showCustomTagDialog()
                return@setOnClickListener
            }
            toggleTag(item)
        }

        // The close icon is shown only for custom tags, so this removal is reached from those
        // rows.
        holder.binding.ivClose.setOnClickListener {
            removeCustomTag(item)
        }
    }

    /**
     * Stores the new tag, then tries to select it; when toggleTag refuses, the rows are rebuilt
     * with the current selection so the stored tag still appears.
     */
    private fun selectTag(tag: PartyWolfConfig.Tag) {
        activity.viewModel.addPartyWolfCustomTag(gameId, tag)
        if (!toggleTag(tag)) {
            refreshTags(selectedTags.toList())
        }
    }

    /**
     * Returns true only when the selection changed. Type-zero tags are refused when the first seat
     * is the viewer, type-one tags when it is not, each with a toast.
     */
    private fun toggleTag(tag: PartyWolfConfig.Tag): Boolean {
        if (tag.isTypeZero && activity.gameInfo.isFirstSeatSelf) {
            ToastUtil.showById(R.string.werewolf_bloor_toast_first_seat)
            return false
        }
        if (tag.isTypeOne && !activity.gameInfo.isFirstSeatSelf) {
            ToastUtil.showById(R.string.werewolf_bloor_toast_guard_exclusive)
            return false
        }
        if (selectedTags.contains(tag)) {
            selectedTags.remove(tag)
            selectionListener?.invoke(selectedTags)
        } else {
            // Removal is never capped. Adding stops at ten selected unless the tag is type one:
            // with 10 selected, a type-one tag becomes the eleventh.
            if (selectedTags.size >= 10 && !tag.isTypeOne) {
                ToastUtil.showById(R.string.werewolf_score_token_title_custom_label_second)
                return false
            }
            selectedTags.add(tag)
            selectionListener?.invoke(selectedTags)
        }
        return true
    }

    /**
     * Custom tags get type -1 and an id below -100, so they stay apart from the add entry's id
     * -100.
     */
    private fun createCustomTag(customValue: String): PartyWolfConfig.Tag {
        val tag = PartyWolfConfig.Tag()
        tag.type = -1
        tag.tagId = generateUniqueTagId()
        tag.name = customValue
        tag.bgColors = listOf("#7D7EFF", "#7D7EFF")
        return tag
    }

    private fun generateUniqueTagId(): Int {
        while (true) {
            // Draws from -101 down to -1100 and retries until no stored custom tag for this game
            // holds the id.
            val id = -100 - (1..1000).random()
            val exists = activity.viewModel.getPartyWolfCustomTags(gameId).any { it.tagId == id }
            if (!exists) {
                return id
            }
        }
    }

    private fun showCustomTagDialog() {
        // Counts stored custom tags, selected or not, so a fourth is refused even when none is
        // selected.
        val tagCount = activity.viewModel.getPartyWolfCustomTags(gameId).size
        if (tagCount >= 3) {
            ToastUtil.show(ResUtil.getString(R.string.bloor_tag_custom_max_limit_toast))
            return
        }
        BloodAddCustomDialog(activity) { customValue ->
            selectTag(createCustomTag(customValue))
        }.show()
    }

    fun setSelectionListener(listener: (List<PartyWolfConfig.Tag>) -> Unit) {
        selectionListener = listener
    }

    /**
     * Clears before copying, so callers pass a snapshot such as selectedTags.toList(); passing
     * selectedTags itself would empty it first.
     */
    fun refreshTags(selectTags: List<PartyWolfConfig.Tag>) {
        selectedTags.clear()
        selectedTags.addAll(selectTags)
        // Type-one tags are hidden unless the first seat is the viewer, matching toggleTag's rule.
        // gameType falls back to 0 when gameInfo is null.
        val tagList = activity.viewModel.getPartyWolfTags(
            gameId,
            activity.gameInfo?.gameType ?: 0
        ).filterNot {
            !activity.gameInfo.isFirstSeatSelf && it.isTypeOne
        }
        // A trailing entry with id -100 and an empty name always ends the list.
        val addItem = PartyWolfConfig.Tag()
        addItem.tagId = -100
        addItem.type = -1
        addItem.name = ""
        addItem.bgColors = listOf("#7D7EFF", "#7D7EFF")
        items.clear()
        items.addAll(tagList)
        items.add(addItem)
        notifyDataSetChanged()
    }

    /**
     * Deletes from the view model first. If the tag was selected and toggleTag deselects it, the
     * listener is notified; otherwise the rows are rebuilt.
     */
    fun removeCustomTag(customTag: PartyWolfConfig.Tag) {
        activity.viewModel.removePartyWolfCustomTag(gameId, customTag)
        if (!selectedTags.contains(customTag) || !toggleTag(customTag)) {
            refreshTags(selectedTags.toList())
        }
    }

    class PartyWolfDialogTagVH(val binding: TorviNoDialogTagItemViewBinding) :
        BaseViewHolder<PartyWolfConfig.Tag>(binding.root) {
        public fun bindTag(data: PartyWolfConfig.Tag, selected: Boolean) {
            binding.tvTag.text = data.name

            // Selected type-one tags get a red background and text. Other selected tags get blue
            // with purple text and the selected close icon. Unselected tags share the default
            // background, with red text for type one and white otherwise.
            if (selected) {
                if (data.isTypeOne) {
                    binding.tagLayout.setBackgroundResource(R.drawable.shape_blood_tag_selected_red)
                    binding.tvTag.setTextColor(
                        if (data.isTypeOne) Color.parseColor("#F1374C") else Color.parseColor(
                            "#FFFFFF"
                        )
                    )
                    binding.tvTag.setTextColor(Color.parseColor("#F1374C"))
                } else {
                    binding.tagLayout.setBackgroundResource(R.drawable.shape_blood_tag_selected_blue)
                    binding.tvTag.setTextColor(Color.parseColor("#9966FF"))
                    binding.ivClose.setImageResource(R.mipmap.icon_blood_selected_del)
                }
            } else {
                if (data.isTypeOne) {
                    binding.tagLayout.setBackgroundResource(R.drawable.shape_blood_tag_default)
                    binding.tvTag.setTextColor(Color.parseColor("#F1374C"))
                } else {
                    binding.tagLayout.setBackgroundResource(R.drawable.shape_blood_tag_default)
                    binding.tvTag.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.ivClose.setImageResource(R.mipmap.icon_blood_default_del)
                }
            }

            // 只对自定义标记显示关闭按钮
            binding.ivClose.visibility = if (data.isCustom) View.VISIBLE else View.GONE
            // Special locked entries hide the tag body and show only the add icon.
            if (data.isSpecialLocked) {
                binding.tagLayout.visibility = View.GONE
                binding.ivAddCustomTag.visibility = View.VISIBLE
            } else {
                binding.tagLayout.visibility = View.VISIBLE
                binding.ivAddCustomTag.visibility = View.GONE
            }
        }

    }
}
