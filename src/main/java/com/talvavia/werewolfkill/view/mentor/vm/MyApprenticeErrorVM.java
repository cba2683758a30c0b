/*
 * Row model of kind MyApprentice_Error with no data beyond its type tag.
 */
package com.talvavia.werewolfkill.view.mentor.vm;

public class MyApprenticeErrorVM extends BaseMasterVM {
    public MyApprenticeErrorVM() {
        this.vmType = BaseMasterVMType.MyApprentice_Error;
    }
}
