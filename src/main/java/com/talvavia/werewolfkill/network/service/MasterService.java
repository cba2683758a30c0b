/*
 * Declares the Retrofit endpoints for mentor and apprentice relations. They cover recommendation
 * lists, reading a relation from either side, proposing, answering and ending a relation, reading
 * finish messages and setting a declaration. Retrofit picks the body type from each method's
 * return type, not from the URL, so several methods share a path but parse different responses.
 * dealMentorship and dealMentorshipWithMsg post the same fields to the same path.
 * getApprenticeship and getMastership also post the same fields to one path.
 */
package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.view.main.social.bean.RecommendMaster;
import com.talvavia.werewolfkill.view.mentor.bean.ApprenticeDataBean;
import com.talvavia.werewolfkill.view.mentor.bean.MasterDataBean;
import com.talvavia.werewolfkill.view.mentor.bean.MentorMsgDataBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MasterService {

    String POST_getRecommendMasterList = "/mentor/get_recommend_list";
    String POST_getMentorship = "/mentor/get_mentorship";
    String POST_dealMentorship = "/mentor/deal_mentorship";
    String POST_addMentorship = "/mentor/add_mentorship";
    String POST_readFinishMsg = "/mentor/read_finish_msg";
    String POST_getMsg = "/mentor/get_msg";
    String POST_finishMentorship = "/mentor/finish_mentorship";

    /**
     * Holds the same string as POST_getMentorship, so getMastership and getApprenticeship hit one
     * endpoint. Editing only one of the two constants would send them to different paths.
     */
    String POST_getMastership = "/mentor/get_mentorship";
    String POST_getFriendRecommendMasterList = "/mentor/get_friend_recommend_list";
    String POST_setDeclaration = "/mentor/set_declaration";



    /**
     * offset and limit page the recommendation list, and type is sent with them.
     * getFriendRecommendMasterList sends only type and has no paging.
     */
    @FormUrlEncoded
    @POST(MasterService.POST_getRecommendMasterList)
    Observable<BaseResponse<RecommendMaster>> getRecommendMasterList(@Field("type") int type,
                                                                     @Field("offset") int offset,
                                                                     @Field("limit") int limit);

    /**
     * The key is mentorship_type here and in getMastership. The deal and add calls send
     * mentor_type instead. Java parameter names never change the key that is sent.
     */
    @FormUrlEncoded
    @POST(MasterService.POST_getMentorship)
    Observable<BaseResponse<ApprenticeDataBean>> getApprenticeship(@Field("target_uid") long targetUid,
                                                                   @Field("mentorship_type") int mentor_type);

    @FormUrlEncoded
    @POST(MasterService.POST_dealMentorship)
    Observable<BaseResponse<Void>> dealMentorship(@Field("target_uid") long targetUid,
                                                  @Field("mentor_type") int mentor_type,
                                                  @Field("deal_type") int deal_type);

    /**
     * A proposal carries a gift (gift_id and gift_num) and a word text. finishMentorship sends the
     * same three fields plus finish_type.
     */
    @FormUrlEncoded
    @POST(MasterService.POST_addMentorship)
    Observable<BaseResponse<Void>> addMentorship(@Field("target_uid") long targetUid,
                                                 @Field("mentor_type") int mentor_type,
                                                 @Field("gift_id") int gift_id,
                                                 @Field("gift_num") int gift_num,
                                                 @Field("word") String word);

    @FormUrlEncoded
    @POST(MasterService.POST_readFinishMsg)
    Observable<BaseResponse<Void>> readFinishMessage(
            @Field("target_uid") long targetUid
    );

    /**
     * Use this variant when the reply's MentorMsgDataBean is needed. dealMentorship types the body
     * as Void and keeps nothing from it.
     */
    @FormUrlEncoded
    @POST(MasterService.POST_dealMentorship)
    Observable<BaseResponse<MentorMsgDataBean>> dealMentorshipWithMsg(@Field("target_uid") long targetUid,
                                                                      @Field("mentor_type") int mentor_type,
                                                                      @Field("deal_type") int deal_type);

    @FormUrlEncoded
    @POST(MasterService.POST_getFriendRecommendMasterList)
    Observable<BaseResponse<RecommendMaster>> getFriendRecommendMasterList(@Field("type") int type);


    /**
     * The finish_type key is filled from the parameter named type.
     */
    @FormUrlEncoded
    @POST(MasterService.POST_getMsg)
    Observable<BaseResponse<MentorMsgDataBean>> getMsg(@Field("finish_type") int type);

    @FormUrlEncoded
    @POST(MasterService.POST_finishMentorship)
    Observable<BaseResponse<Void>> finishMentorship(@Field("finish_type") int finish_type,
                                                    @Field("target_uid") long targetUid,
                                                    @Field("gift_id") int gift_id,
                                                    @Field("gift_num") int gift_num,
                                                    @Field("word") String word);

    @FormUrlEncoded
    @POST(MasterService.POST_getMastership)
    Observable<BaseResponse<MasterDataBean>> getMastership(@Field("target_uid") long targetUid,
                                                           @Field("mentorship_type") int mentor_type);

    /**
     * If declaration is null, Retrofit leaves it out of the form instead of sending an empty
     * value.
     */
    @FormUrlEncoded
    @POST(MasterService.POST_setDeclaration)
    Observable<BaseResponse<Void>> setDeclaration(@Field("type") int type, @Field("declaration") String declaration);

}
