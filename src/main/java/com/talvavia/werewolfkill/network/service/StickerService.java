/*
 * Declares the Retrofit endpoints for stickers: listing greet, custom and hot stickers, and
 * creating, collecting, reordering and deleting them. The two list calls without arguments are not
 * form-encoded.
 */
package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.bean.EmoticonInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StickerService {

    String post_list_greet = "/sticker/list_greet";
    String post_list_custom = "/sticker/list_custom";
    String post_create = "/sticker/create";
    String post_collect = "/sticker/collect";
    String post_order = "/sticker/order";
    String post_delete = "/sticker/delete";
    String post_list_hot = "/sticker/list_hot";

    @POST(StickerService.post_list_greet)
    Observable<BaseResponse<List<EmoticonInfo>>> getGreetStickers();

    /**
     * ids holds several sticker ids in one string, as in deleteStickers, so the caller joins them.
     * The ids are sent in the order they appear in that string.
     */
    @FormUrlEncoded
    @POST(StickerService.post_order)
    Observable<BaseResponse<Void>> orderStickers(@Field("ids") String ids);

    @POST(StickerService.post_list_custom)
    Observable<BaseResponse<List<EmoticonInfo>>> getCustomStickers();


    @FormUrlEncoded
    @POST(StickerService.post_collect)
    Observable<BaseResponse<Void>> collectSticker(@Field("id") long id);

    @FormUrlEncoded
    @POST(StickerService.post_delete)
    Observable<BaseResponse<Void>> deleteStickers(@Field("ids") String ids);

    /**
     * The new sticker comes back as a single EmoticonInfo built from path and payload.
     */
    @FormUrlEncoded
    @POST(StickerService.post_create)
    Observable<BaseResponse<EmoticonInfo>> createSticker(@Field("path") String path,
                                                         @Field("payload") String payload);

    /**
     * Pages with a long cursor rather than an offset.
     */
    @FormUrlEncoded
    @POST(StickerService.post_list_hot)
    Observable<BaseResponse<List<EmoticonInfo>>> getHotStickers(@Field("cursor") long cursor);
}
