/*
 * Screen that shows and edits one family's settings: five tag checkboxes, the join-approval
 * switch, the gift switch, the weekly gift limit and the private room counts. onViewCreated first
 * builds the tag image array, then takes the family detail from the host activity.
 * refreshFamilyInfo then draws tags and room counts and attaches the listeners, and loadSettings
 * fetches the switch and limit values from the server. Each user change sends its own request at
 * once, with every observer registered on the fragment's disposables. Only a tag save that fails
 * rolls the screen back.
 */
package com.talvavia.werewolfkill.view.family.mine.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.Executor;
import com.talvavia.lib.baseutil.lang.Picker;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.WKBottomSheetDialog;
import com.talvavia.ui.dialog.listener.OnItemClickListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.SettingFamilyFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailBean;
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity;
import com.talvavia.werewolfkill.view.family.mine.model.AllowGiftsEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 家族设置列表
 */
public class FamilySettingFragment extends BaseFragment {

    /**
     * View binding set in onCreateView; listeners read it only when events fire.
     */
    private SettingFamilyFragmentBinding mBinding;
    /**
     * Host activity; it supplies familyDetail and is told to reload after tags are saved.
     */
    private FamilyMineActivity mineActivity;
    /**
     * Family id sent with the settings, approval and gift-switch requests; it stays 0 when the
     * no-argument constructor is used.
     */
    private long familyId;
    /**
     * Copied from the host activity in onViewCreated; null when no FamilyMineActivity is
     * available.
     */
    private FamilyDetailBean familyDetail;
    /**
     * Tag check images in tag order, so array index i stands for tag id i + 1.
     */
    private ImageView[] tagViews;
    /**
     * Last settings received from the server; null until loadSettings succeeds.
     */
    private SettingBean setting;

    /**
     * Leaves mineActivity null and familyId 0, so onViewCreated must find the activity itself.
     */
    public FamilySettingFragment() {}

    public FamilySettingFragment(FamilyMineActivity mineActivity, long familyId) {
        this.mineActivity = mineActivity;
        this.familyId = familyId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = SettingFamilyFragmentBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be filled before refreshFamilyInfo runs, since that method and saveTags walk this
        // array.
        tagViews = new ImageView[]{
                mBinding.imgCheck1,
                mBinding.imgCheck2,
                mBinding.imgCheck3,
                mBinding.imgCheck4,
                mBinding.imgCheck5,
        };
        // Only the no-argument path reaches here with a null activity; any other host type leaves
        // it null.
        if (mineActivity == null && getActivity() instanceof FamilyMineActivity) {
            mineActivity = (FamilyMineActivity) getActivity();
        }
        this.familyDetail = mineActivity == null ? null : mineActivity.familyDetail;

        // Local tags and room counts are drawn from the cached detail before the server settings
        // arrive.
        this.refreshFamilyInfo();
        this.loadSettings();
    }

    private void loadSettings() {
        ApiHelper.request(WKNetWorkApi.getFamilyService().getFamilySetTabInfo(familyId),
                new BaseAutoObserver<BaseResponse<SettingBean>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<SettingBean> data) {
                        // Only fields of the response body are used; a null body would fail at the
                        // first switch update.
                        setting = data.data;

                        // The listener is detached around setChecked because setChecked fires
                        // onCheckedChanged, which would send the loaded value straight back to the
                        // server.
                        mBinding.switchJoinApply.setOnCheckedChangeListener(null);
                        mBinding.switchJoinApply.setChecked(setting.need_approval == 1);
                        mBinding.switchJoinApply.setOnCheckedChangeListener(checkedListener);

                        mBinding.switchGift.setOnCheckedChangeListener(null);
                        mBinding.switchGift.setChecked(AllowGiftsEnum.isAllowed(setting.allow_gifts));
                        mBinding.switchGift.setOnCheckedChangeListener(checkedListener);

                        // -1 means no weekly limit, the same value the limit picker sends for its
                        // first item.
                        if (setting.max_gift_week_power == -1) {
                            mBinding.tvLimit.setText(ResUtil.getString(R.string.family_gift_no_limit));
                        } else {
                            mBinding.tvLimit.setText(ResUtil.getFormattedString(R.string.family_gift_limit, setting.max_gift_week_power));
                        }
                    }

                    @Override
                    public void onFailure(NetworkThrowable throwable) {
                        ToastUtil.show2(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends a request as soon as either switch changes. Approval maps checked to 1 and unchecked
     * to 0. Gifts maps checked to 1 and unchecked to 2, matching AllowGiftsEnum.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView == mBinding.switchJoinApply) {
                ApiHelper.request(WKNetWorkApi.getFamilyService().setApproval(familyId, !isChecked ? 0L : 1L),
                        new BaseAutoObserver<BaseResponse<Void>>(disposables) {
                            @Override
                            public void onSuccess(BaseResponse<Void> data) {
                                ToastUtil.showById(R.string.common_hint_success);
                            }

                            @Override
                            public void onFailure(NetworkThrowable throwable) {
                                ToastUtil.show2(throwable.getMessage());
                            }
                        });
            } else if (buttonView == mBinding.switchGift) {
                ApiHelper.request(WKNetWorkApi.getFamilyService().setSendFamilyGiftState(familyId, !isChecked ? 2L : 1L),
                        new BaseAutoObserver<BaseResponse<Void>>(disposables) {
                            @Override
                            public void onSuccess(BaseResponse<Void> data) {
                                ToastUtil.showById(R.string.common_hint_success);
                            }

                            @Override
                            public void onFailure(NetworkThrowable throwable) {
                                ToastUtil.show2(throwable.getMessage());
                            }
                        });
            }
        }
    };

