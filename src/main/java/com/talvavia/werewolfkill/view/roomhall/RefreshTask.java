/*
 * Base for a refresh job that holds what triggered it and the SmartRefreshLayout it works on;
 * execute simply runs the subclass's doRefresh.
 */
package com.talvavia.werewolfkill.view.roomhall;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Description：刷新任务
 */
public abstract class RefreshTask {

    public RefreshTaskType type;
    public SmartRefreshLayout refreshLayout;

    public RefreshTask(RefreshTaskType type, SmartRefreshLayout refreshLayout) {
        this.type = type;
        this.refreshLayout = refreshLayout;
    }

    public void execute() {
        doRefresh();
    }

    public abstract void doRefresh();
}
