/*
 * Common base for dress-up list rows; each subclass sets type in its constructor.
 */
package com.talvavia.werewolfkill.view.family.mine.dressup.vm;

public abstract class BaseDressVM {

    public BaseDressVMType type;
}
