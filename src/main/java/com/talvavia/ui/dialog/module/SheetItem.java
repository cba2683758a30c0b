package com.talvavia.ui.dialog.module;

/**
 * One row of a bottom sheet: the text it shows and the value the click listener gets back.
 */
public class SheetItem {

    /**
     * Shown on the row.
     */
    public String text;

    /**
     * The row's value, e.g. a type id, an enum or a flag.
     */
    public Object data;

    /**
     * The same value as data, under the names some click listeners read.
     */
    public Object value;
    public Object tag;

    public SheetItem(String text, Object data) {
        this.text = text;
        this.data = data;
        this.value = data;
        this.tag = data;
    }
}
