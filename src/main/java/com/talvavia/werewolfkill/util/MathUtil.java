/*
 * Clamping, inclusive range checks and random integers drawn from one shared Random.
 */
package com.talvavia.werewolfkill.util;

import java.util.Random;

public class MathUtil {

    private static final Random random = new Random();

    public static int clampInt(int value, int min, int max) {
        // Expects min <= max; otherwise min wins: value 5, min 10, max 3 gives max(10, min(3, 5))
        // = 10.
        return Math.max(min, Math.min(max, value));
    }

    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * 把 value 限制在 [min, max] 内
     */
    public static int safe(int value, int min, int max) {
        return clampInt(value, min, max);
    }

    /**
     * min <= value <= max
     */
    public static boolean isInRange(long value, long min, long max) {
        return value >= min && value <= max;
    }

    /**
     * [min, max) 内的随机整数；max 不大于 min 时返回 min
     */
    public static int randomInt(int min, int max) {
        if (max <= min) {
            return min;
        }
        // nextInt(max - min) draws 0 to max - min - 1, so randomInt(3, 6) returns 3, 4 or 5, never
        // 6.
        return min + random.nextInt(max - min);
    }
}
