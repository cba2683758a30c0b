/*
 * Enumerates profile operations: editing the remark, clearing visit records, changing the
 * blacklist and reporting.
 */
package com.talvavia.werewolfkill.view.profile.bean;

public enum UserOperationType {

        // 编辑备注
        SET_REMARK,
        // 清除访问记录
        CLEAR_VISITOR_RECORD,
        // 移除黑名单
        REMOVE_BLACKLIST,
        PULL_BLACKLIST,
        // 举报
        REPORT,
}
