/*
 * Row model with no data, tagged only by type 5.
 */
package com.talvavia.werewolfkill.view.lovers.vm;

public class EmptyVM extends LoversVM {
    public EmptyVM() {
        this.type = 5;
    }
}
