/*
 * Element-less annotation kept only in source, dropped by the compiler.
 */
package com.talvavia.ui.widget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Corner {
}
