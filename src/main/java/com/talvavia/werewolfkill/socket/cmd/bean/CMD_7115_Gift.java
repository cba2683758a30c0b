/*
 * Gift event body with sender and receiver details, gift id, count, the uids whose images are
 * shown, cartoon flags and an anonymous flag. GiftUserInfo.fromUidList turns a uid list into
 * user-info objects.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.CmdRespAnnotation;

import java.util.ArrayList;
import java.util.List;

@CmdRespAnnotation
public class CMD_7115_Gift extends AbsCmdInBody {
    public long from_uid;
    public String from_nickname;
    public String from_avatar;
    public long to_uid;
    public String to_nickname;
    public int gift_id;
    public int num;

    public List<Long> show_img_uid_list = new ArrayList<>();
    // 是否要播卡通
    public boolean is_ctl_cartoon;
    // 卡通用的key
    public String app_cartoon_key = "";

    public boolean is_anonymous = false;


    /**
     * 礼物用户信息
     */
    public static class GiftUserInfo{
        public long uid;
        public String nickname;
        public String avatar;
        public boolean isAnonymous;

        /**
         * Returns an empty list when CollectionUtil.isNotEmpty rejects the input; otherwise it
         * returns one GiftUserInfo per uid, in order, with only uid set, so [5, 9] gives two
         * entries with uid 5 and uid 9.
         */
        public static List<GiftUserInfo> fromUidList(List<Long> uids){
            List<GiftUserInfo> giftUserInfos = new ArrayList<>();
            if(CollectionUtil.isNotEmpty(uids)){
                for(int i = 0;i < uids.size();i++){
                    GiftUserInfo userInfo = new GiftUserInfo();
                    userInfo.uid = uids.get(i);
                    giftUserInfos.add(userInfo);
                }
            }
            return giftUserInfos;
        }
    }

}
