/*
 * Holds the upgrade-check response: a status code plus a nested result whose force flag, version
 * name, size, notes and download URL drive UpgradeDialog.
 */
package com.talvavia.werewolfkill.network.upgrade;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class UpgradeBean {
    public int code;
    public UpgradeResult result;

    @AntiProGuard
    public static class UpgradeResult {
        public String message;
        /**
         * UpgradeDialog.showIfNeeded shows nothing when this is false or when result itself is
         * null.
         */
        public boolean need_update; // 是否需要更新
        public boolean force;       // 是否强制更新
        public String version_name; // 版本号
        public int version_code;    // 内部版本号
        public long file_size;      // 文件大小 (单位：Byte)
        public String release_notes;// 更新说明
        public String download_url; // 下载地址
        public String qiniu_file_hash; // 文件 Hash
    }
}
