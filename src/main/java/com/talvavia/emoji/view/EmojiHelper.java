package com.talvavia.emoji.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.LruCache;
import android.widget.EditText;

import com.talvavia.emoji.R;

import java.util.Arrays;
import java.util.HashMap;

public class EmojiHelper {

    private static volatile EmojiHelper instance;

    /**
     * This array runs parallel to codePoints: emojiIds[i] is the image for codePoints[i], and both
     * hold 116 entries, so any entry added, removed or moved must change in both. Index 0 is the
     * dice entry that getEmojiIds(false) drops.
     */
    private static final Integer[] emojiIds = {R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j, R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.o, R.drawable.p, R.drawable.q, R.drawable.r, R.drawable.s, R.drawable.t, R.drawable.u, R.drawable.v, R.drawable.w, R.drawable.x, R.drawable.y, R.drawable.z, R.drawable.A, R.drawable.B, R.drawable.C, R.drawable.D, R.drawable.E, R.drawable.F, R.drawable.G, R.drawable.H, R.drawable.I, R.drawable.J, R.drawable.K, R.drawable.L, R.drawable.M, R.drawable.N, R.drawable.O, R.drawable.P, R.drawable.Q, R.drawable.R, R.drawable.S, R.drawable.T, R.drawable.U, R.drawable.V, R.drawable.W, R.drawable.X, R.drawable.Y, R.drawable.Z, R.drawable.a0, R.drawable.b0, R.drawable.c0, R.drawable.d0, R.drawable.e0, R.drawable.f0, R.drawable.g0, R.drawable.h0, R.drawable.i0, R.drawable.j0, R.drawable.k0, R.drawable.l0, R.drawable.m0, R.drawable.n0, R.drawable.o0, R.drawable.p0, R.drawable.q0, R.drawable.r0, R.drawable.s0, R.drawable.t0, R.drawable.u0, R.drawable.v0, R.drawable.w0, R.drawable.x0, R.drawable.y0, R.drawable.z0, R.drawable.A0, R.drawable.B0, R.drawable.C0, R.drawable.D0, R.drawable.E0, R.drawable.F0, R.drawable.G0, R.drawable.H0, R.drawable.I0, R.drawable.J0, R.drawable.K0, R.drawable.L0, R.drawable.M0, R.drawable.N0, R.drawable.O0, R.drawable.P0, R.drawable.Q0, R.drawable.R0, R.drawable.S0, R.drawable.T0, R.drawable.U0, R.drawable.V0, R.drawable.W0, R.drawable.X0, R.drawable.Y0, R.drawable.Z0, R.drawable.a1, R.drawable.b1, R.drawable.c1, R.drawable.d1, R.drawable.e1, R.drawable.f1, R.drawable.g1, R.drawable.h1, R.drawable.i1, R.drawable.j1, R.drawable.k1, R.drawable.l1};
    private static int[] codePoints = {0x1F3B2, 0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F607, 0x1F608, 0x1F609, 0x1F60A, 0x1F60B, 0x1F60C, 0x1F60D, 0x1F60E, 0x1F60F, 0x1F610, 0x1F611, 0x1F612, 0x1F613, 0x1F614, 0x1F615, 0x1F616, 0x1F617, 0x1F618, 0x1F619, 0x1F61A, 0x1F61B, 0x1F61C, 0x1F61D, 0x1F61E, 0x1F61F, 0x1F620, 0x1F621, 0x1F622, 0x1F623, 0x1F624, 0x1F625, 0x1F626, 0x1F627, 0x1F628, 0x1F629, 0x1F62A, 0x1F62B, 0x1F62C, 0x1F62D, 0x1F62E, 0x1F62F, 0x1F630, 0x1F631, 0x1F632, 0x1F633, 0x1F634, 0x1F635, 0x1F636, 0x1F637, 0x1F641, 0x1F642, 0x1F643, 0x1F644, 0x1F910, 0x1F911, 0x1F912, 0x1F913, 0x1F914, 0x1F915, 0x1F917, 0x1F920, 0x1F921, 0x1F922, 0x1F923, 0x1F924, 0x1F925, 0x1F927, 0x1F928, 0x1F929, 0x1F92A, 0x1F92B, 0x1F92C, 0x1F92D, 0x1F92E, 0x1F92F, 0x1F440, 0x1F64A, 0x1F648, 0x1F649, 0x1F638, 0x1F639, 0x1F63A, 0x1F63B, 0x1F63C, 0x1F63D, 0x1F63E, 0x1F63F, 0x1F640, 0x1F64B, 0x1F645, 0x1F646, 0x1F64D, 0x1F647, 0x1F926, 0x1F64F, 0x1F64C, 0x1F918, 0x1F919, 0x1F91A, 0x1F91B, 0x1F91C, 0x1F91D, 0x1F91E, 0x1F91F, 0x1F44D, 0x270C, 0x2764, 0x1F494};
    private static String[] emojiStrings;
    private static HashMap<String, Integer> emojiResMap;
    /**
     * This map holds only the emoji that fit in one UTF-16 char, and every key here is also a key
     * of emojiResMap.
     */
    private static HashMap<String, Integer> emojiCodeMap;

