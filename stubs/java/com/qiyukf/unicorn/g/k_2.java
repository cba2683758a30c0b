/*
 * Stand-in for a class of the Qiyu customer-service SDK (com.qiyukf.unicorn, not served by any
 * registry; minified name as called): only named as a parameter type.
 */
package com.qiyukf.unicorn.g;

public class k_2 {
    private k_2() {
    }
}