    /**
     * Tag rows flip their image first and then save, so saveTags reads the new state. For example,
     * tapping row 3 while tag 1 is on sends tags 1 and 3.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == mBinding.layoutTag1) {
                mBinding.imgCheck1.setSelected(!mBinding.imgCheck1.isSelected());
                saveTags(mBinding.imgCheck1);
            } else if (view == mBinding.layoutTag2) {
                mBinding.imgCheck2.setSelected(!mBinding.imgCheck2.isSelected());
                saveTags(mBinding.imgCheck2);
            } else if (view == mBinding.layoutTag3) {
                mBinding.imgCheck3.setSelected(!mBinding.imgCheck3.isSelected());
                saveTags(mBinding.imgCheck3);
            } else if (view == mBinding.layoutTag4) {
                mBinding.imgCheck4.setSelected(!mBinding.imgCheck4.isSelected());
                saveTags(mBinding.imgCheck4);
            } else if (view == mBinding.layoutTag5) {
                mBinding.imgCheck5.setSelected(!mBinding.imgCheck5.isSelected());
                saveTags(mBinding.imgCheck5);
            } else if (view == mBinding.layoutLimit) {
                showLimitPicker();
            } else if (view == mBinding.imgQuestion) {
                showPrivateRoomHelp();
            } else if (view == mBinding.btnManagePrivateRoom) {
                WebViewLauncher.openPrivateRoom();
            }
        }
    };

    /**
     * Sends the full set of selected tags, not just the one that changed. clickedImage is the
     * image that was just flipped, so it can be reverted if the request fails.
     */
    private void saveTags(final ImageView clickedImage) {
        List<String> checkedIds = new ArrayList<>();
        // Ids are 1-based positions, e.g. the first and fifth images selected give "1" and "5".
        for (int i = 0; i < tagViews.length; i++) {
            if (tagViews[i].isSelected()) {
                checkedIds.add(String.valueOf(i + 1));
            }
        }
        // The identity picker passes each id string through unchanged, so joinMapped only joins
        // the list.
        String tagIds = CollectionUtil.joinMapped(checkedIds, new Picker<String, String>() {
            @Override
            public String pick(String e) {
                return e;
            }
        });

        // setTag takes no family id, unlike the other setting requests here.
        ApiHelper.request(WKNetWorkApi.getFamilyService().setTag(tagIds),
                new BaseAutoObserver<BaseResponse<Void>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<Void> data) {
                        ToastUtil.showById(R.string.family_save_success);
                        // Reloads the family in the host activity after a successful save.
                        mineActivity.reloadFamily(-1, true);
                    }

                    @Override
                    public void onFailure(NetworkThrowable throwable) {
                        ToastUtil.show2(throwable.getMessage());
                        // Flips the clicked image back so the checkboxes show the set that was
                        // last saved.
                        clickedImage.setSelected(!clickedImage.isSelected());
                    }
                });
    }

    /**
     * Shows a one-button message dialog with the private room count tips.
     */
    private void showPrivateRoomHelp(){
        MessageDialog.Config config = new MessageDialog.Config();
        config.message = ResUtil.getString(R.string.private_room_count_tips);
        config.confirmText = ResUtil.getString(R.string.common_pop_title_known);
        config.confirmColor = 0xFFFF6F8C;

        MessageDialog currentDialog = new MessageDialog(getContext(), config);
        currentDialog.show();
    }

    /**
     * Offers "no limit" (-1) and the limits 10, 20, 30 and 40; each item's value is the number
     * sent to the server.
     */
    private void showLimitPicker() {
        WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
        config.items = new ArrayList<>();
        config.items.add(new SheetItem(ResUtil.getString(R.string.family_gift_no_limit), -1));
        config.items.add(new SheetItem(ResUtil.getFormattedString(R.string.family_gift_limit, 10), 10));
        config.items.add(new SheetItem(ResUtil.getFormattedString(R.string.family_gift_limit, 20), 20));
        config.items.add(new SheetItem(ResUtil.getFormattedString(R.string.family_gift_limit, 30), 30));
        config.items.add(new SheetItem(ResUtil.getFormattedString(R.string.family_gift_limit, 40), 40));
        config.listener = new OnItemClickListener() {
            @Override
            public void onItemClick(SheetItem item, int position) {
                // The label updates before the request, so it shows the picked value while the
                // call is pending.
                mBinding.tvLimit.setText(item.text);
                // Item values are boxed ints, so this unboxes the picked limit.
                final int max = (Integer) item.value;
                // This request takes the family id from familyDetail.fid, not from the familyId
                // field.
                ApiHelper.request(WKNetWorkApi.getFamilyService().setSendFamilyGiftLimit(familyDetail.fid, max),
                        new BaseAutoObserver<BaseResponse<Void>>(disposables) {
                            @Override
                            public void onSuccess(BaseResponse<Void> data) {
                                // On success the server's own message is shown, not a fixed
                                // string.
                                ToastUtil.show2(data.message);
                            }

                            @Override
                            public void onFailure(NetworkThrowable throwable) {
                                ToastUtil.show2(throwable.getMessage());
                            }
                        });
            }
        };

        WKBottomSheetDialog bottomSheetDialog = new WKBottomSheetDialog(getContext(), config);
        bottomSheetDialog.show();
    }

    /**
     * 静默刷新家族信息
     */
    public void refreshFamilyInfo() {
        // With no detail, none of the click listeners are attached and the room counts are not
        // drawn; loadSettings can still attach the switch listener.
        if (familyDetail == null) {
            return;
        }

        // Tags come as a comma-separated id list, e.g. "2,5" selects the second and fifth images.
        final String familyTag = familyDetail.tag;
        // 标签
        CollectionUtil.forEachArrayItem(tagViews, new Executor<ImageView>() {
            @Override
            public void execute(ImageView imageView) {
                imageView.setSelected(false);
            }
        });
        // All images are cleared first, so any tag missing from the string ends up unselected.
        if (StringUtil.isNotEmpty(familyTag)) {
            String[] tagsArray = familyTag.split(",");
            for (int i = 0; i < tagsArray.length; i++) {
                // Each id is converted to a 0-based index by subtracting 1, e.g. "5" gives index
                // 4, which is imgCheck5.
                int value = NumberUtil.parseInt(tagsArray[i]);
                // The null check skips any id that getElement does not map to one of the five
                // images.
                ImageView imgView = CollectionUtil.getElement(tagViews, value - 1);
                if (imgView != null) {
                    imgView.setSelected(true);
                }
            }
        }

        // Setting a listener replaces the previous one, so calling this method again does not
        // stack handlers.
        mBinding.layoutTag1.setOnClickListener(clickListener);
        mBinding.layoutTag2.setOnClickListener(clickListener);
        mBinding.layoutTag3.setOnClickListener(clickListener);
        mBinding.layoutTag4.setOnClickListener(clickListener);
        mBinding.layoutTag5.setOnClickListener(clickListener);
        mBinding.layoutLimit.setOnClickListener(clickListener);
        mBinding.imgQuestion.setOnClickListener(clickListener);
        // Attached before the settings load, so a switch toggled now sends its request right away.
        mBinding.switchJoinApply.setOnCheckedChangeListener(checkedListener);
        mBinding.switchGift.setOnCheckedChangeListener(checkedListener);

        // Reads chartered_room_info without a null check, so this part needs the detail to carry
        // room info.
        FamilyDetailBean.FamilyPrivateRoom privateRoomInfo = familyDetail.chartered_room_info;
        // 包厢数量
        int bloodSum = privateRoomInfo.blood_room_num + privateRoomInfo.game_room_num;
        // 休闲房数量
        int commonRoomNum = privateRoomInfo.leisure_room_num;
        // Blood rooms and game rooms are shown as one total next to the leisure count. For
        // example, 2 blood, 1 game and 3 leisure rooms give 3 and 3.
        mBinding.userRoomStat.setText(ResUtil.getFormattedString(R.string.private_room_count,
                bloodSum,
                commonRoomNum));
        mBinding.btnManagePrivateRoom.setOnClickListener(clickListener);
    }
}
