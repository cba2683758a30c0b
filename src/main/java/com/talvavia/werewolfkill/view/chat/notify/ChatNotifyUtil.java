/*
 * Builds and posts chat and convene notifications through the INotifyApi service, and opens the
 * system notification settings. Incoming messages enter through loadSenderThenNotify or
 * loadGroupThenNotify, which load the sender or group info cache-first into a callback.
 * notifySingleConversation and notifyGroupConversation lead to the private post methods. Every
 * post method works only when WkApi reports debug mode and wraps the app's launch intent in its
 * PendingIntent. The single and group post methods also store a deep link in DeepLinkUtil, which
 * cancelChatNotification clears.
 */
package com.talvavia.werewolfkill.view.chat.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.chat.callback.ConversationGroupCallback;
import app.chat.callback.SingleMsgUserCallback;

import com.talvavia.lib.api.ApiService;
import com.talvavia.lib.api.plugins.INotifyApi;
import com.talvavia.lib.api.plugins.WkApi;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.libchat.Conversation;
import com.talvavia.lib.libchat.IChatMsg;
import com.talvavia.lib.libchat.SingleMsg;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.deeplink.DeepLinkUtil;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2026_ConvenePushInfo;
import com.talvavia.werewolfkill.view.chat.bean.ChatGroupInfo;
import com.talvavia.werewolfkill.view.chat.bean.ChatGroupInfoManager;
import com.talvavia.werewolfkill.view.chat.bean.ChatUserInfo;
import com.talvavia.werewolfkill.view.chat.bean.ChatUserInfoManager;
import com.talvavia.werewolfkill.view.chat.data.ConversationManager;

public class ChatNotifyUtil {

    /**
     * 取消聊天通知
     */
    public static void cancelChatNotification() {
        // Uses the same "chat" name that the single and group post methods pass to notify, and
        // resets the link they stored so it is no longer pending.
        INotifyApi notifyApi = ApiService.getService(INotifyApi.class);
        notifyApi.cancelNotification("chat");
        DeepLinkUtil.setPendingLink("");
    }

    /**
     * 检查通知是否已开启
     */
    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
    /**
     * 显示单聊通知（免打扰时不显示）
     */
    private static void showSingleNotification(SingleMsg message, ChatUserInfo sender) {
        // A muted sender returns before anything is posted, so no pending link is stored for that
        // message either.
        if (sender.mute) {
            return;
        }
        postSingleNotification(message, sender);
    }

    /**
     * 显示群聊通知
     */
    private static void showGroupNotification(Conversation conversation, ChatGroupInfo groupInfo) {
        postGroupNotification(conversation, groupInfo);
    }
    /**
     * Skips messages whose seq equals the current user's uid; otherwise it loads that sender's
     * info, cached copy first, into a SingleMsgUserCallback built around the message.
     */
    public static void loadSenderThenNotify(SingleMsg message) {
        if (message.getSeq() != UserInfoProvider.getInstance().getUid()) {
            ChatUserInfoManager.getInstance().loadCachedFirst(message.getSeq(), new SingleMsgUserCallback(message));
        }
    }

    public static void loadGroupThenNotify(Conversation conversation) {
        // A null conversation, a seq of 0 or below, or a marked conversation is ignored and
        // nothing is loaded.
        if (conversation != null && conversation.getSeq() > 0 && !conversation.isMarked()) {
            ChatGroupInfoManager.INSTANCE.loadCachedFirst(conversation.getSeq(), new ConversationGroupCallback(conversation));
        }
    }
    public static void notifyGroupConversation(Conversation conversation, ChatGroupInfo groupInfo) {
        showGroupNotification(conversation, groupInfo);
    }

    public static void notifySingleConversation(SingleMsg message, ChatUserInfo sender) {
        showSingleNotification(message, sender);
    }

