/*
 * Shows an upgrade prompt built from an UpgradeBean, downloads the package when the user asks, and
 * hands the file to the system installer. showIfNeeded creates the dialog and calls applyBean
 * before show, and that order matters because onCreate reads upgradeBean.result to fill in the
 * version, size and notes. The upgrade button's listener changes as the download moves on: it is
 * cleared while downloading, restored after an error, and replaced by a reinstall action once the
 * file is complete. A forced upgrade hides tvNextTime and blocks cancelling, so upgrading is the
 * only action left.
 */
package com.talvavia.werewolfkill.network.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.common.downloader.FileDownloadListener;
import com.talvavia.werewolfkill.common.downloader.FileDownloaderAsync;
import com.talvavia.werewolfkill.databinding.AppUpgradeLayoutBinding;
import com.talvavia.werewolfkill.util.UnitUtil;
import com.talvavia.werewolfkill.view.main.MainActivity;

import java.io.File;

/**
 * describe：检测更新弹窗
 */

public class UpgradeDialog extends BaseAppCompatDialog {

    private AppUpgradeLayoutBinding binding;
    private UpgradeBean upgradeBean;
    /**
     * Set when a download reports an error, so that a later completion callback from the same
     * attempt is ignored. It is reset at the start of each attempt.
     */
    private boolean downloadFailed = false;

    public UpgradeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppUpgradeLayoutBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // Only the visibility changes here; cancelling is blocked earlier in applyBean.
        if (upgradeBean.result.force) { //强制更新
            binding.tvNextTime.setVisibility(View.GONE);
        }

        binding.tvNewVersion.setText(upgradeBean.result.version_name);
        binding.tvFileSize.setText(UnitUtil.formatFileSize(upgradeBean.result.file_size));
        binding.tvNote.setText(upgradeBean.result.release_notes);

        binding.tvNextTime.setOnClickListener(clickListener);
        binding.tvUpgrade.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == binding.tvNextTime) {
                dismiss();
            } else if (view == binding.tvUpgrade) {
                startDownload();
            }
        }
    };


    private void startDownload() {
        downloadFailed = false;
        FileDownloaderAsync fileDownloaderAsync = new FileDownloaderAsync(upgradeBean.result.download_url);
        fileDownloaderAsync.setListener(new FileDownloadListener() {
            @Override
            public void onProgress(int currentLen) {
                // Divides the bytes received by the expected size as a float. For example,
                // 5,242,880 of 10,485,760 gives 0.5, which is shown as "50%".
                float progress = (float) currentLen / upgradeBean.result.file_size;
                binding.progressView.setProgress(progress);
                binding.tvUpgrade.setText(StringUtil.format("%d%s", (int) (progress * 100), "%"));
            }

            @Override
            public void onError(Exception e) {
                downloadFailed = true;
                // Reattaches the original listener so that a tap retries the whole download.
                binding.tvUpgrade.setOnClickListener(clickListener);
                ToastUtil.showById(R.string.app_upgrade_download_fail);
            }

            @Override
            public void onComplete(final String path) {
                if (downloadFailed) {// 下载已失败则忽略
                    return;
                }

                installApk(WKApplication.getInstance(), path);

                // After the first install attempt, the button reopens the installer on the same
                // file instead of downloading again.
                binding.tvUpgrade.setText(R.string.app_upgrade_again_install);
                binding.tvUpgrade.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        installApk(WKApplication.getInstance(), path);
                    }
                });
            }
        });
        fileDownloaderAsync.download("appUpgrade");
        // Detaches the listener once the download starts, so repeated taps cannot start a second
        // download while this one runs.
        binding.tvUpgrade.setOnClickListener(null);
    }

    public static void installApk(Context context, String apkPath) {
        // Without a context or a path there is nothing to open, so the method returns silently.
        if (context == null || StringUtil.isEmpty(apkPath)) {
            return;
        }

        File apkFile = new File(apkPath);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, "com.talvavia.werewolfkill.fileprovider", apkFile);
            // Starting an activity from a non-Activity context, such as the application context
            // passed in above, requires a new task.
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(apkFile);
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(installIntent);
    }

    /**
     * Must run before show. For a forced upgrade it also disables dismissal by the back key and by
     * touches outside the dialog.
     */
    public void applyBean(UpgradeBean upgradeBean) {
        this.upgradeBean = upgradeBean;
        // 强制更新
        if (upgradeBean.result.force) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    public static void showIfNeeded(MainActivity mContext, UpgradeBean upgradeBean) {
        // Nothing is shown for a missing response, a missing result, or need_update set to false.
        if (upgradeBean == null || upgradeBean.result == null || !upgradeBean.result.need_update) {
            return;
        }
        UpgradeDialog upgradeDialog = new UpgradeDialog(mContext);
        upgradeDialog.applyBean(upgradeBean);
        upgradeDialog.show();
    }
}
