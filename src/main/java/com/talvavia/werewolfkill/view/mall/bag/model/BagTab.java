/*
 * Lists three bag tabs, each pairing a numeric index (0 to 2, the same as declaration order) with
 * a string key.
 */
package com.talvavia.werewolfkill.view.mall.bag.model;

public enum BagTab {
    DRESS(0, "dress"),
    PROPS(1, "props"),
    TITLE(2, "title");

    public int index;

    public String key;

    BagTab(int index, String key) {
        this.index = index;
        this.key = key;
    }

}
