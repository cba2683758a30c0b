/*
 * Row model of kind MyMaster_None that carries one hasMaster flag from its caller.
 */
package com.talvavia.werewolfkill.view.mentor.vm;

public class MyMasterNoneVM extends BaseMasterVM {
    public boolean hasMaster;

    public MyMasterNoneVM(boolean hasMaster) {
        this.vmType = BaseMasterVMType.MyMaster_None;
        this.hasMaster = hasMaster;
    }
}
