/*
 * Kinds of dress-up list row, each carrying a display label string.
 */
package com.talvavia.werewolfkill.view.family.mine.dressup.vm;

public enum BaseDressVMType {
    /**
     * 标题
     */
    Title("标题项"),
    DressItem("家族头像框");

    String label;

    BaseDressVMType(String label) {
        this.label = label;
    }
}
