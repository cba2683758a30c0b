/*
 * Holds the app's global configuration as a data model that Gson fills from JSON, using
 * @SerializedName where a JSON key differs from the Java field name. Most item beans implement
 * ItemBean, so list and detail screens can show decorations, cards, titles and accessories the
 * same way. Each item is identified by the pair of getType, a fixed category constant, and getId.
 * BaseDressBean holds the fields that every decoration kind shares, and the getShop* methods
 * filter those lists down to items whose get_from is non-zero. GiftCardBean fills in a missing
 * image by reading the gift list through ConfigProvider, so that gift list must already be loaded.
 */
package com.talvavia.werewolfkill.bean.config;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.proguard.AntiProGuard;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7115_Gift;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局配置信息
 */
@AntiProGuard
public class AppConfig {
    /**
     * Item category codes. getType returns one of these for each bean, and getTypeName switches on
     * them. The values are not contiguous and are not ordered by declaration. A new code must
     * differ from every existing one, because two equal constants in the getTypeName switch will
     * not compile.
     */
    public static final int TypeTitle = 3;          // 称号

    public static final int TypeRing = 4;               // 戒指

    public static final int TypeMic = 2;                // 麦上形象

    public static final int TypeAvatarBox = 1;          // 头像框

    public static final int TypeHomeCard = 5;           // 主页卡

    public static final int TypeGiftCard = 7;           // 礼物卡

    public static final int TypePropCard = 8;           // 道具卡

    public static final int TypeBubble = 10;            // 气泡

    public static final int TypeCoin = 9;   // 金币

    public static final int TypeStar = 11;              //五角星

    public static final int TypeDice = 12;              //骰子

    public static final int TypePetal = 13;             //花瓣

    public static final int TypeMagicWand = 14;         //魔法棒

    public static final int TypeRoomBG = 15;            //房间背景

    public static final int TypeCollection = 16;            //收藏

    public static final int TypeActivityTotalRankScore = 17;

    public static final int TypeActivityProp = 18;            //活动道具

    public static final int TypeActivityRankScore = 19;            //排位赛积分

    public static final int TypeBoxKey = 6;   // 宝箱钥匙

    public static final int TypeSpirit = 20;   // 精灵

    public static final int TypeFamilyAccessory = 21;   // 家族挂件

    public static final int TypeActivityProp2 = 22;            //活动道具

    public static final int TypeActivityRingFragment = 23;            //戒指碎片

    public static final int TypeActivityDevil = 24;

    public static final int TypeProfileCard = 27;           //个人名片

    public static final int TypeEnterEffect = 32;           //进场动效

    public static final int TypeVehicle = 41;           //座驾

    /**
     * Its value lies far outside the range of the other codes. In the code shown, only
     * FamilyBoxDressBean.getType and getTypeName use it.
     */
    public static final int TypeFamilyBox = 10003;           //家族宝箱

    public String latest_version;

    public String base_url;

    public int show_werewolf;

    public int version_num;

    public boolean review_flag;

    public String config_version;

    public String content;

    public int show_banner; // 首页banner

    /**
     * Starts as an empty list, so a payload without chat_classify still gives callers a non-null
     * list to iterate.
     */
    public List<ChatClassify> chat_classify = new ArrayList<>();

    /**
     * This field has no initializer, so it stays null when the JSON has no family key, and callers
     * must check it before reading treasureBox.
     */
    public Family family;

    //麦上形象
    private List<MicBean> mic;
    //戒指
    private List<RingsBean> rings;
    //头像框
    private List<AvatarBoxBean> avatar_list;
    //气泡
    private List<BubbleBean> bubble;
    //主页卡
    private List<HomeCardBean> home_card;
    //房间背景
    private List<RoomBgBean> room_bg;
    //进场动效
    private List<EnterEffectBean> enter_effect = new ArrayList<>();
    //座驾
    private List<VehicleBean> vehicle = new ArrayList<>();
    //称号
    public List<TitleBean> title;
    //表情
    public List<EmojiBean> emoji;
    //魔法表情
    public List<MagicEmojiBean> magic_emoji = new ArrayList<>();
    //网页活动(运营活动)
    public List<ActivityBean> activity;
    //转圈抽奖
    public List<TurnTableBean> turn_table;
    //礼物卡
    public List<GiftCardBean> gift_card;
    //道具卡
    public List<PropCardBean> prop_card;

