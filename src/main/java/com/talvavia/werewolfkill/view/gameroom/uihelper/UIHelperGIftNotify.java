/*
 * Shows gift notices that slide in from the left edge of a parent view group, stay on screen
 * briefly, and are then removed. Both public methods inflate the same notice layout and call
 * addNotifyToGroup, which picks one of two vertical slots and attaches the view. They then fill in
 * names, avatar and gift image, and run the same slide-in, wait and remove sequence. How many
 * notices each slot holds is kept as Integer tags on the parent under first_notify_tag and
 * second_notify_tag. Each notice stores its slot number under notify_type_tag so its removal
 * callback lowers the matching count.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.ReceiveGiftNotifyViewBinding;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.view.gameroom.model.RoomNotifyBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class UIHelperGIftNotify {
    /**
     * Slot counts live in untyped view tags. Any tag that is not an Integer, including one never
     * set (null), counts as 0.
     */
    static int tagToInt(Object tag) {
        if (tag instanceof Integer) {
            return (Integer) tag;
        }
        return 0;
    }

    private static void addNotifyToGroup(ViewGroup parent, ReceiveGiftNotifyViewBinding binding) {
        Object firstTag = parent.getTag(R.id.first_notify_tag);
        Object secondTag = parent.getTag(R.id.second_notify_tag);

        int firstShowCount = tagToInt(firstTag);
        int secondShowCount = tagToInt(secondTag);

        // Two stacked slots: put the notice into the one with fewer notices showing
        boolean useFirst = firstShowCount == 0 || firstShowCount <= secondShowCount;

        // A tie goes to the first slot. With counts first=2 and second=1, the first is neither 0
        // nor less than or equal to 1, so the notice goes to the second slot and its count becomes
        // 2. With first=1 and second=1, it goes to the first slot.
        if (useFirst) {
            // The slot number written on the notice's root view is what the removal callback reads
            // later, so it must be set before the view is animated.
            parent.setTag(R.id.first_notify_tag, firstShowCount + 1);
            binding.getRoot().setTag(R.id.notify_type_tag, 1);
        } else {
            parent.setTag(R.id.second_notify_tag, secondShowCount + 1);
            binding.getRoot().setTag(R.id.notify_type_tag, 2);
        }
        // Layout params have to match the parent's type. In every branch the first slot is 170dp
        // above the parent's bottom and the second is 100dp, so the first slot is the upper one.
        // For any other parent type the view is not added and only an error is logged.
        if (parent instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams layoutParams =
                    new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                            , ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomMargin = DimenUtil.dp2px(useFirst ? 170.0F : 100.0F);
            parent.addView(binding.getRoot(), layoutParams);
        } else if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                            , ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.bottomMargin = DimenUtil.dp2px(useFirst ? 170.0F : 100.0F);
            parent.addView(binding.getRoot(), layoutParams);
        } else if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams layoutParams =
                    new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                            , ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.bottomMargin = DimenUtil.dp2px(useFirst ? 170.0F : 100.0F);
            parent.addView(binding.getRoot(), layoutParams);
        } else {
            LogUtil.e("暂未支持此种父布局，请自行扩展");
        }
    }

    /**
     * Shows a notice for a gift sent from one user to another. If giftData is null, no gift image
     * is loaded. Other fields are set as given, with the count shown as plain digits.
     */
    public static void showGiftNotify(final AppConfig.GiftListBean giftData, final ViewGroup parent, String headImg, String srcUName, String dstUName, int count) {
        String fromAvatar = headImg;
        String fromNickName = srcUName;
        String toNickName = dstUName;
        int giftCount = count;

        // The view is inflated against the parent for its layout attributes but not attached, so
        // addNotifyToGroup can attach it with slot-specific layout params.
        final ReceiveGiftNotifyViewBinding binding = ReceiveGiftNotifyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        addNotifyToGroup(parent, binding);
        binding.avatarView.loadAvatar(fromAvatar);
        binding.tvFromNickName.setText(fromNickName);
        binding.tvToNickName.setText(toNickName);

        if (giftData != null) {
            ImageLoadUtils.loadImage(giftData.img, binding.imgGift);
        }
        binding.tvCount.setText(String.valueOf(giftCount));

        // Starting a full screen width to the left keeps the notice out of view during its first
        // layout, before its own width is known.
        binding.getRoot().setTranslationX(-DeviceUtil.screenWidth);
        // Posting delays the animation until after layout, when getWidth returns the measured
        // width. A 300px-wide notice then slides from -300 to 0 over 600 ms.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator objectAnimator =
                        ObjectAnimator.ofFloat(binding.getRoot(),
                                "translationX",
                                -binding.getRoot().getWidth(), 0);
                objectAnimator.setDuration(600);
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The notice stays for 2000 ms after the slide ends. The timer does not
                        // emit on the main thread, so observeOn moves the tag update and
                        // removeView back onto it.
                        Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // Free the slot this notice held, then remove it
                                int notifyType = tagToInt(binding.getRoot().getTag(R.id.notify_type_tag));
                                // A notice whose slot tag is missing reads as 0. It lowers no
                                // count but is still removed.
                                if (notifyType == 1) {
                                    int showCount = tagToInt(parent.getTag(R.id.first_notify_tag));
                                    showCount = showCount - 1;
                                    parent.setTag(R.id.first_notify_tag, showCount);
                                } else if (notifyType == 2) {
                                    int showCount = tagToInt(parent.getTag(R.id.second_notify_tag));
                                    showCount = showCount - 1;
                                    parent.setTag(R.id.second_notify_tag, showCount);
                                }
                                // Removal comes after the count update. A notice added in the same
                                // frame then already sees the freed slot.
                                parent.removeView(binding.getRoot());
                            }
                        });
                    }
                });
                objectAnimator.start();
            }
        });
    }

    /**
     * Same flow as showGiftNotify, driven by a RoomNotifyBean. When bean is null, no text or
     * images are set and the layout's defaults show for the same timed display.
     */
    public static void showRoomGiftNotify(RoomNotifyBean bean, final ViewGroup parent) {
        final ReceiveGiftNotifyViewBinding binding = ReceiveGiftNotifyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        addNotifyToGroup(parent, binding);

        if (bean != null) {
            binding.avatarView.loadAvatar(bean.getFrom_avatar());
            binding.tvFromNickName.setText(bean.getFrom_nickname());
            binding.tvToNickName.setText(bean.getTo_nickname());
            // The action text is replaced with a fixed string here, while showGiftNotify leaves
            // the layout's own text.
            binding.tvActionTips.setText("撩了");
            ImageLoadUtils.loadImage(bean.getPropsIcon(), binding.imgGift);
            // The count and its prefix label are shown or hidden together, so a hidden count
            // leaves no dangling prefix.
            if (bean.isShowNum()) {
                binding.tvCount.setText(String.valueOf(bean.getPropsNum()));
                binding.tvNumPre.setVisibility(View.VISIBLE);
                binding.tvCount.setVisibility(View.VISIBLE);
            } else {
                binding.tvNumPre.setVisibility(View.GONE);
                binding.tvCount.setVisibility(View.GONE);
            }
        }

        // Same off-screen start as in showGiftNotify, for the same reason.
        binding.getRoot().setTranslationX(-DeviceUtil.screenWidth);
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                // The start offset is the notice's measured width, read inside the posted runnable
                // after layout.
                ObjectAnimator objectAnimator =
                        ObjectAnimator.ofFloat(binding.getRoot(),
                                "translationX",
                                -binding.getRoot().getWidth(), 0);
                objectAnimator.setDuration(600);
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The same 2000 ms hold and main-thread removal as showGiftNotify. The
                        // slot freed depends only on the tag set in addNotifyToGroup.
                        Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // Free the slot this notice held, then remove it
                                int notifyType = tagToInt(binding.getRoot().getTag(R.id.notify_type_tag));
                                if (notifyType == 1) {
                                    int showCount = tagToInt(parent.getTag(R.id.first_notify_tag));
                                    showCount = showCount - 1;
                                    parent.setTag(R.id.first_notify_tag, showCount);
                                } else if (notifyType == 2) {
                                    int showCount = tagToInt(parent.getTag(R.id.second_notify_tag));
                                    showCount = showCount - 1;
                                    parent.setTag(R.id.second_notify_tag, showCount);
                                }
                                // The view is removed from the same parent it was added to, which
                                // this callback keeps through the final parameter.
                                parent.removeView(binding.getRoot());
                            }
                        });
                    }
                });
                objectAnimator.start();
            }
        });
    }
}
