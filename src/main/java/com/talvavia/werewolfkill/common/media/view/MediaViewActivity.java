/*
 * Full-screen pager that shows a list of image URLs with an "n/total" counter. The static
 * launchers pack the URL list, start index and long-click flag into the intent. onCreate reads
 * these back, wraps each URL in an ImageMediaVM and fills the adapter. It then jumps to the start
 * page without animation, and a page-change callback keeps the counter in step.
 */
package com.talvavia.werewolfkill.common.media.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.common.media.view.vm.BaseMediaVM;
import com.talvavia.werewolfkill.common.media.view.vm.ImageMediaVM;
import com.talvavia.werewolfkill.databinding.PicViewActivityBinding;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MediaViewActivity extends BaseActivity {
    private PicViewActivityBinding binding;

    private MediaAdapter adapter;
    private ArrayList<String> urlList;
    private int defaultIndex;


    /**
     * This is the only launcher whose caller chooses the long-click flag; the list launchers
     * always set it to true.
     */
    public static void startSingleUrl(Context context, String url, boolean isLongClick) {
        ArrayList<String> list = new ArrayList<>();
        list.add(url);

        Intent intent = ActivityLaunchUtil.buildIntent(context, MediaViewActivity.class);
        // These extra keys must match the ones read back in onCreate.
        intent.putStringArrayListExtra("__KEY_URL_LIST__", list);
        intent.putExtra("__KEY_DEFAULT_DATA__", 0);
        intent.putExtra("IS_LONG_CLICK", isLongClick);
        context.startActivity(intent);
    }

    public static void startUrlList(Context context, ArrayList<String> urlList) {
        startUrlListAt(context, urlList, 0);
    }

    public static void startUrlListAt(Context context, ArrayList<String> urlList, int startIndex) {
        Intent intent = ActivityLaunchUtil.buildIntent(context, MediaViewActivity.class);
        intent.putStringArrayListExtra("__KEY_URL_LIST__", urlList);
        intent.putExtra("__KEY_DEFAULT_DATA__", startIndex);
        intent.putExtra("IS_LONG_CLICK", true);
        context.startActivity(intent);
    }


    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);

        binding = PicViewActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Pushes the counter below the translucent status bar by adding 10 dp to the bar height;
        // at a density of 3, a 72 px bar gives 102 px.
        int topMargin = DeviceUtil.getStatusBarHeight(binding.getRoot());
        topMargin += DimenUtil.dpToPx(10.0F);
        ViewUtil.setMargins(binding.tvIndex, 0, topMargin, 0, 0);
        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        // Defaults to false, so an intent without the flag shows pages with no save sheet.
        boolean longClick = getIntent().getBooleanExtra("IS_LONG_CLICK", false);
        adapter = new MediaAdapter(longClick, this);
        binding.viewPager2.setAdapter(adapter);
        // Registered before the items arrive, so later page changes, including swipes, update the
        // counter.
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                MediaViewActivity.this.updateIndexText(position);
            }
        });
        urlList = getIntent().getStringArrayListExtra("__KEY_URL_LIST__");
        defaultIndex = getIntent().getIntExtra("__KEY_DEFAULT_DATA__", 0);
        List<BaseMediaVM> set = new ArrayList<>();
        // The bound comes from the same helper that updateIndexText uses, so the page count and
        // the counter total agree.
        for (int i = 0; i < CollectionUtil.listSize(urlList); i++) {
            ImageMediaVM vm = new ImageMediaVM(urlList.get(i));
            set.add(vm);
        }
        adapter.addItems(set);
        // Passing false jumps straight to the start page with no scroll animation.
        binding.viewPager2.setCurrentItem(defaultIndex, false);
        // Sets the counter explicitly, in case no page-selected event fires for the starting page.
        this.updateIndexText(defaultIndex);
    }

    private void updateIndexText(int index) {
        int size = CollectionUtil.listSize(urlList);
        // An out-of-range index leaves the text untouched; for example, a start index of 5 with 3
        // URLs changes nothing.
        if (index >= 0 && index < size) {
            // Index 0 of 3 URLs displays "1/3".
            binding.tvIndex.setText(StringUtil.format("%d/%d", index + 1, size));
        }
    }


    /**
     * Goes through startUrlList, so unlike startSingleUrl it always enables long click.
     */
    public static void openSingleUrl(Context context, String url) {
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        startUrlList(context, list);
    }

    /**
     * A plain alias for openSingleUrl.
     */
    public static void launch(Context context, String url) {
        openSingleUrl(context, url);
    }
}
