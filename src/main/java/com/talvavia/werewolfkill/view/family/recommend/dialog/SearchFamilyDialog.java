/*
 * Takes a family name keyword, runs a family search and hands the results to an OnSearchListener.
 * onCreate inflates the binding, makes a root tap dismiss and calls bindListeners, which wires the
 * confirm button and opens the keyboard on the name field. A successful search reports the keyword
 * and the list, then closes the dialog. A failed search only shows a toast and leaves the dialog
 * open for another try.
 */
package com.talvavia.werewolfkill.view.family.recommend.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.SearchFamilyDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.view.family.recommend.RecommendBean;

import java.util.List;

public class SearchFamilyDialog extends BaseAppCompatDialog {

    private SearchFamilyDialogBinding binding;

    private OnSearchListener searchListener;

    public SearchFamilyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(SearchFamilyDialogBinding.class);
        setContentView(binding.getRoot());

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        bindListeners();
    }

    private void bindListeners() {
        binding.imgConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is sent as typed, with no trimming and no empty check.
                String keyword = binding.edtFamilyName.getText().toString();
                search(keyword);
            }
        });

        // The keyboard is requested right after the views are bound, so the user can type at once.
        QMUIKeyboardHelper.showKeyboard(binding.edtFamilyName, true);
    }

    private void search(String keyword) {
        ApiHelper.request(WKNetWorkApi.getFamilyService().searchFamily(keyword), new BaseAutoObserver<BaseResponse<List<RecommendBean>>>(disposables) {

            @Override
            public void onSuccess(BaseResponse<List<RecommendBean>> response) {
                if (searchListener != null) {
                    // The listener gets the keyword together with response.data, so the caller can
                    // show what was searched for.
                    searchListener.onSearchResult(keyword, response.data);
                }
                dismiss();
            }

            @Override
            public void onFailure(NetworkThrowable e) {
                ToastUtil.show2(e.getMessage());
            }
        });
    }

    public void setOnSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }

    public interface OnSearchListener {

        void onSearchResult(String keyword, List<RecommendBean> list);
    }
}
