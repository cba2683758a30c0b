/*
 * Lets the user look up another player by numeric id and hands the found profile to a listener.
 * onCreate shows the current user's own id, makes a tap on the root view close the dialog, and
 * calls setupInput to wire the confirm button and open the keyboard. A confirmed id goes to the
 * personal-page request in searchUser. On success the listener is called and the dialog closes; on
 * failure it stays open with a toast. The last typed id is kept in user storage and used as the
 * hint and as the fallback for an empty field.
 */
package com.talvavia.werewolfkill.view.main.social;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.common.storage.StorageUser;
import com.talvavia.werewolfkill.databinding.SearchUserDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.util.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.util.ToastUtil;

/**
 * 搜索用户的Dialog
 */
public class SearchUserDialog extends BaseAppCompatDialog {

    private SearchUserDialogBinding binding;

    /**
     * Optional; when null, a successful search only closes the dialog.
     */
    private OnSearchListener searchListener;

    public SearchUserDialog(Context context) {
        super(context);
    }

    @Override
    protected float getDimAmount() {
        return 0.45f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(SearchUserDialogBinding.class);
        setContentView(binding.getRoot());
        binding.tvMyId.setText(ResUtil.getString(R.string.my_id, UserInfoProvider.getInstance().getUid()));
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setupInput();
    }

    private void setupInput() {
        String key = "__LAST_SEARCH_USER_ID__";
        String lastRoomNum = StorageUser.getString(key, "");
        // The hint shows the stored id as it is, without any label.
        binding.edtUserId.setHint(lastRoomNum);
        binding.imgConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numStr = binding.edtUserId.getText().toString();
                if (StringUtil.isEmpty(numStr)) {
                    // The stored id is sent as it is, without being parsed again.
                    String lastSearchId = StorageUser.getString(key, "");
                    if(StringUtil.isEmpty(lastSearchId)){
                        ToastUtil.show(R.string.enter_correct_uid);
                    }else{
                        searchUser(lastSearchId);
                    }
                } else {
                    // Typed text is parsed as an int and widened to long; e.g. "10086" gives
                    // 10086, which is positive, so it is saved as the new last id and then
                    // searched.
                    long userId = NumberUtil.parseInt(numStr);
                    if (userId > 0) {
                        // Saved before the request, so it becomes the hint and fallback even if no
                        // user is found.
                        StorageUser.putString(key, numStr);
                        searchUser(numStr);
                    } else {
                        ToastUtil.show(R.string.enter_correct_uid);
                    }
                }
            }
        });
        QMUIKeyboardHelper.showKeyboard(binding.edtUserId, true);
    }

    private void searchUser(String userId) {
        ApiHelper.request(WKNetWorkApi.getUserService().getPersonalPage(userId), new BaseAutoObserver<BaseResponse<UserInfoDTO>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<UserInfoDTO> data) {
                if (searchListener != null) {
                    // userId is already a String, so the concatenation passes it unchanged.
                    searchListener.onSearch(userId + "", data.data);
                }
                dismiss();
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                ToastUtil.showText(throwable.getMessage());
            }
        });
    }

    public void setSearchListener(OnSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public interface OnSearchListener {
        void onSearch(String userId, UserInfoDTO dto);
    }

}
