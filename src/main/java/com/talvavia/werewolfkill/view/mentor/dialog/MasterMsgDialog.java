/*
 * Shows pending mentorship messages one at a time. bindData wraps each message in a MasterMsgVM
 * with its gift config and sender, and makes the first one current. onCreate resolves the message
 * state, fills the views, or dismisses at once if data is missing. Agree and refuse send a server
 * request and dismiss on success. dismiss notifies the listener, removes the current message from
 * the shared list by id and, while messages remain, opens a fresh dialog on the same list, so the
 * queue drains dialog by dialog. bindData or setMsgList must run before show.
 */
package com.talvavia.werewolfkill.view.mentor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.MasterMsgDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.view.mentor.bean.MentorMsgBean;
import com.talvavia.werewolfkill.view.mentor.bean.MentorMsgDataBean;
import com.talvavia.werewolfkill.view.mentor.bean.MentorMsgStateEnum;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MasterMsgDialog extends BaseAppCompatDialog {

    /**
     * One list instance is handed from dialog to dialog and shrinks by one entry per dismiss.
     */
    private List<MasterMsgVM> msgList;
    private MasterMsgVM currentVm;
    private MultiUserSimpleInfo userInfo;
    private MasterMsgDialogBinding binding;
    private OnDealListener dealListener;
    /**
     * Set in onCreate; null before that or when the code is unknown.
     */
    private MentorMsgStateEnum state;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the root closes without any server call.
            if(v == binding.getRoot()) {
                dismiss();
            } else if(v == binding.tvAgree) {
                // The two request states answer with 1 for agree; any other state reaching here is
                // SuccessTakeMaster, which is only acknowledged.
                if(state == MentorMsgStateEnum.MakeYouMaster || state == MentorMsgStateEnum.MakeYouApprentice) {
                    respond(1);
                } else {
                    confirmMaster();
                }
            } else if(v == binding.tvRefuse) {
                // Refuse answers with 2; for SuccessTakeMaster this listener is removed in
                // onCreate.
                respond(2);
            }
        }
    };

    public MasterMsgDialog(Context context) {
        super(context);
    }

    /**
     * Sends the sender uid, the message state code and the answer (1 agree, 2 refuse); only
     * success dismisses, so on failure the dialog stays open and the error is shown as a toast.
     */
    private void respond(int agree) {
        MentorMsgBean msg = currentVm.msg;
        ApiHelper.request(WKNetWorkApi.getMasterService().dealMentorshipWithMsg(msg.uid, msg.state, agree)
                , new BaseAutoObserver<BaseResponse<MentorMsgDataBean>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<MentorMsgDataBean> dataBeanBaseResponse) {
                        dismiss();
                    }

                    @Override
                    public void onFailure(NetworkThrowable throwable) {
                        ToastUtil.show2(throwable.getMessage());
                    }
                });
    }

    /**
     * Acknowledges a SuccessTakeMaster message by sender uid, with the same success and failure
     * handling as respond.
     */
    private void confirmMaster() {
        MentorMsgBean msg = currentVm.msg;
        ApiHelper.request(WKNetWorkApi.getMasterService().readFinishMessage(msg.uid)
                , new BaseAutoObserver<BaseResponse<Void>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<Void> voidBaseResponse) {
                        dismiss();
                    }

                    @Override
                    public void onFailure(NetworkThrowable throwable) {
                        ToastUtil.show2(throwable.getMessage());
                    }
                });
    }

    /**
     * Order matters: the listener sees the message just shown before it is removed, and the next
     * dialog opens only after removal. On the early exits from onCreate, currentVm can be null and
     * is passed on as is.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(dealListener != null) {
            dealListener.onDeal(currentVm);
        }

        // Matches by msg.id, a zero difference counting as the same message.
        CollectionUtil.removeMatchItem(msgList, currentVm, new Comparator<MasterMsgVM>() {
            @Override
            public int compare(MasterMsgVM o1, MasterMsgVM o2) {
                return (int) (o1.msg.id - o2.msg.id);
            }
        });
        // The next dialog takes the shortened list and its first entry; the chain ends when the
        // list is empty.
        if(CollectionUtil.isNotEmpty(msgList)) {
            MasterMsgDialog dialog = new MasterMsgDialog(getContext());
            dialog.setMsgList(msgList);
            dialog.setDealListener(dealListener);
            dialog.setUserInfo(userInfo);
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sender missing from the user lookup leaves user null; dismissing here still notifies
        // the listener and moves on to the next message.
        if(currentVm == null || currentVm.msg == null || currentVm.user == null) {
            dismiss();
            return;
        }

        // Codes with no enum constant come back null and close the dialog.
        state = MentorMsgStateEnum.fromCode(currentVm.msg.state);
        if(state == null) {
            dismiss();
            return;
        }

        binding = MasterMsgDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        binding.getRoot().setOnClickListener(clickListener);
        binding.tvTitle.setText(state.title);
        binding.avatarView.setAvatar(currentVm.user.avatar, currentVm.user.current_avatar);
        binding.charmView.setCharm(currentVm.user.charm);

        binding.tvNickName.setText(currentVm.user.nickname.trim());
        binding.genderView.setGender(currentVm.user.gender);
        binding.levelView.setLevel(currentVm.user.level);
        binding.prestigeLevelView.setPrestige(currentVm.user.level, currentVm.msg.prestige);

        binding.tvAgree.setOnClickListener(clickListener);
        binding.tvRefuse.setOnClickListener(clickListener);

        // gift is null when the config has no entry for gift_id.
        if(currentVm.gift == null) {
            binding.layoutGift.setVisibility(View.GONE);
        } else {
            binding.layoutGift.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(currentVm.gift.img, binding.imgGift);
            // The award is gift charm times gift count, e.g. charm 10 and 3 gifts give 30;
            // MakeYouApprentice leaves these gift texts unset.
            if(state == MentorMsgStateEnum.MakeYouMaster) {
                binding.tvGift.setText(ResUtil.getFormattedString(R.string.master_msg_desc3
                        , currentVm.gift.desc, currentVm.msg.gift_num));
                binding.tvAward.setText(ResUtil.getFormattedString(R.string.master_msg_desc4
                        , currentVm.gift.charm * currentVm.msg.gift_num));
            } else if(state == MentorMsgStateEnum.SuccessTakeMaster) {
                binding.tvGift.setText(ResUtil.getFormattedString(R.string.master_msg_desc2
                        , currentVm.gift.desc, currentVm.msg.gift_num));
                binding.tvAward.setText(ResUtil.getFormattedString(R.string.master_msg_desc5
                        , currentVm.gift.charm * currentVm.msg.gift_num));
            }
        }


        if(state == MentorMsgStateEnum.MakeYouMaster) {
            binding.tvMsg.setText(currentVm.user.nickname.trim());
            binding.tvMsg2.setText(state.desc);
            binding.tvRefuse.setText(R.string.mentor_when_no);
            binding.tvNoGiftTip.setVisibility(View.GONE);
        } else if (state == MentorMsgStateEnum.MakeYouApprentice) {
            binding.tvMsg.setText(currentVm.user.nickname.trim());
            binding.tvMsg2.setText(state.desc);
            binding.tvRefuse.setText(R.string.mentor_when_no2);
            binding.tvNoGiftTip.setVisibility(View.VISIBLE);
        } else if (state == MentorMsgStateEnum.SuccessTakeMaster) {
            binding.tvMsg2.setVisibility(View.GONE);
            // Shows the master_msg_desc1 text immediately followed by the message value in digits.
            binding.tvMsg.setText(StringUtil.format("%s%d", ResUtil.getString(R.string.master_msg_desc1)
                    , currentVm.msg.value));
            binding.tvAgree.setText(R.string.mentor_ok);
            binding.tvRefuse.setText(R.string.mentor_give_gift2);
            binding.tvRefuse.setTextColor(0xFF9C8057);
            // Refuse becomes a plain label here, so only agree (confirmMaster) or tapping the root
            // closes this message.
            binding.tvRefuse.setOnClickListener(null);
            binding.tvNoGiftTip.setVisibility(View.GONE);
        }
    }

    /**
     * Null messages are skipped. user stays null when users is null or has no match, and such
     * entries are dismissed in onCreate. An empty or null input leaves currentVm null, so the
     * dialog closes on create.
     */
    public void bindData(List<MentorMsgBean> msgList, MultiUserSimpleInfo users) {
        this.msgList = new ArrayList<>();
        for (int i = 0; i < CollectionUtil.listSize(msgList); i++) {
            MasterMsgVM vm = new MasterMsgVM();
            vm.msg = msgList.get(i);
            if(vm.msg == null) {
                continue;
            }

            vm.gift = ConfigProvider.getInstance().getGiftList(vm.msg.gift_id);
            if(users != null) {
                vm.user = users.find(vm.msg.uid);
            }
            this.msgList.add(vm);
        }
        currentVm = CollectionUtil.getFirst(this.msgList);
    }

    public void setUserInfo(MultiUserSimpleInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setDealListener(OnDealListener dealListener) {
        this.dealListener = dealListener;
    }

    /**
     * Keeps the given list instance rather than copying it, which is how chained dialogs share one
     * queue.
     */
    public void setMsgList(List<MasterMsgVM> msgList) {
        this.msgList = msgList;
        currentVm = CollectionUtil.getFirst(this.msgList);
    }

    @Override
    protected float getDimAmount() {
        return 0.5f;
    }

    /**
     * Called from every dismiss with the message that dialog showed.
     */
    public interface OnDealListener {
        void onDeal(MasterMsgVM vm);
    }
}
