/*
 * Shows a user's mentor relations in two pager tabs, master at position 0 and apprentice at
 * position 1, for the user id carried by the launching intent. The static starters all go through
 * launch, which stores uid, tab index and the isFromCocos flag as extras that onCreate reads back.
 * Tab label clicks, the ViewPager2 page callback and onCreate all funnel into selectTab so the
 * label styles follow the current page. When the viewed user is the signed-in user,
 * requestMessages loads pending messages plus their senders' profiles and shows them in a dialog
 * whose handling makes both fragments reload.
 */
package com.talvavia.werewolfkill.view.mentor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Executor;
import com.talvavia.lib.baseutil.lang.Pair;
import com.talvavia.lib.baseutil.lang.Picker;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseTitleActivity;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.bean.value_enum.GenderEnum;
import com.talvavia.werewolfkill.bean.value_enum.TutorialType;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.MasterActivityBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.view.mentor.bean.MentorMsgBean;
import com.talvavia.werewolfkill.view.mentor.bean.MentorMsgDataBean;
import com.talvavia.werewolfkill.view.mentor.dialog.MasterMsgDialog;
import com.talvavia.werewolfkill.view.mentor.dialog.MasterMsgVM;
import com.talvavia.werewolfkill.view.mentor.fragment.ApprenticeFragment;
import com.talvavia.werewolfkill.view.mentor.fragment.MasterFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 师徒页
 */
public class MasterActivity extends BaseTitleActivity<MasterActivityBinding> {
    // 用户id
    public long userId;
    // tab索引  0我的师父 1我的徒弟
    public int tabIndex;
    // 查看的用户info
    private UserInfoMini userInfo;

    /**
     * Hold the latest instances the pager adapter created; they stay null until their page is
     * first created, which is why dealListener checks them.
     */
    private MasterFragment masterFragment;
    private ApprenticeFragment apprenticeFragment;



    /**
     * 内部启动方法
     * @param uid uid
     * @param tabIndex 切换tab对应下标
     * @param isFromCocos 是否从cocos处启动
     */
    private static void launch(Context context, long uid, int tabIndex, boolean isFromCocos) {
        // The keys written here must match the ones onCreate reads; a missing uid or tab index
        // falls back to 0 there.
        Intent intent = ActivityLaunchUtil.buildIntent(context, MasterActivity.class);
        intent.putExtra("__KEY_UID__", uid);
        intent.putExtra("__KEY_TAB_INDEX__", tabIndex);
        intent.putExtra("isFromCocos", isFromCocos);
        context.startActivity(intent);
    }

    /**
     * 启动徒弟tab
     * @param context 上下文
     * @param uid 目标uid
     */
    public static void startApprentice(Context context, long uid) {
        startApprenticeWithSource(context, uid, false);
    }

    public static void startApprenticeWithSource(Context context, long uid, boolean isFromCocos) {
        // Index 1 is the apprentice page of the pager.
        launch(context, uid, 1, isFromCocos);
    }

    /**
     * 启动师父tab
     * @param context 上下文
     * @param uid 目标uid
     */
    public static void startMaster(Context context, long uid) {
        startMasterWithSource(context, uid, false);
    }

    public static void startMasterWithSource(Context context, long uid, boolean isFromCocos) {
        // Index 0 is the master page of the pager.
        launch(context, uid, 0, isFromCocos);
    }

    @Override
    protected int getBackgroundColor() {
        return -3623;
    }

