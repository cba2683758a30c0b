/*
 * Compares an error enum's code with an integer key by subtraction: code 3 and key 5 give -2.
 */
package com.talvavia.werewolfkill.socket.cmd;

import com.talvavia.lib.baseutil.lang.Comparator2;

class CodeComparator implements Comparator2<CmdErrorEnum, Integer> {
    @Override
    public int compare(CmdErrorEnum value, Integer key) {
        return value.code - key;
    }
}
