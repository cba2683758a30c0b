/*
 * Shows the account security screen, where three rows open phone login or one of two web pages and
 * a label shows the signed-in user's phone number with its middle digits hidden. Click listeners
 * are wired once in onCreate, while the phone label is rebuilt from the user info provider on
 * every resume.
 */
package com.talvavia.werewolfkill.view.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.AccountSecurityActivityBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.start.PhoneLoginActivity;

public class AccountSecurityActivity extends BaseTitleActivity_New<AccountSecurityActivityBinding> implements View.OnClickListener {
    @Override
    public AccountSecurityActivityBinding createContentBinding(ViewGroup parent) {
        // Inflating with attachToRoot true puts the content directly into the parent handed in by
        // the base title activity.
        return AccountSecurityActivityBinding.inflate(LayoutInflater.from(this), parent, true);
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by view identity against the binding, so a view not listed here does
        // nothing when clicked.
        if (v == contentBinding.layoutPhone) {
            PhoneLoginActivity.launch(this, true);
        } else if (v == contentBinding.layoutAuth) {
            WebViewLauncher.openNameAuth();
        } else if (v == contentBinding.layoutCancellation) {
            //注销账号
            WebViewLauncher.openLogoff();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.titleBinding.titleBar.setBackgroundColor(ResUtil.getColorById(R.color.color_bg_primary));
        setTitle(R.string.title_account_security);
        contentBinding.layoutPhone.setOnClickListener(this);
        contentBinding.layoutAuth.setOnClickListener(this);
        contentBinding.layoutCancellation.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfo userInfo = UserInfoProvider.getInstance().getUserInfo();
        // With no user info or an empty phone, the label is hidden rather than left showing older
        // text.
        if (userInfo != null && StringUtil.isNotEmpty(userInfo.phone)) {
            String phoneNumStr = userInfo.phone;
            // Only the first three and the last four characters are kept; for 13812345678 the
            // format receives 138 and 5678.
            contentBinding.phone.setText(ResUtil.getFormattedString(R.string.format_phonr, phoneNumStr.substring(0, 3), phoneNumStr.substring(phoneNumStr.length() - 4, phoneNumStr.length())));
            contentBinding.phone.setVisibility(View.VISIBLE);
        } else {
            contentBinding.phone.setVisibility(View.GONE);
        }
    }
}
