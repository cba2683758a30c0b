package com.talvavia.ui.contrarywind.listener;

/**
 * Told the index of the item a WheelView settles on after a scroll or fling.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