    @Override
    public MasterActivityBinding createContentBinding(ViewGroup parent) {
        return MasterActivityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras default to 0, so a launch without them shows the master tab for uid 0.
        userId = getIntent().getLongExtra("__KEY_UID__", 0);
        tabIndex = getIntent().getIntExtra("__KEY_TAB_INDEX__", 0);

        setTitle(R.string.master_title);

        setHelpVisible(true);

        titleBinding.titleBar.binding.imgTitleBarBack.setImageResource(R.mipmap.title_bar_back_dress);
        titleBinding.titleBar.binding.container.setBackgroundResource(R.mipmap.mall_title_bg);

        // The title center serves as the help entry; one listener handles it and both tab labels,
        // telling them apart by view identity.
        titleBinding.titleBar.binding.centerLayout.setOnClickListener(tabClickListener);
        // For another user the labels first use the R.string.your wording; updateTabTitles can
        // later replace it by gender.
        if (!isSelf()) {
            contentBinding.tvMyMaster.setText(ResUtil.getStringWithArg(R.string.target_master, R.string.your));
            contentBinding.tvMyApprentice.setText(ResUtil.getStringWithArg(R.string.target_apprentice, R.string.your));
        }
        contentBinding.tvMyMaster.setOnClickListener(tabClickListener);
        contentBinding.tvMyApprentice.setOnClickListener(tabClickListener);
        // Styles start on the master tab; if tabIndex is 1, setCurrentItem below moves the pager
        // and the page callback restyles the labels.
        selectTab(0);

        // Registered before the adapter is set and before setCurrentItem, so both swipes and the
        // initial position update the label styles.
        contentBinding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab(position);
            }
        });
        // With two pages, a limit of 2 lets the page that is not visible be created and kept
        // alongside the visible one.
        contentBinding.viewPager2.setOffscreenPageLimit(2);
        contentBinding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        contentBinding.viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @androidx.annotation.NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 builds the master page and any other position the apprentice page;
                // each call overwrites the stored field, so it points at the newest fragment for
                // that page.
                if (position == 0) {
                    masterFragment = new MasterFragment();
                    masterFragment.setActivity(MasterActivity.this);
                    return masterFragment;
                }
                apprenticeFragment = new ApprenticeFragment(MasterActivity.this);
                return apprenticeFragment;
            }


            @Override
            public int getItemCount() {
                return 2;
            }
        });

        contentBinding.viewPager2.setCurrentItem(tabIndex);

        // Pending mentor messages are fetched only when viewing one's own page.
        if (isSelf()) {
            requestMessages();
        }
    }

    /**
     * 当前用户是否是自己
     * @return 是否是自己
     */
    public boolean isSelf() {
        // Compares the uid from the intent with the signed-in uid from UserInfoProvider.
        return userId == UserInfoProvider.getInstance().getUid();
    }

    /**
     * 更新顶部tab名称
     * @param userInfo 查看的人的info
     */
    public void updateTabTitles(UserInfoMini userInfo) {
        // On one's own page the labels stay as they are and userInfo is not stored.
        if (isSelf()) {
            return;
        }
        this.userInfo = userInfo;
        // An unknown gender code yields null and leaves the labels from onCreate unchanged;
        // otherwise any gender that is not a man gets the she wording.
        GenderEnum gender = GenderEnum.fromCode(userInfo.gender);
        if (gender != null) {
            if (gender.isMan()) {
                contentBinding.tvMyMaster.setText(ResUtil.getStringWithArg(R.string.target_master, R.string.he));
                contentBinding.tvMyApprentice.setText(ResUtil.getStringWithArg(R.string.target_apprentice, R.string.he));
            } else {
                contentBinding.tvMyMaster.setText(ResUtil.getStringWithArg(R.string.target_master, R.string.she));
                contentBinding.tvMyApprentice.setText(ResUtil.getStringWithArg(R.string.target_apprentice, R.string.she));
            }
        }
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == titleBinding.titleBar.binding.centerLayout) {
                WebViewLauncher.openTutorial(TutorialType.MENTOR);
            } else if (v == contentBinding.tvMyMaster) {
                // selectTab is called directly as well as through the page callback, so the styles
                // update at once even when the pager is already on that page.
                contentBinding.viewPager2.setCurrentItem(0);
                selectTab(0);
            } else if (v == contentBinding.tvMyApprentice) {
                contentBinding.viewPager2.setCurrentItem(1);
                selectTab(1);
            }
        }
    };

    /**
     * 选中指定tab
     * @param index tab索引 0为师父 1为徒弟
     */
    private void selectTab(int index) {
        // Index 0 bolds and selects the master label; every other index treats the apprentice
        // label as current.
        if (index == 0) {
            contentBinding.tvMyMaster.setSelected(true);
            contentBinding.tvMyMaster.setTypeface(null, Typeface.BOLD);
            contentBinding.tvMyApprentice.setSelected(false);
            contentBinding.tvMyApprentice.setTypeface(null, Typeface.NORMAL);
        } else {
            contentBinding.tvMyMaster.setSelected(false);
            contentBinding.tvMyMaster.setTypeface(null, Typeface.NORMAL);
            contentBinding.tvMyApprentice.setSelected(true);
            contentBinding.tvMyApprentice.setTypeface(null, Typeface.BOLD);
        }
    }


    /**
     * After the dialog reports a handled message, whichever fragments exist reload so both lists
     * reflect the change.
     */
    private MasterMsgDialog.OnDealListener dealListener = new MasterMsgDialog.OnDealListener() {
        @Override
        public void onDeal(MasterMsgVM msgVM) {
            if (masterFragment != null) {
                masterFragment.loadData();
            }

            if (apprenticeFragment != null) {
                apprenticeFragment.loadData();
            }
        }
    };

    /**
     * 拉取消息，若有消息显示消息弹窗
     */
    private void requestMessages() {
        // Fetches the messages with argument 1, then in flatMap fetches profiles for their senders
        // and zips the two responses into one pair.
        ApiHelper.request(WKNetWorkApi.getMasterService().getMsg(1)
                .flatMap(new Function<BaseResponse<MentorMsgDataBean>, ObservableSource<Pair<MentorMsgDataBean, MultiUserSimpleInfo>>>() {
                    @Override
                    public ObservableSource<Pair<MentorMsgDataBean, MultiUserSimpleInfo>> apply(@NonNull BaseResponse<MentorMsgDataBean> resp) throws Exception {
                        // Only the sublist 0 to 20 contributes sender uids, the same cap onSuccess
                        // applies again, so the profiles requested match the messages shown.
                        final List<String> uids = new ArrayList<>();
                        if (resp.data != null && resp.data.data != null) {
                            CollectionUtil.forEachItem(CollectionUtil.subListSafe(resp.data.data, 0, 20), new Executor<MentorMsgBean>() {
                                @Override
                                public void execute(MentorMsgBean bean) {
                                    // Null entries are skipped and contribute no uid.
                                    if (bean != null) {
                                        uids.add(String.valueOf(bean.uid));
                                    }
                                }
                            });
                        }
                        // just(resp) re-emits the message response so zip can combine it with the
                        // profile response; zip emits once both sources have produced an item.
                        return Observable.zip(
                                Observable.just(resp),
                                WKNetWorkApi.getAccountService().getMultiUserSimpleInfo(CollectionUtil.joinMapped(uids, new Picker<String, String>() {
                                    @Override
                                    public String pick(String s) {
                                        return s;
                                    }
                                }), 0),
                                new BiFunction<BaseResponse<MentorMsgDataBean>, BaseResponse<MultiUserSimpleInfo>, Pair<MentorMsgDataBean, MultiUserSimpleInfo>>() {
                                    @NonNull
                                    @Override
                                    public Pair<MentorMsgDataBean, MultiUserSimpleInfo> apply(@NonNull BaseResponse<MentorMsgDataBean> respMsg, @NonNull BaseResponse<MultiUserSimpleInfo> respUser) throws Exception {
                                        // Either side may be null when its response carried no
                                        // data; onSuccess checks first, and second is handed to
                                        // the dialog as it is.
                                        Pair<MentorMsgDataBean, MultiUserSimpleInfo> pair = new Pair<>();
                                        pair.first = respMsg.data;
                                        pair.second = respUser.data;
                                        return pair;
                                    }
                                });
                    }
                })
                , new BaseActivityObserver<Pair<MentorMsgDataBean, MultiUserSimpleInfo>>(this) {
                    @Override
                    public void onSuccess(Pair<MentorMsgDataBean, MultiUserSimpleInfo> pair) {
                        // No dialog appears when the message data is missing or the capped list is
                        // empty.
                        if (pair.first != null && pair.first.data != null) {
                            List<MentorMsgBean> msgs = CollectionUtil.subListSafe(pair.first.data, 0, 20);
                            if (CollectionUtil.isNotEmpty(msgs)) {
                                MasterMsgDialog msgDialog = new MasterMsgDialog(activity);
                                msgDialog.bindData(msgs, pair.second);
                                // Wiring dealListener means handling a message in this dialog
                                // reloads both mentor fragments.
                                msgDialog.setDealListener(dealListener);
                                msgDialog.show();
                            }
                        }
                    }
                });
    }
}
