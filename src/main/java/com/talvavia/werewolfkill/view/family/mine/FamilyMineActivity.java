/*
 * Shows the current user's family page: a header with the family's details and a tabbed pager of
 * award, member and dress-up pages, plus a settings page for the owner. Loading runs in a fixed
 * order. onCreate adds three tab titles and requests the family detail. On success it zips the
 * waiting-list and member requests, and only then does refreshUi(true) add the owner tab, build
 * the navigator and pager, and wire the header. Later reloads fetch the detail again and redraw
 * either the header or just the red dots, and can ask one tab's fragment to reload.
 */
package com.talvavia.werewolfkill.view.family.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.binioter.guideview.GuideBuilder;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.Pair;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.ui.dialog.EditTextDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.base.BaseTitleActivity;
import com.talvavia.werewolfkill.bean.value_enum.TutorialType;
import com.talvavia.werewolfkill.common.launcher.SelectPicLauncher;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.media.view.MediaViewActivity;
import com.talvavia.werewolfkill.common.storage.StorageUser;
import com.talvavia.werewolfkill.databinding.FamilyMineActivityBinding;
import com.talvavia.werewolfkill.databinding.FamilyMineActivityHeaderBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ServerConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.chat.group.GroupChatActivity;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailBean;
import com.talvavia.werewolfkill.view.family.mine.award.FamilyAwardFragment;
import com.talvavia.werewolfkill.view.family.mine.bean.ApplyJoinListBean;
import com.talvavia.werewolfkill.view.family.mine.bean.MembersInfo;
import com.talvavia.werewolfkill.view.family.mine.dressup.DressUpFragment;
import com.talvavia.werewolfkill.view.family.mine.member.MemberFragment;
import com.talvavia.werewolfkill.view.family.mine.model.AllowGiftsEnum;
import com.talvavia.werewolfkill.view.family.mine.setting.FamilySettingFragment;
import com.talvavia.werewolfkill.view.guide.AbsVisibilityChangedListener;
import com.talvavia.werewolfkill.view.guide.GuideHelper;
import com.talvavia.werewolfkill.view.guide.TargetAdjustListener;
import com.talvavia.werewolfkill.view.guide.component.FamilyGiftTipComponent;
import com.talvavia.werewolfkill.view.mall.dress.DressNewActivity;
import com.talvavia.werewolfkill.view.rank.RankNewActivity;
import com.talvavia.werewolfkill.widget.FamilyTagView;
import com.talvavia.werewolfkill.widget.RedDotPagerTitleView;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class FamilyMineActivity extends BaseTitleActivity<FamilyMineActivityBinding> {
    /**
     * Stays null until the first detail request succeeds. refreshUi, isOwner, refreshRedDots and
     * the click handlers all dereference it, so they must run only after that point.
     */
    public FamilyDetailBean familyDetail;
    /**
     * Filled by fetchFamilyAndMembers. refreshRedDots treats null here the same as an empty
     * waiting list and shows no member dot.
     */
    public ApplyJoinListBean applyJoinList;
    public MembersInfo membersInfo;
    /**
     * Assigned inside createContentBinding, so every later use of the views goes through this
     * field.
     */
    public FamilyMineActivityBinding binding;

    private FamilyAwardFragment awardFragment;
    private MemberFragment memberFragment;
    private DressUpFragment dressUpFragment;
    private FamilySettingFragment settingFragment;
    /**
     * Kept so onActivityResult can hand a picked image to the dialog that is still open. It stays
     * null until the base-info edit button has been clicked once.
     */
    private ModifyFamilyDialog modifyDialog;

    /**
     * Drives both the navigator's tab count and the pager's item count. The three fixed titles are
     * added in onCreate, and the owner's settings title is appended as a fourth.
     */
    List<String> tabTitles = new ArrayList<>();
    /**
     * Holds fragments by tab position so fetchFamilyDetail can ask the selected page to reload. It
     * is filled lazily as the pager creates each page.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * One shared listener for the header, the notice and the title bar. It tells callers apart by
     * comparing view identity, so a view only reacts once it has been registered here.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FamilyMineActivityHeaderBinding header = binding.header;
            if (v == header.edtBaseInfo) {
                // A new dialog is built on each click so it starts from the latest familyDetail.
                // After a change, the family is reloaded with -1, meaning no tab reload, and the
                // header is redrawn.
                modifyDialog = new ModifyFamilyDialog(FamilyMineActivity.this, familyDetail);
                modifyDialog.setModifyListener(new ModifyFamilyDialog.OnModifyListener() {
                    @Override
                    public void onFamilyModified(long fid) {
                        reloadFamily(-1, true);
                    }
                });
                modifyDialog.show();
            } else if (v == header.edtNotice) {
                // The notice editor is multi-line and caps input at 50 characters. It starts from
                // the current intro, and the result goes to updateNotice.
                EditTextDialog.Config config = new EditTextDialog.Config();
                config.multiLine = true;
                config.title = ResUtil.getString(R.string.family_edit_notice);
                config.content = familyDetail.intro;
                config.maxLength = 50;
                config.hint = ResUtil.getString(R.string.family_edit_intro_hint);
                EditTextDialog dialog = new EditTextDialog(activity, config);
                dialog.setOnInputListener(input -> updateNotice(input));
                dialog.show();
            } else if (v == titleBinding.titleBar.binding.centerLayout) {
                WebViewLauncher.openTutorial(TutorialType.FAMILY);
            } else if (v == header.familyFlag) {
                MediaViewActivity.openSingleUrl(v.getContext(), familyDetail.icon);
            }  else if (v == header.familyRankBg) {
                // Opens the rank screen on a specific tab and sub-tab, chosen by the two integer
                // extras.
                Intent intent = new Intent(FamilyMineActivity.this, RankNewActivity.class);
                intent.putExtra("rank_tab", 3);
                intent.putExtra("RANK_SUB_TAB_INDEX", 1);
                activity.startActivity(intent);
            } else if (v == header.familyPrivateRoomBg) {
                WebViewLauncher.openPrivateRoom();
            } else if (v == header.familyShopBg) {
                DressNewActivity.Companion.start(v.getContext(), "family");
            } else if (v == header.tvFamilyGroup) {
                // Guards against opening group chat before the family detail has loaded.
                if (familyDetail != null) {
                    GroupChatActivity.start(v.getContext(), familyDetail.gid);
                }
            }
        }
    };

    private void setupNavigator() {
        // 创建 CommonNavigator
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Each title scales between normalScale and maxScale as the page moves. For example, at
        // enterPercent 0.5 the scale is 1 + 0.05 × 0.5 = 1.025. The bold style switches on only
        // when a title is fully entered and off only when it is fully left.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            float maxScale = 1.05f;
            float scaleDelta = 0.05f;
            float normalScale = 1;

            @Override
            public int getCount() {
                return CollectionUtil.listSize(tabTitles);
            }

            // 设置下划线样式
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline has a fixed 18dp width and 2dp height, and is shifted 5dp upward.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(0xFFFFFFFF);
                indicator.setTranslationY(-UIUtil.dip2px(context, 5));
                return indicator;
            }

            // 设置标题
            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // onLeave mirrors onEnter, shrinking from 1.05 back to 1 as leavePercent goes from
                // 0 to 1.
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                        setScaleX(normalScale + scaleDelta * enterPercent);
                        setScaleY(normalScale + scaleDelta * enterPercent);
                        if (enterPercent == 1) {
                            getPaint().setFakeBoldText(true);
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);
                        setScaleX(maxScale - scaleDelta * leavePercent);
                        setScaleY(maxScale - scaleDelta * leavePercent);
                        if (leavePercent == 1) {
                            getPaint().setFakeBoldText(false);
                        }
                    }
                };

                titleView.setNormalColor(0xFF918ADC);
                titleView.setSelectedColor(0xFFFFFFFF);
                titleView.setText(CollectionUtil.getAt(tabTitles, position));
                titleView.setTextSize(18);
                // A tap on a title moves the pager. The reverse direction, from a swipe to the
                // indicator, is handled by the page callback in setupViewPager.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.viewPager2.setCurrentItem(position);
                    }
                });
                // Wraps the title so a badge can be attached later. Each wrapper is appended to
                // titleViews in position order, and refreshRedDots depends on that order.
                RedDotPagerTitleView redDotPagerTitleView = new RedDotPagerTitleView(context);
                redDotPagerTitleView.setInnerPagerTitleView(titleView);
                redDotPagerTitleView.setAutoCancelBadge(false);
                titleViews.add(redDotPagerTitleView);
                return redDotPagerTitleView;
            }
        });

        // Setting the navigator on the indicator is what builds the title views. titleViews
        // therefore gains its entries here, before refreshRedDots reads them by index.
        binding.tabLayout.indicator.setNavigator(commonNavigator);
    }

    /**
     * refreshList is true only on the first full load. That path appends the owner tab, builds the
     * navigator and pager, and wires the header links. With false, only the header text, edit
     * buttons and red dots are refreshed.
     */
    private void refreshUi(boolean refreshList) {
        // The notice block is hidden when the server reports the audit as passed, and shown
        // otherwise.
        if (ServerConfigProvider.INSTANCE.isAuditPassed()) {
            binding.header.familyNoticeLayout.setVisibility(View.GONE);
        } else {
            binding.header.familyNoticeLayout.setVisibility(View.VISIBLE);
        }

        // The settings fragment must exist before setupViewPager runs, because position 3 of the
        // pager returns this instance rather than creating one.
        if (refreshList && isOwner()) {
            tabTitles.add(ResUtil.getString(R.string.family_setting));
            settingFragment = new FamilySettingFragment(this, UserInfoProvider.getInstance().getData().family_info.fid);
        }

        if (refreshList) {
            setupNavigator();
            setupViewPager();
            showGuideIfNeeded();

            binding.header.familyRankBg.setOnClickListener(clickListener);
            binding.header.familyPrivateRoomBg.setOnClickListener(clickListener);
            binding.header.familyShopBg.setOnClickListener(clickListener);
            binding.header.tvFamilyGroup.setOnClickListener(clickListener);
        }

        // 更新红点
        refreshRedDots();

        // 族长可编辑
        if (isOwner()) {
            binding.header.edtNotice.setVisibility(View.VISIBLE);
            binding.header.edtNotice.setOnClickListener(clickListener);
            binding.header.edtBaseInfo.setVisibility(View.VISIBLE);
            binding.header.edtBaseInfo.setOnClickListener(clickListener);
        }

        // 家族固有信息
        binding.header.tvFid.setText(ResUtil.getFormattedString(R.string.family_fid_prefix, familyDetail.fid));
        binding.header.familyFlag.setFamilyInfo(familyDetail.icon, familyDetail.current_accessory, familyDetail.level);
        binding.header.familyFlag.setOnClickListener(clickListener);
        binding.header.tvFamilyName.setText(familyDetail.name);
        binding.header.locationView.setLocation(familyDetail.city);
        binding.header.powProgress.setPowerProgress(familyDetail.power, familyDetail.level);
        int rank = familyDetail.rank;
        // A positive rank shows the numbered badge. Zero or a negative value falls back to the
        // "out of rank" text, with a different color and background.
        if (rank > 0) {
            binding.header.familyRankNo.setText(ResUtil.getFormattedString(R.string.family_rank_prefix, rank));
            binding.header.familyRankNo.setTextColor(Color.parseColor("#A05E3D"));
            binding.header.familyRankNo.setBackgroundResource(R.mipmap.family_mine_activity_family_rank_no);
        } else {
            binding.header.familyRankNo.setText(R.string.family_rank_out_prefix);
            binding.header.familyRankNo.setTextColor(Color.parseColor("#6550BB"));
            binding.header.familyRankNo.setBackgroundResource(R.mipmap.family_mine_activity_family_rank_no_2);
        }

        // The tags are cleared first so repeated refreshes don't stack duplicate tag views.
        binding.header.tagFlow.removeAllViews();
        if (StringUtil.isNotEmpty(familyDetail.tag)) {
            // Tags arrive as comma-separated numbers. For example, "1,3" yields two tag views of
            // type 1 and 3, each followed by a 5dp spacer. An entry that is not a number becomes
            // type 0.
            String[] tags = familyDetail.tag.split(",");
            if (CollectionUtil.isArrayNotEmpty(tags)) {
                for (int i = 0; i < tags.length; i++) {
                    FamilyTagView tagView = new FamilyTagView(this);
                    tagView.setTagType(NumberUtil.parseInt(tags[i], 0));
                    binding.header.tagFlow.addView(tagView);
                    Space space = new Space(this);
                    binding.header.tagFlow.addView(space);
                    ViewUtil.setSize(space, DimenUtil.dp2px(5), 0);
                }
            }
        }
        binding.header.tvCreateTime.setText(ResUtil.getFormattedString(R.string.family_create_time, familyDetail.create_time));

        // A blank intro leaves the notice text as it was instead of clearing it.
        if (StringUtil.isNotBlank(familyDetail.intro)) {
            binding.header.tvNotice.setText(familyDetail.intro);
        }
    }

    private void setupViewPager() {
        // The offscreen limit equals the tab count, so every page is kept alive once created.
        binding.viewPager2.setOffscreenPageLimit(CollectionUtil.listSize(tabTitles));
        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each branch stores its fragment at a fixed index in fragments.
                // ArrayList.add(index, …) requires every lower position to be filled already, so
                // pages are expected to be created in position order.
                if (0 == position) {
                    awardFragment = new FamilyAwardFragment(FamilyMineActivity.this);
                    fragments.add(0, awardFragment);
                    return awardFragment;
                } else if (1 == position) {
                    memberFragment = new MemberFragment(FamilyMineActivity.this);
                    fragments.add(1, memberFragment);
                    return memberFragment;
                } else if (2 == position) {
                    dressUpFragment = new DressUpFragment(FamilyMineActivity.this);
                    fragments.add(2, dressUpFragment);
                    return dressUpFragment;
                } else if (3 == position) {
                    // Position 3 exists only when the owner tab was added, and it reuses the
                    // fragment built in refreshUi.
                    fragments.add(3, settingFragment);
                    return settingFragment;
                } else {
                    // A plain empty Fragment is returned for any position beyond the four known
                    // tabs.
                    return new Fragment();
                }
            }

            @Override
            public int getItemCount() {
                return CollectionUtil.listSize(tabTitles);
            }
        };
        binding.viewPager2.setAdapter(adapter);

        // Forwards page changes to the indicator, so a swipe also moves the underline and title
        // colors.
        final FragmentContainerHelper helper = new FragmentContainerHelper(binding.tabLayout.indicator);
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                helper.handlePageSelected(position);
            }
        });
    }

    /**
     * Once this flag is stored, showGuideIfNeeded returns early on every later visit.
     */
    private void markDetailTipShown() {
        StorageUser.putBoolean3("_SHOW_MINE_FAMILY_DETAIL_TIP_", true);
    }

    /**
     * The request uses the fid from the user's stored family info. Only on success does it update
     * the local intro and label. A blank notice shows the hint text instead of an empty label.
     */
    private void updateNotice(String notice) {
        long fid = UserInfoProvider.getInstance().getData().family_info.fid;
        Observable<BaseResponse<Void>> observable = WKNetWorkApi.getFamilyService().updateIntro(fid, notice);
        ApiHelper.request(observable, new BaseActivityObserver<BaseResponse<Void>>(this) {
            @Override
            public void onSuccess(BaseResponse<Void> resp) {
                familyDetail.intro = notice;
                binding.header.tvNotice.setText(StringUtil.isBlank(notice) ? ResUtil.getString(R.string.family_edit_intro_hint) : notice);
                ToastUtil.showById(R.string.change_suc);
            }
        });
    }

    /**
     * A badge is created only when none exists yet, so repeated calls with true don't replace it.
     * Calling with false removes any existing badge.
     */
    private void setRedDot(RedDotPagerTitleView view, boolean show) {
        if (show) {
            if (view.getBadgeView() == null) {
                View badgeView = new ImageView(this);
                badgeView.setBackgroundResource(R.drawable.orange_dot_with_border);
                view.setBadgeView(badgeView);
                view.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, DimenUtil.dp2px(-2)));
                view.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
            }
        } else {
            if (view.getBadgeView() != null)
                view.setBadgeView(null);
        }
    }

    /**
     * Filled by getTitleView in tab order. Index 0 is the award tab and index 1 is the member tab.
     */
    List<RedDotPagerTitleView> titleViews = new ArrayList<>();

    private void showGiftGuide() {
        // The guide is shown only when gifts are allowed and the award page exists. If neither
        // condition holds, the flag is not set, so the guide is tried again on a later load.
        if (AllowGiftsEnum.isAllowed(familyDetail.allow_gifts) && awardFragment != null) {
            // Posting to imgMilitary defers the guide until that view's pending work has run, so
            // the highlight targets a view that has been attached.
            awardFragment.getBinding().imgMilitary.post(new Runnable() {
                @Override
                public void run() {
                    GuideHelper.showGuide(FamilyMineActivity.this, awardFragment.getBinding().imgMilitary, new FamilyGiftTipComponent(), new AbsVisibilityChangedListener() {
                        @Override
                        public void onDismiss() {
                            // 标记tipsShown
                            markDetailTipShown();
                        }
                    }, new TargetAdjustListener() {
                        @Override
                        public void adjustTarget(GuideBuilder builder) {
                            // Rounds the highlighted area's corners by 40 and sets its graph style
                            // to 0.
                            builder.setHighTargetCorner(40)
                                    .setHighTargetGraphStyle(0);
                        }
                    });
                }
            });
        }
    }

    public void showGuideIfNeeded() {
        // The guide is marked as shown only in the dismiss callback. Leaving it without dismissing
        // keeps the flag false.
        boolean showTips = StorageUser.getBoolean3("_SHOW_MINE_FAMILY_DETAIL_TIP_", false);
        if (showTips) return;

        // 允许送礼时展示引导
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                showGiftGuide();
            }
        });
    }

    public void refreshRedDots() {
        // The award dot shows when the available treasure exceeds the user's own. For example,
        // available 5 and mine 3 shows the dot, while 3 and 3 does not.
        RedDotPagerTitleView awardRd = titleViews.get(0);
        setRedDot(awardRd, familyDetail.available_treasure > familyDetail.my_treasure);

        RedDotPagerTitleView memberRd = titleViews.get(1);
        // The member dot reflects whether any join requests are waiting, based on the last
        // waiting-list response.
        boolean needShowMemberRd = applyJoinList != null && CollectionUtil.isNotEmpty(applyJoinList.members_wait_to_join);
        setRedDot(memberRd, needShowMemberRd);
    }

    @Override
    public FamilyMineActivityBinding createContentBinding(ViewGroup parent) {
        return binding = FamilyMineActivityBinding.inflate(LayoutInflater.from(parent.getContext()));
    }

    @Override
    protected int getBackgroundColor() {
        return 0xFF2E2372;
    }

    public boolean isOwner() {
        // A missing owner counts as not owner, which hides the edit buttons and the settings tab.
        return familyDetail.owner != null && UserInfoProvider.getInstance().isCurrentUser(familyDetail.owner.uid);
    }

    /**
     * Passes init=false, so a reload never triggers the member and waiting-list requests or
     * rebuilds the tabs.
     */
    public void reloadFamily(int selectedTabIndex, boolean updateUi) {
        fetchFamilyDetail(selectedTabIndex, false, updateUi);
    }

    /**
     * init together with updateUi runs the first full load through fetchFamilyAndMembers. updateUi
     * alone redraws the header without rebuilding the tabs. With neither, only the red dots
     * change. A selectedTabIndex other than -1 also asks that tab's fragment to reload.
     */
    public void fetchFamilyDetail(int selectedTabIndex, boolean init, boolean updateUi) {
        long fid = UserInfoProvider.getInstance().getData().family_info.fid;

        Observable<BaseResponse<FamilyDetailBean>> observable = WKNetWorkApi.getFamilyService().getFamilyInfo(fid);
        ApiHelper.request(observable, new BaseActivityObserver<BaseResponse<FamilyDetailBean>>(this) {
            @Override
            public void onSuccess(BaseResponse<FamilyDetailBean> resp) {
                familyDetail = resp.data;

                if (updateUi) {
                    if (init) {
                        fetchFamilyAndMembers();
                    } else {
                        refreshUi(false);
                    }
                } else {
                    refreshRedDots();
                }

                // fragments.get(index) needs that position to have been created. The settings
                // fragment matches none of the types below, so selecting it reloads nothing.
                if (selectedTabIndex != -1 && CollectionUtil.isNotEmpty(fragments)) {
                    BaseFragment fragment = fragments.get(selectedTabIndex);
                    if (fragment != null) {
                        if (fragment instanceof FamilyAwardFragment) {
                            ((FamilyAwardFragment)fragment).loadTaskStatus();
                        } else if (fragment instanceof MemberFragment) {
                            ((MemberFragment)fragment).loadData();
                        } else if (fragment instanceof DressUpFragment) {
                            ((DressUpFragment)fragment).loadDressItems();
                        }
                    }
                }
            }
        });
    }

    public void fetchFamilyAndMembers() {
        // Both requests run together, and zip emits once both have answered, so refreshUi(true)
        // sees the waiting list and the member info together.
        Observable<BaseResponse<ApplyJoinListBean>> applyRequest = WKNetWorkApi.getFamilyService().getFamilyWaiting(0, 1);
        // Reads familyDetail.fid, so it can only run after the detail request has succeeded.
        Observable<BaseResponse<MembersInfo>> membersRequest = WKNetWorkApi.getFamilyService().getFamilyMembersInfo(familyDetail.fid);
        Observable<Pair<ApplyJoinListBean, MembersInfo>> observable = Observable.zip(applyRequest, membersRequest, new BiFunction<BaseResponse<ApplyJoinListBean>, BaseResponse<MembersInfo>, Pair<ApplyJoinListBean, MembersInfo>>() {
            @Override
            public Pair<ApplyJoinListBean, MembersInfo> apply(BaseResponse<ApplyJoinListBean> applyResponse, BaseResponse<MembersInfo> membersResponse) throws Exception {
                com.talvavia.lib.baseutil.lang.Pair<ApplyJoinListBean, MembersInfo> pair = new Pair<>();
                pair.first = applyResponse.data;
                pair.second = membersResponse.data;
                return pair;
            }
        }).observeOn(AndroidSchedulers.mainThread());

        ApiHelper.request(observable, new BaseActivityObserver<com.talvavia.lib.baseutil.lang.Pair<ApplyJoinListBean, MembersInfo>>(this) {
            @Override
            public void onSuccess(com.talvavia.lib.baseutil.lang.Pair<ApplyJoinListBean, MembersInfo> resp) {
                applyJoinList = resp.first;
                membersInfo = resp.second;

                refreshUi(true);
            }
        });
    }

    public void pickFamilyImage() {
        // The request code 1000 is the one onActivityResult checks for.
        SelectPicLauncher.launch(this, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected image is used. It is ignored when no edit dialog has been
        // opened.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            List<Uri> uriList = Matisse.obtainResult(data);
            Uri uri = CollectionUtil.getFirst(uriList);
            if (modifyDialog != null) {
                modifyDialog.processAvatarUri(uri);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.family_title);
        setHelpVisible(true);
        titleBinding.titleBar.binding.centerLayout.setOnClickListener(clickListener);

        // These three titles must be in place before the first refreshUi(true), because the
        // owner's settings title is appended after them as the fourth tab.
        tabTitles.add(ResUtil.getString(R.string.family_award_tab));
        tabTitles.add(ResUtil.getString(R.string.family_mine_tab_member));
        tabTitles.add(ResUtil.getString(R.string.family_dress_tab));

        // Starts the load chain: the detail request, then the zipped member and waiting-list
        // requests, then the full UI build.
        showLoading2();
        fetchFamilyDetail(-1, true, true);
    }
}
