/*
 * Plain data holder for emulator detection rules: nested arrays of package names, plus lists of
 * shell-command checks and file checks that start empty.
 */
package com.talvavia.werewolfkill.util.deviceid;

import java.util.ArrayList;
import java.util.List;

public class EmInfo {

    // 特征包名
    public String[][] emulatorPackages = {
            {"com.vphone.launcher",
                    "com.bignox.app.store.hd"}
    };

    // 特征shell信息
    public List<ShellCheck> shellChecks = new ArrayList<ShellCheck>();


    // 特征文件信息
    public List<FileCheck> fileChecks = new ArrayList<FileCheck>();
}
