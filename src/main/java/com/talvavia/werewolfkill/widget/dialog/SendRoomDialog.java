/*
 * Bottom-sheet picker that lets the user choose a room to send, either from a paged list of loaded
 * rooms or by typing a room number. onCreate inflates the layout before setContentView, because
 * the overridden setContentView sizes the content through the binding. It then builds the pager
 * and loads rooms, and the sheet grows when more than four rooms arrive. onRoomClick handles a
 * tapped room: a negative rid opens a numeric input dialog whose valid entry goes to
 * onNumberEntered, and any other room goes straight to onRoomSelected.
 */
package com.talvavia.werewolfkill.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvavia.lib.baseutil.ContextHolder;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ScreenUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.bean.RoomInfo;
import com.talvavia.werewolfkill.databinding.SendRoomDialogBinding;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.view.chat.data.ChatSendRoomManager;
import com.talvavia.werewolfkill.widget.send.SendRoomDialogPagerAdapter;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SendRoomDialog extends BottomSheetDialog {
    /**
     * Set through setCallback. While it is null, selected rooms are dropped and confirming the
     * number dialog does nothing, leaving it open.
     */
    private SendRoomCallback callback;
    private SendRoomDialogBinding binding;
    private SendRoomDialogPagerAdapter pagerAdapter;
    private ChatSendRoomManager roomManager;

    public SendRoomDialog(Context context) {
        super(context);
    }

    public interface SendRoomCallback {
        void onRoomSelected(RoomInfo room);

        void onNumberEntered(int number);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must run before setContentView, since the override below reads binding.contentLayout and
        // would fail on a null binding.
        binding = SendRoomDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        initViewPager();
        loadRooms();
    }


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Finds the Material bottom-sheet container inside the window to recolor it. The window
        // itself is made transparent, so only that container's background shows.
        View bottomSheet = getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(com.talvavia.werewolfkill.R.color.web_view_activity_color);
        // 设置默认的背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content starts at 30% of the screen height and the peek height matches it; for
        // example, a 2000px screen gives 600px. loadRooms may later enlarge the content but not
        // the peek height.
        int targetHeight = (int) (ScreenUtil.getScreenHeight() * 0.3);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.contentLayout.getLayoutParams();
        layoutParams.height = targetHeight;
        binding.contentLayout.setLayoutParams(layoutParams);

        getBehavior().setPeekHeight(targetHeight);
    }

    /**
     * Overridable so a subclass can anchor the window elsewhere; adjustWindow applies the value.
     */
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show on every show: full width, no background dimming, and the
        // gravity from getGravity.
        adjustWindow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    protected void adjustWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0f;
        params.gravity = getGravity();
        window.setAttributes(params);
    }

    /**
     * 加载房间列表数据
     */
    private void loadRooms() {
        // The manager is created once and reused if loadRooms runs again.
        if (roomManager == null) {
            roomManager = new ChatSendRoomManager();
        }
        BaseActivity baseActivity = ContextHolder.get(getContext(), BaseActivity.class);
        roomManager.loadRoomList(baseActivity, new DataCallback<List<RoomInfo>>() {
            @Override
            public void onSuccess(List<RoomInfo> data) {
                // Only success is handled. The adapter is normally non-null because onCreate
                // builds the pager before loading.
                if (pagerAdapter != null) {
                    pagerAdapter.refresh(data);
                    // More than four rooms raise the content to 70% of the screen, for example
                    // 1400px on a 2000px screen. Four or fewer keep the initial 30%.
                    if (data.size() > 4) {
                        int targetHeight = (int) (ScreenUtil.getScreenHeight() * 0.7);
                        ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) binding.contentLayout.getLayoutParams();
                        contentParams.height = targetHeight;
                        binding.contentLayout.setLayoutParams(contentParams);
                    }
                }
            }
        });
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The adapter receives this dialog as well as the context.
        pagerAdapter = new SendRoomDialogPagerAdapter(getContext(), this);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 处理房间点击事件，支持点击实体房间和数字房间
     *
     * @param room 房间信息
     */
    public void onRoomClick(RoomInfo room) {
        // A null room is ignored.
        if (room == null) {
            return;
        }

        // 数字房间：rid小于0的房间，通过点击弹出数字输入弹窗
        if (room.rid < 0) {
            BaseInputDialog dialog = new BaseInputDialog(getContext());
            BaseInputDialog.Config config = new BaseInputDialog.Config();
            config.title = ResUtil.getString(com.talvavia.werewolfkill.R.string.send_room_title);
            config.hint = ResUtil.getString(com.talvavia.werewolfkill.R.string.send_room_hint);
            config.confirmText = ResUtil.getString(com.talvavia.werewolfkill.R.string.send_room_confirm);
            // Numeric keyboard with at most six characters. Together with the four-character
            // minimum checked on confirm, an accepted entry has four to six characters.
            config.inputType = InputType.TYPE_CLASS_NUMBER;
            config.maxLength = 6;
            dialog.setConfig(config);
            dialog.setClickCallBack(new BaseInputDialog.ClickCallBack() {
                @Override
                public void onCloseClick(BaseInputDialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onSureClick(String inputContent, BaseInputDialog dialog) {
                    // Empty and invalid entries each show a toast and keep the dialog open. Only a
                    // numeric entry of at least four characters is converted with NumberUtil.toInt
                    // and passed on, after which the dialog closes. For example, "123" is rejected
                    // and "1234" is accepted.
                    if (callback != null) {
                        if (TextUtils.isEmpty(inputContent)) {
                            ToastUtil.showById(com.talvavia.werewolfkill.R.string.send_room_sent);
                        } else if (isNumeric(inputContent)) {
                            if (inputContent.length() < 4) {
                                ToastUtil.showById(com.talvavia.werewolfkill.R.string.send_room_failed);
                            } else {
                                callback.onNumberEntered(NumberUtil.toInt(inputContent));
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        } else {
                            ToastUtil.showById(com.talvavia.werewolfkill.R.string.send_room_failed);
                        }
                    }
                }
            });
            dialog.show();
        } else {
            // 实体房间：直接通过点击选择
            if (callback != null) {
                // Rooms with a rid of zero or more are chosen directly, without any input dialog.
                callback.onRoomSelected(room);
            }
        }
    }

    /**
     * 校验是否为纯数字
     */
    public static boolean isNumeric(String text) {
        // 该正则表达式可以匹配所有的数字 包括负数
        Pattern pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");

        // Parsing with BigDecimal first rejects anything it cannot read; any exception, null input
        // included, returns false. The canonical string is then matched against the pattern. For
        // example, "0012" becomes "12" and passes, while "abc" throws and fails.
        try {
            // 将科学计数法的数据转为字符串
            BigDecimal bigDecimal = new BigDecimal(text);
            text = bigDecimal.toString();
        } catch (Exception e) {
            return false;
        }
        // The pattern takes an optional minus sign, digits and an optional fractional part, so
        // "-3.25" matches.
        Matcher isNum = pattern.matcher(text);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * The callback is read when a tap or confirm happens, so it can be set before or after the
     * dialog is shown.
     */
    public void setCallback(SendRoomCallback callback) {
        this.callback = callback;
    }

}
