/*
 * Checks and requests runtime permissions for image picking, microphone and storage. On Android 13
 * (TIRAMISU) and above it picks the per-media read permissions, and the external-storage pair
 * below that. Each request first calls hasPermissions and reports true at once when everything is
 * granted. Otherwise a CommonTipsDialog explains why, and only its confirm listener starts the
 * PermissionX request, whose allGranted result is passed to the callback. The callback is reached
 * only through that listener or the early grant.
 */
package com.talvavia.werewolfkill.base.wkPermission

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.ui.dialog.CommonTipsDialog
import com.talvavia.werewolfkill.R

object WKPermission {

    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        // When the app targets an API below M, or the device runs below M, permissions are granted
        // at install, so the check passes without asking.
        if (context.applicationInfo.targetSdkVersion < Build.VERSION_CODES.M) {
            return true
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }

        // Denied permissions are collected, but only emptiness matters: an empty input array gives
        // true, and a denied RECORD_AUDIO gives a list of size 1 and so false.
        val needRequest = mutableListOf<String>()

        for (permission in permissions) {
            val status = PermissionChecker.checkSelfPermission(context, permission)
            if (PermissionChecker.PERMISSION_GRANTED == status) {
                continue
            }
            needRequest.add(permission)
        }
        return needRequest.isEmpty()
    }

    // ***************************图片权限********************************************************************

    /**
     * 图片选择场景
     */
    fun getImagePermissions(): Array<String> {
        val permissions = mutableListOf<String>()
        // From API 33 the storage pair is replaced by media permissions, so image picking asks for
        // both images and video.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        return permissions.toTypedArray()
    }

    /**
     * 图片选择场景
     */
    fun requestImagePermission(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        val permissions = getImagePermissions()
        requestWithTips(activity, permissions, "为了选择本地图片，需要开启文件权限", callback)
    }

    // ***************************音频权限***********************************************************

    fun getAudioPermissions(): Array<String> {
        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.RECORD_AUDIO)
        return permissions.toTypedArray()
    }

    /**
     * 当前请求顺序：先弹自定义提示弹窗，然后弹系统权限弹窗
     */
    fun requestAudioPermission(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        val permissions = getAudioPermissions()
        if (hasPermissions(activity, permissions)) {
            callback.invoke(true)
        } else {
            CommonTipsDialog.Builder()
                .setTitle("为保证您语音功能的正常使用，需要使用您的麦克风相关权限，拒绝或取消不影响使用其他服务")
                .setMessageVisible(false)
                .setConfirmListener { requestAudioAfterTips(activity, permissions, callback) }
                .build(activity).show()
        }
    }

    private fun requestAudioAfterTips(
        activity: FragmentActivity,
        permissions: Array<String>,
        callback: (Boolean) -> Unit
    ) {
        // When PermissionX reaches its forward-to-settings stage, this code only shows a toast if
        // the microphone was denied, and the final result still goes through request.
        PermissionX.init(activity)
            .permissions(*permissions)
            .onForwardToSettings { scope, deniedList ->
                if (deniedList.contains(Manifest.permission.RECORD_AUDIO)) {
                    // 获取语音权限失败
                    ToastUtil.showById(R.string.voice_permission_dialog_content)
                }
            }
            .request { allGranted, _, _ ->
                callback.invoke(allGranted)
            }
    }

    // ***************************文件读取权限*****************************************************************

    fun getStoragePermissions(): Array<String> {
        val permissions = mutableListOf<String>()
        // Same as the image set plus READ_MEDIA_AUDIO on API 33 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
            permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        return permissions.toTypedArray()
    }

    // ***************************通用权限*****************************************************************

    fun requestWithTips(
        activity: FragmentActivity,
        permissions: Array<String>,
        tips: String,
        callback: (Boolean) -> Unit
    ) {
        // Generic form of the audio flow, with caller-supplied tips text as the dialog title.
        if (hasPermissions(activity, permissions)) {
            callback.invoke(true)
        } else {
            CommonTipsDialog.Builder()
                .setTitle(tips)
                .setMessageVisible(false)
                .setConfirmListener { requestAfterTips(activity, permissions, callback) }
                .build(activity).show()
        }
    }

    private fun requestAfterTips(
        activity: FragmentActivity,
        permissions: Array<String>,
        callback: (Boolean) -> Unit
    ) {
        // allGranted is true only when every permission in the array ends up granted.
        PermissionX.init(activity)
            .permissions(*permissions)
            .request { allGranted, _, _ ->
                callback.invoke(allGranted)
            }
    }
}
