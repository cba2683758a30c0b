/*
 * Shows the storage, microphone and phone-state permissions, each with a title, a description and
 * whether it is currently granted. The list is built once in init and its granted flags are
 * recomputed in onResume, so returning from system settings shows the current state. Each refresh
 * hands the same list to the adapter.
 */
package com.talvavia.werewolfkill.view.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.base.wkPermission.WKPermission;
import com.talvavia.werewolfkill.databinding.ActivitySysManagerBinding;

import java.util.ArrayList;
import java.util.List;

public class SysManagerActivity extends BaseTitleActivity_New<ActivitySysManagerBinding> {

    private SysManagerAdapter adapter;
    private List<SettingPermissionItem> permissionItems;

    /**
     * Launches from any Context; PrivacyActivity calls it from its system permission row.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SysManagerActivity.class));
    }

    private void initPermissionItems() {
        permissionItems = new ArrayList<>();
        permissionItems.add(new SettingPermissionItem(
                ResUtil.getString(R.string.title_store),
                ResUtil.getString(R.string.sys_manager_store),
                Manifest.permission.READ_EXTERNAL_STORAGE
        ));

        permissionItems.add(new SettingPermissionItem(
                ResUtil.getString(R.string.title_microphone),
                ResUtil.getString(R.string.sys_manager_microphone),
                Manifest.permission.RECORD_AUDIO
        ));

        permissionItems.add(new SettingPermissionItem(
                ResUtil.getString(R.string.title_phone),
                ResUtil.getString(R.string.sys_manager_phone),
                Manifest.permission.READ_PHONE_STATE
        ));
    }

    @Override
    public ActivitySysManagerBinding createContentBinding(ViewGroup parent) {
        return ActivitySysManagerBinding.inflate(LayoutInflater.from(this), parent, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Running init here, before onResume, ensures permissionItems and adapter exist when
        // refreshPermissionStatus iterates and updates them.
        init();
    }

    private void init() {
        titleBinding.titleBar.setBackgroundColor(ResUtil.getColorById(R.color.color_bg_primary));
        setTitle(R.string.sys_manager);
        adapter = new SysManagerAdapter(this);
        contentBinding.settingRv.setLayoutManager(new LinearLayoutManager(this));
        contentBinding.settingRv.setAdapter(adapter);
        contentBinding.settingRv.setNestedScrollingEnabled(false);
        // On first show the status is computed here and then again in onResume.
        initPermissionItems();
        refreshPermissionStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重新检查权限状态
        refreshPermissionStatus();
    }

    /**
     * 刷新权限状态
     */
    private void refreshPermissionStatus() {
        for (SettingPermissionItem item : permissionItems) {
            // An item whose permission string is NOTIFICATION is checked through the notification
            // manager, since that string is not a runtime permission; every other item goes
            // through WKPermission with a one-element array.
            if (item.permission.equals("NOTIFICATION")) {
                // 检查通知权限
                item.granted = NotificationManagerCompat.from(this).areNotificationsEnabled();
            } else {
                // 检查普通权限
                item.granted = WKPermission.hasPermissions(this, new String[]{item.permission});
            }
        }
        // The adapter receives the same list instance each time, with its granted flags updated in
        // place.
        adapter.setItems(permissionItems);
    }
}
