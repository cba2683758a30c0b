/*
 * Answers a page's file-input request by starting either an in-app picture picker or the system
 * content picker, then delivers the chosen URIs back to the WebView. onShowFileChooser stores the
 * page's callback in filePathCallback and routes the host activity's results to this client.
 * onActivityResult tells the two request codes apart and passes the callback either a URI array or
 * null when the result is not RESULT_OK. Only one pending callback is held, since each new request
 * overwrites the field.
 */
package com.talvavia.werewolfkill.common.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.common.launcher.SelectPicLauncher;
import com.talvavia.werewolfkill.common.listener.OnActivityResultListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.List;

/**
 * 处理Web文件选择
 */
public class WKWebChromeClient extends WebChromeClient {

    private BaseActivity activity;
    /**
     * The request codes route results: REQUEST_CODE_FILE for the system picker, REQUEST_CODE_PIC
     * for the picture picker.
     */
    private static final int REQUEST_CODE_FILE = 1251;
    private static final int REQUEST_CODE_PIC = 1252;

    //上传文件回调
    public ValueCallback<Uri[]> filePathCallback;

    public WKWebChromeClient(BaseActivity activity) {
        this.activity = activity;
    }

    private void doSelectFile(String[] acceptTypes, WebChromeClient.FileChooserParams fileChooserParams, WebView webView) {
        // Create an intent to select all types of content by default
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        if (acceptTypes != null && !(acceptTypes.length == 1 && acceptTypes[0].isEmpty())) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        Context context = webView.getContext();
        // The result comes back through the activity's onActivityResult, which onShowFileChooser
        // has routed to this client.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_FILE);
        }
    }

    private Uri[] parseResult(Intent data) {
        List<String> pathResult = Matisse.obtainPathResult(data);
        Uri[] imagesUri = new Uri[CollectionUtil.listSize(pathResult)];
        for (int i = 0; i < CollectionUtil.listSize(pathResult); i ++) {
            imagesUri[i] = Uri.fromFile(new File(pathResult.get(i)));
        }

        return imagesUri;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PIC) {
            Uri[] imagesUri;

            if (resultCode == Activity.RESULT_OK) {
                imagesUri = parseResult(data);

                if(filePathCallback != null){
                    filePathCallback.onReceiveValue(imagesUri);
                }
            } else {
                if(filePathCallback != null){
                    filePathCallback.onReceiveValue(null);
                }
            }
        } else if (requestCode == REQUEST_CODE_FILE) {
            Uri[] result = null;

            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // Each item in ClipData becomes one URI. If the intent also carries a data
                    // string, that single URI replaces the ClipData array. If there is no data at
                    // all, null is delivered.
                    if (clipData != null) {
                        result = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            result[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        result = new Uri[]{Uri.parse(dataString)};
                }

                if(filePathCallback != null){
                    filePathCallback.onReceiveValue(result);
                }
            }else {
                if(filePathCallback != null){
                    filePathCallback.onReceiveValue(null);
                }
            }
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Replaces the activity's result listener, so results for every request code reach this
        // client. Codes other than the two above are ignored.
        activity.setOnActivityResultListener(new OnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                WKWebChromeClient.this.onActivityResult(requestCode, resultCode, data);
            }
        });

        this.filePathCallback = filePathCallback;

        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        boolean needSelectFile = false;

        if (acceptTypes == null) {
            needSelectFile = true;
        }

        if (!needSelectFile) {
            // accept：image/*
            if (acceptTypes.length == 1 && acceptTypes[0].equals("image/*")) {
                SelectPicLauncher.launchForResult(activity, 9, REQUEST_CODE_PIC);
            } else if (acceptTypes.length >= 2 && acceptTypes[0].equals("image/*") && acceptTypes[1].equals("video/*")) { // accept image/* and video/*
                SelectPicLauncher.launchWithMimeTypes(activity, 9, REQUEST_CODE_PIC, MimeType.ofAll());
            } else {
                needSelectFile = true;
            }
        }

        if (needSelectFile) {
            doSelectFile(acceptTypes, fileChooserParams, webView);
        }


        // Returning true tells the WebView that this client will answer filePathCallback.
        return true;
    }
}
