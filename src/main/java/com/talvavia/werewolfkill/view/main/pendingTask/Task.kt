/*
 * Base for a queued task: flags decide which dispatch flags match it, start runs it, and the
 * dispatcher sets callback before start so the task can trigger the next one.
 */
package com.talvavia.werewolfkill.view.main.pendingTask

import android.content.Context

abstract class Task(val flags: Int) {
    companion object {
        private val FLAG_NORMAL = 1 shl 0
        // 任意
        private val FLAG_ANY = -1

        private val FLAG_DEFAULT = FLAG_NORMAL

        @JvmStatic
        fun getAnyFlag(): Int {
            return FLAG_ANY
        }

        fun getDefaultFlag(): Int {
            return FLAG_DEFAULT
        }
    }

    var callback: Runnable? = null

    abstract fun start(context: Context)
}
