/*
 * Shows a user's received gifts: a top-three care ranking strip above a tabbed pager. The first
 * page is the gift wall, and each other page lists gift records of one type. onCreate reads the
 * target user id from the launch intent and keeps only the first tab when that user is not the
 * current one. It then sends the care rank request and builds the indicator and pager from that
 * same tab list. Tapping a title sets the pager item, and a page-change callback feeds
 * FragmentContainerHelper, which keeps the indicator in step with swipes.
 */
package com.talvavia.werewolfkill.view.giftrecord;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.databinding.GiftRecordActivityBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.view.giftrecord.bean.GiftRankList;
import com.talvavia.werewolfkill.view.giftrecord.bean.GiftRecordType;
import com.talvavia.werewolfkill.view.giftrecord.carerank.CareRankActivity;
import com.talvavia.werewolfkill.view.giftrecord.carerank.CareRankItemView;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class GiftRecordActivity extends BaseTitleActivity_New<GiftRecordActivityBinding> implements View.OnClickListener {

    /**
     * 指示器页签
     */
    List<GiftRecordType> giftRecordTypes = GiftRecordType.getGiftRecordTypeList();

    /**
     * The user whose gifts are shown. onCreate reads it from the intent, falling back to the
     * current user's uid. It is used for the care rank request, the gift wall page and the care
     * rank screen.
     */
    private long userId;

    /**
     * 初始化指示器
     */
    private void initIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The selected title grows to maxScale and the others shrink to minScale. scaleDelta is
        // the gap between the two, and both onEnter and onLeave interpolate linearly across it.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            //比例下最大值
            float maxScale = 1.25f;
            //当前缩放设置
            float scaleDelta = 0.25f;
            //比例下最小值
            float minScale = 1.0f;

            @Override
            public int getCount() {
                return CollectionUtil.listSize(giftRecordTypes);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 14));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setColors(Color.WHITE);
                // Translation and the title padding below are raw pixel values, unlike the line
                // size, which goes through UIUtil.dip2px.
                linePagerIndicator.setTranslationY(-30);

                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, leavePercent, leftToRight);

                        // leavePercent runs from 0 to 1 as this title becomes selected. At 0.5 the
                        // scale is 1.0 + 0.25 × 0.5 = 1.125; at exactly 1 it reaches 1.25 and the
                        // title turns bold.
                        setScaleX(minScale + scaleDelta * leavePercent);
                        setScaleY(minScale + scaleDelta * leavePercent);
                        if (leavePercent == 1f) {
                            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, enterPercent, leftToRight);

                        // This mirrors onEnter. enterPercent 0.5 gives 1.25 − 0.125 = 1.125, and
                        // at exactly 1 the title is back to 1.0 with normal weight. The weight
                        // changes only at the end points, so a swipe that stops partway leaves it
                        // as it was.
                        setScaleX(maxScale - scaleDelta * enterPercent);
                        setScaleY(maxScale - scaleDelta * enterPercent);

                        if (enterPercent == 1f) {
                            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                };

                colorTransitionPagerTitleView.setNormalColor(0xFFC2A7FE);
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                colorTransitionPagerTitleView.setText(CollectionUtil.getAt(giftRecordTypes, position).typeName);
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setPadding(58, 0, 58, 0);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title captures its own final position, so tapping a title moves the
                        // pager to that title's page.
                        contentBinding.viewPager2.setCurrentItem(position);
                    }
                });

                return colorTransitionPagerTitleView;
            }
        });

        contentBinding.magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager() {
        // The offscreen limit equals the tab count, so every page stays inside the offscreen
        // window. Swiping between tabs then does not recreate their fragments.
        contentBinding.viewPager2.setOffscreenPageLimit(CollectionUtil.listSize(giftRecordTypes));
        contentBinding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        contentBinding.viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 is always the gift wall for userId, whatever its tab's type is.
                // Positions from 1 on get a record list for their tab's type. When another user is
                // viewed, only position 0 exists.
                if (position == 0) {
                    return new GiftWallFragment(userId);
                }
                GiftRecordType giftRecordType = CollectionUtil.getAt(giftRecordTypes, position);

                return new GiftRecordFragment(giftRecordType.type);
            }

            @Override
            public int getItemCount() {
                return CollectionUtil.listSize(giftRecordTypes);
            }
        });

        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(contentBinding.magicIndicator);

        // FragmentContainerHelper drives which title the indicator highlights. This callback
        // forwards swipes to it so the highlight follows the page.
        contentBinding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

    }

    /**
     * The extra key here must match the one onCreate reads, or the activity falls back to the
     * current user.
     */
    public static void start(Context context, long userId) {

        Intent intent = ActivityLaunchUtil.createIntent(context, GiftRecordActivity.class);
        intent.putExtra("__KEY_TARGET_USER_ID__", userId);
        context.startActivity(intent);
    }

    private void initView() {
        showLoading2();
        ApiHelper.request(WKNetWorkApi.getGiftRecordService().getCareRank(userId, 3), new BaseActivityObserver<BaseResponse<GiftRankList>>(this) {
            @Override
            public void onSuccess(BaseResponse<GiftRankList> response) {

                List<UserInfoMini> list = response.data.list;

                // layoutCare is made visible only here, when at least one entry arrives. Entries
                // fill the first, second and third views in order, so two entries leave the third
                // view untouched.
                if (CollectionUtil.listSize(list) > 0) {

                    CareRankItemView[] carViews = new CareRankItemView[]{
                            contentBinding.rankFirst, contentBinding.rankSecondary, contentBinding.rankThird
                    };

                    for (int i = 0; i < list.size(); i++) {
                        carViews[i].setCareData(list.get(i));
                    }

                    contentBinding.layoutCare.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public GiftRecordActivityBinding createContentBinding(ViewGroup parent) {
        // The layout is inflated with attachToParent set to true, so the content is added straight
        // into the parent supplied by the base title activity.
        return GiftRecordActivityBinding.inflate(LayoutInflater.from(this), parent, true);
    }

    @Override
    public void onClick(View v) {
        // Only the care strip is registered with this listener, in onCreate. Tapping it opens the
        // full care ranking for the same userId, passed under a different extra key.
        if (v == contentBinding.layoutCare) {

            Intent intent = ActivityLaunchUtil.createIntent(this, CareRankActivity.class);
            intent.putExtra("KEY_USER_ID", userId);
            startActivity(intent);

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the extra, the current user's uid is used, so the screen shows the viewer's own
        // gifts.
        userId = getIntent().getLongExtra("__KEY_TARGET_USER_ID__", UserInfoProvider.getInstance().getUid());

        // This trim must come before initIndicator and initViewPager, which size themselves from
        // giftRecordTypes. Otherwise another user's record tabs would be built.
        if (!UserInfoProvider.getInstance().isCurrentUser(userId)) {
            //查看他人时只保留第一个页签
            giftRecordTypes = giftRecordTypes.subList(0, 1);
        }

        titleBinding.titleBar.setBackgroundColor(ResUtil.getColorById(R.color.color_C2262E));
        setTitle(R.string.profile_gift_recived);
        initView();
        initIndicator();
        initViewPager();

        contentBinding.layoutCare.setOnClickListener(this);
    }


}
