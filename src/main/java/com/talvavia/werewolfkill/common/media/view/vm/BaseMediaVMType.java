/*
 * Media kinds whose ordinals serve directly as adapter view type numbers.
 */
package com.talvavia.werewolfkill.common.media.view.vm;

public enum BaseMediaVMType {
    Image,
    Video,
    XXXX
}
