/*
 * Keeps the app-wide AppConfig persisted through BaseProvider under "_APP_CONFIG_" and builds
 * id-keyed lookup maps from it for avatar boxes, mics, accessories, rings, gifts, home cards,
 * titles, prop cards, room backgrounds, bubbles, spirits, emojis, enter effects, vehicles, magic
 * emojis and profile cards. Many entries are also put into one items map keyed by
 * ItemBean.getMapKey for lookup by type and id. The private constructor fills the maps from the
 * stored config when the singleton is created, and updateConfig stores a new config and refills
 * them. A client config is held separately, in memory only, and replaced when its version changes;
 * getRechargeDiscount combines user prop cards with the config's discount window.
 */
package com.talvavia.werewolfkill.provider;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseProvider;
import com.talvavia.werewolfkill.bean.DiscountInfo;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.config.ClientConfig;
import com.talvavia.werewolfkill.bean.config.ItemKeys;
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum;
import com.talvavia.werewolfkill.event.ConfigRefreshEvent;
import com.talvavia.werewolfkill.util.TimeUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ConfigProvider extends BaseProvider<AppConfig> {

    /**
     * Created when the class loads, so the stored config is read and indexed on first access to
     * the class.
     */
    private static ConfigProvider instance = new ConfigProvider();

    private Map<Integer, AppConfig.AvatarBoxBean> avatarBoxes = new HashMap<>();

    private Map<Integer, AppConfig.MicBean> micMap = new HashMap<>();

    private Map<Integer, AppConfig.AccessoryBean> accessories = new HashMap<>();

    private Map<Integer, AppConfig.RingsBean> rings = new HashMap<>();

    private Map<Integer, AppConfig.GiftListBean> giftLists = new HashMap<>();

    private Map<Integer, AppConfig.HomeCardBean> homeCards = new HashMap<>();

    private Map<Integer, AppConfig.TitleBean> titles = new HashMap<>();

    private Map<Integer, AppConfig.PropCardBean> propCards = new HashMap<>();

    private Map<Integer, AppConfig.RoomBgBean> roomBgs = new HashMap<>();

    private Map<Integer, AppConfig.BubbleBean> bubbles = new HashMap<>();

    private Map<Integer, AppConfig.SpiritBean> spirits = new HashMap<>();

    /**
     * Filled with the same keys and values as roomBgs, so getRoomBg and getRoomBgIndexed return
     * the same bean for the same id.
     */
    private Map<Integer, AppConfig.RoomBgBean> roomBgIndex = new HashMap<>();

    private Map<Integer, AppConfig.EmojiBean> emojis = new HashMap<>();

    /**
     * Shared by every category that calls putItem; an initial capacity of 500 sizes it for many
     * entries up front.
     */
    private Map<String, AppConfig.ItemBean> items = new HashMap<>(500);

    private Map<Integer, AppConfig.EnterEffectBean> enterEffects = new HashMap<>();

    private Map<Integer, AppConfig.VehicleBean> vehicles = new HashMap<>();

    private Map<Long, AppConfig.MagicEmojiBean> magicEmojis = new HashMap<>();

    private Map<Integer, AppConfig.ProfileCardBean> profileCards = new HashMap<>();

    /**
     * Not persisted; null until setClientConfig receives a non-null config.
     */
    private ClientConfig clientConfig = null;

    private ConfigProvider() {
        populateMaps();
    }

    @Override
    protected Type getValueType() {
        return new TypeToken<AppConfig>() {
        }.getType();
    }

    @Override
    protected String getStorageKey() {
        return "_APP_CONFIG_";
    }

    /**
     * Returns at once when no config is stored; maps are added to and never cleared, so an id
     * present in an older config but absent from a newer one stays in its map.
     */
    private void populateMaps() {
        AppConfig appConfig = getValue();
        if (appConfig == null) {
            return;
        }

        List<AppConfig.AvatarBoxBean> avatarList = appConfig.getAvatarList();
        for (int i = 0; i < CollectionUtil.listSize(avatarList); i++) {
            AppConfig.AvatarBoxBean avatarBoxBean = avatarList.get(i);
            // A repeated id within a list keeps only the last bean, since put overwrites.
            avatarBoxes.put(avatarBoxBean.id, avatarBoxBean);
            putItem(avatarBoxBean);
        }

        List<AppConfig.MicBean> micList = appConfig.getMic();
        for (int i = 0; i < CollectionUtil.listSize(micList); i++) {
            AppConfig.MicBean micBean = micList.get(i);
            micMap.put(micBean.id, micBean);
            putItem(micBean);
        }

        for (int i = 0; i < CollectionUtil.listSize(appConfig.accessory); i++) {
            AppConfig.AccessoryBean bean = appConfig.accessory.get(i);
            accessories.put(bean.accessory_id, bean);
            putItem(bean);
        }

        List<AppConfig.RingsBean> ringsList = appConfig.getRings();
        for (int i = 0; i < CollectionUtil.listSize(ringsList); i++) {
            AppConfig.RingsBean rings = ringsList.get(i);
            this.rings.put(rings.id, rings);
            putItem(rings);
        }

        // Gift list entries go only into giftLists; they are not added to items, so getItem cannot
        // find them.
        for (int i = 0; i < CollectionUtil.listSize(appConfig.gift_list); i++) {
            AppConfig.GiftListBean giftListBean = appConfig.gift_list.get(i);
            giftLists.put(giftListBean.gift_id, giftListBean);
        }

        List<AppConfig.HomeCardBean> homeCardList = appConfig.getHomeCard();
        for (int i = 0; i < CollectionUtil.listSize(homeCardList); i++) {
            AppConfig.HomeCardBean homeCardBean = homeCardList.get(i);
            homeCards.put(homeCardBean.id, homeCardBean);
            putItem(homeCardBean);
        }

        for (int i = 0; i < CollectionUtil.listSize(appConfig.title); i++) {
            AppConfig.TitleBean titleBean = appConfig.title.get(i);
            titles.put(titleBean.title_id, titleBean);
            putItem(titleBean);
        }

        for (int i = 0; i < CollectionUtil.listSize(appConfig.prop_card); i++) {
            AppConfig.PropCardBean bean = appConfig.prop_card.get(i);
            propCards.put(bean.id, bean);
            putItem(bean);
        }

        List<AppConfig.RoomBgBean> roomBgList = appConfig.getRoomBg();
        for (int i = 0; i < CollectionUtil.listSize(roomBgList); i++) {
            AppConfig.RoomBgBean roomBg = roomBgList.get(i);
            roomBgs.put(roomBg.getId(), roomBg);
            roomBgIndex.put(roomBg.getId(), roomBg);
            putItem(roomBg);
        }

        List<AppConfig.BubbleBean> bubbleList = appConfig.getBubble();
        for (int i = 0; i < CollectionUtil.listSize(bubbleList); i++) {
            AppConfig.BubbleBean bubble = bubbleList.get(i);
            bubbles.put(bubble.getId(), bubble);
            putItem(bubble);
        }

        List<AppConfig.SpiritBean> spirit = appConfig.getSpirit();
        for (int i = 0; i < CollectionUtil.listSize(spirit); i++) {
            AppConfig.SpiritBean spiritBean = spirit.get(i);
            spirits.put(spiritBean.id, spiritBean);
            putItem(spiritBean);
        }

        // Emojis are indexed by emoji_id only, not added to items.
        for (int i = 0; i < CollectionUtil.listSize(appConfig.emoji); i++) {
            AppConfig.EmojiBean emojiBean = appConfig.emoji.get(i);
            emojis.put(emojiBean.emoji_id, emojiBean);
        }

        // Gift cards are reachable only through items, with no map of their own.
        for (int i = 0; i < CollectionUtil.listSize(appConfig.gift_card); i++) {
            putItem(appConfig.gift_card.get(i));
        }

        List<AppConfig.EnterEffectBean> enterEffectList = appConfig.getEnterEffect();
        for (int i = 0; i < CollectionUtil.listSize(enterEffectList); i++) {
            AppConfig.EnterEffectBean enterEffectBean = enterEffectList.get(i);
            enterEffects.put(enterEffectBean.id, enterEffectBean);
            putItem(enterEffectBean);
        }

        List<AppConfig.VehicleBean> vehicleList = appConfig.getVehicle();
        for (int i = 0; i < CollectionUtil.listSize(vehicleList); i++) {
            AppConfig.VehicleBean vehicleBean = vehicleList.get(i);
            vehicles.put(vehicleBean.id, vehicleBean);
            putItem(vehicleBean);
        }

        // Magic emojis use long keys, so getMagicEmoji must be called with a long id.
        for (int i = 0; i < CollectionUtil.listSize(appConfig.magic_emoji); i++) {
            AppConfig.MagicEmojiBean magicEmojiBean = appConfig.magic_emoji.get(i);
            magicEmojis.put(magicEmojiBean.magic_emoji_id, magicEmojiBean);
        }

        List<AppConfig.ProfileCardBean> profileCardBeans = appConfig.getProfileCard();
        for (int i = 0; i < CollectionUtil.listSize(profileCardBeans); i++) {
            AppConfig.ProfileCardBean bean = profileCardBeans.get(i);
            profileCards.put(bean.id, bean);
        }
    }

    /**
     * Two beans whose getMapKey values match overwrite each other, whatever category they came
     * from.
     */
    private void putItem(AppConfig.ItemBean item) {
        items.put(item.getMapKey(), item);
    }

    public static ConfigProvider getInstance() {
        return instance;
    }

    public static ConfigProvider getInst() {
        return getInstance();
    }

    public AppConfig.RoomBgBean getRoomBg(int id) {
        return roomBgs.get(id);
    }

    public AppConfig.RoomBgBean getRoomBgIndexed(int id) {
        return roomBgIndex.get(id);
    }

    public AppConfig.SpiritBean getSpirit(int id) {
        return spirits.get(id);
    }

    public AppConfig.TitleBean getTitle(int id) {
        return titles.get(id);
    }

    public AppConfig.VehicleBean getVehicle(int id) {
        return vehicles.get(id);
    }

    /**
     * The previous config is read before storing the new one, so prevConfig tells whether any
     * config existed beforehand.
     */
    public void updateConfig(AppConfig newConfig) {
        AppConfig prevConfig = getValue();
        // first update save
        super.setValue(newConfig);
        // Must run after setValue, because populateMaps reads the config back through getValue.
        populateMaps();
        // The refresh event is posted only when the first config arrives, not on later updates.
        if(prevConfig==null){
            postRefreshEvent();
        }
    }

    /**
     * A null argument is ignored; an equal version keeps the object already held, and only a new
     * version replaces it.
     */
    public void setClientConfig(ClientConfig clientConfig) {
        if (clientConfig == null) {
            return;
        }
        if (this.clientConfig == null
            || !this.clientConfig.getVersion().equals(clientConfig.getVersion())) {
            this.clientConfig = clientConfig;
        }
    }

    @Nullable
    public ClientConfig getClientConfig() {
        return clientConfig;
    }

    /**
     * Returns "" when no client config has been set.
     */
    public String getClientConfigId(){
        return clientConfig != null ? clientConfig.getVersion() : "";
    }

    public AppConfig.AccessoryBean getAccessory(int id) {
        return accessories.get(id);
    }

    public AppConfig.AvatarBoxBean getAvatarBox(int id) {
        return avatarBoxes.get(id);
    }

    public AppConfig.BubbleBean getBubble(int id) {
        return bubbles.get(id);
    }

    /**
     * A recharge prop card takes precedence: its count fills the tip and 30 fills the label, with
     * no check of the config's discount window.
     */
    public DiscountInfo getRechargeDiscount() {
        UserInfoProvider userInfo = UserInfoProvider.getInstance();
        if (userInfo.hasPropCard(PropCardEnum.RECHARGE)) {
            int num = UserInfoProvider.getInstance().getPropCardCount(PropCardEnum.RECHARGE);
            return new DiscountInfo(ResUtil.getFormattedString(R.string.first_charge_tv, 30),
                ResUtil.getFormattedString(R.string.charge_discount_tip, num, num));
        }

        AppConfig appConfig = getValue();
        if (appConfig == null) {
            return null;
        }
        AppConfig.ExtraBean.RechargeDiscountBean rechargeDiscount = appConfig.extra.recharge_discount;
        if (rechargeDiscount == null) {
            return null;
        }
        // The window uses seconds: active when start_time <= now < end_time, otherwise null.
        long currTime = System.currentTimeMillis() / 1000;
        if (currTime < rechargeDiscount.start_time || currTime >= rechargeDiscount.end_time) {
            return null;
        }
        // Example: discount 0.75 gives 75.0, truncated to 75 for the label; the window times are
        // turned into milliseconds with * 1000L for formatting.
        return new DiscountInfo(ResUtil.getFormattedString(R.string.first_charge_tv, Double.valueOf(rechargeDiscount.discount * 100).intValue()),
            ResUtil.getFormattedString(R.string.discount_valid_tip, TimeUtil.formatMonthDayTime(rechargeDiscount.start_time * 1000L), TimeUtil.formatMonthDayTime(rechargeDiscount.end_time * 1000L)));
    }

    /**
     * Expects a stored config; the value from getValue is dereferenced directly.
     */
    public AppConfig.ClientKey getClientKey() {
        return getValue().client_key;
    }

    public AppConfig.EmojiBean getEmoji(int id) {
        return emojis.get(id);
    }

    public AppConfig.EnterEffectBean getEnterEffect(int id) {
        return enterEffects.get(id);
    }

    public AppConfig.GiftListBean getGiftList(int id) {
        return giftLists.get(id);
    }

    public List<AppConfig.GiftListBean> getGiftLists(List<Integer> giftIds) {
        return CollectionUtil.getValuesByKeys(giftLists, giftIds);
    }

    public AppConfig.HomeCardBean getHomeCard(int id) {
        return homeCards.get(id);
    }

    /**
     * Builds the items key from type and id through ItemKeys.keyOf; this finds only beans that
     * were passed to putItem.
     */
    public AppConfig.ItemBean getItem(int type, int id) {
        return items.get(ItemKeys.keyOf(type, id));
    }

    public AppConfig.MagicEmojiBean getMagicEmoji(long id) {
        return magicEmojis.get(id);
    }

    public AppConfig.MicBean getMic(int id) {
        return micMap.get(id);
    }

    public AppConfig.ProfileCardBean getProfileCard(int id){
        return CollectionUtil.getValueByKey(profileCards,id);
    }

    public AppConfig.PropCardBean getPropCard(int id) {
        return propCards.get(id);
    }

    public AppConfig.RingsBean getRings(int id) {
        return rings.get(id);
    }

    public List<AppConfig.RingsBean> getRingsList(int[] ids) {
        return CollectionUtil.getValuesByIndices(rings, ids);
    }

    private void postRefreshEvent(){
        EventBus.getDefault().post(new ConfigRefreshEvent());
    }

}
