/*
 * Wraps any item together with an in-use flag and tags itself with the BagItem type at
 * construction.
 */
package com.talvavia.werewolfkill.view.mall.bag.vm;

public class BagItemVM<T> extends BaseBagVM {
    public T item;
    public boolean inUse;

    public BagItemVM(T item, boolean inUse) {
        type = BaseBagVMType.BagItem;
        this.item = item;
        this.inUse = inUse;
    }
}
