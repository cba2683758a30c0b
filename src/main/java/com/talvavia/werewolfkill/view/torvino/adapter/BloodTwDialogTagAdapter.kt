/*
 * Shows a room's marking tags as a list for the user to pick from, followed by an extra item for
 * adding a room custom tag. refreshTagList loads tags from the activity's view model and resets
 * the selection. A row click either toggles that tag in selectedTags, where the seat and count
 * rules are enforced, or opens the add dialog when the tag reports isSpecialLocked. A new name
 * flows through createCustomTag and saveTag, and the close icon removes a custom tag through
 * saveCustomTag. Every selection change is pushed to selectionListener as the live selectedTags
 * list.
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
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.common.stat.StatInst
import com.talvavia.werewolfkill.databinding.TorviNoDialogTagItemViewBinding
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.dialog.BloodAddCustomDialog

class BloodTwDialogTagAdapter(
    private val roomId: Long,
    private val activity: TorviNoRoomActivity
) : BaseRecyclerAdapter<TorviNoConfig.Tag, BloodTwDialogTagAdapter.BloodTwDialogTagVH>() {

    /**
     * 已选择的标签列表
     */
    private val selectedTags = mutableListOf<TorviNoConfig.Tag>()

    /**
     * 标签选择变更监听器
     */
    private var selectionListener: ((List<TorviNoConfig.Tag>) -> Unit)? = null

    /**
     * 保存标签
     */
    private fun saveTag(tag: TorviNoConfig.Tag) {
        // Stores the tag in the view model before trying to select it. A refused selection still
        // calls refreshTagList with the unchanged selection, which reloads the tags from the view
        // model.
        activity.viewModel.addCustomTag(roomId, tag)
        // 处理标签选择切换逻辑
        if (!toggleTagSelection(tag)) {
            refreshTagList(selectedTags)
        }
    }

    fun saveCustomTag(customTag: TorviNoConfig.Tag) {
        // Runs from the close icon. It removes the tag, drops it from the selection if it was
        // selected, and then rebuilds the list.
        activity.viewModel.removeCustomTag(roomId, customTag)
        // remove returns true only when the tag was selected, so the listener fires only when the
        // selection really changed.
        if (selectedTags.remove(customTag)) {
            selectionListener?.invoke(selectedTags)
        }
        refreshTagList(selectedTags)
    }

    /**
     * 清空并设置新的标签列表
     */
    fun refreshTagList(selectTags: List<TorviNoConfig.Tag>) {
        // 先复制一份，传入的可能就是 selectedTags 本身
        val newSelection = selectTags.toList()
        // 清空已选择的标签
        selectedTags.clear()
        selectedTags.addAll(newSelection)
        // 获取用户可用标签
        val tags = activity.viewModel.getBloodTags(roomId, activity.gameInfo?.gameType ?: 0)
            .filter {
                // 不满足 isFirstSeatSelf 时隐藏 isTypeOne 标签
                if (activity.gameInfo.isFirstSeatSelf ==false) {
                    !it.isTypeOne()
                } else {
                    true
                }
            }
        // 添加"+"号标签用于新增自定义标签
        val addTagItem = TorviNoConfig.Tag()
        // generateTagId only returns IDs from -101 to -1100, so no custom tag can share -100 with
        // this item.
        addTagItem.tagId = -100
        addTagItem.type = -1
        addTagItem.name = ""
        addTagItem.bgColors = listOf("#7D7EFF","#7D7EFF")

        // 清空集合并添加新标签
        items.clear()
        items.addAll(tags)
        // It is added after the filtered tags, so it is always the last row.
        items.add(addTagItem)
        // Every row is rebound, so the highlight states follow the new selection.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BloodTwDialogTagVH, position: Int) {
        super.onBindViewHolder(holder, position)
        val tag = getItem(position)
        holder.bindData(tag,selectedTags.contains(tag))
        // Listeners are reattached on every bind, so each lambda captures the tag now shown at
        // this position.
        holder.itemView.setOnClickListener {
            StatInst.trackButtonClick("blood_room","mark")
            if (tag.isSpecialLocked()){
                showCustomTagDialog()
            }else{
                // The Boolean result is ignored here; a refusal already shows its toast inside the
                // toggle.
                toggleTagSelection(tag)
            }
        }
        holder.binding.ivClose.setOnClickListener {
            saveCustomTag(tag)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BloodTwDialogTagVH {
        return BloodTwDialogTagVH(
            TorviNoDialogTagItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * 生成唯一的自定义标签ID
     */
    private fun generateTagId(): Int {
        // (1..1000).random() yields 1 to 1000, so the ID lands in -101..-1100; for example, a draw
        // of 7 gives -107.
        var id = -100 - (1..1000).random()
        // 确保ID不重复
        while (activity.viewModel.getAllCustomTags().any { it.tagId == id }) {
            id = -100 - (1..1000).random()
        }
        return id
    }


    /**
     * 切换标签选择状态
     * @param tag 要切换的标签
     * @return true:操作成功 false:操作失败（标签限制或数量超限）
     */
    private fun toggleTagSelection(tag: TorviNoConfig.Tag):Boolean {

        // The seat checks run before the selected check, so a tag refused here can be neither
        // added nor removed.
        if (tag.isTypeZero() && activity.gameInfo.isFirstSeatSelf) {
            ToastUtil.showById(R.string.blood_tower_first_seat_self_can_not_do_this)
            return false
        }
        if (tag.isTypeOne() && !activity.gameInfo.isFirstSeatSelf) {
            ToastUtil.showById(R.string.blood_tower_not_first_seat_can_not_do_this)
            return false
        }
        // 检查当前标签是否已选中，如果已选中则取消选中状态
        if (selectedTags.contains(tag)) {
            selectedTags.remove(tag)
            // The listener receives selectedTags itself, not a copy, so a listener that keeps it
            // will see later edits.
            selectionListener?.invoke(selectedTags)
        } else { // 如果未选中，则检查是否超过标签限制，并添加到已选中标签列表
            // The cap of 10 counts every selected tag but blocks only non-isTypeOne tags. With 10
            // selected, another plain tag is refused, while an isTypeOne tag is still added,
            // making 11.
            if (selectedTags.size < 10 || tag.isTypeOne()) {
                selectedTags.add(tag)
                selectionListener?.invoke(selectedTags)
            }else{
                ToastUtil.showById(R.string.blood_tw_only_10_tag_enabled)
                return false
            }
        }
        return true
    }



    /**
     * 显示自定义标签对话框
     */
    private fun showCustomTagDialog() {
        val roomTags = activity.viewModel.getCustomTags(roomId)
        // 检查自定义标签数量是否超过限制
        if (roomTags.size >= 3) {
            ToastUtil.show2(ResUtil.getString(R.string.blood_tw_max_tag_num_tip))
            return
        }

        val dialog = BloodAddCustomDialog(activity) {
            // The dialog returns the entered name, which becomes a tag with a fresh ID and then
            // goes through saveTag.
            saveTag(createCustomTag(it))
        }
        dialog.show()
    }

    /**
     * 创建自定义标签
     * @param name 标签名称
     * @return 创建好的自定义标签对象
     */
    private fun createCustomTag(name: String): TorviNoConfig.Tag {
        val newTag = TorviNoConfig.Tag()
        newTag.name = name
        newTag.type = -1
        newTag.tagId = generateTagId()
        newTag.bgColors = listOf("#7D7EFF","#7D7EFF")
        return newTag

    }

    fun setSelectionListener(block: (List<TorviNoConfig.Tag>)-> Unit) {
        this.selectionListener = block
    }

    class BloodTwDialogTagVH(val binding: TorviNoDialogTagItemViewBinding) :
        BaseRecyclerAdapter.BaseViewHolder<TorviNoConfig.Tag>(binding.root) {
        /**
         * Rows are recycled, so the background, text color, close-icon visibility and the
         * tag/add-icon switch are set again on every bind.
         */
        fun bindData(data: TorviNoConfig.Tag,isSelected: Boolean) {



            binding.tvTag.text = data.name
            if (isSelected) {
                if(data.isTypeOne()){
                    binding.tagLayout.setBackgroundResource(R.drawable.bg_blood_tower_mark_selected_red)
                    binding.tvTag.setTextColor(if(data.isTypeOne()) Color.parseColor("#F1374C") else Color.parseColor("#FFFFFF"))
                    binding.tvTag.setTextColor(Color.parseColor("#F1374C"))
                }else {
                    binding.tagLayout.setBackgroundResource(R.drawable.bg_blood_tower_mark_selected_purple)
                    binding.tvTag.setTextColor(Color.parseColor("#9966FF"))
                    binding.ivClose.setImageResource(R.drawable.blood_tower_tag_close_selected)
                }
            } else {
                if(data.isTypeOne()) {
                    binding.tagLayout.setBackgroundResource(R.drawable.bg_blood_tower_mark_un_selected)
                    binding.tvTag.setTextColor(Color.parseColor("#F1374C"))
                }else{
                    binding.tagLayout.setBackgroundResource(R.drawable.bg_blood_tower_mark_un_selected)
                    binding.tvTag.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.ivClose.setImageResource(R.drawable.blood_tower_tag_close_default)
                }
            }
            // The close icon shows only for tags that report isCustom, so only those rows can
            // reach saveCustomTag.
            binding.ivClose.visibility = if (data.isCustom()) View.VISIBLE else View.GONE


            // Rows whose tag reports isSpecialLocked show the add icon in place of the tag layout.
            if (data.isSpecialLocked()){
                binding.tagLayout.visibility = View.GONE
                binding.ivAddCustomTag.visibility = View.VISIBLE
            }else{
                binding.tagLayout.visibility = View.VISIBLE
                binding.ivAddCustomTag.visibility = View.GONE
            }

        }
    }
}
