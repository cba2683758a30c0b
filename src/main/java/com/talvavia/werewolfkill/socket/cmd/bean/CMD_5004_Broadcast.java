/*
 * Second global broadcast banner with the same JSON shape as CMD_5003_Broadcast: ids, an image, a
 * goto jump target with button colours, a background style and an ordered list of text and user
 * segments. Its nested beans are its own classes, so the two broadcast commands are parsed
 * independently, except for the user entries inside content.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under CmdTypeEnum.GlobalCMD, like the other 500x commands here.
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.GlobalCMD)
public class CMD_5004_Broadcast extends AbsCmdInBody {

    /**
     * id : 1
     * priority : 1000
     * ring_id : 1
     * show_qq : false
     * show_wx : false
     * image : https://cdn.example/voiceroom/banner/xxx
     * goto : {"rid":123,"room_type":2,"h5":"xxx","text":"预约组局","color":"#FFFFFF","border":"#FFFFFF","btn_bg":["#FFFF00","#FFFF00"],"btn_border":"#FFFFFF","btn_color":"#FFFF00","bg":""}
     * style : {"bg":["#FFFF00","#FFFF00"],"border":"#FFFFFF","duration":1000,"bg_image_client":"","bg_image_client_svga":false,"bg_text_effect_client":"","bg_text_effect_client_svga":false}
     * content : [{"type":"text","bold":true,"color":"#FFFFFF","content":"欢迎"},{"type":"user","user":{"uid":888,"nickname":"老板的小情人","avatar":"xxxxxxxxxx","gender":1}},{"type":"text","color":"#FFFFFF","content":"进入"},{"type":"text","color":"#FFFF00","content":"房间2"},{"type":"text","color":"#FFFFFF","content":"山吹楼"},{"type":"user","user":{"uid":666,"nickname":"老板的小情人","avatar":"xxxxxxxxxx","gender":1}},{"type":"text","color":"#FFFFFF","content":"等你们来啊"}]
     */

    public int id;
    public int priority;
    public int ring_id;
    public boolean show_qq;
    public boolean show_wx;
    public String image;
    /**
     * goto is a reserved Java word, so the annotation maps that JSON key onto gotoX.
     */
    @SerializedName("goto")
    public GotoBean gotoX;
    public StyleBean style;
    public List<ContentBean> content;

    /**
     * Separate from CMD_5003_Broadcast.GotoBean, so a change to one does not reach the other.
     */
    @AntiProGuard
    public static class GotoBean {
        /**
         * rid : 123
         * room_type : 2
         * h5 : xxx
         * text : 预约组局
         * color : #FFFFFF
         * border : #FFFFFF
         * btn_bg : ["#FFFF00","#FFFF00"]
         * btn_border : #FFFFFF
         * btn_color : #FFFF00
         * bg :
         */

        public int rid;
        public int room_type;
        public String h5;
        public String text;
        public String color;
        public String border;
        public String btn_border;
        public String btn_color;
        /**
         * Object-typed: a JSON string arrives as a String and a JSON number as a Double.
         */
        public Object bg;
        /**
         * An explicit btn_bg: null replaces it with null; it stays empty only when the key is
         * absent.
         */
        public List<String> btn_bg = new ArrayList<>();
    }

    /**
     * Background style for the banner; duration is a long and stays 0 when missing.
     */
    @AntiProGuard
    public static class StyleBean {
        /**
         * bg : ["#FFFF00","#FFFF00"]
         * border : #FFFFFF
         * duration : 1000
         * bg_image_client :
         * bg_image_client_svga : false
         * bg_text_effect_client :
         * bg_text_effect_client_svga : false
         */

        public String border;
        public long duration;
        public String bg_image_client;
        public boolean bg_image_client_svga;
        public String bg_text_effect_client;
        public boolean bg_text_effect_client_svga;
        /**
         * Expects an array of strings; a single string in this position makes Gson's parsing fail.
         */
        public List<String> bg;
    }

    /**
     * One segment of banner text; text segments use bold, color and content, while user segments
     * carry user.
     */
    @AntiProGuard
    public static class ContentBean {
        /**
         * type : text
         * bold : true
         * color : #FFFFFF
         * content : 欢迎
         * user : {"uid":888,"nickname":"老板的小情人","avatar":"xxxxxxxxxx","gender":1}
         */

        public String type;
        public boolean bold;
        public String color;
        public String content;
        /**
         * Typed as CMD_5003_Broadcast's UserBean, so edits to that class change how user entries
         * here are parsed.
         */
        public CMD_5003_Broadcast.ContentBean.UserBean user;

        @AntiProGuard
        public static class UserBean {
            /**
             * uid : 888
             * nickname : 老板的小情人
             * avatar : xxxxxxxxxx
             * gender : 1
             */

            public int uid;
            public String nickname;
            public String avatar;
            public int gender;
        }
    }
}
