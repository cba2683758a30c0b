/*
 * A paged picker of rooms to send into a chat. It loads a room list once when constructed, splits
 * it into pages through SendRoomViewPagerAdapter, and shows a page indicator only when there is
 * more than one page. Page items call back into sendRoom. A negative rid opens a number-input
 * dialog. Any other room goes straight to the registered SendRoomCallback.
 */
package com.talvavia.werewolfkill.widget.send;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.talvavia.lib.baseutil.ContextHolder;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.bean.RoomInfo;
import com.talvavia.werewolfkill.databinding.SendRoomViewBinding;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.util.ResUtil;
import com.talvavia.werewolfkill.util.ToastUtil;
import com.talvavia.werewolfkill.view.chat.data.ChatSendRoomManager;
import com.talvavia.werewolfkill.widget.dialog.BaseInputDialog;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SendRoomView extends ConstraintLayout {

    private final SendRoomViewBinding binding;
    private SendRoomViewPagerAdapter pagerAdapter;
    private ChatSendRoomManager chatRoomManager;
    private SendRoomCallback callback;

    public SendRoomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendRoomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = SendRoomViewBinding.inflate(LayoutInflater.from(context), this, true);
        initPager();
        // Starts the load from the constructor, so each new instance requests the room list once.
        loadRooms();
    }

    private void initPager() {
        pagerAdapter = new SendRoomViewPagerAdapter(getContext(), this);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step with the page the user swiped to.
                binding.indicatorView.setCurrentIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns false when BigDecimal cannot parse the text. Otherwise the regex is checked against
     * BigDecimal's own string form, not the raw input. For example, "0012" becomes "12" and
     * passes, while "1E10" becomes "1E+10" and fails the regex.
     */
    public static boolean isNumeric(String roomId) {
        String regex = "-?[0-9]+(\\.[0-9]+)?";

        // 编译正则表达式
        Pattern pattern = Pattern.compile(regex);

        String first = null;
        try {
            BigDecimal bigDecimal = new BigDecimal(roomId);
            first = bigDecimal.toString();
        } catch (Exception e) {
            return false;
        }
        Matcher matcher = pattern.matcher(first);
        // 字符串是否与正则表达式相匹配
        boolean rs = matcher.matches();

        return rs;
    }

    private void loadRooms() {
        if (chatRoomManager == null) {
            chatRoomManager = new ChatSendRoomManager();
        }
        // The indicator stays hidden until rooms arrive, and after that only reappears for two or
        // more pages.
        binding.indicatorView.setVisibility(GONE);
        chatRoomManager.loadRoomList(ContextHolder.get(getContext(), BaseActivity.class),
                new DataCallback<List<RoomInfo>>() {
                    @Override
                    public void onSuccess(List<RoomInfo> rooms) {
                        // pagerAdapter is created in initPager before loading starts, so this
                        // check only matters if the field is cleared later.
                        if (pagerAdapter != null) {
                            pagerAdapter.refresh(rooms);
                            binding.indicatorView.setTotal(pagerAdapter.getCount());
                            binding.indicatorView.setVisibility(pagerAdapter.getCount() > 1 ? VISIBLE
                                    : GONE);
                        }
                    }
                });
    }

    public void sendRoom(RoomInfo info) {
        if (info == null) {
            return;
        }
        // A negative rid marks the entry that asks for a room number instead of naming a room.
        if (info.rid < 0) {
            BaseInputDialog moveRoomDialog = new BaseInputDialog(getContext());
            BaseInputDialog.Config config = new BaseInputDialog.Config();
            config.title = ResUtil.getString(R.string.chat_send_room_input_room);
            config.hint = ResUtil.getString(R.string.chat_send_room_hint_input_room);
            config.confirmText = ResUtil.getString(R.string.chat_send_room_input_room_dialog_send);
            config.inputType = InputType.TYPE_CLASS_NUMBER; // 数字
            // The number keypad plus a limit of 8 characters means valid input is 4 to 8 digits.
            config.maxLength = 8; // 最多8个字符
            moveRoomDialog.setConfig(config);
            moveRoomDialog.setClickCallBack(new BaseInputDialog.ClickCallBack() {
                @Override
                public void onCloseClick(BaseInputDialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onSureClick(String content, BaseInputDialog dialog) {
                    // With no callback set, confirming does nothing and the dialog stays open.
                    if (callback != null) {
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.show(R.string.please_input_room_num);
                            return;
                        }
                        if (isNumeric(content)) {
                            // Length is checked on the raw text. For example, "123" is numeric but
                            // only 3 characters, so it gets the error toast and the dialog stays
                            // open.
                            if (content.length() < 4) {
                                ToastUtil.show(R.string.enter_correct_rid);
                                return;
                            } else {
                                callback.onRoomIdInput(NumberUtil.parseInt(content));
                            }
                            // The dialog closes only after a valid number has been handed to the
                            // callback.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } else {
                            ToastUtil.show(R.string.enter_correct_rid);
                        }
                    }
                }
            });
            moveRoomDialog.show();
        } else {
            if (callback != null) {
                callback.onRoomClick(info);
            }
        }
    }

    public interface SendRoomCallback {
        void onRoomClick(RoomInfo info);

        void onRoomIdInput(int rid);
    }

    public void setCallback(SendRoomCallback callback) {
        this.callback = callback;
    }
}
