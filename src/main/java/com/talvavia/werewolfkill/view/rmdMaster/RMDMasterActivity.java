/*
 * Hosts a two-tab mentor screen. Page 0 is the recommendation list and page 1 is the friend list,
 * both in a ViewPager2, with a declaration panel above them. The isMaster flag is read from the
 * launch intent, defaulting to true, and picks the title, the placeholder texts, which dialog a
 * list click opens, and the type sent when saving the declaration. Both page fragments receive
 * this activity as their item-click and declaration listener. Edits made in the declaration dialog
 * come back through onDeclared, are uploaded only when they differ from the stored text, and are
 * shown only after the server accepts them.
 */
package com.talvavia.werewolfkill.view.rmdMaster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseTitleActivity;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.RmdMasterActivityBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.view.main.social.bean.RecommendUser;
import com.talvavia.werewolfkill.view.mentor.dialog.MasterTakeDialog;
import com.talvavia.werewolfkill.view.rmdMaster.dialog.MasterDeclarationDialog;
import com.talvavia.werewolfkill.view.rmdMaster.fragment.FriendMasterFragment;
import com.talvavia.werewolfkill.view.rmdMaster.fragment.RMDMasterFragment;

public class RMDMasterActivity extends BaseTitleActivity<RmdMasterActivityBinding> implements OnItemClickListener<RecommendUser>, OnDeclarationListener, MasterDeclarationDialog.OnDeclarationListener {

    /**
     * The last declaration shown. It is compared in onDeclared and handed to the dialog as its
     * current text.
     */
    private String declaration;
    private boolean isMaster;

    /**
     * Handles the two tab labels and both declaration views. Tab taps set the page directly, and
     * swipes reach switchTab through the page callback in onCreate.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == contentBinding.tvRecommend) {
                contentBinding.viewPager2.setCurrentItem(0);
                switchTab(0);
            } else if (v == contentBinding.tvFriend) {
                contentBinding.viewPager2.setCurrentItem(1);
                switchTab(1);
            } else if (v == contentBinding.tvNoDeclaration || v == contentBinding.layoutHasDeclaration) {
                // 查看申请宣言
                MasterDeclarationDialog dialog = new MasterDeclarationDialog(v.getContext(), isMaster, declaration);
                dialog.setListener(RMDMasterActivity.this);
                dialog.show();
            }
        }
    };

    /**
     * Any position other than 0 selects the friend tab. The selected tab is both marked selected
     * and made bold.
     */
    private void switchTab(int pos) {
        if (pos == 0) {
            contentBinding.tvRecommend.setSelected(true);
            contentBinding.tvRecommend.setTypeface(null, Typeface.BOLD);
            contentBinding.tvFriend.setSelected(false);
            contentBinding.tvFriend.setTypeface(null, Typeface.NORMAL);
        } else {
            contentBinding.tvRecommend.setSelected(false);
            contentBinding.tvRecommend.setTypeface(null, Typeface.NORMAL);
            contentBinding.tvFriend.setSelected(true);
            contentBinding.tvFriend.setTypeface(null, Typeface.BOLD);
        }
    }


    public static void start(Context context, boolean isMaster) {
        Intent intent = ActivityLaunchUtil.createIntent(context, RMDMasterActivity.class);
        // The key must match the one read in onCreate. If it is missing, the activity falls back
        // to master mode.
        intent.putExtra("__KEY_IS_MASTER__", isMaster);
        context.startActivity(intent);
    }

    private void showDeclaration(String text) {
        this.declaration = text;
        // Empty text hides the declaration box and shows the placeholder instead. Non-empty text
        // does the reverse.
        boolean hasDeclaration = StringUtil.isNotEmpty(text);
        contentBinding.layoutHasDeclaration.setVisibility(hasDeclaration ? View.VISIBLE : View.GONE);
        contentBinding.tvNoDeclaration.setVisibility(hasDeclaration ? View.GONE : View.VISIBLE);
        contentBinding.tvDeclaration.setText(text);
    }


    @Override
    public void onDeclarationChanged(String declaration) {
        showDeclaration(declaration);
    }

