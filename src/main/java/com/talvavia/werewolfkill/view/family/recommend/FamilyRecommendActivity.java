/*
 * Shows a list of recommended families, either for a chosen city or for a search keyword, and is
 * the entry point for searching and creating a family. onCreate runs init, which wires the
 * listeners and builds the adapter, and then loads the city list. Afterwards the city dialog, the
 * search dialog and pull-to-refresh all feed the same RecommendAdapter. Which mode is active is
 * kept only in the visibility of tabCity and tabSearch. The refresh handler reads that visibility
 * to decide whether to rerun the search with the keyword stored in tvKeyword, or to reload by
 * cityName. Images picked for a new family's avatar come back through onActivityResult and are
 * passed to the open CreateFamilyDialog.
 */
package com.talvavia.werewolfkill.view.family.recommend;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.CityPickDialog;
import com.talvavia.ui.widget.HideLastDividerItemDecoration;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.bean.value_enum.TutorialType;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.launcher.SelectPicLauncher;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.FamilyActivityRecommendBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.StorageUtil;
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity;
import com.talvavia.werewolfkill.view.family.recommend.dialog.CreateFamilyDialog;
import com.talvavia.werewolfkill.view.family.recommend.dialog.SearchFamilyDialog;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * desc: 家族推荐界面
 */
public class FamilyRecommendActivity extends BaseTitleActivity_New<FamilyActivityRecommendBinding> {
    /**
     * Created in init; every success callback writes into it, so no request may be issued before
     * init has run.
     */
    private RecommendAdapter recommendAdapter;
    /**
     * Holds the dialog opened by the create button, so that onActivityResult can hand it the
     * picked avatar; it stays null until the button is first used.
     */
    private CreateFamilyDialog createFamilyDialog;

    /**
     * City used by loadRecommendFamilies; this default is both shown and queried until the user
     * confirms another city.
     */
    private String cityName = "武汉";

    /**
     * Single handler shared by every clickable view; it picks the action by comparing the clicked
     * view against the binding fields.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == contentBinding.layoutCity) {
                CityPickDialog cityDialog = new CityPickDialog(activity);
                cityDialog.setOnConfirmListener(new CityPickDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String provinceName, String city) {
                        // cityName must be updated before loadRecommendFamilies, because the
                        // request reads the field rather than taking the city as a parameter.
                        cityName = city;
                        showLoading2();
                        loadRecommendFamilies();
                        contentBinding.tvCity.setText(city);
                    }
                });
                cityDialog.show();
            } else if (view == contentBinding.imgSearch) {
                SearchFamilyDialog dialog = new SearchFamilyDialog(activity);
                dialog.setOnSearchListener(new SearchFamilyDialog.OnSearchListener() {
                    @Override
                    public void onSearchResult(String keyword, List<RecommendBean> listData) {
                        // Search results replace the list, and the switch to tabSearch puts the
                        // page in search mode; the keyword kept in tvKeyword is what a later
                        // pull-to-refresh searches again.
                        recommendAdapter.setItems(listData);
                        contentBinding.tabCity.setVisibility(View.GONE);
                        contentBinding.tabSearch.setVisibility(View.VISIBLE);
                        contentBinding.tvKeyword.setText(keyword);
                    }
                });
                dialog.show();
            } else if (view == contentBinding.layoutWord) {
                // Tapping the keyword bar leaves search mode and reloads the recommendations for
                // the current cityName.
                contentBinding.tabCity.setVisibility(View.VISIBLE);
                contentBinding.tabSearch.setVisibility(View.GONE);
                showLoading2();
                loadRecommendFamilies();
            } else if (view == titleBinding.titleBar.binding.ivHelp) {
                WebViewLauncher.openTutorial(TutorialType.FAMILY);
            } else if (view == contentBinding.imgCreate) {
                // 先检测实名认证
                if (!checkRealNameAuth()) {
                    return;
                }
                // 再创建家族
                createFamilyDialog = new CreateFamilyDialog(FamilyRecommendActivity.this);
                createFamilyDialog.setOnCreateListener(new CreateFamilyDialog.OnCreateListener() {
                    @Override
                    public void onCreated(long fid) {
                        //创建成以后需要跳转到对应的家族页面
                        ActivityLaunchUtil.launch(activity, FamilyMineActivity.class);
                        // After a family is created this page finishes, so going back from
                        // FamilyMineActivity does not return to the recommendations.
                        finish();
                    }
                });
                createFamilyDialog.show();
            }
        }
    };

    /**
     * Returns the user's verified flag; when it is false it also shows the real-name dialog on the
     * latest activity and the caller aborts.
     */
    private boolean checkRealNameAuth() {
        UserInfo userInfo = UserInfoProvider.getInstance().getUserInfo();
        if (!userInfo.verified) {
            RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(ActivityHelper.getLatestActivity());
        }

        return userInfo.verified;
    }

