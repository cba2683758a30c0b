/*
 * Declares the Retrofit endpoints for newbie tasks, the song library and the friend list. They
 * complete a task, search all songs or only collected ones, page collected songs and the song
 * repository, collect a song, and load friends. Each is a form-encoded POST that returns its bean
 * in a BaseResponse inside an Observable.
 */
package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.view.friend.FriendListBean;
import com.talvavia.werewolfkill.view.voiceroom.model.SongCollect;
import com.talvavia.werewolfkill.view.voiceroom.model.SongRepo;
import com.talvavia.werewolfkill.view.voiceroom.model.SongRepoItem;
import com.talvavia.werewolfkill.view.voiceroom.model.SongSearch;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SocialService {


    /**
     * 接口相关
     */

    String POST_FULFILL_TASK = "/newbie/fulfill_task";
    /**
     * searchSongs and getSongRepo page by page number. getCollectSongs pages by offset and limit
     * instead.
     */
    String POST_SEARCH_SONGS = "/song/search_songs";
    String POST_GET_COLLECT_SONGS = "/song/get_collect_songs";
    String POST_SEARCH_COLLECT_SONGS = "/song/search_collect_songs";
    String POST_SONGS_V2 = "/song/get_songs_v2";
    String POST_FRIENDS = "/user/get_friends";
    String POST_COLLECT_SONG = "/song/collect_song";

    @FormUrlEncoded
    @POST(SocialService.POST_FULFILL_TASK)
    Observable<BaseResponse<Void>> fulfillTask(@Field("task_id") int taskId);

    @FormUrlEncoded
    @POST(SocialService.POST_SEARCH_SONGS)
    Observable<BaseResponse<SongSearch>> searchSongs(@Field("search_key") String key, @Field("page") int page);

    /**
     * The parameter named page is sent under the offset key, alongside limit.
     */
    @FormUrlEncoded
    @POST(SocialService.POST_GET_COLLECT_SONGS)
    Observable<BaseResponse<SongCollect>> getCollectSongs(@Field("offset") int page, @Field("limit") int limit);

    /**
     * Returns a bare List of SongRepoItem rather than a paged wrapper, and sends no page.
     */
    @FormUrlEncoded
    @POST(SocialService.POST_SEARCH_COLLECT_SONGS)
    Observable<BaseResponse<List<SongRepoItem>>> searchCollectSongs(@Field("search_key") String key);

    @FormUrlEncoded
    @POST(SocialService.POST_SONGS_V2)
    Observable<BaseResponse<SongRepo>> getSongRepo(@Field("page") int page);

    /**
     * order is a boolean, sent as true or false.
     */
    @FormUrlEncoded
    @POST(SocialService.POST_FRIENDS)
    Observable<BaseResponse<FriendListBean>> getFriends(@Field("order") boolean order);

    /**
     * type goes with song_id, and the server defines its values.
     */
    @FormUrlEncoded
    @POST(SocialService.POST_COLLECT_SONG)
    Observable<BaseResponse<Void>> collectSong(@Field("song_id") int songId, @Field("type") int type);
}
