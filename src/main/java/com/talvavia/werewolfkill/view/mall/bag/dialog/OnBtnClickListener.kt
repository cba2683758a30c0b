/*
 * Callbacks the bag dialogs use to report a change at a list position; these dialogs call only
 * onTitleChanged and onPropUsed.
 */
package com.talvavia.werewolfkill.view.mall.bag.dialog

/** 统一的按钮点击回调 */
interface OnBtnClickListener {
    fun onWearChanged(position: Int, isWear: Boolean)
    fun onEquipStateChanged(position: Int, isEquip: Boolean)
    fun onSelectionChanged(position: Int, isSelected: Boolean)
    fun onTitleChanged(position: Int, isPutOn: Boolean)
    fun onPropUsed(position: Int)
}
