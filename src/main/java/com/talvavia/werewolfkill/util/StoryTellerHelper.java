/*
 * Binds a storyteller badge image for a level into an ImageView and reports whether one was shown.
 * A level known to StoryTellerEnum uses its bundled resource; otherwise the backup level info from
 * StoryTellerConfigProvider supplies an image address that ImageLoadUtils loads.
 */
package com.talvavia.werewolfkill.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.talvavia.werewolfkill.bean.config.StoryTellerLevelInfo;
import com.talvavia.werewolfkill.bean.value_enum.StoryTellerEnum;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.provider.StoryTellerConfigProvider;

public class StoryTellerHelper {

    public static boolean bindStoryTellerIcon(int level, ImageView imageView) {
        StoryTellerEnum storyTellerEnum = StoryTellerEnum.fromLevel(level);

        String titleRes = "";
        if (storyTellerEnum == null) {
            StoryTellerLevelInfo backupLevelInfo = StoryTellerConfigProvider.INSTANCE.getBackupLevelInfo(level);

            if (backupLevelInfo != null) {
                titleRes = backupLevelInfo.getTitleRes();
            }
        }

        // Visibility is reset on every call, so a view hidden for an earlier level shows again;
        // with neither source the view is set GONE and false is returned.
        if (storyTellerEnum != null || !TextUtils.isEmpty(titleRes)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            // 仍然没有数据需要隐藏
            imageView.setVisibility(View.GONE);
            return false;
        }

        if (storyTellerEnum != null) {
            imageView.setImageResource(storyTellerEnum.nameRes);
        } else if (!TextUtils.isEmpty(titleRes)) {
            ImageLoadUtils.loadImage(titleRes, imageView);
        }
        return true;
    }
}
