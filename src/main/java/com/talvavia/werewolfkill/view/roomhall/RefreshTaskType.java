package com.talvavia.werewolfkill.view.roomhall;

/**
 * Description：刷新任务类型
 */
public enum RefreshTaskType {

    // 初始化
    INIT,
    // 拉取刷新
    PULL_REFRESH,
    // 条件变化
    CONDITION_CHANGE
}
