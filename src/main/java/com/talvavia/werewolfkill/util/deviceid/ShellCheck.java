/*
 * Pairs a shell command with keywords expected in its output, defaulting to a PCI driver listing
 * and one keyword.
 */
package com.talvavia.werewolfkill.util.deviceid;

public class ShellCheck {
    public String command = "ls /sys/bus/pci/drivers";
    public String[] keywords = {"vboxguest"};
}
