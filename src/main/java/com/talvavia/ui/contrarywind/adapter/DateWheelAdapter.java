package com.talvavia.ui.contrarywind.adapter;

/**
 * Numeric wheel items shown with a unit after the number, e.g. 1990 with the year unit.
 */
public class DateWheelAdapter extends NumericWheelAdapter {

    private final String label;

    public DateWheelAdapter(int minValue, int maxValue, String label) {
        super(minValue, maxValue);
        this.label = label == null ? "" : label;
    }

    @Override
    public Object getItem(int index) {
        return super.getItem(index) + label;
    }

    /**
     * Takes either a number or a text that starts with the number.
     */
    @Override
    public int indexOf(Object o) {
        if (o instanceof String) {
            String s = (String) o;
            if (s.endsWith(label)) {
                s = s.substring(0, s.length() - label.length());
            }
            try {
                return super.indexOf(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return super.indexOf(o);
    }
}
