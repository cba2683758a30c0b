/*
 * Shows two couple-ranking tabs as a ViewPager2 of CoupleSubFragment pages, with a MagicIndicator
 * title strip kept in step by forwarding every pager callback. onViewCreated fills the parallel
 * titles and pageTypes lists first, then builds the indicator and the pager, because both adapters
 * read those lists. Each created page is remembered by position, so selecting a page or calling
 * refreshCurrentFragment can ask it to reload via retryLoad.
 */
package com.talvavia.werewolfkill.view.rank.fragment;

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
import com.talvavia.werewolfkill.databinding.CoupleFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class CoupleFragment extends BaseFragment {
    /**
     * Package-visible so TitleClickListener can reach the pager. It is null until onCreateView
     * runs.
     */
    CoupleFragmentBinding binding;
    /**
     * Read by CoupleTitleAdapter. Its size sets the page count, so it must stay the same length as
     * pageTypes.
     */
    List<String> titles = new ArrayList<>();
    /**
     * Entry i is the type passed to the sub-fragment shown at position i.
     */
    private List<Integer> pageTypes = new ArrayList<>();
    /**
     * Maps a position to the last fragment created there. A recreated page overwrites the entry.
     */
    private HashMap<Integer, CoupleSubFragment> subFragments = new HashMap<>();


    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // The adapter reads titles through the fragment, so titles must already be filled when
        // this runs.
        commonNavigator.setAdapter(new CoupleTitleAdapter(this));
        binding.indicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {
        // Keeps one neighbouring page alive on each side; with two pages, both can stay attached.
        binding.coupleVp.setOffscreenPageLimit(1);
        binding.coupleVp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.coupleVp.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                int type = CollectionUtil.getAt(pageTypes, position);
                CoupleSubFragment fragment = new CoupleSubFragment(type);
                // Recorded so onPageSelected and refreshCurrentFragment can find the page later.
                subFragments.put(position, fragment);
                return fragment;
            }
            @Override
            public int getItemCount() {
                // The count comes from titles, not pageTypes, so a shorter pageTypes would leave a
                // position without a type.
                return CollectionUtil.listSize(titles);
            }
        });
        binding.coupleVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int position) {
                super.onPageScrollStateChanged(position);
                // Each of the three callbacks is forwarded unchanged, so the indicator animates
                // exactly as the pager moves.
                binding.indicator.onPageScrollStateChanged(position);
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
                // This is null when the pager has not created that position yet; in that case no
                // retry is made.
                CoupleSubFragment coupleSubFragment = CoupleFragment.this.subFragments.get(position);
                if (coupleSubFragment != null) {
                    coupleSubFragment.retryLoad();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CoupleFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clearing first means a recreated view does not append the two tabs a second time.
        pageTypes.clear();
        titles.clear();
        pageTypes.add(1);
        pageTypes.add(3);

        titles.add(ResUtil.getString(R.string.rank_tab_couple_week));
        titles.add(ResUtil.getString(R.string.rank_tab_couple_all));

        // This must come after the lists are filled, and the indicator is set up before the pager
        // adapter.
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
     * Reloads the visible page only. Callers need the view created, since binding is set in
     * onCreateView.
     */
    public void refreshCurrentFragment(){
        int curIndex = binding.coupleVp.getCurrentItem();
        CoupleSubFragment coupleSubFragment = CoupleFragment.this.subFragments.get(curIndex);
        if(coupleSubFragment != null) {
            coupleSubFragment.retryLoad();
        }
    }
}
