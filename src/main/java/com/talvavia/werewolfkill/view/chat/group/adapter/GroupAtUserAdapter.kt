/*
 * Feeds the group @-mention member picker: a RecyclerView list grouped by the first letter of each
 * member's pinyin name, with a side letter index through SectionIndexer. setItems runs the whole
 * pipeline: names get pinyin and an index letter, the list is sorted, section starts are marked
 * and recorded in sectionIndexMap, and the result is kept in allItems. filterByKeyword narrows the
 * shown rows from that snapshot, and an empty keyword rebuilds the full grouped list. Rows are
 * drawn by GroupAtUserVH, and clicks go to the registered listener on every row except search
 * rows.
 */
package com.talvavia.werewolfkill.view.chat.group.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SectionIndexer
import com.github.promeg.pinyinhelper.Pinyin
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter.BaseViewHolder
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.databinding.MyFriendListItemBinding
import com.talvavia.werewolfkill.view.chat.bean.GroupAtItemBean
import com.talvavia.werewolfkill.view.chat.group.viewholder.GroupAtUserVH
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Locale

/**
 *  des: 群at用户列表
 */
class GroupAtUserAdapter :
    BaseRecyclerAdapter<GroupAtItemBean, BaseViewHolder<GroupAtItemBean>>(),
    SectionIndexer {
    /**
     * Sorted snapshot of the last setItems list; filterByKeyword always searches this, not the
     * rows currently shown.
     */
    private val allItems: MutableList<GroupAtItemBean> = ArrayList()
    /**
     * Maps each index letter to the position of its first item in the sorted list, e.g. letters
     * A,A,B,# give {A=0, B=2, #=3}; only assignSectionHeaders writes it.
     */
    private val sectionIndexMap: MutableMap<String, Int> = LinkedHashMap()

    /**
     * 给列表中的元素附加拼音及首字母
     */
    private fun assignPinyin(list: List<GroupAtItemBean>) {
        for (bean in list) {
            // 优先使用备注名，否则使用昵称
            val user = bean.userInfo
            // Remark wins over nickname, the same choice GroupAtUserVH makes for the shown name,
            // so the section letter matches what the user sees.
            val name: String = if (user is UserInfoMini && user.remark.isNotEmpty()) {
                user.remark
            } else {
                user?.nickname ?: ""
            }
            // Search rows, rows without user data and members whose name resolves to nothing keep
            // whatever pinyin and letter they already carry.
            if (!bean.isSearch && bean.userInfo != null) {
                if (name.isNotEmpty()) {
                    //获取拼音
                    val key = Pinyin.toPinyin(name, "")
                    bean.namePinyin = key

                    //获取第一个字符的大写字母
                    var keyIndex = "#"
                    if (key.isNotEmpty()) {
                        // Only the first pinyin character decides the section; anything
                        // StringUtil.isAlpha rejects after uppercasing, such as a digit, goes into
                        // the "#" section.
                        keyIndex = key.substring(0, 1).uppercase(Locale.getDefault())
                        if (!StringUtil.isAlpha(keyIndex)) {
                            keyIndex = "#"
                        }
                    }
                    bean.nameFirstLitter = keyIndex
                }
            }
        }
    }

    /**
     * 给列表中的元素附加筛选条件(isShowFilter)
     *
     * sectionIndexMap 在这里赋值
     */
    private fun assignSectionHeaders(list: List<GroupAtItemBean>) {
        // Must run on a sorted list: a section starts each time the letter differs from the
        // previous item's, so letters that are not contiguous would get several headers and the
        // map would keep only the last start.
        sectionIndexMap.clear()
        var keyIndex: String
        var currentIndex = ""
        val size = list.size
        for (i in 0 until size) {
            val bean = list[i]
            keyIndex = bean.nameFirstLitter
            if (keyIndex != currentIndex) {
                // Only the first item of each letter shows the letter title in its row.
                bean.isShowFilter = true
                sectionIndexMap[keyIndex] = i
                currentIndex = keyIndex
            } else {
                bean.isShowFilter = false
            }
        }
    }

    /**
     * 按照拼音排序
     */
    private fun sortByPinyin(list: MutableList<GroupAtItemBean>) {
        list.sortWith { bean, bean1 -> comparePinyin(bean, bean1) }
    }

    private fun comparePinyin(bean: GroupAtItemBean, bean1: GroupAtItemBean):Int {
        // Sort key is the letter followed by the pinyin; "#" items get a "|" in front so they sort
        // after the letter sections, the same order getSections returns.
        var key1 =  bean.nameFirstLitter + bean.namePinyin
        if (bean.nameFirstLitter == "#") {
            key1 = "|$key1"
        }
        var key2 =  bean1.nameFirstLitter + bean1.namePinyin
        if (bean1.nameFirstLitter == "#") {
            key2 = "|$key2"
        }
        return StringUtil.compareStrings(key1, key2)
    }

    /**
     * Case-sensitive substring match on the nickname over allItems; search rows are always kept
     * and members without user data are dropped. Headers are switched off on every item, so
     * filtered results show no letter titles; an empty keyword goes through setItems, which
     * recomputes pinyin, order and headers.
     */
    fun filterByKeyword(keyWord: String) {
        if (keyWord.isEmpty()) {
            setItems(allItems)
            return
        }
        val list: MutableList<GroupAtItemBean> = ArrayList()
        for (bean in allItems) {
            bean.isShowFilter = false
            if (bean.isSearch) {
                list.add(bean)
            } else {
                val name = bean.userInfo?.nickname ?: continue

                if (name.contains(keyWord)) {
                    list.add(bean)
                }
            }
        }
        // Matches are shown without resorting, so they keep their sorted order from allItems.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun setItems(dataList: List<GroupAtItemBean>) {
        items.clear()
        items.addAll(dataList)

        // Order matters: sorting needs the pinyin and letter from assignPinyin, and headers need
        // the sorted order.
        assignPinyin(items)
        sortByPinyin(items)
        assignSectionHeaders(items)

        // Copied after sorting so later filtering starts from the grouped order; because items was
        // filled first, setItems(allItems) still works even though allItems is cleared here.
        allItems.clear()
        allItems.addAll(items)

        notifyDataSetChanged()
    }

    override fun getSections(): Array<String> {
        // Built and sorted on every call, so section indexes follow this alphabetical order with
        // "#" last, not the insertion order of the map.
        val keys = sectionIndexMap.keys.toTypedArray()
        // "#" 排在最后
        Arrays.sort(keys) { o1, o2 ->
            StringUtil.compareStrings(if (o1 == "#") "|" else o1, if (o2 == "#") "|" else o2)
        }
        return keys
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // The section index is resolved through the sorted sections, then mapped to its first
        // item; a section missing from the map gives position 0.
        val section = CollectionUtil.getElement<String>(sections, sectionIndex)
        return sectionIndexMap[section] ?: 0
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder<GroupAtItemBean>, position: Int) {
        val itemData = getItem(position)
        holder.setData(itemData)
        // Search rows are bound with no click listener, so tapping them never reaches
        // itemClickListener.
        if (itemData.isSearch) {
            holder.bind(itemData, position, null)
        } else {
            holder.bind(itemData, position, itemClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<GroupAtItemBean> {
        return GroupAtUserVH(MyFriendListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Set by setOnItemClickListener; until then rows are bound with null.
     */
    private var itemClickListener: OnItemClickListener<GroupAtItemBean>? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<GroupAtItemBean>) {
        itemClickListener = onItemClickListener
    }

}
