/*
 * Collects null-tolerant string helpers (comparison, containment, substring clamping, blank checks
 * and newline cleanup) plus a line counter that rebuilds a TextView's text layout at a given
 * width. The helpers treat null in different ways: some treat it as empty, some return null and
 * some throw, so check each one before swapping it for another.
 */
package com.talvavia.lib.baseutil;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import java.util.Comparator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {


  public static int compareStrings(String s1, String s2) {
    // Any null argument, even two nulls, gives -1, so the result is not symmetric when nulls are
    // involved.
    if (s1 == null || s2 == null) {
      return -1;
    }
    return s1.compareTo(s2);
  }

  public static boolean equalsStr(String s1, String s2) {
    // Two nulls are not equal here, unlike in isEqual.
    if (s1 == null || s2 == null) {
      return false;
    }
    return s1.equals(s2);
  }

  /**
   * Null-safe: two nulls are equal, a null and a non-null are not.
   */
  public static boolean isEqual(String s1, String s2) {
    return s1 == null ? s2 == null : s1.equals(s2);
  }

  public static boolean equals(String s1, String s2) {
    return isEqual(s1, s2);
  }

  public static boolean contains(String s1, String s2) {
    return containsStr(s1, s2);
  }

  public static int length2(String text) {
    return length(text);
  }

  public static boolean containsStr(String s1, String s2) {
    if (s1 == null || s2 == null) {
      return false;
    }
    return s1.contains(s2);
  }

  public static String format(String template, Object... args) {
    // Uses the default locale, so digits and separators follow the device language.
    return String.format(Locale.getDefault(), template, args);
  }

  /**
   * 使字符串截断到maxLen长度后面附带一个"..."。
   *
   * @param text   字符串
   * @param maxLen 最大长度
   * @return 结果字串
   */
  public static String ellipsize(String text, int maxLen) {
    String ret = text;
    // The result can be up to maxLen plus three characters long: "abcdef" with maxLen 3 gives
    // "abc..."; text must not be null.
    if (ret.length() > maxLen) {
      ret = ret.substring(0, maxLen) + "...";
    }
    return ret;
  }


  private static StaticLayout createStaticLayout(TextView textView, int linePadding) {
    // On this pre-API 23 constructor path the wrap width also serves as the ellipsized width.
    return new StaticLayout(textView.getText(), 0,
            textView.getText().length(), textView.getPaint(), linePadding,
            Layout.Alignment.ALIGN_NORMAL,
            textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(),
            textView.getIncludeFontPadding(), textView.getEllipsize(), linePadding);
  }

  @RequiresApi
  static private StaticLayout createStaticLayoutBuilder(TextView textView, int lineWidth) {

    int maxLines = textView.getMaxLines();
    // A maxLines of -1 means the TextView sets no line limit, so the layout is left unbounded.
    StaticLayout.Builder staticLayout = StaticLayout.Builder.obtain(textView.getText(), 0,
            textView.getText().length(), textView.getPaint(), lineWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
            .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
            .setIncludePad(textView.getIncludeFontPadding())
            .setBreakStrategy(textView.getBreakStrategy())
            .setHyphenationFrequency(textView.getHyphenationFrequency())
            .setMaxLines(maxLines == -1 ? Integer.MAX_VALUE : maxLines);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      JustificationCompat.setJustification(staticLayout, textView.getJustificationMode());
    }

    // Ellipsizing is applied only when the view has no key listener, that is, when it does not
    // accept typed input.
    if (textView.getEllipsize() != null
            && textView.getKeyListener() == null) {
      staticLayout.setEllipsize(textView.getEllipsize())
              .setEllipsizedWidth(lineWidth);
    }
    return staticLayout.build();
  }

  public static int getLimitedLineCount(TextView textView, int width) {
    // Subtracts compound padding so the text wraps at its real content width: a width of 300 with
    // paddings of 20 and 16 lays out at 264 pixels.
    final int linePadding = width - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
    int lineCount = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? createStaticLayoutBuilder(textView, linePadding)
            : createStaticLayout(textView, linePadding)).getLineCount();
    final int maxLines = textView.getMaxLines();
    // Caps the count at maxLines: 5 laid-out lines with maxLines 3 returns 3, and with no limit
    // (-1) it returns 5.
    return maxLines == -1 || maxLines > lineCount ? lineCount : maxLines;
  }

  /**
   * 判定字符串是否为null或者白字符串
   */
  public static boolean isBlank(String text) {
    if (text == null) {
      return true;
    }
    int strLen = text.length();
    if (strLen == 0) {
      return true;
    }
    for (int i = 0; i < strLen; i++) {
      // Character.isWhitespace decides, so a no-break space counts as content and makes the string
      // non-blank.
      if (!Character.isWhitespace(text.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  /**
   * 判断字符串中是否有回车符
   */
  public static boolean hasNewline(String text) {
    // Matches any \n, with or without a \r before it; a lone \r is not treated as a newline.
    String newlinesPattern = "(\r?\n(\\s*\r?\n)*)";
    Pattern p = Pattern.compile(newlinesPattern);
    Matcher m = p.matcher(text);
    return m.find();
  }

  /**
   * 检验字符串是否为空
   */
  public static boolean isEmpty(CharSequence cs) {
    return cs == null || cs.length() == 0;
  }

  /**
   * 检验字符串是否不为空白
   */
  public static boolean isNotBlank(String text) {
    return !isBlank(text);
  }

  /**
   * 检验字符串是否不为空
   */
  public static boolean isNotEmpty(CharSequence cs) {
    return !isEmpty(cs);
  }

  /**
   * 获取字符串长度，为null时返回0
   */
  public static int length(CharSequence cs) {
    return cs == null ? 0 : cs.length();
  }

  /**
   * 判断字符串不包含某个子串
   *
   * @param text     字符串
   * @param searchStr 子串字符串
   * @return 判断字符串不包含某个子串
   */
  public static boolean notContains(String text, String searchStr) {
    return !containsStr(text, searchStr);
  }

  /**
   * 合并多余换行并去掉首尾空白
   *
   * @param text 字符串
   * @return 结果字符串
   */
  public static String normalizeNewlines(String text) {

    String regex = "(\r?\n(\\s*\r?\n)*)";
    Pattern p = Pattern.compile(regex);
    Matcher m = p.matcher(text);
    // Each run of line breaks, including whitespace-only lines between them, becomes one \r\n:
    // "a\n\n  \nb\n" turns into "a\r\nb\r\n", and trimming then gives "a\r\nb".
    text = m.replaceAll("\r\n");

    text = text.trim();

    return text;
  }

  /**
   * 将字符串中的换行符替换成空格
   *
   * @param text 字符串
   * @return 结果字符串
   */
  public static String replaceNewlinesWithSpace(String text) {

    String newStr = normalizeNewlines(text);

    String regExNewLine = "\r\n";

    // After normalizing, every break is exactly \r\n, so "a\n\nb" ends up as "a b".
    newStr = newStr.replaceAll(regExNewLine, " ");

    return newStr;
  }

  /**
   * 从指定索引开始，返回字串
   *
   * @param text       字符串
   * @param startIndex 指定索引
   * @return 结果字符串
   */
  public static String substringFrom(String text, int startIndex) {

    if (isEmpty(text)) {
      return null;
    }

    // 传入索引小于0，按0处理
    if (startIndex < 0) {
      startIndex = 0;
    }

    // 索引范围超出文本，返回空串
    if (startIndex > text.length()) {
      // Clamping to the length makes substring return an empty string, e.g. "hello" from index 10
      // gives "".
      startIndex = text.length();
    }

    return text.substring(startIndex);
  }

  /**
   * 返回指定范围内的字串
   *
   * @param text       字符串
   * @param startIndex 起始索引值
   * @param endIndex   结束索引
   * @return 结果字符串
   */
  public static String substringRange(String text, int startIndex, int endIndex) {

    if (isEmpty(text)) {
      return null;
    }

    // 起始结束下标左右颠倒了
    if (startIndex >= endIndex) {
      // The order check runs before clamping, so (-5, -1) on "hello" passes it, is clamped to (0,
      // 0) and returns an empty string.
      return null;
    }

    // 起始下标小于0，按等于0处理
    if (startIndex < 0) {
      startIndex = 0;
    }

    // 起始下标大于字符串长度
    if (startIndex >= text.length()) {
      return null;
    }

    // 结束下标大于字符串长度
    if (endIndex > text.length()) {
      // Example: "hello" with (1, 99) clamps the end to 5 and returns "ello".
      endIndex = text.length();
    }

    // 结束下标小于0，按等于0处理
    if (endIndex < 0) {
      endIndex = 0;
    }

    return text.substring(startIndex, endIndex);
  }

  /**
   * 返回字符串的一部分
   *
   * @param text  字符串
   * @param index index
   * @return 结果字符串
   */
  public static String substringTo(String text, int index) {
    String result;
    if (isEmpty(text)) {
      return null;
    }

    // An index at or past the end returns the whole text: "hello" with 3 gives "hel", and with 9
    // gives "hello".
    if (index >= text.length()) {
      result = text;
    } else {
      result = text.substring(0, index);
    }

    return result;
  }

  /**
   * 去掉字符串首末多余空格，如果字符串为null，则返回空串
   *
   * @param text 字符串
   * @return 结果字符串
   */
  public static String trimToEmpty(String text) {
    if (text == null) {
      return "";
    } else {
      return text.trim();
    }
  }


  public static boolean notEquals(String s1, String s2) {
    // Returns true when either argument is null, including when both are.
    return !equalsStr(s1, s2);
  }

  public static boolean isAlpha(String text) {
    // matches() needs the whole string to be ASCII letters, so an empty string, or one with
    // digits, spaces or accented letters, gives false.
    return Pattern.compile("[a-zA-Z]+").matcher(text).matches();
  }

  /**
   * 字符串比较，其中一个字符串为null时返回-1，若两字符串相等，返回0，
   * 否则返回s1.compareTo(s2)
   */
  static class StringComparator implements Comparator<String> {
    @Override
    public int compare(String s1, String s2) {
      // Both compare(x, null) and compare(null, x) return -1, whichever side the null is on.
      if (s1 == null || s2 == null) {
        return -1;
      }

      if (s1.equals(s2)) {
        return 0;
      }

      return s1.compareTo(s2);
    }
  }
}
