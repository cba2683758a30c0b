/*
 * Hosts the family rankings as two swipeable pages under a tab strip, each page a
 * FamilySubFragment for one rank type. onViewCreated fills the parallel titles and rankTypes lists
 * and only then builds the indicator and the pager, whose counts and page contents come from those
 * lists. The indicator is not bound to the pager directly: the page-change callback forwards
 * scroll and selection events to it, and a tap on a title moves the pager. pageFragments maps
 * positions to created pages, so a selection or refreshCurrentPage can ask that page to refresh.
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
import com.talvavia.werewolfkill.databinding.FamilyFragmentBinding;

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

public class FamilyFragment extends BaseFragment {
    FamilyFragmentBinding binding;
    /**
     * Tab labels; index i labels the page for rankTypes.get(i), and the list's size sets both the
     * tab count and the pager item count.
     */
    List<String> titles = new ArrayList<>();
    private List<Integer> rankTypes = new ArrayList<>();
    /**
     * Filled as the adapter creates pages; a position has no entry until its page exists, and a
     * recreated page replaces the old entry.
     */
    private HashMap<Integer, FamilySubFragment> pageFragments = new HashMap<>();
    /**
     * Page shown without animation when the view is created; set it before onViewCreated to open
     * on another tab.
     */
    public int currentIndex = 0;


    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            // With maxScale and minScale both 1 and scaleDelta 0, the scale formulas below always
            // give 1.0 (e.g. enterPercent 0.5 gives 1 + 0 * 0.5), so only colour and boldness
            // change.
            float maxScale = 1.0f;
            float scaleDelta = 0f;
            float minScale = 1.0f;

            @Override
            public int getCount() {
                return CollectionUtil.listSize(titles);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);

                indicator.setFillColor(ResUtil.getColorById(R.color.main_color));
                indicator.setRoundRadius(UIUtil.dip2px(context, 12));
                indicator.setVerticalPadding(UIUtil.dip2px(context, 0));
                indicator.setHorizontalPadding(UIUtil.dip2px(context, 0));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onEnter(int index, final int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                        setScaleX(minScale + scaleDelta * enterPercent);
                        setScaleY(minScale + scaleDelta * enterPercent);
                        // Bold is set only once the title has fully entered and cleared only once
                        // it has fully left, so it does not flicker mid-swipe.
                        if (enterPercent == 1.0f) {
                            getPaint().setFakeBoldText(true);
                        }
                    }

                    @Override
                    public void onLeave(int index, final int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);
                        setScaleX(maxScale - scaleDelta * leavePercent);
                        setScaleY(maxScale - scaleDelta * leavePercent);
                        if (leavePercent == 1.0f) {
                            getPaint().setFakeBoldText(false);
                        }
                    }

                    // Returning the view's own bounds makes the WrapPagerIndicator wrap the whole
                    // 69dp title view rather than just its text.
                    @Override
                    public int getContentRight() {
                        return getRight();
                    }

                    @Override
                    public int getContentLeft() {
                        return getLeft();
                    }

                    @Override
                    public int getContentTop() {
                        return getTop();
                    }

                    @Override
                    public int getContentBottom() {
                        return getBottom();
                    }
                };
                titleView.setNormalColor(ResUtil.getColorById(R.color.secondary_color));
                titleView.setSelectedColor(ResUtil.getColorById(R.color.canary_yellow));
                titleView.setText(CollectionUtil.getAt(titles, index));
                titleView.setTextSize(12);
                titleView.setWidth(UIUtil.dip2px(context, 69));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the title's position, which matches the page position because
                        // both counts come from titles.
                        binding.familyVp.setCurrentItem(index);
                    }
                });

                return titleView;
            }
        });

        binding.indicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {
        // Keeps one page on each side alive, so with two pages both can stay created.
        binding.familyVp.setOffscreenPageLimit(1);
        binding.familyVp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.familyVp.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The result of getAt is unboxed to int, so rankTypes needs an entry for every
                // position counted from titles.
                int rankType = (int) CollectionUtil.getAt(rankTypes, position);
                FamilySubFragment familySubFragment = new FamilySubFragment(rankType);
                pageFragments.put(position,familySubFragment);
                return familySubFragment;
            }

            @Override
            public int getItemCount() {
                return CollectionUtil.listSize(titles);
            }
        });

        // Forwarding each callback by hand keeps the tab strip in step with swipes.
        binding.familyVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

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

                // A page that has not been created yet has no map entry, and nothing is refreshed
                // for it.
                FamilySubFragment subFragment = pageFragments.get(position);
                if (subFragment != null) {
                    subFragment.refresh();
                }
            }
        });


    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FamilyFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first because these fields outlive the view, so a recreated view would otherwise
        // add the entries twice.
        rankTypes.clear();
        titles.clear();
        // Rank types are added in the same order as the titles below, pairing them by index.
        rankTypes.add(1);
        rankTypes.add(3);
        titles.add(ResUtil.getString(R.string.Ranking_rank_family));
        titles.add(ResUtil.getString(R.string.Ranking_send));
        // Both lists must be filled before these calls, since the navigator and the pager adapter
        // read their counts from titles.
        initIndicator();
        initViewPager();
        binding.familyVp.setCurrentItem(currentIndex, false);
        binding.description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewLauncher.openTutorial(TutorialType.RANK);
            }
        });
    }

    public void refreshCurrentPage() {
        // Reads binding, so the view must exist; refreshes only the visible page, and only if the
        // adapter has already created it.
        int curIndex = binding.familyVp.getCurrentItem();
        FamilySubFragment subFragment = pageFragments.get(curIndex);
        if (subFragment != null) {
            subFragment.refresh();
        }
    }
}
