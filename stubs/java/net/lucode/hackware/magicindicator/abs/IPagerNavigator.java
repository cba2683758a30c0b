/*
 * Stand-in for MagicIndicator's IPagerNavigator: what a MagicIndicator shows and feeds with the
 * pager's callbacks.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called once the navigator has been added to a MagicIndicator. */
    void onAttachToMagicIndicator();

    /** Called when the MagicIndicator takes another navigator. */
    void onDetachFromMagicIndicator();
}
