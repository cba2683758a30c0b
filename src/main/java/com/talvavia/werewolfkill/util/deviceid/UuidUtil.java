/*
 * Generates, caches and persists the uuid part of the device ID in a dot-named file at the root of
 * external storage. The static cachedUuid is the in-memory copy: it is filled from the file on
 * first read and replaced when a value is generated or a differing one is synced. getUuid returns
 * the existing value or makes a new one, derived from the device's build values above API 28 and
 * from time below it. syncUuid copies the uuid_ suffix of a stored ID into the file.
 */
package com.talvavia.werewolfkill.util.deviceid;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 负责Uuid的读写和生成
 */
class UuidUtil {

    // 所有uuid操作的来源都是cachedUuid和uuidFile的,一般情况下不读写文件
    private static String cachedUuid = "";

    /**
     * Takes hashCode modulo 100 and then the absolute value, keeping the result in 0..99; values
     * under 10 get a leading zero, e.g. a hash of -7 gives "07".
     */
    private static String hashToTwoDigits(Object object) {
        String stringHash = "";
        int intHash = Math.abs(object.hashCode() % 100);
        if (intHash < 10)
            stringHash = "0" + intHash;
        else
            stringHash += intHash;
        return stringHash;
    }

    private static String generateUuid() {
        if (Build.VERSION.SDK_INT > 28)
            return generateUuidAndroid10();
        else
            return generateUuidFromTime();
    }

    @TargetApi(28)
    private static String generateUuidAndroid10() {
        // Ten build values, each hashed to two digits, give 20 digits. A final check digit is
        // taken from the hash of those 20, so the result is 21 digits and repeats while the build
        // values stay the same.
        List<String> infoList = Arrays.asList(
                Build.BOARD,
                Build.BRAND,
                Arrays.toString(Build.SUPPORTED_ABIS),
                Build.DEVICE,
                Build.DISPLAY,
                Build.ID,
                Build.MANUFACTURER,
                Build.MODEL,
                Build.PRODUCT,
                Build.TYPE
        );
        StringBuilder v = new StringBuilder();
        for (String item : infoList) {
            v.append(hashToTwoDigits(item));
        }
        String uuid = v.toString();
        uuid += Math.abs(uuid.hashCode() % 10);
        WSLogUtil.logInfo("gen uuid for android 10+ :" + uuid);
        return uuid;
    }

    /**
     * A 13-digit millisecond timestamp plus the five random digits already makes 18 characters, so
     * the loop only pads shorter timestamps up to 18.
     */
    public static String generateUuidFromTime() {
        StringBuilder builder = new StringBuilder();
        builder.append(System.currentTimeMillis());
        builder.append("");
        Random random = new Random();
        // 0~9
        builder.append(random.nextInt(10));
        builder.append(random.nextInt(10));
        builder.append(random.nextInt(10));
        builder.append(random.nextInt(10));
        builder.append(random.nextInt(10));
        for (int i = builder.length(); i < 18; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    /**
     * A new value is written to the file and put in cachedUuid, so later calls return the same
     * value even if the write failed.
     */
    static String getUuid() {
        String uuid = getCachedUuid();
        if (TextUtils.isEmpty(uuid)) {
            uuid = generateUuid();
            // 这里只是为了修复cachedUuid和uuidFile没来得及写入情况下，硬生生造一个。
            cachedUuid = uuid;
            writeUuidToFile(uuid);
        }
        return uuid;
    }

    private static String getUuidFilePath() {
        // The path is the external storage root plus a dot-prefixed file name.
        return Environment.getExternalStorageDirectory() + "/.system_wid";
    }

    private static String readUuidFromFile() {
        RandomAccessFile randomAccessFile = null;
        try {
            String filePath = getUuidFilePath();
            File file = new File(filePath);

            // A missing or unreadable file yields "", which callers treat as having no uuid.
            if (!FileUtil.isReadableFile(filePath)) {
                WSLogUtil.logInfo("getUuidFromFile: File Not Exists");
                return "";
            }

            randomAccessFile = new RandomAccessFile(file, "r");
            // The whole file becomes one string in the platform default charset with no trimming,
            // so every byte in the file becomes part of the uuid.
            byte[] bytes = new byte[(int) randomAccessFile.length()];
            randomAccessFile.readFully(bytes);
            WSLogUtil.logInfo("getUuidFromFile: " + new String(bytes));
            return new String(bytes);
        } catch (Exception e) {
            WSLogUtil.logInfo("getUuidFromFile: Exception " + e.toString());
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    // cachedUuid只在UuidUtil里能读写。确保使用的时候，是有值的。
    private static String getCachedUuid() {
        // Empty means unknown, so the file is re-read on every call while it stays absent; a value
        // that is found is kept for the rest of the process.
        if (TextUtils.isEmpty(cachedUuid)) {
            cachedUuid = readUuidFromFile();
        }
        return cachedUuid;
    }

    // 从ID中提取uuid部分，与缓存不一致时写入文件
    static void syncUuid(String did) {
        WSLogUtil.logInfo("writeUUId: " + did);
        if (TextUtils.isEmpty(did)) return;
        String uuid = "";
        // uuid_+ matches "uuid" followed by one or more underscores. For example,
        // "android_abc_uuid_123" gives the group "uuid_123", and replace leaves "123". With no
        // match, uuid stays "" and writeUuidToFile refuses it.
        Pattern uuidPattern = Pattern.compile("uuid_+.*");
        Matcher uuidMatcher = uuidPattern.matcher(did);
        if (uuidMatcher.find()) {
            uuid = uuidMatcher.group().trim().replace("uuid_", "");
        }
        if (!getCachedUuid().equals(uuid)) {
            // The cache changes only when the file write succeeds, so a failed write is tried
            // again on the next sync.
            if (writeUuidToFile(uuid)) {
                cachedUuid = uuid;
            }
        }
    }

    private static boolean writeUuidToFile(String uuid) {
        WSLogUtil.logInfo("writeUuidToFile: " + uuid);
        // Empty values are never written, so the file cannot be cleared through this method.
        if (TextUtils.isEmpty(uuid)) return false;
        FileOutputStream fileOutputStream = null;
        try {
            String filePath = getUuidFilePath();
            File file = new File(filePath);
            // Parent directories are created only if they are missing; a failed mkdirs aborts with
            // false before any write.
            if (file.getParentFile().exists() == false) {
                if (!file.getParentFile().mkdirs()) {
                    WSLogUtil.logInfo("writeUuidToFile: 创建文件夹失败");
                    return false;
                }
            }
            // FileOutputStream truncates the existing file, so it ends up holding exactly the new
            // value.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(uuid.getBytes());
            WSLogUtil.logInfo("writeUuidToFile: Success ");
            return true;
        } catch (Exception e) {
            WSLogUtil.logInfo("writeUuidToFile: Exception " + e.toString());
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


}