    /**
     * The cache is keyed by text, maxCount and emojiSize, and a hit is the stored builder itself.
     */
    private static LruCache<String, SpannableStringBuilder> cache = new LruCache<>(100);

    static {
        emojiStrings = new String[emojiIds.length];
        emojiResMap = new HashMap<>();
        // emojiCodeMap must exist before this loop runs, because codePointToString writes into it
        // for every code point up to 0xFFFF.
        emojiCodeMap = new HashMap<>();
        for (int i = 0, size = emojiIds.length; i < size; i++) {
            String emojiStr = codePointToString(codePoints[i]);
            emojiResMap.put(emojiStr, emojiIds[i]);
            emojiStrings[i] = emojiStr;
        }
    }

    /**
     * 删除表情或文字
     */
    public static void deleteEmojiBefore(Context context, EditText inputEdit, int onCursor) {
        String text = inputEdit.getText().toString();
        if (onCursor == 0) return;

        Editable editable = inputEdit.getText();
        int index = inputEdit.getSelectionStart();

        String value = String.valueOf(text.charAt(onCursor - 1));
        // A one-char emoji is removed alone. Otherwise a two-char emoji ending at the cursor is
        // removed whole, and any other char is removed singly. The deletion uses the selection
        // start, so onCursor should equal it.
        if (emojiCodeMap.containsKey(value)) {
            editable.delete(index - 1, index);
        } else {
            if (onCursor - 2 >= 0) {
                value = String.valueOf(text.charAt(onCursor - 2)) + value;
                if (emojiResMap.containsKey(value)) {
                    editable.delete(index - 2, index);
                } else {
                    editable.delete(index - 1, index);
                }
            } else if (onCursor - 1 >= 0) {
                editable.delete(index - 1, index);
            }
        }
    }


    // dp转换成对应的px(分辨率)
    private static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // This rounds to nearest: 18 dp at density 2.75 is 49.5, and adding 0.5 gives 50 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 将文字转换为有emoji的文字
     */
    public static SpannableStringBuilder getEmojiText(Context context, String text, int emojiSize) {
        // Null or empty text yields null rather than an empty builder.
        if (text == null || text.length() == 0) {
            return null;
        }
        SpannableStringBuilder temp = cache.get(text);
        if (temp != null) {
            return temp;
        }
        // On a miss the caller gets a new builder with the cached text appended, not the cached
        // object.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        appendEmojiText(context, stringBuilder, text, 100, emojiSize);
        return stringBuilder;
    }

    public static EmojiHelper getInstance() {
        // This is double-checked locking, and the volatile field makes the finished instance
        // visible to other threads. Every other member is static, so the instance carries no
        // state.
        if (instance == null) {
            synchronized (EmojiHelper.class) {
                if (instance == null) {
                    instance = new EmojiHelper();
                }
            }
        }
        return instance;
    }

    private static String codePointToString(int codePoint) {
        String emoji;
        if (codePoint > 0xffff) {
            codePoint -= 0x10000;
            // This is the standard surrogate pair split, where shift and & bind tighter than |.
            // For example, 0x1F600 - 0x10000 = 0xF600, which gives 0xD800|0x3D = 0xD83D and
            // 0xDC00|0x200 = 0xDE00.
            emoji = Character.toString((char) Integer.parseInt(Integer.toHexString(0xd800 | codePoint >> 10), 16)) +
                    Character.toString((char) Integer.parseInt(Integer.toHexString(0xdc00 | codePoint & 0x3ff), 16));
        } else {
            emoji = Character.toString((char) Integer.parseInt(Integer.toHexString(codePoint), 16));
            emojiCodeMap.put(emoji, codePoint);
        }

        return emoji;

    }

