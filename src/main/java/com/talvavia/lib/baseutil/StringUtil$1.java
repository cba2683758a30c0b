package com.talvavia.lib.baseutil;

import java.util.Comparator;

/**
 * 字符串比较，其中一个字符串为null时返回-1，若两字符串相等，返回0，
 * 否则返回s1.compareTo(s2)
 */
class StringUtil$1 implements Comparator<String> {
    @Override
    public int compare(String s1, String s2) {
      // Any null argument yields -1, even when both are null.
      if (s1 == null || s2 == null) {
        return -1;
      }

      if (s1.equals(s2)) {
        return 0;
      }

      return s1.compareTo(s2);
    }
}
