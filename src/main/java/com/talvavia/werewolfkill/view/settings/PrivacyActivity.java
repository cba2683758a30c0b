/*
 * Privacy settings screen with two switches and three rows. The noble switch starts from the
 * KEY_SHOW_NOBLE extra and sends each change to the server, while the personal recommendation
 * switch only persists to MMKV. The rows open the blacklist page, a confirmation dialog that
 * clears the wealth ranking through the server, and the system permission screen.
 */
package com.talvavia.werewolfkill.view.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.PrivacyActivityBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;

public class PrivacyActivity extends BaseTitleActivity_New<PrivacyActivityBinding> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    @Override
    public PrivacyActivityBinding createContentBinding(ViewGroup parent) {
        return PrivacyActivityBinding.inflate(LayoutInflater.from(this), parent, true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == contentBinding.layoutNobleSwitch) {
            //个人中心隐藏贵族
            ApiHelper.request(WKNetWorkApi.getSettingsService().setFlag(SettingsType.BLACKLIST.code, isChecked ? 0 : 1), new BaseActivityObserver<BaseResponse<Void>>(this) {
                @Override
                public void onSuccess(BaseResponse<Void> response) {
                    ToastUtil.showById(R.string.toast_setting_success);
                }
            });
        } else if (buttonView == contentBinding.layoutPersonalRecommendSwitch) {
            // Unlike the noble switch this is local only: the toast shows at once and the value is
            // written under the key onCreate reads.
            ToastUtil.showById(R.string.toast_setting_success);
            MMKV.defaultMMKV().putBoolean("_CLOSE_PERSONAL_RECOMMEND", isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == contentBinding.layoutBlacklist) {
            //查看黑名单
            WebViewLauncher.openBlacklist();
        } else if (v == contentBinding.layoutClearRichRank) {
            //清除财富榜
            MessageDialog.Config config = new MessageDialog.Config();
            config.title=ResUtil.getString(R.string.string_clear_rich_title);
            config.message=ResUtil.getString(R.string.string_clear_rich_content);
            // clearRichRank runs only from the dialog's confirm callback.
            config.confirmListener = new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    clearRichRank();
                }
            };
            MessageDialog dialog = new MessageDialog(this, config);
            dialog.show();
        }else if(v == contentBinding.systemPermissionLay){
            SysManagerActivity.start(activity);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.titleBinding.titleBar.setBackgroundColor(ResUtil.getColorById(R.color.color_bg_primary));
        setTitle(R.string.title_privacy);
        //是否展示贵族
        contentBinding.layoutNobleSwitch.setChecked(getIntent().getIntExtra("KEY_SHOW_NOBLE", 0) > 0 ? false : true);
        // Listeners are attached only after the initial setChecked calls, so restoring state sends
        // no request and shows no toast.
        contentBinding.layoutNobleSwitch.setOnCheckedChangeListener(this);

        //是否关闭个性推荐
        contentBinding.layoutPersonalRecommendSwitch.setChecked(MMKV.defaultMMKV().getBoolean("_CLOSE_PERSONAL_RECOMMEND", false));
        contentBinding.layoutPersonalRecommendSwitch.setOnCheckedChangeListener(this);

        contentBinding.layoutClearRichRank.setOnClickListener(this);
        contentBinding.layoutBlacklist.setOnClickListener(this);
        contentBinding.systemPermissionLay.setOnClickListener(this);
    }

    //清除财富榜
    private void clearRichRank() {
        // Only the success case is handled here; the toast appears once the server accepts the
        // removal.
        ApiHelper.request(WKNetWorkApi.getSettingsService().removeCoinRank(), new BaseActivityObserver<BaseResponse<Void>>(this) {
            @Override
            public void onSuccess(BaseResponse<Void> response) {
                ToastUtil.showById(R.string.toast_clear_success);
            }
        });
    }
}
