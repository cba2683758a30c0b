/*
 * Row kinds for the member list, one per row-model subclass here, each carrying a descriptive
 * label string.
 */
package com.talvavia.werewolfkill.view.family.mine.member.vm;

public enum BaseMemVMType {
    Apply("家族申请"),
    Count("成员数量，邀请"),
    TableHead("表头说明栏"),
    Member("家族成员UI"),
    LowContribution("低战力分组组头"),
    Bottom("底部圆角背景项，无业务意义，仅用于界面优化");

    BaseMemVMType(String label) {
        this.label = label;
    }

    String label;
}
