/*
 * Screen listing the users ranked by care toward one user, with an optional banner for a pending
 * removal request. onCreate reads the target user, falling back to the current user, then sets the
 * title and builds the list. Because onResume calls loadCareRank, the data is fetched again every
 * time the screen returns to the foreground. Each response replaces the adapter items and either
 * fills the banner or hides it. applyUid is shared between the response handler that sets it and
 * the banner click that opens the removal page.
 */
package com.talvavia.werewolfkill.view.giftrecord.carerank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.CareRankActivityBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.giftrecord.bean.CareDelApply;
import com.talvavia.werewolfkill.view.giftrecord.bean.GiftRankList;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

public class CareRankActivity extends BaseTitleActivity_New<CareRankActivityBinding> implements OnItemClickListener<UserInfoMini>, View.OnClickListener {

    private CareRankRecyclerAdapter adapter;

    private long userId;
    /**
     * Holds the uid from the most recent removal request; it is read only when the banner is
     * clicked, and the banner is visible only after this is set.
     */
    private long applyUid;

    private void loadCareRank() {
        // The second argument, 100, is passed to the service call as given; every response
        // replaces the whole adapter list instead of appending to it.
        ApiHelper.request(WKNetWorkApi.getGiftRecordService().getCareRank(userId, 100), new BaseActivityObserver<BaseResponse<GiftRankList>>(this){
            @Override
            public void onSuccess(BaseResponse<GiftRankList> response) {
                adapter.setItems(response.data.list);
                CareDelApply careApply = response.data.del_apply;
                // A null del_apply hides the banner, so a request shown by an earlier load
                // disappears after a reload that no longer includes one.
                if (careApply != null) {
                    applyUid = careApply.uid;
                    contentBinding.applyAvatar.setAvatar(careApply.avatar, careApply.current_avatar);
                    contentBinding.applyName.setText(careApply.nickname);
                    contentBinding.layoutDelApply.setVisibility(View.VISIBLE);
                } else {
                    contentBinding.layoutDelApply.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Must run before the first load, because onSuccess writes into adapter; onCreate calls this
     * before onResume ever triggers the request.
     */
    private void initView() {
        contentBinding.layoutDelApply.setOnClickListener(this);
        adapter = new CareRankRecyclerAdapter(this);
        contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contentBinding.recyclerView.setAdapter(adapter);
        showLoading2();
    }

    @Override
    public CareRankActivityBinding createContentBinding(ViewGroup parent) {
        return CareRankActivityBinding.inflate(LayoutInflater.from(this),parent,true);
    }

    @Override
    public void onItemClick(int position, UserInfoMini data, View v) {
        // Item clicks from the adapter are filtered by view id, so only a click on the view with
        // id ui_head opens a profile.
        if (v.getId() == R.id.ui_head) {
            UserProfileActivity.start(this, data.uid);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == contentBinding.layoutDelApply) {
            // The uid is passed to the web page as a decimal string.
            WebViewLauncher.openDelCareList(String.valueOf(applyUid));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no KEY_USER_ID extra, the ranking is loaded for the signed-in user.
        userId = getIntent().getLongExtra("KEY_USER_ID", UserInfoProvider.getInstance().getUid());
        setTitle(R.string.alert_care_ranking);
        // Clears the image in the title bar's background view.
        titleBinding.ivBg.setImageDrawable(null);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCareRank();
    }
}
