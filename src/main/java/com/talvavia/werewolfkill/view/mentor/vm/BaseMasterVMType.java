/*
 * Lists the row kinds that the mentor-page models tag themselves with. Every constant is built
 * with a null label.
 */
package com.talvavia.werewolfkill.view.mentor.vm;

public enum BaseMasterVMType {
    MyMaster_None(null),
    MyMaster(null),
    Title(null),
    Member(null),
    MyApprentice_Error(null),
    MyApprentice(null),
    HisMaster_None(null),
    HisMaster(null),
    HisApprentice_Error(null),
    HisApprentice_None(null),
    HisApprentice(null);
    
    public String label;

    BaseMasterVMType(String label) {
        this.label = label;
    }
}
