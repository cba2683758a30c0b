/*
 * Stand-in for TRTCCloudDef of Tencent TRTC (com.tencent.liteav:LiteAVSDK_TRTC), the voice-chat
 * engine's parameter and result types. Only the members that the app uses.
 */
package com.tencent.trtc;

public class TRTCCloudDef {

    /** Room entry parameters, handed to TRTCCloud.enterRoom. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String strRoomId;
        public String privateMapKey;
    }

    /** One user's volume in TRTCCloudListener.onUserVoiceVolume; an empty userId is the local user. */
    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }
}
