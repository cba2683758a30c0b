/*
 * Stand-in for MagicIndicator's BadgeRule: a badge position along one axis, as an anchor plus an
 * offset in pixels.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public class BadgeRule {
    private final BadgeAnchor mAnchor;
    private final int mOffset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        mAnchor = anchor;
        mOffset = offset;
    }

    BadgeAnchor getAnchor() {
        return mAnchor;
    }

    int getOffset() {
        return mOffset;
    }
}
