/*
 * Empty class with no fields or methods; it declares no constants.
 */
package com.talvavia.lib.baseutil.wk_const;

public class MMKVConst {
}
