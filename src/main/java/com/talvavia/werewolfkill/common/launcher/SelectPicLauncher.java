/*
 * Opens a Matisse media picker, but only once image permission has been granted; otherwise it
 * shows a toast. The picker always shows a countable grid with 100dp cells, any orientation, 0.85
 * thumbnail scale, WSGlideEngine for loading and no preview. Results can come back in two ways.
 * The first is a request code, where Matisse starts the picker for result from the activity. The
 * second is a listener, where buildIntent prepares the picker and StartForResult runs it. launch
 * and launchForResult narrow launchWithMimeTypes to images, and launch further limits it to a
 * single selection.
 */
package com.talvavia.werewolfkill.common.launcher;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.FragmentActivity;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.wkPermission.WKPermission;
import com.talvavia.werewolfkill.common.startresult.ActivityResultListener;
import com.talvavia.werewolfkill.common.startresult.StartForResult;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SelectPicLauncher {

    /**
     * The builder's return value is discarded. The intent simply targets MatisseActivity, which
     * relies on the options Matisse records while the builder is configured. The selectable count
     * is fixed at 1 here and is not taken from the caller.
     */
    private static Intent buildIntent(FragmentActivity activity) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())//选择图片
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(1)//可选的最大数
                .gridExpectedSize(DimenUtil.dpToPx(100.0F))//图片显示表格的大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//图像选择和预览活动所需的方向
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new WSGlideEngine())//图片加载引擎
                .showPreview(false);
        return new Intent(activity, MatisseActivity.class);
    }

    /**
     * Single-image shortcut: a maximum of 1 and the image MIME set.
     */
    public static void launch(FragmentActivity activity, int requestCode) {
        launchForResult(activity, 1, requestCode);
    }

    public static void launchForResult(FragmentActivity activity, int maxNum, int requestCode) {
        launchWithMimeTypes(activity, maxNum, requestCode, MimeType.ofImage());
    }

    /**
     * Runs the permission request first and does everything else inside its callback. On a grant,
     * the picker starts for result with requestCode and the chosen MIME types. The selection
     * therefore reaches the activity's result handling under that code.
     */
    public static void launchWithMimeTypes(FragmentActivity activity, int maxNum, final int requestCode, final Set<MimeType> mimeTypes) {
        WKPermission.INSTANCE.requestImagePermission(activity, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean granted) {
                if (granted) {
                    Matisse.from(activity)
                            .choose(mimeTypes)//选择图片或视频,MimeType.ofAll(),ofImage(),ofVideo
                            .countable(true)//true:选中后显示数字;false:选中后显示对号
                            .maxSelectable(maxNum)//可选的最大数
                            .gridExpectedSize(DimenUtil.dpToPx(100.0F))//图片显示表格的大小
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//图像选择和预览活动所需的方向
                            .thumbnailScale(0.85f)//缩放比例
                            .imageEngine(new WSGlideEngine())//图片加载引擎
                            .showPreview(false)
                            .forResult(requestCode);
                } else {
                    ToastUtil.showById(R.string.need_permission_image);
                }
                // Function1 must return Unit, and returning null is accepted when the Kotlin
                // caller ignores the value.
                return null;
            }
        });
    }

    /**
     * Hands maxNum and the listener to StartForResult together with the intent built by
     * buildIntent, and so does not use a request code.
     */
    public static void launchWithCallback(FragmentActivity activity, final int maxNum, final ActivityResultListener listener) {
        WKPermission.INSTANCE.requestImagePermission(activity, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean granted) {
                if (granted) {
                    StartForResult.start(activity, buildIntent(activity), maxNum, listener);
                } else {
                    ToastUtil.showById(R.string.need_permission_image);
                }
                return null;
            }
        });
    }
}