    //礼物列表
    public List<GiftListBean> gift_list;

    //饰品列表
    public List<AccessoryBean> accessory;

    //精灵列表
    private List<SpiritBean> spirit;

    /**
     * Like enter_effect and vehicle, this list starts empty, so its getter and shop filter work
     * even when the key is absent. mic, rings, avatar_list, bubble, home_card, room_bg and spirit
     * have no such default and stay null unless the JSON supplies them.
     */
    private List<ProfileCardBean> profile_card = new ArrayList<>();

    //额外配置信息
    public ExtraBean extra;
    // 客户端约定值
    public ClientKey client_key;
    //邀请列表
    public InviteBean invite;

    // 语音配置
    public VoiceConfigBean voice_config;

    /**
     * Returns the deserialized list itself, not a copy. Any change a caller makes to it changes
     * the config everyone else sees.
     */
    public List<AvatarBoxBean> getAvatarList() {
        return avatar_list;
    }

    public List<BubbleBean> getBubble() {
        return bubble;
    }

    public List<EnterEffectBean> getEnterEffect() {
        return enter_effect;
    }

    public List<HomeCardBean> getHomeCard() {
        return home_card;
    }

    public List<MicBean> getMic() {
        return mic;
    }

    public List<ProfileCardBean> getProfileCard() {
        return profile_card;
    }

    public List<RingsBean> getRings() {
        return rings;
    }

    public List<RoomBgBean> getRoomBg() {
        return room_bg;
    }

