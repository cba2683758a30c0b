/*
 * Shows a friend list sorted by the first pinyin letter of each friend's remark or nickname, and
 * supports jumping to a letter through SectionIndexer. setItems works in a fixed order: it builds
 * the pinyin and initial letter, sorts, adds a footer row, then marks the first row of each letter
 * and records its position. allItems keeps the full list and items holds what is shown. filter
 * narrows items by nickname and goes back through setItems when the keyword is empty.
 */
package com.talvavia.werewolfkill.view.friend

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.recyclerview.widget.RecyclerView
import com.github.promeg.pinyinhelper.Pinyin
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.MyFriendListItemBinding
import com.talvavia.werewolfkill.databinding.NumTipsBottomItemBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.chat.bean.FriendListItemData
import com.talvavia.werewolfkill.view.friend.vh.FriendItemVH
import java.util.Arrays
import java.util.Collections

class FriendListAdapter: BaseRecyclerAdapter<FriendListItemData,RecyclerView.ViewHolder>(),
    SectionIndexer {

    companion object {
        const val NORMAL_ITEM_TYPE = 1
        const val BOTTOM_ITEM_TYPE = 2
    }

    private var onItemClick: ((FriendListItemData) -> Unit)? = null

    private var allItems = mutableListOf<FriendListItemData>()
    private var currentKeyWord:String = ""

    //字母对应的位置
    private val letterIndexMap = HashMap<String, Int>()

    /**
     * Builds and sorts a new array from the letterIndexMap keys on every call, so section indexes
     * always match the letters currently mapped.
     */
    override fun getSections(): Array<String> {
        val sections = letterIndexMap.keys.toTypedArray()
        // "#" is sorted after the letters
        Arrays.sort(sections) { o1: String, o2: String ->
            val s1 = if (o1 == "#") "|" else o1
            val s2 = if (o2 == "#") "|" else o2
            StringUtil.compareStrings(s1, s2)
        }
        return sections
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    /**
     * Looks up the letter at this section index and returns the position of that letter's first
     * row, or 0 when no letter is found there.
     */
    override fun getPositionForSection(section: Int): Int {
        val key = CollectionUtil.getElement(sections, section)
        return letterIndexMap[key] ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        // isBottom is a nullable Boolean, so only an explicit true picks the footer type.
        return if (data.isBottom == true) BOTTOM_ITEM_TYPE else NORMAL_ITEM_TYPE
    }

    fun isEmptyIgnoringBottom():Boolean {
        // Leaves out the footer row, which setItems adds whenever there are friends, so this
        // checks only for real friend rows.
        val tmpItems = items.filter { it.isBottom != true }
        return tmpItems.isEmpty()
    }

    fun setOnItemClick(itemClick: ((FriendListItemData) -> Unit)){
        onItemClick = itemClick
    }

    /**
     * Skips entries without friendInfo. A non-empty remark is used instead of the nickname for
     * both the pinyin and the initial.
     */
    private fun generatePinyin(items: List<FriendListItemData>){
        for (i in items.indices){
            val itemData = items[i].friendInfo?:continue

            itemData.nameForPinyin = if (TextUtils.isEmpty(itemData.remark)){
                Pinyin.toPinyin(itemData.nickname,"")
            }else{
                Pinyin.toPinyin(itemData.remark,"")
            }
            // The initial stays "#" when the pinyin is empty or its uppercased first character
            // fails StringUtil.isAlpha. For example, pinyin "zhang" gives "Z", while a name
            // starting with "8" gives "#".
            var firstLetter:String? = "#"
            if (!TextUtils.isEmpty(itemData.nameForPinyin)) {
                firstLetter = itemData.nameForPinyin?.substring(0, 1)?.uppercase()
                firstLetter = if (StringUtil.isAlpha(firstLetter)) {
                    firstLetter
                } else {
                    "#"
                }
            }
            itemData.nameFirstLitter = firstLetter?:""
        }
    }

    /**
     * Needs a list already sorted by letter. For example, letters A, A, B set titles on rows 0 and
     * 2 and give the map {A:0, B:2}. Rows without friendInfo, such as the footer, are skipped and
     * keep their flags.
     */
    private fun markTitle(items: List<FriendListItemData>){
        letterIndexMap.clear()
        var preLetter = ""
        for (i in items.indices){
            val currentLetter = items[i].friendInfo?.nameFirstLitter ?: continue
            if (preLetter != currentLetter){
                preLetter = currentLetter
                items[i].friendInfo?.isShowHead = true
                items[i].isShowTitle = true
                letterIndexMap[currentLetter] = i
            }else{
                items[i].friendInfo?.isShowHead = false
                items[i].isShowTitle = false
            }
        }
    }

    /**
     * The sort key is the initial followed by the pinyin. The "|" prefix puts every "#" row after
     * all lettered rows.
     */
    private fun sortByLetter(items: MutableList<FriendListItemData>){
        Collections.sort(items) { o1: FriendListItemData, o2: FriendListItemData ->
            var key1 = ""
            if (o1.friendInfo?.nameFirstLitter.equals("#")){
                key1 += "|"
            }
            key1 += o1.friendInfo?.nameFirstLitter + o1.friendInfo?.nameForPinyin

            var key2 = ""
            if (o2.friendInfo?.nameFirstLitter.equals("#")){
                key2 += "|"
            }
            key2 += o2.friendInfo?.nameFirstLitter + o2.friendInfo?.nameForPinyin

            StringUtil.compareStrings(key1, key2)
        }
    }

    /**
     * Sorting comes before the footer is added, which keeps the footer last. markTitle runs after
     * both steps, so the recorded positions match the final rows. Null or empty input gives an
     * empty list with no footer.
     */
    override fun setItems(newItems: MutableList<FriendListItemData>?) {
        val tmpItems = newItems?:mutableListOf()

        //生成拼音
        generatePinyin(tmpItems)
        //排序
        sortByLetter(tmpItems)

        //添加底部
        if (tmpItems.isNotEmpty()){
            tmpItems.add(FriendListItemData(isBottom = true))
        }

        // 处理列表title
        markTitle(tmpItems)

        allItems.clear()
        allItems.addAll(tmpItems)

        items.clear()
        items.addAll(allItems)

        notifyDataSetChanged()
    }

    fun filter(keyWord: String) {
        this.currentKeyWord = keyWord
        if (keyWord.isEmpty()) {
            // Rebuilds from allItems without the old footer, because setItems appends a new one.
            // Rerunning setItems also restores the title flags cleared below.
            val tmp: MutableList<FriendListItemData> = mutableListOf()
            tmp.addAll(allItems.filter { it.isBottom != true })
            setItems(tmp)
            return
        } else {
            val tmp: MutableList<FriendListItemData> = mutableListOf()
            allItems.forEach {
                // Clears the flags on the shared item objects so no group headers show while
                // searching. The match is a case-sensitive substring test on the nickname only, so
                // the footer row always drops out.
                it.isShowTitle = false
                it.friendInfo?.isShowHead = false
                if (it.friendInfo?.nickname?.contains(keyWord) == true) {
                    tmp.add(it)
                }
            }
            items.clear()
            items.addAll(tmp)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = getItem(position)
        when (holder) {
            is BottomVH -> {
                val myInfo =  UserInfoProvider.getInstance().getUserInfo()
                // The limit falls back to 200. itemCount minus one leaves out the footer itself,
                // so 5 friends plus the footer show 5.
                val maxLimitNum = myInfo.noble_info?.friend_num_limit ?: 200
                val desc = ResUtil.getFormattedString(R.string.friend_list_num_tips, itemCount - 1, maxLimitNum)
                holder.setDataAt(desc, position)
            }
            is FriendItemVH -> {
                holder.setDataAt(itemData, position)
            }
            else -> {
                super.onBindViewHolder(holder, position)
            }
        }
        // The listener is also set on the footer, so the click callback can receive the footer
        // item.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(itemData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than BOTTOM_ITEM_TYPE creates a friend row holder.
        if (viewType == BOTTOM_ITEM_TYPE) {
            return BottomVH(NumTipsBottomItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            return FriendItemVH(MyFriendListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
