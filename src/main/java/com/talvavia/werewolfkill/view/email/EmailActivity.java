/*
 * Shows the system message list with pull-to-refresh and paged load-more. The page field holds the
 * page number: refresh resets it to 1 and replaces the list, load-more raises it and appends, and
 * a failed later page steps it back. After each successful page, the ids of that page's unread
 * items are sent in one batch request to mark them read on the server. The title bar's help button
 * is the "all read" action, which asks the server to mark everything read and then updates the
 * adapter's items in memory.
 */
package com.talvavia.werewolfkill.view.email;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.Picker;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.common.itemdecoration.ListSpaceItemDecoration;
import com.talvavia.werewolfkill.databinding.EmailActivityBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮箱页面
 */
public class EmailActivity extends BaseTitleActivity_New<EmailActivityBinding> implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Created in initView; both the load callbacks and the all-read callback update it.
     */
    private EmailListRecyclerAdapter adapter;
    /**
     * 1-based page number sent to getMessageList.
     */
    private int page = 1;
    /**
     * Unread ids from the most recently loaded page only; it is cleared at the start of each
     * successful load, so each batch request covers one page.
     */
    private List<Long> unreadIds = new ArrayList<>();

    @Override
    public EmailActivityBinding createContentBinding(ViewGroup parent) {
        return EmailActivityBinding.inflate(LayoutInflater.from(this), parent, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarColor(ResUtil.getColorById(R.color.login_bg));
        setTitle(R.string.system_message);
        // “全部已读”按钮使用常规字体
        titleBar.binding.tvHelp.setTypeface(null, Typeface.NORMAL);
        initView();
        // This activity is the click listener, so onClick handles this button alone.
        titleBar.setHelpButton(getString(R.string.all_read), this);
    }

    private void initView() {
        adapter = new EmailListRecyclerAdapter();
        // 1.RecyclerView布局设置
        contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contentBinding.recyclerView.setAdapter(adapter);
        ListSpaceItemDecoration listSpaceDecoration =
                new ListSpaceItemDecoration(DimenUtil.dpToPx(8.0F), DimenUtil.dpToPx(26.0F), 0, false);
        contentBinding.recyclerView.addItemDecoration(listSpaceDecoration);
        // 2.加载动画与数据
        contentBinding.loadingView.showLoading();
        // The first load uses page 1 with finishRefresh false because no pull gesture is in
        // progress; the refresh listeners are attached afterwards.
        loadEmails(contentBinding.refreshLayoutEmail, false);
        contentBinding.refreshLayoutEmail.setOnRefreshListener(this);
        contentBinding.refreshLayoutEmail.setOnLoadMoreListener(this);
    }

    private void loadEmails(RefreshLayout refreshLayout, boolean finishRefresh) {
        if (page == 1) {
            // A fresh first page re-enables load-more, which an earlier short page may have
            // switched to no-more-data.
            refreshLayout.setNoMoreData(false);
        }
        ApiHelper.request(WKNetWorkApi.getEmailService().getMessageList(page), new BaseActivityObserver<BaseResponse<EmailList>>(this) {
            @Override
            public void onSuccess(BaseResponse<EmailList> baseSerializable) {
                unreadIds.clear();
                if (page == 1) {
                    // Page 1 replaces the adapter's items; later pages append in the else branch.
                    adapter.setItems(baseSerializable.data.message_list);
                    if (CollectionUtil.isEmpty(baseSerializable.data.message_list)) {
                        contentBinding.noData.setVisibility(View.VISIBLE);
                    } else {
                        contentBinding.noData.setVisibility(View.GONE);
                        // Scrolls back to the top so the replaced list is seen from its first
                        // item.
                        contentBinding.recyclerView.smoothScrollToPosition(0);
                    }
                    for (EmailItem item : baseSerializable.data.message_list) {
                        if (item.already_read == 0) {
                            unreadIds.add(item.id);
                        }
                    }
                } else {
                    adapter.addItems(baseSerializable.data.message_list);
                    for (EmailItem item : baseSerializable.data.message_list) {
                        if (item.already_read == 0) {
                            unreadIds.add(item.id);
                        }
                    }
                }
                if (CollectionUtil.isNotEmpty(unreadIds)) {
                    // Sent only when this page had unread items, so fully read pages cost no
                    // request.
                    markEmailsRead();
                }
                // 刷新布局成功
                if (finishRefresh) {
                    refreshLayout.finishRefresh(true);
                }
                // 上拉加载成功
                if (CollectionUtil.isEmpty(baseSerializable.data.message_list) || CollectionUtil.listSize(baseSerializable.data.message_list) < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore(true);
                }
                // Hides the loading view that initView showed before the first request.
                contentBinding.loadingView.hideLoading();
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                super.onFailure(throwable);
                if (finishRefresh) {
                    // Reports the failed pull so the refresh header stops.
                    refreshLayout.finishRefresh(false);
                }
                if (page > 1) {
                    // Undoes the increment from onLoadMore, so the next pull asks for the same
                    // page again; a failed page 1 leaves page at 1.
                    --page;
                    refreshLayout.finishLoadMore(false);
                }
                contentBinding.loadingView.hideLoading();
            }
        });
    }

    /**
     * Sends the all-read request for the current user's uid, and local items change only after it
     * succeeds.
     */
    @Override
    public void onClick(View v) {
        // 点击"全部已读"
        ApiHelper.request(WKNetWorkApi.getEmailService().changeAllUnreadStatus(UserInfoProvider.getInstance().getUid()),
                new BaseActivityObserver<BaseResponse<Void>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Void> baseSerializable) {
                        // markAllRead returns true when some item was unread, giving read_success;
                        // an empty or already read list gives all_read_tips.
                        ToastUtil.showById(adapter.markAllRead() ? R.string.read_success : R.string.all_read_tips);
                    }
                });
    }

    private void markEmailsRead() {
        // Turns each unread id into its string form and joins them into one value for the batch
        // request.
        String emailStr = CollectionUtil.joinMapped(unreadIds, new Picker<Long, String>() {
            @Override
            public String pick(Long item) {
                return String.valueOf(item);
            }
        });
        // The reply carries no data and the success callback does nothing.
        ApiHelper.request(WKNetWorkApi.getEmailService().batchChangeUnreadStatus(emailStr), new BaseActivityObserver<BaseResponse<Void>>(this) {
            @Override
            public void onSuccess(BaseResponse<Void> baseSerializable) {

            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ++page;
        loadEmails(refreshLayout, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadEmails(refreshLayout, true);
    }
}
