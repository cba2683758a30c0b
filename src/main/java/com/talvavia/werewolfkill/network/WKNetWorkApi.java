/*
 * Holds one process-wide NetWorkApi built with WKNetWorkConfig and exposes each service interface
 * through a static getter that hands the interface class to that instance's getService. The base
 * class receives the base URL, the request interceptor and the decrypt interceptor through the
 * three overridden hooks, and the base URL depends on the host the config reports. The constructor
 * also registers a handler that reacts to responses carrying the low-balance text. The constructor
 * is private, so callers reach services only through the static getters.
 */
package com.talvavia.werewolfkill.network;

import com.talvavia.network.base.INetWorkConfig;
import com.talvavia.network.base.NetWorkApi;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.network.enc.WPDecryptInterceptor;
import com.talvavia.werewolfkill.network.errorhandler.CoinMissErrorHandler;
import com.talvavia.werewolfkill.network.service.AccountService1;
import com.talvavia.werewolfkill.network.service.TorviNoService;
import com.talvavia.werewolfkill.network.service.BroadcastService;
import com.talvavia.werewolfkill.network.service.ChatService;
import com.talvavia.werewolfkill.network.service.EmailService;
import com.talvavia.werewolfkill.network.service.FamilyService;
import com.talvavia.werewolfkill.network.service.GameService;
import com.talvavia.werewolfkill.network.service.GiftRecordService;
import com.talvavia.werewolfkill.network.service.GuestService;
import com.talvavia.werewolfkill.network.service.LoverService;
import com.talvavia.werewolfkill.network.service.MallService;
import com.talvavia.werewolfkill.network.service.MasterService;
import com.talvavia.werewolfkill.network.service.PartyWolfService;
import com.talvavia.werewolfkill.network.service.RankService;
import com.talvavia.werewolfkill.network.service.RoomService;
import com.talvavia.werewolfkill.network.service.SettingsService;
import com.talvavia.werewolfkill.network.service.SocialService;
import com.talvavia.werewolfkill.network.service.StickerService;
import com.talvavia.werewolfkill.network.service.TurtlePuzzleService;
import com.talvavia.werewolfkill.network.service.UserService;

import okhttp3.Interceptor;

public class WKNetWorkApi extends NetWorkApi {

    /**
     * Created eagerly when the class loads, so the config and the error handler exist before any
     * getter returns; every getter below goes through this one object.
     */
    private static WKNetWorkApi instance = new WKNetWorkApi();

    /**
     * Private, so the field above holds the only instance.
     */
    private WKNetWorkApi() {
        super(new WKNetWorkConfig());
        // Registered once, on the single instance, so it covers every service obtained through the
        // getters.
        registerErrorHandler(new CoinMissErrorHandler());
    }

    public static WKNetWorkApi getInstance() {
        return instance;
    }

    /**
     * Every getter below has the same shape: fetch the singleton, then pass the interface class to
     * getService, which returns the implementation of that interface.
     */
    public static AccountService1 getAccountService() {
        return getInstance().getService(AccountService1.class);
    }

    /**
     * The account service: config, login, session and user info.
     */
    public static AccountService1 getApi() {
        // Same lookup as getAccountService, so both return an AccountService1 from the same
        // instance.
        return getAccountService();
    }

    public static TorviNoService getTorviNoService() {
        return getInstance().getService(TorviNoService.class);
    }

    public static BroadcastService getBroadcastService() {
        return getInstance().getService(BroadcastService.class);
    }

    public static ChatService getChatService() {
        return getInstance().getService(ChatService.class);
    }

    public static EmailService getEmailService() {
        return getInstance().getService(EmailService.class);
    }

    public static FamilyService getFamilyService() {
        return getInstance().getService(FamilyService.class);
    }

    public static GameService getGameService() {
        return getInstance().getService(GameService.class);
    }

    public static GiftRecordService getGiftRecordService() {
        return getInstance().getService(GiftRecordService.class);
    }

    public static GuestService getGuestService() {
        return getInstance().getService(GuestService.class);
    }

    public static LoverService getLoverService() {
        return getInstance().getService(LoverService.class);
    }

    public static MallService getMallService() {
        return getInstance().getService(MallService.class);
    }

    public static MasterService getMasterService() {
        return getInstance().getService(MasterService.class);
    }

    public static PartyWolfService getPartyWolfService() {
        return getInstance().getService(PartyWolfService.class);
    }

    public static RankService getRankService() {
        return getInstance().getService(RankService.class);
    }

    public static RoomService getRoomService() {
        return getInstance().getService(RoomService.class);
    }

    public static SettingsService getSettingsService() {
        return getInstance().getService(SettingsService.class);
    }

    public static SocialService getSocialService() {
        return getInstance().getService(SocialService.class);
    }

    public static StickerService getStickerService() {
        return getInstance().getService(StickerService.class);
    }

    public static TurtlePuzzleService getTurtlePuzzleService() {
        return getInstance().getService(TurtlePuzzleService.class);
    }

    public static UserService getUserService() {
        return getInstance().getService(UserService.class);
    }

    @Override
    protected String getBaseUrl() {
        // iNetWorkRequiredInfo is the config passed to super, so the choice follows
        // GlobalConfig.getServerHost(). A RELEASE host picks the release address and any other
        // host picks the dev address; the chosen string then goes through GlobalConfig.url.
        return GlobalConfig.url(iNetWorkRequiredInfo.host() == INetWorkConfig.Host.RELEASE ? "https://api.game.example/" : "https://dev-api.game.example/");
    }

    @Override
    protected Interceptor getInterceptor() {
        // A new interceptor is built on each call, always given the same config object the base
        // class holds.
        return new WKHttpRequestInterceptor(iNetWorkRequiredInfo);
    }

    @Override
    protected Interceptor getDecInterceptor() {
        // WPDecryptInterceptor has no fields, so a fresh instance per call behaves the same as a
        // shared one.
        return new WPDecryptInterceptor();
    }
}
