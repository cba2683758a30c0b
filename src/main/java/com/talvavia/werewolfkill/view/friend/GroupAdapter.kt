/*
 * Shows the user's groups in two sections, groups owned by the current user first and all others
 * after, followed by a bottom row showing the group count. setItems splits the incoming data into
 * these sections, marks the first row of each with a title and the section size, and keeps the
 * full list in allItems. filterByKeyword searches allItems by group name and shows the matches in
 * the same sections without the bottom row. getItemViewType picks the bottom or content holder
 * from each item's isBottom flag.
 */
package com.talvavia.werewolfkill.view.friend

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.MyGroupListItemBinding
import com.talvavia.werewolfkill.databinding.NumTipsBottomItemBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.chat.bean.GroupListItemData

/**
 *  群列表 Adapter
 */
class GroupAdapter : BaseRecyclerAdapter<GroupListItemData, RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_CONTENT = 1
        private const val VIEW_TYPE_BOTTOM = 2
    }

    /**
     * Receives the tapped item; while null, taps do nothing.
     */
    private var itemClickListener: ((GroupListItemData) -> Unit)? = null

    fun setItemClickListener(itemClick: (GroupListItemData) -> Unit) {
        itemClickListener = itemClick
    }
    // 所有数据（过滤前的原始数据）
    private  var allItems: MutableList<GroupListItemData> = mutableListOf()
    // 搜索关键词
    private var keyword: String = ""

    override fun getItemViewType(position: Int): Int {
        // Only the row that setItems appends has isBottom true, because both grouping passes clear
        // the flag on every incoming item.
        return if (getItem(position).isBottom) VIEW_TYPE_BOTTOM else VIEW_TYPE_CONTENT
    }

    override fun setItems(newDataList: List<GroupListItemData>) {
        // 分离我创建的群和我加入的群
        val myCreatedGroups = mutableListOf<GroupListItemData>()
        val myJoinedGroups = mutableListOf<GroupListItemData>()

        // The flags are reset on every pass because filterByKeyword regroups the same item
        // objects. E.g. [A mine, B other, C mine] becomes A(title, subCount 2), C, B(title,
        // subCount 1), then the bottom row, with the input order kept within each section.
        for (data in newDataList) {
            val groupInfo = data.groupInfo
            // 先重置底部标记
            data.isBottom = false
            
            if (groupInfo != null && UserInfoProvider.getInstance().isCurrentUser(groupInfo.owner)) {
                // 我创建的群
                data.isShowTitle = (myCreatedGroups.size == 0)
                myCreatedGroups.add(data)
            } else {
                // 我加入的群
                data.isShowTitle = (myJoinedGroups.size == 0)
                myJoinedGroups.add(data)
            }
        }

        // 设置分组子标题的数量
        if (myCreatedGroups.size > 0 && myCreatedGroups[0].isShowTitle) {
            myCreatedGroups[0].subCount = myCreatedGroups.size
        }
        if (myJoinedGroups.size > 0 && myJoinedGroups[0].isShowTitle) {
            myJoinedGroups[0].subCount = myJoinedGroups.size
        }

        // 底部提示
        val bottomTipItem = GroupListItemData(isBottom = true)

        // 保存原始数据
        allItems.clear()
        // allItems gets a fresh bottom row after both sections, so it holds exactly one isBottom
        // item.
        allItems.addAll(myCreatedGroups)
        allItems.addAll(myJoinedGroups)
        allItems.add(bottomTipItem)

        // 重置显示列表
        items.clear()
        items.addAll(allItems)

        notifyDataSetChanged()
    }


    /**
     * 进行群数据过滤
     */
    fun filterByKeyword(keyWord: String) {
        this.keyword = keyword
        
        // 从原始数据中过滤
        val filteredList = allItems
            .filter { data ->
                // 根据关键词过滤
                val groupInfo = data.groupInfo
                // Matching is a case-sensitive substring test on groupName; items without
                // groupInfo or a groupName never match.
                groupInfo != null && groupInfo.groupName?.contains(keyWord) == true
            }

        // 如果关键词为空，恢复原始数据
        if (TextUtils.isEmpty(keyWord)) {
            val allList = mutableListOf<GroupListItemData>()
            allList.addAll(filteredList)
            setItems(allList)
            return
        }

        // 重置 isShowTitle 并重新分组
        val myCreatedGroups = mutableListOf<GroupListItemData>()
        val myJoinedGroups = mutableListOf<GroupListItemData>()

        // Grouping works as in setItems, but allItems is left untouched so later keywords still
        // search the full set. E.g. "Al" over Alpha (mine) and Beta (other) shows only Alpha, with
        // subCount 1 and no bottom row.
        for (data in filteredList) {
            val groupInfo = data.groupInfo
            // 先重置底部标记
            data.isBottom = false
            
            if (groupInfo != null && UserInfoProvider.getInstance().isCurrentUser(groupInfo.owner)) {
                // 我创建的群
                data.isShowTitle = (myCreatedGroups.size == 0)
                myCreatedGroups.add(data)
            } else {
                // 我加入的群
                data.isShowTitle = (myJoinedGroups.size == 0)
                myJoinedGroups.add(data)
            }
        }

        // 设置分组子标题的数量
        if (myCreatedGroups.size > 0 && myCreatedGroups[0].isShowTitle) {
            myCreatedGroups[0].subCount = myCreatedGroups.size
        }
        if (myJoinedGroups.size > 0 && myJoinedGroups[0].isShowTitle) {
            myJoinedGroups[0].subCount = myJoinedGroups.size
        }

        // 重新组装列表
        val finalList = mutableListOf<GroupListItemData>()
        finalList.addAll(myCreatedGroups)
        finalList.addAll(myJoinedGroups)

        items.clear()
        items.addAll(finalList)
        notifyDataSetChanged()
    }

    /**
     *  列表中是否没有群数据（底部提示除外）
     */
    fun isAllSelected(): Boolean {
        // True when only the bottom row remains or the list is empty, e.g. after a keyword with no
        // matches.
        val noSelectList = items.filter {
            return@filter it.isBottom == false
        }
        // 非底部提示的数据为空
        return noSelectList.isEmpty()
    }

    /**
     *  点击
     */
    private fun onItemClick(data: GroupListItemData, view: View) {
        itemClickListener?.invoke(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_BOTTOM) {
            BottomVH(NumTipsBottomItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            GroupVH(MyGroupListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        when (holder) {
            is BottomVH -> {
                // itemCount minus one leaves out the bottom row itself, e.g. three groups plus
                // this row read "群聊数量(3/20)".
                val msg = "群聊数量(" + (itemCount - 1) + "/20)"
                holder.setDataAt(msg, position)
            }
            is GroupVH -> {
                holder.setDataAt(data, position)
            }
            else -> {
                super.onBindViewHolder(holder, position)
            }
        }

        // Each bind attaches a new listener holding this position's item, the bottom row included.
        holder.itemView.setOnClickListener {
            onItemClick(data, it)
        }
    }
}
