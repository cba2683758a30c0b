/*
 * Opens in-app web pages and document pages in WebViewActivity, building URLs that carry the
 * session id, user id, stored H5 token and app version. Most open* methods pass a page route and a
 * title to buildPageUrl or buildUrl. That helper picks a release or dev base, optionally adds a
 * target value and puts the route after "#/". openUrl handles arbitrary links: it reads two
 * display flags from the query. For links that GlobalConfig counts as internal, it rebuilds the
 * URL through buildH5Url, which merges the link's own query values with the login parameters.
 * buildDocsUrl and appendParams are public helpers for document links and for inserting the login
 * parameters before a '#'.
 */
package com.talvavia.werewolfkill.common.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.PkgUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.network.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.app.MMKVKeyConst;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.bean.value_enum.TutorialType;
import com.talvavia.werewolfkill.common.storage.StorageApp;
import com.talvavia.werewolfkill.common.webview.WebViewActivity;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.view.task.MainTaskActivity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WebViewLauncher {

    public static void openPrivateRoom() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildPageUrl("private_room"), R.string.web_title_private_room);
    }

    public static void openFansList(long uid) {
        // The uid becomes the target value, so the page URL carries "&target=<uid>" before the
        // route.
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildUrl("fans_list", String.valueOf(uid)), R.string.web_title_fans_list);
    }

    public static void openNameAuth() {
        // This starter takes an already resolved title string instead of a resource id.
        WebViewActivity.startWithTitleAndBgColor(WKApplication.getInstance(), buildPageUrl("name_auth"), ResUtil.getString(R.string.web_title_name_auth),
                -13028745);
    }

    public static void openReport(long rid) {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildUrl("report", Long.toString(rid)), R.string.web_title_report);
    }

    public static void openReportWithProof(long rid, String proof, long msgId, String msgType, List<Long> uidList) {
        Map<String, Object> extra = new HashMap<>();
        // In the extra JSON, "rid" holds msgId, while this method's rid argument becomes the
        // target value.
        extra.put("rid", msgId);
        extra.put("name", msgType);
        extra.put("player_list", uidList);

        String extraStr = GsonUtil.toJson(extra);
        // Both the JSON and the proof are URL-encoded, because they are placed inside the query
        // string.
        extraStr = URLEncoder.encode(extraStr);
        proof = URLEncoder.encode(proof);

        // The target string carries extra query parameters. Example: rid 9 gives
        // "...&target=9&proof=<p>&extra=<json>#/report", so proof and extra become parameters of
        // their own.
        String query = rid + "&proof=" + proof + "&extra=" + extraStr;

        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildUrl("report", query), R.string.web_title_report);
    }

    /**
     * Same shape as openReportWithProof: roomId becomes the target value, and rid, type and
     * uidList go into the extra JSON.
     */
    public static void openReportWithEvidence(long roomId, String evidence, long rid, String type, List<Long> uidList) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("rid", rid);
        extra.put("name", type);
        extra.put("player_list", uidList);

        String extraStr = GsonUtil.toJson(extra);
        extraStr = URLEncoder.encode(extraStr);
        evidence = URLEncoder.encode(evidence);


        String query = roomId + "&proof=" + evidence + "&extra=" + extraStr;

        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildUrl("report", query), R.string.web_title_report);
    }


    public static void openAppDocs() {
        // Document pages use buildDocsUrl, so no session, user or token parameters are added.
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildDocsUrl("LT09mxdm"), R.string.app_name);
    }

    public static void openPresenter() {
        // No title is passed. As in openUrl, the two flags are hide-nav-bar (on) and dark status
        // bar text (off).
        WebViewActivity.startWithFlags(WKApplication.getInstance(), buildPageUrl("presenter"), true, false);
    }

    public static void openSubmitMusic() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildPageUrl("submit_music"), R.string.web_title_submit_music);
    }

    public static void openTurtleSoup() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildPageUrl("turtle_soup"), R.string.web_title_turtle_soup);
    }

    public static void openHelpDocs() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildDocsUrl("YaaMiLZY"), R.string.web_title_help_docs);
    }

    public static void openVisitor() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildPageUrl("visitor"), R.string.web_title_visitors);
    }

    public static void openWeekdayActivity() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildPageUrl("weekday_activity"), R.string.web_title_weekday_activity);
    }

    public static void openWeekStarRank(long uid) {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildUrl("week_star_rank", String.valueOf(uid)), R.string.web_title_week_star_rank);
    }

    // 重建 H5 链接：保留原有参数，追加登录参数，并放回页面路由
    private static String buildH5Url(String src, String target) {
        Uri uri = Uri.parse(src);
        String params = uri.getQuery();
        // getFragment returns the fragment without its '#'.
        String page = uri.getFragment();
        if (!TextUtils.isEmpty(page) && page.length() > 1) {
            // Example: fragment "/room" becomes "#/room", restoring the '#' so the route can be
            // appended after the query.
            page = "#/" + page.substring(1);
        }
        // Only this base, the query and the fragment of src are used to rebuild the link.
        String host = GlobalConfig.getH5Host(src);
        WSLogUtil.logInfoTagged("WebViewLauncher", "host: " + host + ", page: " + page + ", params: " + params);

        Set<String> paramsSet = uri.getQueryParameterNames();
        HashMap<String, String> paramMap = new HashMap<>();
        for (String key : paramsSet) {
            // getQueryParameter returns only the first value of a key, so repeated keys in src
            // collapse to one.
            paramMap.put(key, Uri.encode(uri.getQueryParameter(key)));
        }

        // The login values are put after the copy, so they replace any sid, uid, t or version
        // already present in src.
        paramMap.put("sid", SidProvider.getInstance().getValue());
        paramMap.put("uid", String.valueOf(UserInfoProvider.getInstance().getUid()));
        paramMap.put("t", StorageApp.getString2(MMKVKeyConst.getH5TokenKey(), ""));
        paramMap.put("version", PkgUtil.getVersionName(WKApplication.getInstance()));
        // openUrl passes an empty target, so in that path a target already in src is kept.
        if (!TextUtils.isEmpty(target)) {
            paramMap.put("target", target);
        }

        // HashMap iteration means parameter order in the rebuilt URL is not fixed. Values are
        // appended as stored; incoming query values were encoded again when copied.
        StringBuilder url = new StringBuilder();
        for (String key : paramMap.keySet()) {
            url.append("&").append(key).append("=").append(paramMap.get(key));
        }
        StringBuilder sb = new StringBuilder(host);
        sb.append("?");
        if (url.length() > 1) {
            // Drops the leading "&" that the loop puts before the first pair.
            sb.append(url.substring(1));
        }
        // Without a fragment nothing follows the query. Example result:
        // "<host>?a=1&sid=S&uid=U&t=T&version=V#/room", with the pair order varying.
        if (page != null) {
            sb.append(page);
        }
        return sb.toString();
    }

    public static String buildDocsUrl(String docId) {
        // The document id is inserted as the id query value as given, without encoding or login
        // parameters.
        return StringUtil.format(
                "https://docs.example/docs.html?id=%1$s",
                docId
        );
    }

    private static String buildPageUrl(String page) {
        // An empty target sends buildUrl down its branch without "&target=".
        return buildUrl(page, "");
    }

    private static String buildUrl(String page, String target) {
        String releaseHost = "https://web.example/";
        String devHost = "http://dev.web.example/";

        // Picks the release or dev base from GlobalConfig.isRelease, then passes it through
        // GlobalConfig.url.
        String url = GlobalConfig.url(GlobalConfig.isRelease() ? releaseHost : devHost);
        // Token and version are added as literal text. sid, uid, target and page are filled later
        // through the positional placeholders, with uid formatted as a number.
        url += "?sid=%1$s&uid=%2$d&t=" + StorageApp.getString2(MMKVKeyConst.getH5TokenKey(), "");
        url += "&version=" + PkgUtil.getVersionName(WKApplication.getInstance());

        if (StringUtil.isNotBlank(target)) {
            // Example: page "fans_list", target "42" gives
            // "<base>?sid=S&uid=U&t=T&version=V&target=42#/fans_list".
            return StringUtil.format(url + "&target=%3$s#/%4$s",
                    SidProvider.getInstance().getValue(),
                    UserInfoProvider.getInstance().getUid(),
                    target,
                    page
            );
        }

        // Example: page "private_room" gives "<base>?sid=S&uid=U&t=T&version=V#/private_room".
        return StringUtil.format(url + "#/%3$s",
                SidProvider.getInstance().getValue(),
                UserInfoProvider.getInstance().getUid(),
                page
        );
    }

    public static String appendParams(String url) {
        String append = "?sid=%1$s&uid=%2$d&t=" + StorageApp.getString2(MMKVKeyConst.getH5TokenKey(), "");
        append += "&version=" + PkgUtil.getVersionName(WKApplication.getInstance());
        append += "#";
        String param = StringUtil.format(append, SidProvider.getInstance().getValue(), UserInfoProvider.getInstance().getUid());
        // Every '#' is replaced by the login query plus '#'. Example: "<base>/#/home" becomes
        // "<base>/?sid=S&uid=U&t=T&version=V#/home". A URL without '#' is returned unchanged.
        return url.replace("#", param);
    }

    public static void openActivityCenter() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildPageUrl("activity_center"), R.string.web_title_activity_center);
    }

    public static void openUrl(Context context, String url) {
        // A null or empty link opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        boolean isHideNavBar = false;
        boolean status_bar_text_dark = false;
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                String hide = uri.getQueryParameter("hide_navbar");
                // Only the exact value "1" turns a flag on; a missing or different value leaves it
                // false.
                isHideNavBar = "1".equals(hide);
                String statusBarTextDark = uri.getQueryParameter("status_bar_text_dark");
                status_bar_text_dark = "1".equals(statusBarTextDark);
            }
        } catch (Exception e) {
            // A parse failure keeps both flags false, and the link is still opened below.
            e.printStackTrace();
        }

        // Internal links are rebuilt with the login parameters. Other links open as given, with an
        // empty title.
        if (GlobalConfig.isInternalH5(url)) {
            String newH5 = buildH5Url(url, "");
            WSLogUtil.logInfoTagged("WebViewLauncher", "h5: " + url);
            WebViewActivity.startWithFlags(context, newH5, isHideNavBar, status_bar_text_dark);
        } else {
            WebViewActivity.startWithTitleAndFlags(context, url, "", isHideNavBar, status_bar_text_dark);
        }
    }

    /**
     * 使用应用 Context 打开 H5 链接
     */
    public static void openUrlFromApp(String url) {
        openUrl(WKApplication.getInstance(), url);
    }

    public static void openLogoff() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildPageUrl("logoff"), R.string.web_title_logoff);
    }

    public static void openAwlTutorial() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildPageUrl("awlgame-tutorial"), R.string.web_title_avalon_tutorial);
    }

    public static void openBlacklist() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildPageUrl("blacklist"), R.string.web_title_blacklist);
    }

    public static void openBloodTutorial() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildPageUrl("blood-tutorial"), R.string.web_title_avalon_tutorial);
    }

    public static void openDelCareList(String uid) {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildUrl("del_care_list", uid), R.string.web_title_del_care_list);
    }

    public static void openSupportDocs() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildDocsUrl("caOsoZHz"), R.string.web_title_support_docs);
    }

    public static void openTutorial(TutorialType type) {
        // The tutorial type's id is sent as the target value.
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildUrl("tutorial", Integer.toString(type.id)), R.string.web_title_avalon_tutorial);
    }

    /**
     * 信誉分
     */
    public static void openCreditScore() {
        // Dereferences the current user info and its user_info, so both must be loaded. The credit
        // score becomes the target value.
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildUrl("credit_score", Integer.toString(UserInfoProvider.getInstance().getValue().user_info.credit_score)), R.string.web_title_credit_score);
    }

    public static void openDrawingRule() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildPageUrl("drawing_rule"), R.string.web_title_drawing_rule);
    }

    public static void openFamilyApplyList(String familyId) {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildUrl("family_apply_list", familyId), R.string.web_title_family_apply_list);
    }

    public static void openFeedback() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildPageUrl("feedback"), R.string.web_title_feedback);
    }

    public static void openGameHistory() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildPageUrl("game_history"), R.string.web_title_game_history);
    }

    public static void openInviteFriend() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildPageUrl("invite_friend"), R.string.web_title_invite_friend);
    }

    public static void openLoveTree(long targetUid) {
        // The current user sees the love_tree page; for anyone else, love_tree_visitor opens with
        // the target uid.
        if (UserInfoProvider.getInstance().isCurrentUser(targetUid)) {
            WebViewActivity.startWithTitleAndBgColor(WKApplication.getInstance(), buildPageUrl("love_tree"),
                    ResUtil.getString(R.string.web_title_love_tree), -22585);
        } else {
            StringBuilder stringBuilder = new StringBuilder("?uid=");
            stringBuilder.append(UserInfoProvider.getInstance().getUidString());
            stringBuilder.append("&sid=");
            stringBuilder.append(SidProvider.getInstance().getValue());
            stringBuilder.append("&target=");
            stringBuilder.append(targetUid);
            WebViewActivity.startWithTitleAndBgColor(WKApplication.getInstance(), buildUrl("love_tree_visitor", String.valueOf(targetUid)),
                    ResUtil.getString(R.string.web_title_love_tree), -22585);
        }
    }

    public static void openMainTask(Context context) {
        // Opens a native screen instead of a web page, started from the caller's context.
        Intent intent = new Intent(context, MainTaskActivity.class);
        context.startActivity(intent);
    }


    /**
     * 打开新手观战界面
     */
    public static void openNoviceWatching() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildPageUrl("novice_watching"),
                R.string.web_title_novice_watching);
    }

    /**
     * 打开新手任务界面
     */
    public static void openNewbieTask() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildPageUrl("newbie_task"),
                R.string.web_title_newbie_task);
    }

    /**
     * VIP页面
     */
    public static void openVip() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildPageUrl("vip"),
                R.string.web_title_vip);
    }


    public static void openGuideDocs() {
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), buildDocsUrl("86sOZOr0"),
                R.string.web_title_guide_docs);
    }


}