    // 搜索家族  question 为关键字
    private void searchFamilies(String question) {
        // Used only by pull-to-refresh in search mode. On success it replaces the list, and on
        // failure it shows the error message as a toast while leaving the list unchanged.
        ApiHelper.request(
                WKNetWorkApi.getFamilyService().searchFamily(question),
                new BaseAutoObserver<BaseResponse<List<RecommendBean>>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<List<RecommendBean>> response) {
                        recommendAdapter.setItems(response.data);
                    }

                    @Override
                    public void onFailure(NetworkThrowable e) {
                        ToastUtil.show2(e.getMessage());
                    }
                }
        );
    }


    @Override
    public FamilyActivityRecommendBinding createContentBinding(ViewGroup parent) {
        return FamilyActivityRecommendBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                true);
    }

    private void init() {
        // The level is read once here, so a level change while the page is open does not enable or
        // disable the create button.
        contentBinding.tvCity.setText(cityName);

        UserInfoDTO userInfoDTO = UserInfoProvider.getInstance().getData();
        int userLevel = userInfoDTO.user_info.level;
        if (userLevel < 2) {
            // 2 级才能创建家族
            contentBinding.imgCreate.setImageResource(R.drawable.create_family_disable);
            contentBinding.imgCreate.setOnClickListener(null);
        } else {
            contentBinding.imgCreate.setImageResource(R.drawable.create_family_normal);
            contentBinding.imgCreate.setOnClickListener(clickListener);
        }

        SpannableStringBuilder sp = new SpannableStringBuilder(ResUtil.getString(R.string.create_family_1));
        // 文本颜色
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
        // Colours characters 6 to 9 of the string resource; the resource must be at least 10
        // characters long, otherwise setSpan throws IndexOutOfBoundsException.
        sp.setSpan(span1, 6, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentBinding.tvCreate.setText(sp);

        // Load-more is turned off, so only the first page of 30 recommendations ever shows.
        contentBinding.refreshLayoutFamily.setEnableLoadMore(false);
        contentBinding.refreshLayoutFamily.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 判断当前的状态
                if (contentBinding.tabSearch.getVisibility() == View.VISIBLE) {
                    // 搜索状态
                    searchFamilies(contentBinding.tvKeyword.getText().toString());
                } else {
                    loadRecommendFamilies();
                }
                // The refresh indicator is closed right after the request is issued; the list
                // changes later, when the request's onSuccess runs.
                refreshLayout.finishRefresh(true);
            }
        });

        Drawable normal = ResUtil.getDrawable(R.drawable.bg_list_line_normal);
        // The divider drawable goes between rows, and the decoration's own logic leaves out the
        // one after the last item.
        HideLastDividerItemDecoration itemDecoration = new HideLastDividerItemDecoration(this, RecyclerView.VERTICAL);
        itemDecoration.setDrawable(normal);
        contentBinding.recyclerView.addItemDecoration(itemDecoration);
        contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recommendAdapter = new RecommendAdapter();
        contentBinding.recyclerView.setAdapter(recommendAdapter);

        titleBinding.titleBar.binding.ivHelp.setOnClickListener(clickListener);

        contentBinding.imgSearch.setOnClickListener(clickListener);
        contentBinding.layoutCity.setOnClickListener(clickListener);
        contentBinding.layoutWord.setOnClickListener(clickListener);

    }


    public void loadRecommendFamilies() {
        // Always asks for page 1 with 30 items for cityName and replaces the whole adapter list on
        // success. Errors and the loading state opened by showLoading2 are left to
        // BaseActivityObserver.
        ApiHelper.request(WKNetWorkApi.getFamilyService().recommendFamily(cityName, 1, 30),
                new BaseActivityObserver<BaseResponse<List<RecommendBean>>>(FamilyRecommendActivity.this) {
                    @Override
                    public void onSuccess(BaseResponse<List<RecommendBean>> response) {
                        recommendAdapter.setItems(response.data);
                    }
                }
        );
    }

    public void pickImage() {
        // Request code 1000 must match the check in onActivityResult, or the picked image is
        // dropped.
        SelectPicLauncher.launch(this, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // 用户选择成功
                Uri imageUri = CollectionUtil.getFirst(Matisse.obtainResult(data));
                Observable.just(imageUri)
                        .map(new Function<Uri, String>() {
                            @Override
                            public String apply(@NonNull Uri uri) throws Exception {
                                // The content Uri is copied into a temp file under the cache
                                // directory on the io scheduler, and the resulting path is
                                // delivered on the main thread.
                                return StorageUtil.copyUriToTempFile(getContentResolver(), imageUri, getCacheDir());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                // The subscription is registered with addDisposable alongside the
                                // activity's other disposables.
                                addDisposable(d);
                            }

                            @Override
                            public void onNext(String fileName) {
                                // An empty path, or no create dialog open, means the result is
                                // dropped without any message.
                                if (StringUtil.isNotEmpty(fileName)) {
                                    if (createFamilyDialog != null) {
                                        createFamilyDialog.setAvatar(fileName);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.show2(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 帮助
        setHelpVisible(true);
        titleBinding.titleBar.setBackgroundColor(ResUtil.getColorById(R.color.page_bg_secondary));
        setTitle(R.string.recommend_family);

        // init must run before loadRecommendFamilies, because the success callback writes into
        // recommendAdapter, which init creates.
        init();

        showLoading2();
        loadRecommendFamilies();
    }
}
