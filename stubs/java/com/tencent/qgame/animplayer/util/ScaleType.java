/*
 * Stand-in for VAP's ScaleType: how an AnimView fits its video.
 */
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    CENTER_CROP
}
