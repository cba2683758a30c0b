/*
 * Row model for picking a group member: an optional user with the keyword, first letter and pinyin
 * name used to filter the list.
 */
package com.talvavia.werewolfkill.view.chat.bean

data class GroupAtItemBean(
    val userInfo: IUser? = null,
    //筛选的关键字
    var keyWord: String = "",
    //首字母
    var nameFirstLitter: String = "",
    //游戏昵称 拼音
    var namePinyin: String = "",
    //筛选数据
    var isShowFilter: Boolean = false,
    //是否是搜索结果
    var isSearch: Boolean = false
)
