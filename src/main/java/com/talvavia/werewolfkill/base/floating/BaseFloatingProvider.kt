/*
 * Base for providers that decide when a floating room window is shown. Subclasses report
 * visibility and room data; showFloat passes that data to the FloatInterface, and hideFloat hides
 * it.
 */
package com.talvavia.werewolfkill.base.floating

import com.talvavia.werewolfkill.base.BaseActivity

abstract class BaseFloatingProvider(
    private val mActivity: BaseActivity,
    private val mFloatInterface: FloatInterface,
) {

    /**
     * Does nothing by default; subclasses override it to release what they registered.
     */
    open fun onDetach() {}

    protected open fun isActivityValid() = mActivity.isNotStartOrLogin()

    // 控制显示隐藏
    protected open fun hideFloat() = mFloatInterface.hide()
    protected open fun showFloat() {
        // If there is no room info, nothing happens, so the window keeps its current state.
        getRoomInfo()?.let { mFloatInterface.show(it) }
    }

    abstract fun shouldShow(): Boolean
    abstract fun getRoomInfo(): FloatRoomInfo?
    abstract fun enterRoom()
    abstract fun exitRoom()


}
