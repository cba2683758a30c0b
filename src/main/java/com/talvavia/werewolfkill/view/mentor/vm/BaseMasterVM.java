/*
 * Base for mentor-page row models; vmType tags each instance's row kind.
 */
package com.talvavia.werewolfkill.view.mentor.vm;

public abstract class BaseMasterVM {
    public BaseMasterVMType vmType;
}
