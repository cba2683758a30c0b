/*
 * Base for avalon room handlers holding their activity; refresh, onStart and onStop must be
 * overridden.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler

import com.talvavia.werewolfkill.base.BaseActivity

abstract class UAHandlerAvalon<T : BaseActivity>(val activity: T) {

    abstract fun refresh()

    open fun onResume() {
    }

    open fun onPause() {
    }

    abstract fun onStart()

    abstract fun onStop()
}
