/*
 * Stand-in for VAP's IFetchResource: fills the image and text slots of a VAP video.
 */
package com.tencent.qgame.animplayer.inter;

import android.graphics.Bitmap;

import com.tencent.qgame.animplayer.mix.Resource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IFetchResource {
    void fetchImage(Resource resource, Function1<? super Bitmap, Unit> result);

    void fetchText(Resource resource, Function1<? super String, Unit> result);

    /** The slots are no longer drawn; what was fetched for them can be freed. */
    void releaseResource(List<Resource> resources);
}
