package com.talvavia.werewolfkill.view.lovers.vm;

/**
 * Each subclass sets a fixed, distinct type from the list below.
 */
public abstract class LoversVM {
    /**
     * 视图类型：
     * 1 HeadCoupleVM
     * 2 HeadNoCoupleVM
     * 3 GiftVM
     * 4 CareVM
     * 5 EmptyVM
     */
    public int type;
}
