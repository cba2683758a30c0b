/*
 * Row model tagged TableHead that stores only the integer headIndex given at construction.
 */
package com.talvavia.werewolfkill.view.family.mine.member.vm;

public class TableHeadVM extends BaseMemVM {
    public int headIndex;

    public TableHeadVM(int headIndex) {
        type = BaseMemVMType.TableHead;
        this.headIndex = headIndex;
    }
}
