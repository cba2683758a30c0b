/*
 * Queues Task objects in one shared list and starts them one at a time. Each started task gets a
 * callback that dispatches again with the same flag and activity.
 */
package com.talvavia.werewolfkill.view.main.pendingTask

import com.talvavia.werewolfkill.base.BaseActivity

object PendingTaskManager {
    @JvmStatic
    private val tasks: MutableList<Task> = mutableListOf()

    /**
     * 这里 PendingTask 暂时不考虑并发问题
     */
    fun addTask(task: Task) {
        tasks.add(task)
    }

    /**
     * 分发待处理任务
     */
    fun dispatchTasks(flag: Int, activity: BaseActivity) {
        if (activity.isFinishing) {
            return
        }
        if (tasks.isEmpty()) {
            return
        }
        tasks.forEach {
            if ((it.flags and flag) == 0) return@forEach
            tasks.remove(it)
            it.callback = Runnable { dispatchTasks(flag, activity) }
            it.start(activity)
            // Returning right after the removal ends the loop before the changed list is iterated
            // again.
            return
        }
    }
}
