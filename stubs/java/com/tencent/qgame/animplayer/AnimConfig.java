/*
 * Stand-in for VAP's AnimConfig (com.tencent.qgame.animplayer, Tencent's VAP player, not served by
 * any registry): the configuration read from a VAP video. The stand-in reads no video, so none is
 * ever made.
 */
package com.tencent.qgame.animplayer;

public class AnimConfig {
    private AnimConfig() {
    }
}