    // 商城中展示的物品：来源不为0
    public List<AvatarBoxBean> getShopAvatarList() {
        // Builds a new list each call and keeps only entries with get_from != 0, keeping their
        // original order. For example, items with get_from values 0, 2, 1 give the last two.
        // avatar_list must be non-null here, because the loop reads it directly.
        List<AvatarBoxBean> list = new ArrayList<>();
        for (AvatarBoxBean bean : avatar_list) {
            if (bean.get_from != 0) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Uses the same get_from != 0 filter as getShopAvatarList, applied to bubble, which must be
     * non-null.
     */
    public List<BubbleBean> getShopBubble() {
        List<BubbleBean> list = new ArrayList<>();
        for (BubbleBean bean : bubble) {
            if (bean.get_from != 0) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * enter_effect starts as an empty list, so this returns an empty list when the JSON has no
     * enter_effect key.
     */
    public List<EnterEffectBean> getShopEnterEffect() {
        List<EnterEffectBean> list = new ArrayList<>();
        for (EnterEffectBean bean : enter_effect) {
            if (bean.get_from != 0) {
                list.add(bean);
            }
        }
        return list;
    }

    public List<HomeCardBean> getShopHomeCard() {
        List<HomeCardBean> list = new ArrayList<>();
        for (HomeCardBean bean : home_card) {
            if (bean.get_from != 0) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * mic has no default value, so this relies on the JSON having supplied the mic list.
     */
    public List<MicBean> getShopMic() {
        List<MicBean> list = new ArrayList<>();
        for (MicBean bean : mic) {
            if (bean.get_from != 0) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * profile_card starts empty, so with no matching key this returns an empty list and does not
     * fail.
     */
    public List<ProfileCardBean> getShopProfileCard() {
        List<ProfileCardBean> list = new ArrayList<>();
        for (ProfileCardBean bean : profile_card) {
            if (bean.get_from != 0) {
                list.add(bean);
            }
        }
        return list;
    }

    public List<RingsBean> getShopRings() {
        List<RingsBean> list = new ArrayList<>();
        for (RingsBean bean : rings) {
            if (bean.get_from != 0) {
                list.add(bean);
            }
        }
        return list;
    }

    public List<RoomBgBean> getShopRoomBg() {
        List<RoomBgBean> list = new ArrayList<>();
        for (RoomBgBean bean : room_bg) {
            if (bean.get_from != 0) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Same filter, applied to spirit. SpiritBean inherits get_from from BaseDressBean.
     */
    public List<SpiritBean> getShopSpirit() {
        List<SpiritBean> list = new ArrayList<>();
        for (SpiritBean bean : spirit) {
            if (bean.get_from != 0) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * vehicle starts empty, so an absent key gives an empty shop list.
     */
    public List<VehicleBean> getShopVehicle() {
        List<VehicleBean> list = new ArrayList<>();
        for (VehicleBean bean : vehicle) {
            if (bean.get_from != 0) {
                list.add(bean);
            }
        }
        return list;
    }

    public List<VehicleBean> getVehicle() {
        return vehicle;
    }

    /**
     * Maps a category code to a fixed display label. The switch covers fifteen codes. Codes
     * without a case, such as TypeCoin, TypeStar or the activity codes, fall through to default.
     */
    public static String getTypeName(int type) {
        switch (type) {
            case TypeAvatarBox:
                return "\u5934\u50cf\u6846";
            case TypeMic:
                return "\u9ea6\u514b\u98ce";
            case TypeTitle:
                return "\u79f0\u53f7";
            case TypeRing:
                return "\u6212\u6307";
            case TypeHomeCard:
                return "\u4e3b\u9875\u5361";
            case TypeGiftCard:
                return "\u793c\u7269\u5361";
            case TypePropCard:
                return "\u9053\u5177\u5361";
            case TypeBubble:
                return "\u6c14\u6ce1";
            case TypeRoomBG:
                return "\u8bed\u97f3\u623f\u80cc\u666f";
            case TypeProfileCard:
                return "\u4e2a\u4eba\u540d\u7247";
            case TypeEnterEffect:
                return "\u8fdb\u573a\u52a8\u6548";
            case TypeVehicle:
                return "\u5ea7\u9a7e";
            case TypeFamilyBox:
                return "\u5bb6\u65cf\u5b9d\u7bb1";
            case TypeSpirit:
                return "\u7cbe\u7075";
            case TypeFamilyAccessory:
                return "\u5bb6\u65cf\u6302\u4ef6";
            // Returns an empty string rather than null, so callers can concatenate or display the
            // result without a null check.
            default:
                return "";
        }
    }

    /**
     * The common view of a displayable item. Beans that implement it can go into one list
     * regardless of kind.
     */
    public static interface ItemBean {

        public String getIcon();

        public String getName();

        /**
         * 返回每个类型用来标识这个物品的ID，通过getType和getID组合起来用来唯一标识一个道具
         */
        int getId();

        int getType();

        /**
         * Formats a quantity with a string resource. Each implementation picks which resource to
         * use, so the unit text can differ by kind.
         */
        String getUnitNum(int num);

        /**
         * Gives a key for map lookups of this item. Every implementation shown delegates to
         * ItemKeys.keyOfItem(this).
         */
        String getMapKey();
    }

    /*
     * 麦上形象
     * */
    @AntiProGuard
    public static class MicBean extends BaseDressBean {

        public int activity_id;

        public String webp;

        /**
         * Uses component_user_num_set like most kinds. RingsBean and GiftCardBean use
         * component_gift_num_set instead.
         */
        @Override
        public String getUnitNum(int num) {
            return ResUtil.getFormattedString(R.string.component_user_num_set, num);
        }

        /**
         * Repeats the BaseDressBean implementation, so removing the override would not change the
         * result.
         */
        @Override
        public String getMapKey() {
            return ItemKeys.keyOfItem(this);
        }

        @Override
        public int getType() {
            return TypeMic;
        }
    }



    /**
     * 头像框
     */
    @AntiProGuard
    public static class AvatarBoxBean extends BaseDressBean {

        public String svga;

        @Override
        public String getUnitNum(int num) {
            return ResUtil.getFormattedString(R.string.component_user_num_set, num);
        }

        @Override
        public String getMapKey() {
            return ItemKeys.keyOfItem(this);
        }

        @Override
        public int getType() {
            return TypeAvatarBox;
        }

    }

    /*
     * 气泡
     * */
    @AntiProGuard
    public static class BubbleBean extends BaseDressBean {
        public String app_lt_svga;

        public String app_rt_svga;

        public String app_rb_svga;

        public String app_lb_svga;

        public String app_bg_svga;

        public int weight;

        public String text_color;

        public String head_image_left;

        public String head_image_right;

        @Override
        public String getUnitNum(int num) {
            return ResUtil.getFormattedString(R.string.component_user_num_set, num);
        }

        @Override
        public String getMapKey() {
            return ItemKeys.keyOfItem(this);
        }

        @Override
        public int getType() {
            return TypeBubble;
        }
    }


    /*
     * 戒指
     *
     * */
    @AntiProGuard
    public static class RingsBean extends BaseDressBean {

        /**
         * Declared as long, so it is wider than the int count that getUnitNum takes.
         */
        public long num;

        public String size;

        public String effect_image;

        public String wear_effects;

        public boolean broadcast;

        public String svga;

        @Override
        public String getUnitNum(int num) {
            // Rings use the gift-count resource rather than the user-count resource that the other
            // dress kinds use.
            return ResUtil.getFormattedString(R.string.component_gift_num_set, num);
        }

        @Override
        public String getMapKey() {
            return ItemKeys.keyOfItem(this);
        }

        @Override
        public int getType() {
            return TypeRing;
        }
    }


    /*
     * 主页卡
     * */
    @AntiProGuard
    public static class HomeCardBean extends BaseDressBean {

        public String mp4;

        @Override
        public String getUnitNum(int num) {
            return ResUtil.getFormattedString(R.string.component_user_num_set, num);
        }

        @Override
        public String getMapKey() {
            return ItemKeys.keyOfItem(this);
        }

        @Override
        public int getType() {
            return TypeHomeCard;
        }

    }


    /*
     * 房间背景
     * */
    @AntiProGuard
    public static class RoomBgBean extends BaseDressBean {

        public String mp4;
        /**
         * This is a separate value read from JSON. getType does not use it and always returns
         * TypeRoomBG, so do not confuse the two.
         */
        public int type;
        @Override
        public String getUnitNum(int num) {
            return ResUtil.getFormattedString(R.string.component_user_num_set, num);
        }

        @Override
        public String getMapKey() {
            return ItemKeys.keyOfItem(this);
        }

        @Override  //房间背景 -> 15
        public int getType() {
            return TypeRoomBG;
        }
    }

    /**
     * A dress bean for spirits. It adds webp plus pixel width and height to the shared dress
     * fields.
     */
    @AntiProGuard
    public static class SpiritBean extends BaseDressBean {
        public String webp;

        public int width;

        public int height;

        @Override
        public String getUnitNum(int num) {
            return ResUtil.getFormattedString(R.string.component_user_num_set, num);
        }

        @Override
        public String getMapKey() {
            return ItemKeys.keyOfItem(this);
        }

        @Override  //精灵 -> 20
        public int getType() {
            return TypeSpirit;
        }
    }

    /**
     * Returns the raw spirit list, which may be null when the JSON omits it.
     */
    public List<SpiritBean> getSpirit() {
        return spirit;
    }

    /**
     * Various extra settings. teen_mode and roomHotBean are created up front, so their fields fall
     * back to their defaults when the JSON leaves them out.
     */
    @AntiProGuard
    public static class ExtraBean {

        public boolean leisure_password;
        // 设置音量阈值
        public int volume_threshold;
        //充值优惠
        public RechargeDiscountBean recharge_discount;

        public VoiceBean voice;

        public VoiceBean blood_voice;

        public CocosConfig cocos_config;

        /**
         * 七鱼机器人 Id
         */
        public String qiyu_bot_id = "";

        /**
         * 七鱼问题模版 Id
         */
        public String qiyu_question_templateId = "";

        /**
         * 七鱼欢迎页模版 Id
         */
        public String qiyu_welcome_templateId = "";

        /**
         * 七鱼模版 Id
         */
        public String qiyu_template_id = "6639831";

        //首页灰度开关
        public boolean home_page_grayscale = false;

        //青少年模式配置
        public TeenModeConfig teen_mode = new TeenModeConfig();

        /**
         * The JSON key room_hot maps to this differently named field, through the annotation.
         */
        @SerializedName("room_hot")
        public RoomHotBean roomHotBean = new RoomHotBean();

        @AntiProGuard
        public static class VoiceBean {
            /**
             * The icons, banners and sys lists have no defaults and are null when absent.
             */
            public List<IconBean> icons;

            public List<BannerBean> banners;

            public List<String> sys;

            @AntiProGuard
            public static class IconBean {
                public String scene;
                public String img;
                public String h5;
                /**
                 * A plain int, so it reads 0 when absent.
                 */
                public int gift_id;
            }

            @AntiProGuard
            public static class BannerBean {
                public String img;
                public String h5;
            }
        }

        @AntiProGuard
        public static class RechargeDiscountBean {
            public long start_time;
            public long end_time;
            /**
             * Stored as a double, read together with the start_time and end_time bounds.
             */
            public double discount;
        }

        @AntiProGuard
        public static class AuctionBean {
            public List<Integer> gifts;

            public List<String> times;

            public List<String> todo;
        }

        @AntiProGuard
        public static class CocosConfig {
            public boolean disable_gift_cartoon_animation;
        }

        @AntiProGuard
        public static class TeenModeConfig {
            /**
             * Starts empty, so a missing hour_range gives an empty list, not null.
             */
            public List<Integer> hour_range = new ArrayList<>();
        }
    }

    /**
     * The JSON keys "a" and "b" map to these descriptive names. Each field defaults to 0 when its
     * key is absent.
     */
    public static class ClientKey {
        @SerializedName("a")
        public int firstValue = 0;
        @SerializedName("b")
        public int secondValue = 0;
    }

    /*
     * 称号
     * */
    @AntiProGuard
    public static class TitleBean implements ItemBean {

        /**
         * TitleBean implements ItemBean directly rather than extending BaseDressBean. Its id comes
         * from title_id, and it takes no part in the getShop* filters.
         */
        public int title_id;

        public String name;

        public String image;

        public String webp;

        public String svga;

        public int width;

        public int height;

        public int weight;

        public String copywriting;

        /**
         * getShop* never filters titles, so get_from is only read by other code.
         */
        public int get_from;    // 获取来源，0. 不可获取

        /**
         * A String, unlike PropCardBean's numeric expire_time.
         */
        public String expireTime;

        @Override
        public String getIcon() {
            // Returns image directly, with no fallback of the kind BaseDressBean.getIcon has.
            return image;
        }

        @Override
        public int getId() {
            return title_id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getUnitNum(int num) {
            return ResUtil.getFormattedString(R.string.component_user_num_set, num);
        }

        @Override
        public String getMapKey() {
            return ItemKeys.keyOfItem(this);
        }

        @Override
        public int getType() {
            return TypeTitle;
        }

    }


    /**
     * 用户个人名片
     *
     */
    @AntiProGuard
    public static class ProfileCardBean extends BaseDressBean {
        /**
         * Adds only an mp4 address to the shared dress fields.
         */
        public String mp4;   // mp4地址

        @Override
        public String getUnitNum(int num) {
            return ResUtil.getFormattedString(R.string.component_user_num_set, num);
        }

        @Override
        public String getMapKey() {
            return ItemKeys.keyOfItem(this);
        }

        @Override
        public int getType() {
            return TypeProfileCard;
        }
    }

    /**
     * 语音配置
     *
     */
    @AntiProGuard
    public static class VoiceConfigBean {
        /**
         * One String per named game cue, all null unless the JSON provides them.
         */
        public String hunter_kill;
        public String witch_open_eye;
        public String police_begin;
        public String witch_save_player;
        public String witch_kill_player;
        public String boom;
        public String dark_close_eyes;
        public String see_identity;
        public String night_to_daytime;
        public String werewolf_defeat;
        public String werewolf_victory;
        public String good_people_defeat;
        public String good_people_victory;
        public String seer_find_werewolf;
        public String seer_find_good_identity;
        public String werewolf_bgm;
        public String silent_night;
        public String vote_start;
        public String player_killed;
        public String speech_switch_tips;
        public String seat_full_ready;
        public String game_start_soon;

    }


    /***
     * 座驾
     *
     */
    @AntiProGuard  //座驾 -> 41
    public static class VehicleBean extends BaseDressBean {

        /**
         * The only field vehicles add to BaseDressBean.
         */
        public String mp4;    // mp4预览

        @Override
        public String getUnitNum(int num) {
            return ResUtil.getFormattedString(R.string.component_user_num_set, num);
        }

        @Override
        public String getMapKey() {
            return ItemKeys.keyOfItem(this);
        }

        @Override
        public int getType() {
            return TypeVehicle;
        }
    }

    /**
     * 进场效果
     *
     */
    @AntiProGuard  //进场动效 -> 32
    public static class EnterEffectBean extends BaseDressBean {

        /**
         * The width and height below are stored separately from the svga address, in pixels as
         * noted.
         */
        public String svga;     // svga地址

        public int weight;    // 权重值

        public String text_color;     // 色值

        public int width;     // svga 宽

        public int height;     // svga 高

        @Override
        public String getUnitNum(int num) {
            return ResUtil.getFormattedString(R.string.component_user_num_set, num);
        }

        @Override
        public String getMapKey() {
            return ItemKeys.keyOfItem(this);
        }

        @Override
        public int getType() {
            return TypeEnterEffect;
        }
    }


    /*
     * 礼物卡
     * */
    @AntiProGuard
    public static class GiftCardBean implements ItemBean {

        /**
         * The raw id also drives the fallback image lookup in getIcon.
         */
        public int id; //礼物卡的ID
        public String name;

        public int can_buy;

        public String copy_writing;

        public long num;   // 礼物数量
        public int coin;     // 金币

        public String img;  //为空时取礼物列表中对应礼物的图片

        @Override
        public String getIcon() {
            // Fills img lazily on the first call and stores the result in the field. Later calls
            // skip the lookup, unless the found gift itself had a null img, in which case img
            // stays null and the lookup runs again.
            if (img == null) {
                // Subtracts 90000 to get the gift-list id. For example, id 92080 looks up gift
                // 2080, the same shape as RewardItem's default rewardId.
                GiftListBean gift = ConfigProvider.getInstance().getGiftList(id - 90000);
                if (gift == null) {
                    // Storing an empty string rather than null records the miss, so a card with no
                    // matching gift is not looked up again.
                    img = "";
                } else {
                    img = gift.img;
                }
            }
            return img;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getUnitNum(int num) {
            return ResUtil.getFormattedString(R.string.component_gift_num_set, num);
        }

        @Override
        public String getMapKey() {
            return ItemKeys.keyOfItem(this);
        }

        @Override
        public int getType() {
            return TypeGiftCard;
        }
    }


    /*
     * 道具卡
     * */
    @AntiProGuard
    public static class PropCardBean implements ItemBean {

        public int id; //道具卡的ID
        public String name;

        public String img;

        public int can_buy;

        public String copy_writing;

        public long num;   // 道具数量

        public int coin;     // 金币

        /**
         * A long, unlike the String expireTime on dress beans. The two kinds of expiry are stored
         * in different formats.
         */
        public long expire_time;    // 过期时间

        @Override
        public String getIcon() {
            // Returns img as stored. Unlike GiftCardBean, there is no fallback lookup.
            return img;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getUnitNum(int num) {
            return ResUtil.getFormattedString(R.string.component_user_num_set, num);
        }

        @Override
        public String getMapKey() {
            return ItemKeys.keyOfItem(this);
        }

        @Override
        public int getType() {
            return TypePropCard;
        }
    }


    /*
     * 转圈抽奖
     * */
    @AntiProGuard
    public static class TurnTableBean {

        /**
         * TurnTableBean does not implement ItemBean. type and reward_id are read from JSON as they
         * stand.
         */
        public String name;

        public int type;

        public int reward_id;

        public double probability;

        public int coin;

        public String img;

        public int position;

    }


    /*
     * 礼物列表
     * */

    @AntiProGuard
    public static class GiftListBean {

        public String name;

        /**
         * Read together with coin and bean, two separate price fields.
         */
        public int currency_type; //货币类型

        public int coin;     // 金币

        public int bean;

        public int charm;    // 魅力值

        public String img;

        public String full_svga; //全屏svga

        public String full_svg; //全屏svg

        public String h5;

        public String app_cartoon;

        public int app_cartoon_type;

        public boolean hide_wx;

        public boolean hide_qq;

        public String desc_img;

        public String desc_img_qq;

        public String desc; //礼物描述

        public boolean bean_hide_wx;

        public boolean bean_hide_qq;

        public int gift_id;

        public String audio;

        public int num;

        /**
         * May be null when absent, because it has no default.
         */
        public List<Integer> nums; //可选的赠送数量

        public boolean broadcast;

        public boolean is_week_gift;  // 是否周星专属礼物

        public int noble_level;

        public List<RewardBean> reward;

        /**
         * Starts empty, so lookups by key work without a null check on the map itself.
         */
        public Map<String, CartoonInfo> multi_cartoon_map = new HashMap<>();//礼物动画数据

        public long week_star_id;

        /**
         * A float with an explicit 0 default, so an absent key reads as zero.
         */
        public float return_coin = 0;  //返还金币

        /**
         * Fixed gift ids that other code can compare with gift_id.
         */
        public static final int GIFT_ROSE_ID = 2001;

        public static final int GIFT_EGG_ID = 2002;


        /**
         * Besides JSON-style fields, this holds a list of CMD_7115_Gift.GiftUserInfo and a
         * DisposableBundle, object types from the socket and network layers.
         */
        @AntiProGuard
        public static class CartoonInfo {
            public String app_cartoon;
            public int app_cartoon_type;
            public String audio;
            public List<CMD_7115_Gift.GiftUserInfo> giftUserList;
            public DisposableBundle disposableBundle;
            public int gift_num;
        }

        @AntiProGuard
        public static class RewardBean {
            public String name;
            public int num;
            public int type;
            /**
             * A double, like probability in TurnTableBean and RewardItem.
             */
            public double pro;
        }
    }


    /*
     * 饰品列表
     * */

    @AntiProGuard
    public static class AccessoryBean implements ItemBean {

        /**
         * Its getType returns TypeFamilyAccessory, so accessories share that category code with
         * the family accessory label in getTypeName.
         */
        public int accessory_id;

        public String name;

        public String image;

        public String copywriting;

        @Override
        public String getIcon() {
            return image;
        }

        @Override
        public int getId() {
            return accessory_id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getUnitNum(int num) {
            return ResUtil.getFormattedString(R.string.component_user_num_set, num);
        }

        @Override
        public String getMapKey() {
            return ItemKeys.keyOfItem(this);
        }

        @Override
        public int getType() {
            // The type comes from the family accessory code, not from any field of the bean.
            return TypeFamilyAccessory;
        }
    }

    /*
     * 表情列表
     * */

    @AntiProGuard
    public static class EmojiBean {


        public String name;

        /**
         * EmojiBean does not implement ItemBean and has no getType, so this type is only the value
         * read from JSON.
         */
        public int type;

        public int res_time;

        public int gif_time;

        public int emoji_id;

        public String gif_url;

        public String store_img;

        public List<String> res_url;

        /**
         * Null when absent. Code that reads it must check for null before testing membership.
         */
        public List<Integer> filter_scene;
    }


    /*
     * 动效表情列表
     * */

    @AntiProGuard
    public static class MagicEmojiBean {

        public String name;

        public String image_miniapp;

        public String image_client;

        public String store_image;

        /**
         * Stored as a long, unlike the Object price of dress beans.
         */
        public long price;

        public int currency_type;

        public long duration;

        public long magic_emoji_id;

        public boolean isEmpty = false;
    }

    @AntiProGuard
    public abstract static class BaseDressBean implements ItemBean {

        /**
         * Gson accepts any one of the listed keys into id, so each dress list can keep its own id
         * key name, such as mic_id or ring_id, and still fill the same field.
         */
        @SerializedName(value = "id", alternate = {"avatar_id", "mic_id", "ring_id", "home_card_id", "bubble_id", "room_bg_id", "emoji_id", "enter_effect_id", "vehicle_id", "profile_card_id"})
        public int id;  //兼容各类物品的ID字段

        public String name;

        public String head_image;

        public String icon_image;

        public String store_image;

        /**
         * Typed as Object, so Gson stores whatever JSON value arrives, such as a number, string or
         * nested object. Readers must check its runtime type before using it.
         */
        public Object price;

        public String expireTime;   // 过期时间

        /**
         * This is the field that every getShop* method filters on. Only entries with a non-zero
         * value reach the shop lists.
         */
        public int get_from;    // 物品来源，0. 不可获取

        public String copywriting;    //过期提醒时的理由文案

        public String h5;

        /**
         * 预览背景颜色
         */
        public String preview_bg_color;

        @Override
        public String getIcon() {
            // Prefers store_image. When it is null or empty, head_image is returned, and that may
            // itself be null.
            return TextUtils.isEmpty(store_image) ? head_image : store_image;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getId() {
            return id;
        }

        /**
         * Kept abstract so that every concrete dress kind must choose its own unit resource.
         */
        @Override
        public abstract String getUnitNum(int num);

        @Override
        public String getMapKey() {
            return ItemKeys.keyOfItem(this);
        }

        /**
         * Abstract, so every subclass must return its fixed category constant. getMapKey and the
         * ItemBean identity depend on it.
         */
        @Override
        public abstract int getType();

        /**
         * 对于不完美的数据，是否使用icon_image优先
         */
        public boolean isUseIconImage() {
            // An empty or null icon_image always gives false, whatever the subclass.
            if (TextUtils.isEmpty(icon_image)) {
                return false;
            }
            // Only six subclasses qualify. A HomeCardBean, RoomBgBean, ProfileCardBean,
            // VehicleBean or FamilyBoxDressBean returns false even when it has an icon_image.
            return this instanceof RingsBean
                    || this instanceof AvatarBoxBean
                    || this instanceof MicBean
                    || this instanceof SpiritBean
                    || this instanceof BubbleBean
                    || this instanceof EnterEffectBean;
        }

    }

    @AntiProGuard
    public static class InviteBean {
        public String imgurl;
        public String title;
    }

    /*
     *
     * 活动
     * */

    @AntiProGuard
    public static class ActivityBean {

        public String name;

        public long start_time;

        public long end_time;

        public String alert_image;

        public String h5;

        public long btn_margin_bottom;

        public String button_url;

        public String button_click_url;

        public String app_link;

    }

    @AntiProGuard
    public static class ChatClassify {

        /**
         * Defaults to 1 and to an empty name, so a partly filled entry still has usable values.
         */
        public int classify_id = 1;

        public String classify = "";

    }

    @AntiProGuard
    public static class Family {

        /**
         * Gson turns the JSON object's string keys into Integer keys for this map. The field is
         * null when treasure_box is absent.
         */
        @SerializedName("treasure_box")
        public Map<Integer, List<FamilyBoxDressBean>> treasureBox;

    }

    /**
     * Gson keeps these field initializers when the class can be built with its no-argument
     * constructor, so any key missing from a reward entry leaves the default shown here.
     */
    public static class RewardItem {

        @SerializedName("type")
        public int rewardType = 7;      // 奖品类型: 礼物卡
        @SerializedName("id")
        public int rewardId = 92080;    // 奖品id: 樱花之吻

        @SerializedName("name")
        public String rewardName = "樱花之吻";

        @SerializedName("num")
        public int rewardNum = 1;

        @SerializedName("unit")
        public String rewardUnit = "个";

        /**
         * The default used when a reward entry has no pro key.
         */
        @SerializedName("pro")
        public double probability = 0.002;

        @SerializedName("image")
        public String rewardImage = "";
    }

    /**
     * 家族宝箱的配置
     *
     */
    @AntiProGuard
    public static class FamilyBoxDressBean extends BaseDressBean {

        /**
         * Values of boxType, the box_type key, and not category codes from AppConfig.
         */
        public static final int BOX_TYPE_GIFT_CARD = 1;       // 1. 礼物卡
        public static final int BOX_TYPE_DRESS = 2;           // 2. 装扮
        public static final int BOX_TYPE_RING = 3;            // 3. 戒指

        /**
         * Fixed ceilings kept here. boxType decides which of the two applies to a box.
         */
        public static final int LUCK_VALUE_DRESS_MAX = 300;   // 装扮保底值
        public static final int LUCK_VALUE_RING_MAX = 500;     // 戒指保底值

        @SerializedName("box_type")
        public int boxType;

        /**
         * Starts empty, so a box without a rewards key has an empty list, not null.
         */
        @SerializedName("rewards")
        public List<RewardItem> rewards = new ArrayList<>();

        // 宝箱等级
        @Expose(serialize = false, deserialize = false)
        public int boxLevel;



        /**
         * Family boxes share the user-count resource with most dress kinds.
         */
        @Override
        public String getUnitNum(int num) {
            return ResUtil.getFormattedString(R.string.component_user_num_set, num);
        }

        @Override
        public String getMapKey() {
            return ItemKeys.keyOfItem(this);
        }

        @Override
        public int getType() {
            // The only shown bean that returns TypeFamilyBox.
            return TypeFamilyBox;
        }
    }


    /**
     * 房间热度配置信息
     */
    public static class RoomHotBean {
        /**
         * Every field has a default, so an absent room_hot key, or an absent field inside it,
         * still leaves a usable object.
         */
        @SerializedName("img_url")
        public String imgUrl = "";

        /**
         * Defaults to 16000 when the JSON omits max_hot.
         */
        @SerializedName("max_hot")
        public int maxHot = 16000;

        @SerializedName("rule")
        public String rule = "";

        @SerializedName("rule_h5")
        public String ruleH5 = "";

        @SerializedName("marry_h5")
        public String marryH5 = "";

        /**
         * Defaults to false, so the room heat feature stays off unless the config turns it on.
         */
        @SerializedName("is_switch_on")
        public boolean switchOn = false;      // 房间热度开关
    }
}
