/*
 * Lazily created singleton that holds an emulator name; the constructor sets the name to an empty
 * string, and the class afterwards only reads it.
 */
package com.talvavia.werewolfkill.util.deviceid;

// 单例
class EmulatorManager {
    private static EmulatorManager instance;

    private String emulatorName;

    private EmulatorManager() {
        this.emulatorName = "";
    }

    public static EmulatorManager getInstance() {
        if (instance == null) {
            instance = new EmulatorManager();
        }
        return instance;
    }

    public String getEmulatorName() {
        return emulatorName;
    }
}
