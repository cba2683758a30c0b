/*
 * Holds one game type's tip content: a title image and, per page, a description row and a
 * background image. The number of pages is the length of bgRes.
 */
package com.talvavia.werewolfkill.view.main.game.tip;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class Tip {
    /**
     * 标题图片
     */
    @DrawableRes
    public int titleRes;

    /**
     * 描述文字集合.
     * 使用二维数组模拟不定长数组，一维数组必须有两个元素或更少。
     * 两个元素时，分别使用 desc1 和 desc2; 只有一个元素时只显示 desc3.
     */
    @StringRes
    public int[][] descRes;

    /**
     * 背景图片集合
     */
    @DrawableRes
    public int[] bgRes;

    /**
     * descRes needs at least as many rows as bgRes has entries, because each page index reads both
     * arrays.
     */
    public Tip(@DrawableRes int titleRes, @StringRes int[][] descRes, @DrawableRes int bgRes[]) {
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.bgRes = bgRes;
    }
}
