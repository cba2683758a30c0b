/*
 * A header entry carrying a display string, tagged with the Title type at construction.
 */
package com.talvavia.werewolfkill.view.mall.bag.vm;

public class BagTitleVM extends BaseBagVM {
    public String title;

    public BagTitleVM(String title) {
        type = BaseBagVMType.Title;
        this.title = title;
    }
}