    /**
     * Text must not be null; getEmojiText checks for null and empty text first.
     */
    public static SpannableStringBuilder buildSpannable(Context context, String text, int maxCount, int emojiSize) {
        String cacheKey = text + '\u0000' + maxCount + '\u0000' + emojiSize;
        SpannableStringBuilder spanBuild = cache.get(cacheKey);
        if (spanBuild != null) {
            return spanBuild;
        }
        spanBuild = new SpannableStringBuilder();
        int textSize = text.length();
        String key;
        boolean canInsert = true;
        long start = System.currentTimeMillis();
        for (int j = 0, outEmojiCount = 0; j < textSize; ) {
            key = String.valueOf(text.charAt(j));
            // A single char is tried first, and it is paired with the next char only if it is not
            // a one-char emoji.
            boolean isEmoji = canInsert && outEmojiCount < maxCount && emojiCodeMap.containsKey(key);
            if (!isEmoji) {
                if (canInsert && outEmojiCount < maxCount && j + 1 < textSize) {
                    String pair = key + text.charAt(j + 1);
                    if (emojiResMap.containsKey(pair)) {
                        key = pair;
                        isEmoji = true;
                    } else {
                        spanBuild.append(key);
                        j++;
                    }
                } else {
                    if (!canInsert) {
                        spanBuild.append(text.substring(j));
                        break;
                    }
                    spanBuild.append(text.charAt(j));
                    j++;
                }
            }

            if (isEmoji) {
                // The span covers the emoji's own characters, so the built text still reads as the
                // original string.
                SpannableString spannableString = new SpannableString(key);
                // This is never null, because every key accepted above is also in emojiResMap.
                Drawable drawable = context.getResources().getDrawable(emojiResMap.get(key));
                drawable.setBounds(0, 0, dp2px(context, (float) emojiSize),
                        dp2px(context, (float) emojiSize));
                VerticalImageSpan span = new VerticalImageSpan(drawable);
                spannableString.setSpan(span, 0, key.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanBuild.append(spannableString);
                drawable.setCallback(null);

                // A two-char key is a surrogate pair, so both chars are consumed.
                if (key.length() == 2) {
                    j += 2;
                } else {
                    j += 1;
                }
                outEmojiCount += 1;
            }
            // stop converting emoji once building takes too long
            if (System.currentTimeMillis() - start > 200) {
                // After 200 ms no more emoji are converted, and the next pass appends the rest of
                // the text as plain text and stops. This partial result is cached like any other.
                canInsert = false;
            }
        }
        putCache(cacheKey, spanBuild);
        return spanBuild;
    }

    public static void appendEmojiText(Context context, SpannableStringBuilder builder, String text, int maxCount, int emojiSize) {
        builder.append(buildSpannable(context, text, maxCount, emojiSize));
    }

    public static void insertEmoji(Context context, EditText emojiEdit, int emojiSize, int position, int index) {
        // position indexes the full table, including entry 0. A one-char string gets a one-char
        // span and a surrogate pair gets a two-char span.
        String emojiStr = emojiStrings[position];
        String realStr = String.valueOf(emojiStr.charAt(0));
        SpannableString spannableString = new SpannableString(emojiStr);
        if (emojiCodeMap.containsKey(realStr)) {
            Drawable drawable = context.getResources().
                    getDrawable(emojiResMap.get(realStr));
            // The bound is the emoji size in pixels.
            drawable.setBounds(0, 0,
                    dp2px(context, emojiSize),
                    dp2px(context, emojiSize));
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            spannableString.setSpan(span, 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            emojiEdit.getText().insert(index, spannableString);

        } else {
            Drawable drawable = context.getResources().
                    getDrawable(emojiResMap.get(emojiStr));
            drawable.setBounds(0, 0,
                    dp2px(context, emojiSize),
                    dp2px(context, emojiSize));
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            spannableString.setSpan(span, 0, 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            emojiEdit.getText().insert(index, spannableString);
        }
    }

    private static void putCache(String text, SpannableStringBuilder spannableStringBuilder) {
        SpannableStringBuilder stringState = new SpannableStringBuilder();
        stringState.append(spannableStringBuilder);
        // The cache keeps the same builder that buildSpannable returns.
        cache.put(text, spannableStringBuilder);
    }

    /**
     * Passing true returns the shared array itself, which callers must not modify. Passing false
     * returns a 115-entry copy without the dice entry.
     */
    protected Integer[] getEmojiIds(boolean needDice) {
        if (needDice) {
            return emojiIds;
        } else {
            return Arrays.copyOfRange(emojiIds, 1, emojiIds.length);
        }
    }
}
