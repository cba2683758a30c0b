/*
 * Stand-in for a class of the Qiyu customer-service SDK (com.qiyukf.unicorn, not served by any
 * registry; minified name as called): only named as a parameter type.
 */
package com.qiyukf.unicorn.ui.a;

public class b_2 {
    private b_2() {
    }
}
