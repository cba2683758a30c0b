package com.talvavia.ui.contrarywind.adapter;

/**
 * Items shown by a WheelView, read by index.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
