/*
 * Shows a five-page ranking screen: a ViewPager of board fragments under a MagicIndicator tab
 * strip. Both the tab count and the page count come from tabTitles, so onCreate fills it before
 * either adapter is attached. Each fragment is cached in a field when it is created or handed back
 * by the pager. Selecting a page swaps the header image, calls that fragment's refresh method and
 * stretches the image to the view's width. Intent extras pick the starting page, the family
 * board's sub tab, and whether today's date is written to MMKV.
 */
package com.talvavia.werewolfkill.view.rank;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mmkv.MMKV;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.databinding.RankNewActivityBinding;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.rank.fragment.CoupleFragment;
import com.talvavia.werewolfkill.view.rank.fragment.FamilyFragment;
import com.talvavia.werewolfkill.view.rank.fragment.PopularFragment;
import com.talvavia.werewolfkill.view.rank.fragment.RecordFragment;
import com.talvavia.werewolfkill.view.rank.fragment.RichFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class RankNewActivity extends BaseActivity implements View.OnClickListener {
    RankNewActivityBinding binding;

    /**
     * Page titles in page order. Its size is the indicator's tab count and the pager's page count,
     * and entry i must match the fragment that getItem returns for position i.
     */
    List<String> tabTitles = new ArrayList<>();


    /**
     * One cached fragment per page, filled by getItem or re-captured in instantiateItem. Each
     * stays null until then, which is why onPageSelected checks it before refreshing.
     */
    private PopularFragment popularFragment;
    private RecordFragment recordFragment;
    private RichFragment richFragment;
    private FamilyFragment familyFragment;
    public CoupleFragment coupleFragment;

    /**
     * Builds the tab strip: one coloured title per entry of tabTitles over a short rounded
     * underline. Tapping a title moves the pager to that page.
     */
    private void initNavigator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setRightPadding(UIUtil.dip2px(this, 4));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            // With scaleRange at 0 the titles keep scale 1.0 through a swipe: entering at
            // enterPercent 0.5 gives 1.0 + 0 × 0.5 = 1.0. A non-zero range would grow the entering
            // title from startScale and shrink the leaving one from baseScale.
            float baseScale = 1.0f;
            float scaleRange = 0f;
            float startScale = 1.0f;

            @Override
            public int getCount() {
                return CollectionUtil.listSize(tabTitles);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 16 dp width set below rather than the
                // title's width. The negative translation lifts it 8 dp from where it would
                // otherwise be drawn.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 16));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setColors(ResUtil.getColorById(R.color.radar_bg_stroke_r));
                linePagerIndicator.setTranslationY(-UIUtil.dip2px(context, 8));

                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                        setScaleX(startScale + scaleRange * enterPercent);
                        setScaleY(startScale + scaleRange * enterPercent);
                        // Bold is turned on only once the title is fully selected and off only
                        // once it has fully left, so the weight changes at the ends of a swipe,
                        // not during it.
                        if (enterPercent == 1.0f) {
                            getPaint().setFakeBoldText(true);
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);
                        setScaleX(baseScale - scaleRange * leavePercent);
                        setScaleY(baseScale - scaleRange * leavePercent);
                        if (leavePercent == 1.0f) {
                            getPaint().setFakeBoldText(false);
                        }
                    }
                };
                colorTransitionPagerTitleView.setNormalColor(ResUtil.getColorById(R.color.radar_bg_stroke_r));
                colorTransitionPagerTitleView.setSelectedColor(ResUtil.getColorById(R.color.text_98));
                colorTransitionPagerTitleView.setText(CollectionUtil.getAt(tabTitles, index));
                colorTransitionPagerTitleView.setTextSize(16);
                // Each listener keeps its own index, so a tap jumps straight to the matching page.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.rankVp.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });

        // Nothing here binds the indicator to the pager; it follows swipes only through the page
        // listener added in initViewPager.
        binding.indicator.setNavigator(navigator);
    }

    /**
     * This order fixes the page order and must match positions 0 to 4 in getItem and
     * onPageSelected, so adding or moving a title means changing all three.
     */
    private void initTabTitles() {
        tabTitles.add(ResUtil.getString(R.string.popular_star));
        tabTitles.add(ResUtil.getString(R.string.winning_record));
        tabTitles.add(ResUtil.getString(R.string.coin_rich));
        tabTitles.add(ResUtil.getString(R.string.family_rich));
        tabTitles.add(ResUtil.getString(R.string.record_sweet));
    }

    private void initViewPager() {
        binding.rankVp.setOffscreenPageLimit(1);
        binding.rankVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return CollectionUtil.listSize(tabTitles);
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Creates each page's fragment on first request and reuses the cached one
                // afterwards. Position 3 also copies RANK_SUB_TAB_INDEX from the intent (default
                // 0) into the family fragment, and only at creation.
                if (position == 0) {
                    if (popularFragment == null) {
                        popularFragment = new PopularFragment();
                    }
                    return popularFragment;
                } else if (position == 1) {
                    if (recordFragment == null) {
                        recordFragment = new RecordFragment();
                    }
                    return recordFragment;
                } else if (position == 2) {
                    if (richFragment == null) {
                        richFragment = new RichFragment();
                    }
                    return richFragment;
                } else if (position == 3) {
                    if (familyFragment == null) {
                        familyFragment = new FamilyFragment();
                        familyFragment.currentIndex = getIntent().getIntExtra("RANK_SUB_TAB_INDEX", 0);
                    }
                    return familyFragment;
                } else if (position == 4) {
                    if (coupleFragment == null) {
                        coupleFragment = new CoupleFragment();
                    }
                    return coupleFragment;
                }
                // Returned for any position outside 0–4, which the five titles never produce.
                return new Fragment();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After the activity is recreated, the pager can hand back fragments that the
                // FragmentManager restored without calling getItem. Re-capturing them here keeps
                // the fields pointing at the instances actually shown.
                Object item = super.instantiateItem(container, position);
                if (item instanceof PopularFragment) {
                    popularFragment = (PopularFragment) item;
                } else if (item instanceof RecordFragment) {
                    recordFragment = (RecordFragment) item;
                } else if (item instanceof RichFragment) {
                    richFragment = (RichFragment) item;
                } else if (item instanceof FamilyFragment) {
                    familyFragment = (FamilyFragment) item;
                } else if (item instanceof CoupleFragment) {
                    coupleFragment = (CoupleFragment) item;
                }
                return item;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages are kept alive, so nothing is destroyed here.
            }
        });
        // Forwards all three scroll callbacks to the indicator. On a new page it sets that page's
        // header image, refreshes its fragment if one exists, then rescales the new image.
        binding.rankVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                binding.indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.indicator.onPageSelected(position);
                if (position == 0) {
                    binding.rankBg.setImageResource(R.mipmap.rank_to_left);
                    if (popularFragment != null) {
                        popularFragment.refreshCurrent();
                    }
                } else if (position == 1) {
                    binding.rankBg.setImageResource(R.mipmap.rank_bgd_dt);
                    if (recordFragment != null) {
                        recordFragment.refreshCurrentFragment();
                    }
                } else if (position == 2) {
                    binding.rankBg.setImageResource(R.mipmap.rank_cwl_bgd_dt_r);
                    if (richFragment != null) {
                        richFragment.refreshCurrentFragment();
                    }
                } else if (position == 3) {
                    binding.rankBg.setImageResource(R.mipmap.family_rank_bg_rb);
                    if (familyFragment != null) {
                        familyFragment.refreshCurrentPage();
                    }
                } else if (position == 4) {
                    binding.rankBg.setImageResource(R.mipmap.couple_rank_bg_rb);
                    if (coupleFragment != null) {
                        coupleFragment.refreshCurrentFragment();
                    }
                }
                updateBackgroundScale();
            }
        });
    }


    /**
     * Stretches the header image horizontally to the view's width through an image matrix, leaving
     * its height unscaled. The work is posted so it runs after layout, when the measured width is
     * known; a 1080 px view with a 720 px image gives an x scale of 1.5.
     */
    private void updateBackgroundScale() {
        final Drawable ddd = binding.rankBg.getDrawable();
        if (ddd == null) return;
        // Drawables with no intrinsic width report zero or less. The ratio would then divide by
        // zero or go negative, so such drawables are left alone.
        if (ddd.getIntrinsicWidth() > 0) {
            binding.rankBg.post(new Runnable() {
                @Override
                public void run() {
                    Matrix matrix = new Matrix();
                    matrix.setScale(binding.rankBg.getMeasuredWidth() * 1.0f / ddd.getIntrinsicWidth(), 1);
                    binding.rankBg.setImageMatrix(matrix);
                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        // Only the back view is registered with this listener, in onCreate.
        if (view == binding.rankBack) {
            finish();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);

        binding = RankNewActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initTabTitles();
        initNavigator();
        initViewPager();

        // Only the value 3 is honoured and opens the family board; any other value leaves the
        // pager on page 0. The page listener is already attached, so it sees this change of page.
        int defTab = getIntent().getIntExtra("rank_tab", 0);
        if (defTab == 3) {
            binding.rankVp.setCurrentItem(3);
        }

        binding.rankBack.setOnClickListener(this);

        // When the extra is true, the current date formatted by TimeUtil.formatDashDate is stored
        // under __POPULAR_STAR_SHOW_DATE__ in the default MMKV store. When it is false or absent,
        // nothing is written.
        boolean showPopularStarRedDot = getIntent().getBooleanExtra("POPULAR_STAR_SHOW_DATE", false);
        if (showPopularStarRedDot) {
            MMKV.defaultMMKV().putString("__POPULAR_STAR_SHOW_DATE__", TimeUtil.formatDashDate(System.currentTimeMillis()));
        }

        // Scales the drawable set at this point; images set later in onPageSelected are scaled
        // there.
        updateBackgroundScale();
    }


}