    /**
     * 打开通知设置页面
     */
    public static void openNotificationSettings(Context context) {
        // Picks the per-app notification settings screen on API 26 and later, and the app details
        // screen before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0及以上版本使用这种方式
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
            context.startActivity(intent);
        } else {
            // 8.0以下版本
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }
    private static void postSingleNotification(IChatMsg message, ChatUserInfo sender) {
        WkApi app = ApiService.getService(WkApi.class);
        Context mContext = app.getApplication();
        // Outside debug mode this method does nothing at all.
        if (app.isDebugMode()) {
            Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
            // The PendingIntent carries only the launch intent, so the link to this user's chat
            // travels solely through DeepLinkUtil.
            DeepLinkUtil.setPendingLink(DeepLinkUtil.buildUserChatLink(message.getSeq()));
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    mContext, 100, launchIntent, 67108865);

            // Keeps the last six digits of the current time in milliseconds: 1234567890123 gives
            // 890123, so ids repeat every 1,000,000 ms and two posts in the same millisecond share
            // one.
            int notificationId = (int)(System.currentTimeMillis() % 1000000);
            String nickName = sender.nickname;
            String msgPreview = ConversationManager.getMsgPreview(message,
                    message.getMsgType() == 2);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "channel_chat");
            builder.setTicker("")
                    .setContentTitle(nickName) // 设置标题
                    .setContentText(msgPreview) // 设置内容
                    .setContentIntent(pendingIntent)
                    .setDefaults(1)
                    .setAutoCancel(true);
            ApiService.getService(INotifyApi.class).notify(mContext,builder,"chat",notificationId);
        }
    }
    public static void postConveneNotification(CMD_2026_ConvenePushInfo convenePushInfo) {
        WkApi app = ApiService.getService(WkApi.class);
        Context mContext = app.getApplication();
        if (app.isDebugMode()) {
            Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    mContext, 100, launchIntent, 67108865);

            int notificationId = (int)(System.currentTimeMillis() % 1000000);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "channel_voice");
            String title = ResUtil.getString(R.string.call_title);
            // A missing notice info leaves the text empty instead of failing on null.
            String content = convenePushInfo.getNoticeInfo() != null ? convenePushInfo.getNoticeInfo().getSmall() : "";
            builder.setTicker("")
                    .setContentTitle(title) // 设置标题
                    .setContentText(content) // 设置内容
                    .setContentIntent(pendingIntent)
                    .setDefaults(1)
                    .setAutoCancel(true);
            // Posted under "channel_voice" rather than the "chat" name used by the other two post
            // methods.
            ApiService.getService(INotifyApi.class).notify(mContext, builder, "channel_voice",notificationId);
        }
    }
    private static void postGroupNotification(Conversation conversation, ChatGroupInfo groupInfo) {
        WkApi app = ApiService.getService(WkApi.class);
        Context mContext = app.getApplication();
        if (app.isDebugMode()) {
            Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
            long gid = conversation.getSeq();
            // The group id is the conversation seq, and the link also takes the conversation's
            // getLastTime and getTopTime values.
            DeepLinkUtil.setPendingLink(DeepLinkUtil.buildGroupChatLink(gid, conversation.getLastTime(), conversation.getTopTime()));
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    mContext, 100, launchIntent, 67108865);

            // Uses the group id as the notification id, so every post for one group shares the
            // same id.
            int notificationId = (int)gid;
            final String groupName = groupInfo.getGroupName();
            String extra = conversation.getExtra();
            // getLastTime appears as a count prefix only above 1: a value of 3 with extra "hi"
            // gives "[3条]hi", while 1 or 0 shows "hi" alone.
            String lastTime = conversation.getLastTime() > 1 ?  "[" + conversation.getLastTime() + "条]" + extra : extra;

            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "channel_chat");
            builder.setTicker("")
                    .setContentTitle(groupName) // 设置标题
                    .setContentText(lastTime) // 设置内容
                    .setContentIntent(pendingIntent) // 点击打开APP
                    .setDefaults(1)
                    .setAutoCancel(true);
            ApiService.getService(INotifyApi.class).notify(mContext,builder,"chat",notificationId);
        }
    }
}
