/*
 * Hosts two ranking tabs, a weekly one and a yesterday one, in a ViewPager2 with a MagicIndicator
 * title bar above it. onViewCreated fills rankTypes and titles as parallel lists, where position i
 * pairs type i with title i, and then builds the indicator and the pager, both of which take their
 * count from titles. The pager creates a RichSubFragment for each position and records it in
 * fragmentMap. Selecting a page, or calling refreshCurrentFragment, asks that recorded sub
 * fragment to retryIfFailed. The page change callback forwards scroll events to the indicator so
 * that it follows the pager.
 */
package com.talvavia.werewolfkill.view.rank.fragment;

import android.content.Context;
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
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.bean.value_enum.TutorialType;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.RichFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class RichFragment extends BaseFragment {

    RichFragmentBinding binding;
    /**
     * Must stay the same length as rankTypes, because both adapters count titles but
     * createFragment reads rankTypes.
     */
    List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<Integer> rankTypes = new ArrayList<>();
    /**
     * Maps a pager position to the last sub fragment created for it. A position has no entry until
     * the pager has created its page.
     */
    private HashMap<Integer, RichSubFragment> fragmentMap = new HashMap<>();

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // Both bounds are 1.0, so scaleRange is 0 and the scale stays at 1. For example,
            // enterPercent 0.5 gives 1.0 + 0 * 0.5 = 1.0.
            float maxScale = 1.0f;
            float minScale = 1.0f;
            float scaleRange = maxScale - minScale;

            @Override
            public int getCount() {
                return CollectionUtil.listSize(titles);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(ResUtil.getColor(R.color.description_linear_layout_linear_gradient_2));
                indicator.setRoundRadius(UIUtil.dip2px(context, 12));
                indicator.setVerticalPadding(UIUtil.dip2px(context, 0));
                indicator.setHorizontalPadding(UIUtil.dip2px(context, 0));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                ColorTransitionPagerTitleView colorTitleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                        setScaleX(minScale + scaleRange * enterPercent);
                        setScaleY(minScale + scaleRange * enterPercent);
                        // Bold is switched on only once a tab is fully entered, and switched off
                        // only once it is fully left.
                        if (enterPercent == 1)
                            getPaint().setFakeBoldText(true);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);
                        setScaleX(maxScale - scaleRange * leavePercent);
                        setScaleY(maxScale - scaleRange * leavePercent);
                        if (leavePercent == 1)
                            getPaint().setFakeBoldText(false);
                    }

                    // These return the whole view's bounds as its content bounds, so the wrap
                    // indicator's fill covers the full 69dp title rather than only its text.
                    @Override
                    public int getContentBottom() {
                        return getBottom();
                    }

                    @Override
                    public int getContentLeft() {
                        return getLeft();
                    }

                    @Override
                    public int getContentRight() {
                        return getRight();
                    }

                    @Override
                    public int getContentTop() {
                        return getTop();
                    }
                };
                colorTitleView.setNormalColor(ResUtil.getColor(R.color.rich_fragment_color));
                colorTitleView.setSelectedColor(ResUtil.getColor(R.color.edit_profile_activity_color));
                colorTitleView.setText(CollectionUtil.getAt(titles, position));
                colorTitleView.setTextSize(12f);
                colorTitleView.setWidth(UIUtil.dip2px(context, 69));
                colorTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured per title view, so each title moves the pager to
                        // its own page.
                        binding.popularVp.setCurrentItem(position);
                    }
                });
                return colorTitleView;
            }
        });
        binding.indicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {
        // Keeps one page on each side alive. With two tabs, both sub fragments stay created once
        // the pager is laid out.
        binding.popularVp.setOffscreenPageLimit(1);
        binding.popularVp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.popularVp.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                int type = CollectionUtil.getAt(rankTypes, position);
                RichSubFragment subFragment = new RichSubFragment(type);
                // If the adapter recreates a page, the newer instance replaces the older one in
                // the map.
                fragmentMap.put(position, subFragment);
                return subFragment;
            }

            @Override
            public int getItemCount() {
                return CollectionUtil.listSize(titles);
            }
        });
        binding.popularVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                binding.indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The indicator receives selection, scroll and scroll-state events so that its
                // highlight tracks swipes as well as title clicks.
                binding.indicator.onPageSelected(position);

                RichSubFragment fragment = fragmentMap.get(position);
                // This is null when the page has not been created yet, in which case there is
                // nothing to retry.
                if (fragment != null) {
                    fragment.retryIfFailed();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RichFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lists are cleared first so that a recreated view does not repeat tabs. They must be
        // filled before initIndicator and initViewPager, which read their sizes.
        rankTypes.clear();
        titles.clear();
        // Type 1 pairs with the weekly title and type 2 with the yesterday title, by matching
        // index.
        rankTypes.add(1);
        rankTypes.add(2);
        titles.add(ResUtil.getString(R.string.rank_tab_week));
        titles.add(ResUtil.getString(R.string.rank_tab_yesterday));
        initIndicator();
        initViewPager();

        binding.description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewLauncher.openTutorial(TutorialType.RANK);
            }
        });
    }


    /**
     * Uses the pager's current position to find the sub fragment. Nothing happens if that page has
     * not been created.
     */
    public void refreshCurrentFragment() {
        int currentItem = binding.popularVp.getCurrentItem();
        RichSubFragment fragment = fragmentMap.get(currentItem);
        if (fragment != null)
            fragment.retryIfFailed();
    }
}
