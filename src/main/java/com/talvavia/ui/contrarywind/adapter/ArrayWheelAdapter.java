package com.talvavia.ui.contrarywind.adapter;

/**
 * Wheel items taken from an array, shown by their toString.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<Object> {

    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    /**
     * An index outside the array gives an empty string.
     */
    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return items[index];
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        for (int i = 0; i < getItemsCount(); i++) {
            if (items[i] == null ? o == null : items[i].equals(o)) {
                return i;
            }
        }
        return -1;
    }
}
