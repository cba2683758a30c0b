package com.talvavia.werewolfkill.view.mentor.vm;

/**
 * Row model of kind Title whose title string is what TitleVH displays.
 */
public class TitleVM extends BaseMasterVM {
    public String title;

    public TitleVM(String title) {
        this.vmType = BaseMasterVMType.Title;
        this.title = title;
    }
}
