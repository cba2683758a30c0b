/*
 * Callback carrying new declaration text to whoever displays it.
 */
package com.talvavia.werewolfkill.view.rmdMaster;

public interface OnDeclarationListener {
    void onDeclarationChanged(String text);
}
