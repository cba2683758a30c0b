/*
 * Common base for bag list entries; BagItemVM and BagTitleVM each set type in their constructors.
 */
package com.talvavia.werewolfkill.view.mall.bag.vm;

public abstract class BaseBagVM {
    public BaseBagVMType type;
}
