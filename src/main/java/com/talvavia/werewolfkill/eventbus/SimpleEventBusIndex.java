/*
 * Gives EventBus a fixed table of which methods to call on each subscriber class, so that
 * registering does not have to scan classes for annotated methods. A static initializer fills a
 * map once, when the class is loaded, with one entry per subscriber class. Each entry lists method
 * name, event type and delivery thread, and every method here is delivered on the main thread.
 * EventBus then calls getSubscriberInfo for each class it registers and builds its subscriptions
 * from the entry it gets back.
 */
package com.talvavia.werewolfkill.eventbus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Maps each subscriber class to the subscriber methods EventBus should invoke on it. */
public class SimpleEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class. Only the static initializer writes to it, so after
     * class loading it is only read.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Must run before any putIndex call, because putIndex writes straight into this map.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The boolean passed to SimpleSubscriberInfo is the should-check-superclass flag, true in
        // every entry, so EventBus keeps walking up to the parent class's entry as well. Each name
        // must match a method declared on that class with a single parameter of the listed event
        // type, or the lookup by name fails when the class is registered.
        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.talvavia.werewolfkill.event.SpeakerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSpeakMicModelChange", com.talvavia.werewolfkill.event.GameMicSwitchChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.main.home.HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoRefreshEvent", com.talvavia.werewolfkill.event.UserInfoRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.voiceroom.turtle.dialog.TurtleOptionDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateInfo", com.talvavia.werewolfkill.event.TurtleUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.broadcast.PublishBroadcastActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoRefreshEvent", com.talvavia.werewolfkill.event.UserInfoRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.guest.GuestLoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.talvavia.werewolfkill.event.MiniProgramLoginEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.voiceroom.turtle.dialog.TurtleDetailDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateInfo", com.talvavia.werewolfkill.event.TurtleUpdateEvent.class, ThreadMode.MAIN),
        }));

        // A class may list several methods. Each one gets its own subscription for its own event
        // type, here one for room updates and one for room exit.
        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.base.floating.RoomFloatingProvider.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomInfoUpdate", com.talvavia.werewolfkill.base.floating.FloatUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRoomExit", com.talvavia.werewolfkill.base.floating.FloatRoomExitEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.talvavia.werewolfkill.event.SpeakerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSpeakerListEvent", com.talvavia.werewolfkill.event.SpeakerListEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoRefreshEvent", com.talvavia.werewolfkill.event.UserInfoRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.voiceroom.music.collect.CollectFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.talvavia.werewolfkill.view.voiceroom.music.collect.CollectSongEvent.class, ThreadMode.MAIN),
        }));

        // The event type of onNoneEvent is Object. If the bus keeps EventBus's default event
        // inheritance, every posted event also matches Object, so this method is called for any
        // event posted while the subscriber is registered. Subclasses reach these three methods
        // through the superclass flag without listing them again.
        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.base.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNoneEvent", java.lang.Object.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSocketFailEvent", com.talvavia.werewolfkill.event.SocketFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSocketConnEvent", com.talvavia.werewolfkill.event.SocketConnEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.lovers.LoversActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoRefreshEvent", com.talvavia.werewolfkill.event.UserInfoRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.chat.single.SingleChatActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("forwardMsg", com.talvavia.werewolfkill.view.chat.entity.ForwardSingleChatEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.main.mine.MineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoRefreshEvent", com.talvavia.werewolfkill.event.UserInfoRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.chat.con.ConversationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGroupOnlineChange", com.talvavia.werewolfkill.event.GroupOnLineUserChangeEvent.class, ThreadMode.MAIN),
        }));

        // Same catch-all Object subscription as the base activity, for fragments built on this
        // base class.
        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.base.BaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNoneEvent", java.lang.Object.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.mall.dress.DressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoRefreshEvent", com.talvavia.werewolfkill.event.UserInfoRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.main.leisure.LeisureFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSocketConnEvent", com.talvavia.werewolfkill.event.SocketConnEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.broadcast.BroadcastListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandleEvent", com.talvavia.werewolfkill.event.BroadcastPublishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandleRefresh", com.talvavia.werewolfkill.event.BroadcastRefreshEvent.class, ThreadMode.MAIN),
        }));

        // Same catch-all Object subscription, for dialogs built on this base class.
        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.base.BaseAppCompatDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNoneEvent", java.lang.Object.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.mall.dress.DressNewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoRefreshEvent", com.talvavia.werewolfkill.event.UserInfoRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.voiceroom.music.repo.SongRepoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.talvavia.werewolfkill.view.voiceroom.music.collect.CollectSongEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.common.webview.WebViewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.talvavia.ui.webview.WebViewCloseEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.start.StartActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.talvavia.werewolfkill.event.MiniProgramLoginEvent.class, ThreadMode.MAIN),
        }));

        // Four methods for four distinct event types. EventBus matches each posted object by its
        // class, so adding a method for an existing type here adds a second receiver for it.
        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.main.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandlerLinkedMe", com.talvavia.lib.umeng.UMLinkedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserInfoRefreshEvent", com.talvavia.werewolfkill.event.UserInfoRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGloryRedPointEvent", com.talvavia.werewolfkill.event.GloryRedPointEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGrayModeChange", com.talvavia.werewolfkill.event.GrayModeEvent.class, ThreadMode.MAIN),
        }));

        // The first method listens for a bean type, not a class from the event package, so any
        // object of that bean class posted to the bus reaches it.
        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleMagicEmoji", com.talvavia.werewolfkill.bean.config.AppConfig.MagicEmojiBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleClearDraw", com.talvavia.werewolfkill.event.DrawClearEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.chat.group.GroupChatActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("clearChatHistory", com.talvavia.werewolfkill.event.ClearGroupChatHistoryEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("muteChatNotice", com.talvavia.werewolfkill.event.GroupChatMuteNoticeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGroupOnlineChange", com.talvavia.werewolfkill.event.GroupOnLineUserChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talvavia.werewolfkill.view.broadcast.MyBroadcastActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandleEvent", com.talvavia.werewolfkill.event.BroadcastPublishEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * The key comes from the info object itself, so an entry can never be filed under the wrong
     * class. A second call for the same class replaces the earlier entry.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Returns the table entry for exactly this class, or null when the class has none. EventBus
     * treats null as a missing entry and finds that class's subscriber methods by reflection
     * instead.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
