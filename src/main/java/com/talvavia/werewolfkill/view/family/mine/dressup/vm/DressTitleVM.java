/*
 * Header row for the dress-up list; it carries nothing but its Title type.
 */
package com.talvavia.werewolfkill.view.family.mine.dressup.vm;

public class DressTitleVM extends BaseDressVM {
    public DressTitleVM() {
        this.type = BaseDressVMType.Title;
    }

}
