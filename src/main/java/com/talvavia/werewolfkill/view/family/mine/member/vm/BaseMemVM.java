/*
 * Base row model; every subclass here sets type in its constructor so rows can be told apart.
 */
package com.talvavia.werewolfkill.view.family.mine.member.vm;

public abstract class BaseMemVM {
    public BaseMemVMType type;
}
