/*
 * Static front for the LinkedME SDK that keeps one shared LinkMeInfo and one listener for the
 * whole process. initLinkedMe creates the SDK instance with the app key, sets its switches and
 * registers MiddleActivity as the activity that handles links. When MiddleActivity gets the SDK's
 * intent it calls parseLinkIntent, which fills the shared info from the link's control params, and
 * then notifyCallback tells the listener. Callers read the result through getInfo or hasParam and
 * clear it with resetInfo.
 */
package com.talvavia.lib.linkedme;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.util.LinkProperties;

import java.util.HashMap;

import org.json.JSONObject;

public class LinkedMeUtil {

    /**
     * One instance shared by all callers; getInfo returns this object itself, so a caller sees
     * later parses and resets unless it takes a copy with the LinkMeInfo copy constructor.
     */
    private static final LinkMeInfo info = new LinkMeInfo();
    /**
     * Only one listener is kept; setCallback replaces any earlier one, and passing null turns
     * notification off.
     */
    private static LinkedMeCallback callback;

    public static void resetInfo() {
        info.reset();
    }

    public static LinkMeInfo getInfo() {
        return info;
    }

    /**
     * Does nothing when no listener is set; it runs on the caller's thread, which is the main
     * thread when MiddleActivity calls it from onCreate.
     */
    public static void notifyCallback() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * The instance is created with the context and key first, because every later line goes
     * through the no-argument getInstance(). Clipboard reading, immediate sync and privacy status
     * all start off; setImmediate2 and setPrivacyStatus2 can switch the last two later.
     */
    public static void initLinkedMe(Context context, boolean isDebug, boolean oaid) {
        LinkedME.getInstance(context, "YOUR_LINKEDME_APP_KEY");
        if (isDebug) {
            LinkedME.getInstance().setDebug();
        }
        // 设置是否启用剪贴板
        LinkedME.getInstance().setClipboardSwitch(false);
        // 设置首次安装激活屏蔽应用列表
        LinkedME.getInstance().disableAppList();

        //设置是否立即同步安装或上传数据
        LinkedME.getInstance().setImmediate(false);

        //设置隐私合规开关
        LinkedME.getInstance().setPrivacyStatus(false);
        // Links the SDK handles are sent to MiddleActivity, which parses them and then notifies
        // the listener.
        LinkedME.getInstance().setHandleActivity(MiddleActivity.class.getName());
    }

    public static boolean hasParam() {
        return info.hasParam;
    }

    /**
     * Reads the LinkProperties parcel stored under lmLinkProperties. A page of voice_room sets
     * pageType 1 and game_room sets 2, and both read rid and passwd from the JSON in the payload
     * param. Fields missing from the payload keep their earlier values, so call resetInfo first to
     * get a clean result.
     */
    public static void parseLinkIntent(Intent intent) {
        Log.i("LinkedMeUtil", "parseLinkIntent: " + intent);
        if (intent != null) {
            LinkProperties properties = intent.getParcelableExtra("lmLinkProperties");
            if (properties != null) {
                Log.i("LinkedMeUtil", "Channel " + properties.getChannel());
                Log.i("LinkedMeUtil", "control params " + properties.getControlParams());
                Log.i("LinkedMeUtil", "link(深度链接) " + properties.getLMLink());
                Log.i("LinkedMeUtil", "是否为新安装 " + properties.isLMNewUser());

                // 应该为相应页面支持的跳转
                HashMap<String, String> map = properties.getControlParams();
                if (map.containsKey("page")) {
                    String page = map.get("page");
                    // 语音房
                    if ("voice_room".equals(page)) {
                        try {
                            String payload = map.get("payload");
                            // Any exception here, for example from a missing or malformed payload,
                            // is caught below and printed, and fields set before the failure stay
                            // set.
                            JSONObject object = new JSONObject(payload);
                            // pageType is set only when rid is present: payload
                            // {"rid":123,"passwd":"x"} gives roomId 123, pageType 1 and password
                            // x.
                            if (object.has("rid")) {
                                info.roomId = object.getLong("rid");
                                info.pageType = 1;
                            }

                            if (object.has("passwd")) {
                                info.password = object.getString("passwd");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if ("game_room".equals(page)) {
                        // 游戏
                        try {
                            String payload = map.get("payload");
                            JSONObject object = new JSONObject(payload);
                            // Example: {"rid":5,"game_type":3} gives roomId 5, pageType 2 and
                            // gameType 3; game_type is still read when rid is absent, and pageType
                            // then keeps its old value.
                            if (object.has("rid")) {
                                info.roomId = object.getLong("rid");
                                info.pageType = 2;
                            }

                            if (object.has("game_type")) {
                                info.gameType = object.getInt("game_type");
                            }

                            if (object.has("passwd")) {
                                info.password = object.getString("passwd");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Set for every intent that carries properties, whether or not the page was known
                // or its payload parsed.
                info.hasParam = true;
            }
        }
    }

    public static void setCallback(LinkedMeCallback cb) {
        callback = cb;
    }

    /**
     * Called by UriSchemeProcessActivity on each resume.
     */
    public static void setHasDeepLink(boolean hasDeepLink) {
        info.hasDeepLink = hasDeepLink;
    }

    /**
     * Exceptions from the SDK call are caught and printed instead of being thrown to the caller.
     */
    public static void setImmediate2(boolean immediate) {
        try {
            // 设置是否立即同步安装或上传数据
            LinkedME.getInstance().setImmediate(immediate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same catch-and-print handling as setImmediate2; initLinkedMe starts this switch at false.
     */
    public static void setPrivacyStatus2(boolean status) {
        try {
            // 设置隐私合规开关
            LinkedME.getInstance().setPrivacyStatus(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
