/*
 * Hosts three ranking tabs in a ViewPager2 linked to a MagicIndicator tab strip. onViewCreated
 * fills parallel lists of channel ids and titles, then builds the indicator and the pager; the
 * title count sets the number of tabs and pages, and each page gets the channel id at its own
 * index. Sub fragments are recorded by position when created, so page selection and refreshCurrent
 * can ask the shown page to reload if needed.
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
import com.talvavia.werewolfkill.databinding.PopularFragmentBinding;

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

//排行榜
public class PopularFragment extends BaseFragment {
    /**
     * Assigned in onCreateView and used by the pager, indicator and refresh code.
     */
    PopularFragmentBinding binding;

    /**
     * titles and channelIds are parallel: index i of each describes page i, and both are cleared
     * and refilled whenever the view is created.
     */
    List<String> titles = new ArrayList<>();
    private List<Integer> channelIds = new ArrayList<>();
    /**
     * Filled in createFragment and keyed by page position; an entry is replaced when the adapter
     * creates a new fragment for that position.
     */
    private HashMap<Integer, PopularSubFragment> fragments = new HashMap<>();

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // All three values leave the scale at 1: minScale + 0 * enterPercent is 1 at any
            // percent, so only the bold toggling below changes the look of a title.
            float maxScale = 1f;
            float minScale = maxScale;
            float scaleDelta = 0f;

            @Override
            public int getCount() {
                // The tab count comes from titles, matching the page count the pager adapter
                // reports.
                return CollectionUtil.listSize(titles);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a filled rounded background behind the selected title, with no extra
                // padding around it.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(ResUtil.getColorById(R.color.purple_300));
                indicator.setRoundRadius(UIUtil.dip2px(context, 12));
                indicator.setVerticalPadding(UIUtil.dip2px(context, 0));
                indicator.setHorizontalPadding(UIUtil.dip2px(context, 0));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context) {
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                        setScaleX(minScale + scaleDelta * enterPercent);
                        setScaleY(minScale + scaleDelta * enterPercent);
                        // The title turns bold only when it is fully selected, not partway through
                        // a swipe.
                        if (enterPercent == 1) {
                            getPaint().setFakeBoldText(true);
                        }
                    }

                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);
                        setScaleX(maxScale - scaleDelta * leavePercent);
                        setScaleY(maxScale - scaleDelta * leavePercent);
                        // Bold is dropped only once the title is fully deselected, so it never
                        // flickers during a partial swipe.
                        if (leavePercent == 1) {
                            getPaint().setFakeBoldText(false);
                        }
                    }

                    // The content bounds are the view's own bounds, so the indicator wraps the
                    // whole title view.
                    public int getContentBottom() {
                        return getBottom();
                    }

                    public int getContentLeft() {
                        return getLeft();
                    }

                    public int getContentRight() {
                        return getRight();
                    }

                    public int getContentTop() {
                        return getTop();
                    }
                };
                titleView.setNormalColor(ResUtil.getColorById(R.color.gray_300));
                titleView.setSelectedColor(ResUtil.getColorById(R.color.gray_100));
                titleView.setText(CollectionUtil.getAt(titles, index));
                titleView.setTextSize(12);
                // Each title has a fixed width of 69 dp, so wider titles do not change tab
                // spacing.
                titleView.setWidth(UIUtil.dip2px(context, 69));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting the page fires onPageSelected, which moves the indicator and
                        // reloads that page.
                        binding.popularVp.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        binding.indicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {
        // Keeps one page on each side of the current page alive.
        binding.popularVp.setOffscreenPageLimit(1);
        binding.popularVp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.popularVp.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Page position maps to a channel id through the parallel list; position 2 gives
                // channel 3, the charms list.
                int channelId = CollectionUtil.getAt(channelIds, position);
                PopularSubFragment fragment = new PopularSubFragment(channelId);
                // The fragment is recorded before it is returned, so a later selection of this
                // page can reach it.
                fragments.put(position, fragment);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return CollectionUtil.listSize(titles);
            }
        });
        // The indicator is only given a navigator, so every scroll and selection event is
        // forwarded to it by hand.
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
                binding.indicator.onPageSelected(position);
                // The map is empty for a position whose fragment has not been created yet, hence
                // the null check.
                PopularSubFragment subFragment = fragments.get(position);
                if (subFragment != null) {
                    subFragment.reloadIfNeeded();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated into the container without attaching; the pager host adds the returned root.
        binding = PopularFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //与排行榜接口对应
        channelIds.clear();
        titles.clear();
        // Ids are added in the same order as the titles below, which pairs each title with its
        // channel.
        channelIds.add(1);
        channelIds.add(2);
        channelIds.add(3);
        titles.add(ResUtil.getString(R.string.popular_list));
        titles.add(ResUtil.getString(R.string.rich_list));
        titles.add(ResUtil.getString(R.string.charms_list));

        // Both lists must be filled first, since the indicator and pager read their sizes.
        initIndicator();
        initViewPager();
        binding.description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewLauncher.openTutorial(TutorialType.RANK);
            }
        });
    }

    //刷新当前页的数据
    public void refreshCurrent() {
        // Looks up the fragment for the current page; nothing happens if that page's fragment has
        // not been created yet.
        int currentPosition = binding.popularVp.getCurrentItem();
        PopularSubFragment fragment = fragments.get(currentPosition);
        if (fragment != null) {
            fragment.reloadIfNeeded();
        }
    }
}
