/*
 * Tells header entries apart from item entries; each constant carries a readable label string.
 */
package com.talvavia.werewolfkill.view.mall.bag.vm;

public enum BaseBagVMType {
    Title("标题项"),
    BagItem("背包项");

    String label;

    BaseBagVMType(String label) {
        this.label = label;
    }
}