    @Override
    public RmdMasterActivityBinding createContentBinding(ViewGroup rootView) {
        return RmdMasterActivityBinding.inflate(LayoutInflater.from(rootView.getContext()), rootView, true);
    }

    @Override
    public void onItemClick(int pos, RecommendUser data, View view) {
        // Masters get a take-apprentice dialog fed a UserInfoMini built by copying six fields from
        // the recommendation. Others get a confirmation dialog that sends addMentorship for the
        // clicked uid and toasts when the request succeeds.
        if (isMaster) {
            // 1. 收徒弹框
            MasterTakeDialog dialog = new MasterTakeDialog(contentBinding.getRoot().getContext());
            UserInfoMini userInfoMini = new UserInfoMini();
            userInfoMini.uid = data.uid;
            userInfoMini.avatar = data.avatar;
            userInfoMini.current_avatar = data.current_avatar;
            userInfoMini.gender = data.gender;
            userInfoMini.level = data.level;
            userInfoMini.nickname = data.nickname;

            dialog.setData(data.tag, userInfoMini);
            dialog.show();
        } else {
            // 2. 拜师弹框
            MessageDialog.Config config = new MessageDialog.Config();
            config.showTitle = false;
            config.message = ResUtil.getFormattedString(R.string.master_invite_message, data.nickname);
            config.confirmListener = new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The literal arguments are passed as they stand. Error handling is left to
                    // BaseActivityObserver.
                    ApiHelper.request(WKNetWorkApi.getMasterService().addMentorship(data.uid, 2, 0, 0, ""),
                            new BaseActivityObserver<BaseResponse<Void>>(RMDMasterActivity.this) {
                                @Override
                                public void onSuccess(BaseResponse<Void> response) {
                                    ToastUtil.showById(R.string.master_invite_sent);
                                }
                            });
                }
            };
            new MessageDialog(view.getContext(), config).show();
        }

    }

    @Override
    protected int getBackgroundColor() {
        return 0xfffff1d9;
    }

    @Override
    public void onDeclared(String text) {
        // 填写宣言弹窗->上传
        if (StringUtil.notEquals(text, declaration)) {
            // The type is 2 in master mode and 1 otherwise.
            ApiHelper.request(WKNetWorkApi.getMasterService().setDeclaration(isMaster ? 2 : 1, text),
                    new BaseActivityObserver<BaseResponse<Void>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<Void> response) {
                            ToastUtil.showById(R.string.master_declaration_saved);

                            showDeclaration(text);
                        }
                    });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isMaster = getIntent().getBooleanExtra("__KEY_IS_MASTER__", true);
        setTitle(isMaster ? R.string.rmd_master_title_master : R.string.rmd_master_title_apprentice);

        contentBinding.tvNoDeclaration.setText(isMaster ? R.string.rmd_no_declaration_master : R.string.rmd_no_declaration_apprentice);
        contentBinding.tvDeclarationTitle.setText(isMaster ? R.string.rmd_declaration_title_master : R.string.rmd_declaration_title_apprentice);
        contentBinding.tvRecommend.setOnClickListener(tabClickListener);
        contentBinding.tvFriend.setOnClickListener(tabClickListener);
        contentBinding.tvNoDeclaration.setOnClickListener(tabClickListener);
        contentBinding.layoutHasDeclaration.setOnClickListener(tabClickListener);

        titleBinding.titleBar.binding.imgTitleBarBack.setImageResource(R.mipmap.rmd_master_activity_img_title_bar_back);
        titleBinding.titleBar.binding.container.setBackgroundResource(R.mipmap.rmd_master_activity_container);

        contentBinding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                switchTab(position);
            }
        });
        // A limit of 2 keeps both pages' fragments alive while the user switches tabs.
        contentBinding.viewPager2.setOffscreenPageLimit(2);
        contentBinding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        contentBinding.viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return new RMDMasterFragment(RMDMasterActivity.this, isMaster, RMDMasterActivity.this);
                } else {
                    return new FriendMasterFragment(RMDMasterActivity.this, isMaster, RMDMasterActivity.this);
                }
            }

            @Override
            public int getItemCount() {
                // Must stay 2, matching the two tabs that switchTab and tabClickListener handle.
                return 2;
            }
        });
    }
}
