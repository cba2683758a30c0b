/*
 * Shows the Avalon room hall. It has swipeable room-list tabs built from
 * RoomHallType.getAvalonTypes(), a title strip that follows the pager, buttons to create, search
 * or match rooms, and a room-state filter popup. onCreate fills roomHallTypes before the title
 * strip and pager are set up, because both adapters read that list for counts and titles.
 * Fragments are recorded as the pager creates them; selecting a page resizes the pager to that
 * fragment's view, and a filter change notifies every recorded fragment. The filter's current
 * choice is kept only as the text of bloodRoomState, which getBloodRoomStateIndex() reads back.
 */
package com.talvavia.werewolfkill.view.roomhall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.ui.dialog.CommonEditDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseSheetDialog;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.manager.IUserProvider;
import com.talvavia.werewolfkill.common.manager.UserCacheManager;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.common.storage.StorageUser;
import com.talvavia.werewolfkill.databinding.BloodRoomHallSelectStatePopViewBinding;
import com.talvavia.werewolfkill.databinding.RoomHallActivityBinding;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;
import com.talvavia.werewolfkill.view.roomhall.dialog.AvalonCreateOrMatchDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class RoomHallAvalonActivity extends BaseTitleActivity_New<RoomHallActivityBinding> implements IUserProvider {
    /**
     * Package-private and null until onCreate assigns it; tab order is common, then the
     * AVALON_FAST tab, then the AVALON_NORMAL tab.
     */
    List<RoomHallType> roomHallTypes;
    /**
     * Appended in the order the pager asks for fragments; onPageSelected indexes it by page
     * position, and the state popup walks all of it.
     */
    private final List<RoomListAvalonFragment> fragments = new ArrayList<>();
    /**
     * Shared by the create and match buttons, so while either dialog is showing, neither button
     * opens another.
     */
    private BaseSheetDialog createDialog = null;
    /**
     * One listener for all three top buttons; onTopButtonClick tells them apart by view identity.
     */
    private final View.OnClickListener topButtonListener = this::onTopButtonClick;
    /**
     * Kept so a new search dismisses any room-number dialog still showing.
     */
    private CommonEditDialog roomIdDialog = null;
    /**
     * The same map is handed to UserCacheManager on every fetchUser call.
     */
    private final Map<Long, UserInfoMini> userInfoCache = new HashMap<>();

    /**
     * Passes no extras; the tab list is built in onCreate, not read from the intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomHallAvalonActivity.class));
    }

    /**
     * Shows the state label, hides layoutBegin and makes the label open the filter popup.
     */
    private void setupBloodRoomEntry() {
        contentBinding.bloodRoomState.setVisibility(View.VISIBLE);
        contentBinding.layoutBegin.setVisibility(View.GONE);
        contentBinding.bloodRoomState.setOnClickListener(v -> showBloodRoomStatePopup());
    }

    private void bindTopButtons() {
        contentBinding.ivCreateRoom.setOnClickListener(topButtonListener);
        contentBinding.ivSearchRoom.setOnClickListener(topButtonListener);
        contentBinding.ivMatchRoom.setOnClickListener(topButtonListener);
    }

    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // selectedScale minus scaleRange equals normalScale, so onEnter and onLeave meet at
            // the same sizes.
            float selectedScale = 1.2f;
            float scaleRange = 0.2f;
            float normalScale = 1.0f;

            @Override
            public int getCount() {
                // Count follows roomHallTypes, which onCreate fills before this adapter is
                // attached.
                return CollectionUtil.listSize(roomHallTypes);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                        // Pivot sits at the horizontal centre and 90% down, so the title grows
                        // upward from near its bottom edge, matching Gravity.BOTTOM.
                        setPivotX(getWidth() / 2.0f);
                        setPivotY(getHeight() * 0.90f);
                        // Scale rises linearly from 1.0 to 1.2; at enterPercent 0.5 it is 1.0 +
                        // 0.2 × 0.5 = 1.1.
                        setScaleX(normalScale + scaleRange * enterPercent);
                        setScaleY(normalScale + scaleRange * enterPercent);

                        // Bold is applied as soon as entering begins, not when it completes.
                        setTypeface(null, Typeface.BOLD);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);
                        // Mirror of onEnter: leavePercent 1 gives 1.2 − 0.2 = 1.0, back to normal
                        // size.
                        setScaleX(selectedScale - (scaleRange * leavePercent));
                        setScaleY(selectedScale - (scaleRange * leavePercent));
                        setPivotX(getWidth() / 2.0f);
                        setPivotY(getHeight() * 0.90f);
                        setTypeface(null, Typeface.NORMAL);
                    }
                };
                // Unselected titles use this opaque colour and fade toward white as they are
                // selected.
                colorTransitionPagerTitleView.setNormalColor(0xFF918ADC);
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                colorTransitionPagerTitleView.setGravity(Gravity.BOTTOM);

                // A null type leaves the title without text.
                RoomHallType type = CollectionUtil.getAt(roomHallTypes, index);
                if (type != null) {
                    colorTransitionPagerTitleView.setText(type.title);
                }
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moving the pager fires onPageSelected, which in turn updates the title
                        // strip.
                        contentBinding.viewPager2.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; selection shows only through colour, scale and weight.
                return null;
            }

        });
        contentBinding.magicIndicator.setNavigator(commonNavigator);
    }


    private void setupViewPager() {
        // The limit equals the tab count, so pages on either side of the current one stay created
        // instead of being rebuilt.
        contentBinding.viewPager2.setOffscreenPageLimit(CollectionUtil.listSize(roomHallTypes));
        contentBinding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);//设置滑动方向为水平方向

        contentBinding.viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                RoomHallType type = CollectionUtil.getAt(roomHallTypes, position);
                // The fragment receives the tab's type; type is null only if position is outside
                // the list.
                RoomListAvalonFragment fragment = new RoomListAvalonFragment(type);
                // Recorded so the height sync and the state popup can reach the fragment.
                fragments.add(fragment);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return CollectionUtil.listSize(roomHallTypes);
            }
        });

        // The title strip is not bound to ViewPager2 directly, so selection is forwarded through
        // this helper.
        FragmentContainerHelper helper = new FragmentContainerHelper(contentBinding.magicIndicator);
        contentBinding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                helper.handlePageSelected(position);
                //同步高度
                if (position < fragments.size()) {
                    // The bound check skips height syncing when no fragment has been recorded at
                    // this index yet.
                    postSyncPagerHeight(fragments.get(position).getView(), contentBinding.viewPager2);
                }
            }

            /**
             * 将当前 Child View 的高度同步到 ViewPager.
             * 当 ViewPager2 的高度没有被设置为相应的值时, 需要手动同步高度.
             */
            private void postSyncPagerHeight(View referenceView, ViewPager2 target) {
                // Posting waits for the current layout pass, so getWidth and getHeight hold
                // laid-out sizes.
                referenceView.post(() -> syncPagerHeight(referenceView, target));
            }

            private static void syncPagerHeight(View referenceView, ViewPager2 target) {
                // Measuring with EXACTLY at the view's current size makes the measured height
                // equal its laid-out height. For example, a 1200px view with the pager's height at
                // MATCH_PARENT (−1) sets the pager to 1200.
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(referenceView.getWidth(), View.MeasureSpec.EXACTLY);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(referenceView.getHeight(), View.MeasureSpec.EXACTLY);
                referenceView.measure(widthMeasureSpec, heightMeasureSpec);
                // Layout params are set only on a change, so selecting a page whose height already
                // matches triggers no relayout.
                if (target.getLayoutParams().height != referenceView.getMeasuredHeight()) {
                    ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                    layoutParams.height = referenceView.getMeasuredHeight();
                    target.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void enterRoom(long roomId, Context context, String source) {
        // Source type is fixed at 2 for every entry from this hall; the caller supplies the source
        // tag.
        RoomType.enterRoom(EnterRoomBuilder.create(context).withRoomId(roomId).withSource(source).withSourceType(2));

    }

    private void onTopButtonClick(View view) {
        if (view == contentBinding.ivCreateRoom) {
            // A tap is ignored while the create or match dialog is still showing.
            if (createDialog == null || !createDialog.isShowing()) {
                // true opens the dialog in create mode; the match button passes false.
                createDialog = new AvalonCreateOrMatchDialog(this, true);
                createDialog.show();
            }
        } else if (view == contentBinding.ivSearchRoom) {
            // Search entries are tagged "avalon_search" as their source.
            showRoomIdDialog(this, "avalon_search");
        } else if (view == contentBinding.ivMatchRoom) {
            if (createDialog == null || !createDialog.isShowing()) {
                createDialog = new AvalonCreateOrMatchDialog(this, false);
                createDialog.show();
            }
        }
    }

    /**
     * A new popup is built on each tap, 91dp wide, with the focusable flag set.
     */
    private void showBloodRoomStatePopup() {
        final BloodRoomHallSelectStatePopViewBinding popViewBinding = BloodRoomHallSelectStatePopViewBinding.inflate(LayoutInflater.from(this));
        final PopupWindow popupWindow = new PopupWindow(popViewBinding.getRoot(), DimenUtil.dp2px(91), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(null);
        // Preselects from the label text: 1 is not started, 2 is playing, anything else is all.
        if (getBloodRoomStateIndex() == 1) {
            popViewBinding.stateRdg.check(popViewBinding.noBegin.getId());
        } else if (getBloodRoomStateIndex() == 2) {
            popViewBinding.stateRdg.check(popViewBinding.already.getId());
        } else {
            popViewBinding.stateRdg.check(popViewBinding.all.getId());
        }

        // The listener is attached after the preselection check, so opening the popup does not
        // refresh the lists. Tapping the already-checked option changes nothing, so the popup
        // stays open.
        popViewBinding.stateRdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The label text is the stored filter state that getBloodRoomStateIndex reads
                // back.
                if (checkedId == popViewBinding.all.getId()) {
                    contentBinding.bloodRoomState.setText(R.string.allstate);
                } else if (checkedId == popViewBinding.already.getId()) {
                    contentBinding.bloodRoomState.setText(R.string.isplaying);
                } else if (checkedId == popViewBinding.noBegin.getId()) {
                    contentBinding.bloodRoomState.setText(R.string.noplaying);
                }
                // Every recorded fragment is told the condition changed, not only the visible one.
                for (int i = 0; i < CollectionUtil.listSize(fragments); i++) {
                    fragments.get(i).onConditionChanged();
                }
                popupWindow.dismiss();
            }
        });

        //显示在指定控件的下方
        popupWindow.showAsDropDown(contentBinding.bloodRoomState, -DimenUtil.dp2px(27), DimenUtil.dp2px(7));
    }

    /**
     * Any dialog still showing is dismissed, and a new one is built on each call.
     */
    private void showRoomIdDialog(Activity context, String source) {
        if (roomIdDialog != null && roomIdDialog.isShowing()) {
            roomIdDialog.dismiss();
        }
        CommonEditDialog.Builder builder = new CommonEditDialog.Builder();
        builder.setTitle(ResUtil.getString(R.string.search_room_name))
                .setCancelVisible(true)
                .setHeight(DimenUtil.dp2px(42))
                .setMaxLength(500)
                .setCancelStr(ResUtil.getString(R.string.cancel))
                .setConfirmStr(ResUtil.getString(R.string.confirm))
                .setFocusable(true);
        // The last entered room number, read from user storage under this key, becomes the hint
        // when present.
        String last = StorageUser.getString3("__LAST_ENTER_GAME_ROOM_NUM__", "");
        if (StringUtil.isNotEmpty(last)) {
            builder.setHint(ResUtil.getFormattedString(R.string.last_enter_room_hint, last));
        } else {
            builder.setHint(ResUtil.getString(R.string.input_room_number));
        }
        roomIdDialog = builder.create(context);

        roomIdDialog.setInputListener(new CommonEditDialog.InputListener() {
            @Override
            public void onConfirm(@NonNull String text, boolean isLastEnter) {
                // Input is acted on only when isLastEnter is true; otherwise confirming does
                // nothing.
                if (isLastEnter) {
                    if (StringUtil.isEmpty(text)) {
                        // Empty input falls back to the stored last room number; a parsed value
                        // not above zero shows the input prompt toast instead.
                        long roomId = NumberUtil.parseLong(StorageUser.getString3("__LAST_ENTER_GAME_ROOM_NUM__", ""));
                        if (roomId > 0) {
                            enterRoom(roomId, roomIdDialog.getContext(), source);
                        } else {
                            ToastUtil.showById(R.string.input_room_number);
                        }
                    } else {
                        // Typed text such as "12345" enters room 12345; a result of 0 or below
                        // shows the invalid-room toast.
                        long roomId = NumberUtil.parseLong(text);
                        if (roomId > 0) {
                            enterRoom(roomId, roomIdDialog.getContext(), source);
                        } else {
                            ToastUtil.showById(R.string.tip_input_room_invalid);
                        }
                    }
                }
            }

            @Override
            public void onCancel() {
                // do nothing
            }
        });
        // The dialog is not shown once the activity is finishing.
        if (!context.isFinishing()) {
            roomIdDialog.show();
        }
    }

    @Override
    public void fetchUser(long uid, DataCallback<IUser> callback) {
        UserCacheManager.loadMiniUsersCachedByType(4, userInfoCache, disposables,
                Collections.singletonList(uid), new UserCacheManager.OnRequestDoneListener() {
                    @Override
                    public void onFailed() {
                        callback.onError(new RuntimeException(""), -1, "");
                    }

                    @Override
                    public void onLoaded(List<UserInfoMini> userInfoMinis) {
                        UserInfoMini cachedUserInfo = userInfoMinis.get(0);
                        callback.onSuccess(cachedUserInfo);
                    }
                });
    }

    /**
     * Maps the label text back to the filter: 1 for not started, 2 for playing, 0 for all or any
     * other text.
     */
    public int getBloodRoomStateIndex() {
        if (contentBinding.bloodRoomState.getText().equals(ResUtil.getString(R.string.noplaying))) {
            return 1;
        } else if (contentBinding.bloodRoomState.getText().equals(ResUtil.getString(R.string.isplaying))) {
            return 2;
        } else {
            return 0;
        }
    }


    @Override
    public RoomHallActivityBinding createContentBinding(ViewGroup parent) {
        // The content view is inflated attached to parent.
        return RoomHallActivityBinding.inflate(LayoutInflater.from(this), parent, true);
    }

    @Override
    protected void releaseFloat() {
        super.releaseFloat();
        // After the base release, the socket is sent the room-hall tag request.
        SocketInstance.getInstance().send("REQUEST_TAG_ROOM_HALL");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pop_room_avalon_janitor);
        titleBinding.titleBar.applyDefaultStyle();

        titleBar.setHelpButton(getString(R.string.tv_tutorial), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewLauncher.openAwlTutorial();
                StatInst.trackButtonClick(getStatPage(), "tutorial");
            }
        });

        // Must run before the setup calls below, whose adapters read this list.
        roomHallTypes = RoomHallType.getAvalonTypes();

        bindTopButtons();
        setupMagicIndicator();
        setupViewPager();
        setupBloodRoomEntry();
        // Posted so the pager adapter is attached first. indexOfType compares serverType only, so
        // the selected tab is whichever entry has serverType 0; the title passed is not compared.
        contentBinding.viewPager2.post(new Runnable() {
            @Override
            public void run() {
                int roomIndex = RoomHallType.indexOfType(new RoomHallType(ResUtil.getString(R.string.common), 0), roomHallTypes);
                contentBinding.viewPager2.setCurrentItem(roomIndex);
            }
        });
    }

    /**
     * Page name used when tracking the tutorial button click.
     */
    private String getStatPage() {
        return "avalon_page";
    }
}
