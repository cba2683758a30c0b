/*
 * Stand-in for VAP's Resource: an image or text slot of a VAP video that the app fills in.
 */
package com.tencent.qgame.animplayer.mix;

public class Resource {
    private final String tag;

    Resource(String tag) {
        this.tag = tag;
    }

    /** The slot's name as set in the video. */
    public String getTag() {
        return tag;
    }
}
