/*
 * Handles startFileUpload by uploading the files recorded in the web view's last select-file
 * result one at a time, using an upload token fetched for the page's prefix. Handle fills
 * selectedFiles, shows a loading view and starts uploadNextFile. uploadNextFile takes the head of
 * the queue, uploads it on an IO thread and, back on the main thread, either moves on to the next
 * file or reports success with every returned url. An empty queue or any error reports result
 * false. Both outcomes hide the loading view and clear the stored select-file result, so another
 * upload needs a fresh selection.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.content.Context;
import android.text.TextUtils;

import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.common.qiniu.QiNiuUpload;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileProtocol extends AbsWebProtocol {

    /**
     * Local paths still waiting to upload, taken from the front. This list and uploadedUrls are
     * cleared at the start of each handle call.
     */
    private ArrayList<String> selectedFiles = new ArrayList<>();

    /**
     * Urls returned by the uploads. Uploads run one after another, so the order matches
     * selectedFiles.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();

    /**
     * Kept so the notify methods can dismiss the loading view that handle showed.
     */
    private Context context;

    @Override
    public String handle(Context context, final String callbackId, JSONObject params) throws JSONException {
        this.context = context;
        String selectFileResultStr = dispatcher.getWebView().getSelectFileResult();
        // No stored selection means there is nothing to upload, so the page gets result false at
        // once.
        if (TextUtils.isEmpty(selectFileResultStr)) {
            notifyUploadFailed(callbackId);
            return null;
        }

        try {
            final String prefix = getStringParam(params, "prefix");

            JSONObject selectFileResult = new JSONObject(selectFileResultStr);
            // A missing file array, or an entry without url, throws into the catch and reports
            // failure.
            JSONArray fileArray = selectFileResult.getJSONArray("file");

            selectedFiles.clear();
            uploadedUrls.clear();
            for (int i = 0; i < fileArray.length(); i++) {
                JSONObject childObj = fileArray.getJSONObject(i);
                String url = childObj.getString("url");
                if(!TextUtils.isEmpty(url)){
                    selectedFiles.add(url);
                }
            }

            // The loading view appears only for a BaseActivity context, which is the same check
            // the notify methods use to hide it.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showLoading2();
            }
            uploadNextFile(prefix, callbackId);
        } catch (JSONException e) {
            e.printStackTrace();
            notifyUploadFailed(callbackId);
        }
        return null;
    }

    private void notifyUploadFailed(String callbackId) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissLoadingDebounced();
        }
        JSONObject json = new JSONObject();
        try {
            // If building this JSON fails, the page still gets a reply, an empty string, from the
            // catch.
            json.put("result", false);
            dispatcher.callJavascript(callbackId, json.toString());
            dispatcher.getWebView().setSelectFileResult("");
            WSLogUtil.logInfo("upload Complete! result: " + json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            dispatcher.callJavascript(callbackId, "");
        }
    }

    private void uploadNextFile(final String prefix, final String callbackId) {
        // This is reached from handle when no usable url was found, for example after a cancelled
        // selection with an empty file array. onNext checks the queue before it recurses.
        if (selectedFiles.size() <= 0) {
            notifyUploadFailed(callbackId);
            return;
        }
        // The path is removed before its upload starts, so a failed file is not tried again.
        String filePath = selectedFiles.remove(0);
        // 上传文件
        WKNetWorkApi.getFamilyService().getUploadToken(prefix).flatMap(QiNiuUpload.uploadWithToken(filePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // For example, with two files the first onNext stores its url, finds one
                        // left and recurses; the second stores its url, finds the queue empty and
                        // reports both urls.
                        uploadedUrls.add(s);
                        if (selectedFiles.size() > 0) {
                            uploadNextFile(prefix, callbackId);
                        } else {
                            notifyUploadSucceeded(callbackId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // One failed file ends the whole batch with result false, and urls already
                        // uploaded are not sent to the page.
                        notifyUploadFailed(callbackId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void notifyUploadSucceeded(String callbackId) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissLoadingDebounced();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("result", true);
            // The url key is added only when at least one upload returned a value.
            if (uploadedUrls.size() > 0) {
                JSONArray urlArray = new JSONArray();
                for (int i = 0; i < uploadedUrls.size(); i++) {
                    urlArray.put(uploadedUrls.get(i));
                }
                json.put("url", urlArray);
            }
            dispatcher.callJavascript(callbackId, json.toString());
            dispatcher.getWebView().setSelectFileResult("");
            WSLogUtil.logInfo("upload Complete! result: " + json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error while reporting success turns into a failure reply.
            notifyUploadFailed(callbackId);
        }
    }

    @Override
    public String getName() {
        return "startFileUpload";
    }
}
