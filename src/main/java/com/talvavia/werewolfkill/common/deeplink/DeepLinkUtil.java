/*
 * Routes custom-scheme links that start with "wkdeeplink" to in-app screens, and builds such links
 * for the single and group chat screens. The link's authority picks the target: user_chat opens a
 * single chat by uid, group_chat opens a group chat with unread data, and any other authority only
 * shows the optional toast parameter. A link can be parked with setPendingLink and run later by
 * handlePendingLink; both use the static pendingLink field. handleDeepLink catches every exception
 * and prints it, so a malformed link does nothing instead of crashing.
 */
package com.talvavia.werewolfkill.common.deeplink;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.talvavia.lib.api.ApiService;
import com.talvavia.lib.api.plugins.WkApi;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.view.chat.group.GroupChatActivity;
import com.talvavia.werewolfkill.view.chat.single.SingleChatActivity;

import java.util.Set;

public class DeepLinkUtil {
    /**
     * Holds at most one parked link; the empty string means none is waiting.
     */
    private static String pendingLink = "";

    /**
     * 处理延迟链接
     */
    public static void handlePendingLink(Context context) {
        if (TextUtils.isEmpty(pendingLink) || !pendingLink.startsWith("wkdeeplink")) {
            return;
        }
        handleDeepLink(context, pendingLink);

        // The link is cleared after handling so it runs only once; handleDeepLink catches its own
        // exceptions, so this line is always reached.
        pendingLink = "";
    }

    public static void handleDeepLink(Context context, String deepLink) {
        try {
            if (TextUtils.isEmpty(deepLink) || !deepLink.startsWith("wkdeeplink")) {
                return;
            }
            // 去掉结尾的斜杠
            if (deepLink.endsWith("/")) {
                deepLink = deepLink.substring(0, deepLink.length() - 1);
            }
            // 解析参数
            Uri uri = Uri.parse(deepLink);
            String toast = "";
            Set<String> keys = uri.getQueryParameterNames();
            // Only the toast parameter is kept from this loop, and only the default branch below
            // uses it.
            for (String key : keys) {
                String value = uri.getQueryParameter(key);
                if ("toast".equals(key)) {
                    toast = value;
                }
            }

            // 解析域名指定模块
            String host = uri.getAuthority();

            if (TextUtils.isEmpty(host)) {
                return;
            }
            switch (host) {
                case "user_chat":
                    // 单聊页面
                    String uid = uri.getQueryParameter("uid");
                    // A missing or non-numeric uid makes parseLong throw, which the outer catch
                    // swallows, so no screen opens.
                    SingleChatActivity.launch(context, Long.parseLong(uid));
                    break;
                case "group_chat":
                    // 群聊页面
                    String groupId = uri.getQueryParameter("groupId");
                    String unReadNum = uri.getQueryParameter("unReadNum");
                    String firstUnreadTime =  uri.getQueryParameter("firstUnreadTime");
                    GroupChatActivity.startWithUnread(context, NumberUtil.toLong(groupId), NumberUtil.toInt(unReadNum), NumberUtil.toLong(firstUnreadTime));
                    break;
                default:
                    if (!TextUtils.isEmpty(toast)) {
                        ToastUtil.show2(toast);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建单聊页面跳转链接
     *
     * @param uid 聊天对象的uid
     * @return deeplink
     */
    public static String buildUserChatLink(long uid) {
        Uri.Builder uiBuilder = new Uri.Builder();

        return uiBuilder
                .scheme("wkdeeplink")
                .authority("user_chat")
                .appendQueryParameter("uid", String.valueOf(uid))
                .appendQueryParameter("nonce", String.valueOf(System.currentTimeMillis()))
                .toString();
    }

    /**
     * 构建群聊跳转页面的deep link
     *
     * @param groupId 群id
     * @param unReadNum 未读消息数
     * @param firstUnreadTime 第一条未读消息时间戳
     * @return deeplink
     */
    public static String buildGroupChatLink(long groupId, long unReadNum, long firstUnreadTime) {
        return new Uri.Builder()
                .scheme("wkdeeplink")
                .authority("group_chat")
                .appendQueryParameter("groupId", String.valueOf(groupId))
                .appendQueryParameter("unReadNum", String.valueOf(unReadNum))
                .appendQueryParameter("firstUnreadTime", String.valueOf(firstUnreadTime))
                .toString();
    }

    public static void setPendingLink(String pendingLink) {
        DeepLinkUtil.pendingLink = pendingLink;
        ApiService.getService(WkApi.class).log("launch-deep-link: {}", pendingLink);
    }
}
