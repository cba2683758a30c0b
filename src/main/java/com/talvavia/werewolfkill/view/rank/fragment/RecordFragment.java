/*
 * Hosts two record-ranking tabs in a ViewPager2 that is linked to a MagicIndicator tab strip.
 * onViewCreated fills titles and tabTypes in matching order, then builds the indicator and the
 * pager, both of which take their page count from titles. The pager creates one RecordSubFragment
 * per position and records it in subFragments, and both page selection and refreshCurrentFragment
 * look up that map to call refreshIfFailed. Page callbacks forward scroll state to the indicator,
 * and title taps move the pager, so the two stay in step.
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
import com.talvavia.werewolfkill.databinding.RecordFragmentBinding;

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

/**
 * 战绩排行父fragment
 */
public class RecordFragment extends BaseFragment {
    RecordFragmentBinding binding;

    /**
     * titles and tabTypes are parallel lists indexed by page position, and only titles sets the
     * page count, so a new tab must be added to both.
     */
    List<String> titles = new ArrayList<>();
    private List<Integer> tabTypes = new ArrayList<>();
    /**
     * Keyed by page position; an entry is overwritten whenever the pager creates a fresh fragment
     * for that position, and it is never removed.
     */
    private HashMap<Integer, RecordSubFragment> subFragments = new HashMap<>();

    private void initIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            // With scaleDelta at 0, both formulas below give 1.0 at every percent (for example, 1
            // + 0 × 0.5 = 1), so titles never change size and only the bold weight marks the
            // selected tab.
            float selectedScale = 1.0f;
            float scaleDelta = 0.0f;
            float normalScale = 1f;

            @Override
            public int getCount() {
                return CollectionUtil.listSize(titles);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a rounded 12dp fill behind the selected title with zero padding, so the
                // fill matches the title's content bounds.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(ResUtil.getColorById(R.color.common_100));
                indicator.setRoundRadius(UIUtil.dip2px(context, 12));
                indicator.setVerticalPadding(UIUtil.dip2px(context, 0));
                indicator.setHorizontalPadding(UIUtil.dip2px(context, 0));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context) {

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                        setScaleX(normalScale + scaleDelta * enterPercent);
                        setScaleY(normalScale + scaleDelta * enterPercent);
                        // Bold is switched on only when a title is fully selected, and switched
                        // off below only once it has fully left.
                        if (enterPercent == 1.0f) {
                            getPaint().setFakeBoldText(true);
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);
                        setScaleX(selectedScale - scaleDelta * leavePercent);
                        setScaleY(selectedScale - scaleDelta * leavePercent);
                        if (leavePercent == 1.0f) {
                            getPaint().setFakeBoldText(false);
                        }
                    }

                    // The content bounds are the whole view's edges, so the indicator spans the
                    // full 69dp title width rather than just its text.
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
                colorTransitionPagerTitleView.setNormalColor(ResUtil.getColorById(R.color.common_80));
                colorTransitionPagerTitleView.setSelectedColor(ResUtil.getColorById(R.color.common_20));
                colorTransitionPagerTitleView.setText(CollectionUtil.getAt(titles, index));
                colorTransitionPagerTitleView.setTextSize(12);
                colorTransitionPagerTitleView.setWidth(UIUtil.dip2px(context, 69));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumping the pager also fires onPageSelected, which refreshes that tab if
                        // its load failed.
                        binding.recordVp.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        binding.indicator.setNavigator(commonNavigator);
    }

    private void initViewPager(){
        // One offscreen page on each side means both tabs stay created once the second one has
        // been shown.
        binding.recordVp.setOffscreenPageLimit(1);
        binding.recordVp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.recordVp.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The tab type comes from tabTypes at the same position as the title, so page 0
                // gets type 1 and page 1 gets type 2.
                int tab = CollectionUtil.getAt(tabTypes,position);
                RecordSubFragment recordSubFragment = new RecordSubFragment(tab);
                subFragments.put(position,recordSubFragment);
                return recordSubFragment;
            }

            @Override
            public int getItemCount() {
                return CollectionUtil.listSize(titles);
            }
        });
        binding.recordVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                binding.indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                binding.indicator.onPageScrolled(position,positionOffset,positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.indicator.onPageSelected(position);
                // viewpager滑切到下一个page Fragment自动刷新
                RecordSubFragment subFragment = subFragments.get(position);
                if (subFragment != null) {
                    subFragment.refreshIfFailed();
                }
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the root's layout params resolve
        // against the pager's parent.
        binding = RecordFragmentBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lists are fields that outlive the view, so they are cleared before refilling to keep
        // the tabs from doubling when the view is recreated.
        tabTypes.clear();
        titles.clear();
        tabTypes.add(1);
        tabTypes.add(2);
        titles.add(ResUtil.getString(R.string.everyday_ranking));
        titles.add(ResUtil.getString(R.string.total_ranking));
        initIndicator();
        initViewPager();
        binding.description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewLauncher.openTutorial(TutorialType.RANK);
            }
        });
    }

    public void refreshCurrentFragment(){
        // Reads binding, so this must be called only after onCreateView; a tab whose fragment is
        // not in the map is skipped.
        int position = binding.recordVp.getCurrentItem();
        RecordSubFragment subFragment = subFragments.get(position);
        if (subFragment != null) {
            subFragment.refreshIfFailed();
        }
    }
}
