/*
 * Handles the page's showFileSelect call. It reads whether several files may be picked, which main
 * types are accepted and which extensions are accepted, then on the main thread opens one of two
 * pickers: the album picker when only images and/or videos are requested, or otherwise the system
 * file picker after a storage permission request. Both pickers report through the hosting
 * BaseActivity's result listener to handleActivityResult. That method turns the pick into a JSON
 * string holding isCancel and a file array of url/size entries. The string is stored on the web
 * view, where UploadFileProtocol later reads it, and is also sent to the page's callback id.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.wkPermission.WKPermission;
import com.talvavia.werewolfkill.common.launcher.SelectPicLauncher;
import com.talvavia.werewolfkill.common.listener.OnActivityResultListener;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.FileUtil;
import com.talvavia.werewolfkill.util.MimeTypeUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectFileProtocol extends AbsWebProtocol {

    @Override
    public String handle(final Context context, final String callbackId, JSONObject params) throws JSONException {
        try {
            // The keys multiple, acceptMainType and accept are all required. A missing key or a
            // wrong type throws JSONException, which the catch below only prints, so no picker
            // opens and the page never gets a callback.
            final boolean isSupportMultiple = params.getBoolean("multiple");
            JSONArray acceptMainTypeArray = params.getJSONArray("acceptMainType");
            final ArrayList<String> mainTypes = new ArrayList<>();
            // Empty entries are dropped, so ["image", ""] counts as a single image type and takes
            // the album branch.
            for (int i=0; i<acceptMainTypeArray.length(); i++){
                String mainType = acceptMainTypeArray.getString(i);
                if(!TextUtils.isEmpty(mainType)){
                    mainTypes.add(mainType);
                }
            }

            JSONArray acceptArray = params.getJSONArray("accept");
            // Each accept entry is mapped one to one through MimeTypeUtil, so the array keeps the
            // page's order and length. It is used only by the system file picker.
            final String[] mimeTypes = new String[acceptArray.length()];
            for (int i=0; i<acceptArray.length();i++){
                mimeTypes[i] = MimeTypeUtil.getMimeType(acceptArray.getString(i));
            }

            // Setting the listener and launching a picker must happen on the main thread, and
            // handle has already returned by the time this runs.
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    BaseActivity baseActivity = null;
                    if(context instanceof BaseActivity){
                        baseActivity = (BaseActivity)context;
                    }
                    // Only a BaseActivity can hold the result listener, so any other context ends
                    // the request quietly with no callback.
                    if(baseActivity == null) return;
                    // the album picker (9002) reports here; launchGetContent sets the same listener again for the file picker (9001)
                    baseActivity.setOnActivityResultListener(new OnActivityResultListener() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                            handleActivityResult(requestCode, resultCode, data, callbackId);
                        }
                    });
                    // album picker: up to 9 items when multiple, result arrives with request code 9002
                    if(mainTypes.size() <= 0 ){
                        // No main type was given, so the system file picker opens, filtered by the
                        // accept mime types.
                        requestPermissionAndPickFiles(mimeTypes,baseActivity,callbackId,isSupportMultiple);
                    }else if (mainTypes.size() == 1 && mainTypes.get(0).equals("image")) {
                        // Exactly ["image"] opens the album picker with its default types.
                        SelectPicLauncher.launchForResult(baseActivity, isSupportMultiple ? 9 : 1, 9002);
                    }else if(mainTypes.size() == 1 && mainTypes.get(0).equals("video")){
                        // Exactly ["video"] limits the album picker to video types.
                        SelectPicLauncher.launchWithMimeTypes(baseActivity, isSupportMultiple ? 9 : 1, 9002,MimeType.ofVideo());
                    }else if(mainTypes.size() == 2 && ((mainTypes.get(0).equals("image") && mainTypes.get(1).equals("video")) || (mainTypes.get(0).equals("video") && mainTypes.get(1).equals("image")))){
                        // Image and video together, in either order, open the album picker with
                        // all its types.
                        SelectPicLauncher.launchWithMimeTypes(baseActivity, isSupportMultiple ? 9 : 1, 9002,MimeType.ofAll());
                    }else {
                        // Any other combination falls back to the system file picker, for example
                        // ["image","audio"] or three entries.
                        requestPermissionAndPickFiles(mimeTypes,baseActivity,callbackId,isSupportMultiple);
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    private void requestPermissionAndPickFiles(String[] mimeTypes, final BaseActivity activity, final String callbackId, boolean isSupportMultiple){
        // The grant result arrives as isGranted. If permission is refused, launchGetContent starts
        // nothing, so the page gets no callback.
        WKPermission.INSTANCE.requestWithTips(activity, WKPermission.INSTANCE.getStoragePermissions(), "为了选择本地文件，需要开启文件权限",
                isGranted -> launchGetContent(mimeTypes, isSupportMultiple, activity, callbackId, isGranted));
    }
    /**
     * Result codes other than 9001 and 9002 are ignored, so an unrelated activity result leaves
     * the page waiting.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data, final String callbackId){
        // 9002: result of the album picker, 9001: result of the system file picker
        if (requestCode == 9002) {
            final String result;
            if (resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK reads the picked paths. Every other result code produces the
                // cancel JSON with an empty file array.
                result = buildFileResultJson(data, false);
            }else {
                result = buildFileResultJson(null, true);
            }
            // The result is stored on the web view before the page is told, so a startFileUpload
            // the page sends next finds it.
            dispatcher.getWebView().setSelectFileResult(result);
            dispatcher.callJavascript(callbackId, result);
            WSLogUtil.logInfo("SelectFile Complete! result: " + result);
        }else if(requestCode == 9001){
            // The system picker returns content uris that are copied to files asynchronously, so
            // the result arrives through a callback. The JavaScript call is posted to the main
            // thread because the copy callback's thread is not fixed here.
            final boolean isCancel = resultCode != Activity.RESULT_OK;
            deliverFileResult(data, isCancel, new ParseResultForFileCallBack() {
                @Override
                public void onResult(final String result) {
                    dispatcher.getWebView().setSelectFileResult(result);
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            dispatcher.callJavascript(callbackId, result);
                            WSLogUtil.logInfo("SelectFile Complete! result: " + result);
                        }
                    });
                }
            });
        }
    }
    /**
     * The return type is kotlin Unit because this method serves as the body of the permission
     * callback lambda. The value returned is null.
     */
    private Unit launchGetContent(String[] mimeTypes,boolean isSupportMultiple,BaseActivity activity,final String callbackId,Boolean isGranted ){
        if (isGranted) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (isSupportMultiple) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            activity.setOnActivityResultListener(new OnActivityResultListener() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                    handleActivityResult(requestCode, resultCode, data, callbackId);
                }
            });
            // Request code 9001 sends the result to the copy-based branch of handleActivityResult.
            activity.startActivityForResult(intent, 9001);
        }
        return null;
    }
    private void deliverFileResult(final Intent data, final boolean isCancel, final ParseResultForFileCallBack callBack) {
        try {
            final JSONObject result = new JSONObject();
            // A cancel or a missing intent answers at once with isCancel true and no files,
            // without copying anything.
            if (data == null || isCancel) {
                result.put("isCancel", true);
                result.put("file", new JSONArray());
                callBack.onResult(result.toString());
                return;
            }
            // several picks come as ClipData, a single one as the data uri; the result goes once all are copied
            final ClipData clipData = data.getClipData();
            // Several picks arrive as ClipData; a single pick has no ClipData and counts as 1
            // through the data uri.
            final int count = clipData != null ? clipData.getItemCount() : 1;
            final JSONArray fileArray = new JSONArray();
            // Each finished copy appends one entry. Entries follow the order in which copies
            // finish, which need not match the order of the picks.
            FileUtil.SelectFileCallBack copied = new FileUtil.SelectFileCallBack() {
                @Override
                public void onFileSelected(String url) {
                    try {
                        long size = FileUtil.getFileSize(url);
                        JSONObject fileObject = new JSONObject();
                        fileObject.put("url", url);
                        fileObject.put("size", size);
                        fileArray.put(fileObject);
                        // The result is sent only when the last expected copy lands. For example,
                        // with three ClipData items the first two callbacks return here and the
                        // third builds the JSON with isCancel false.
                        if (fileArray.length() < count) return;
                        result.put("isCancel", isCancel);
                        result.put("file", fileArray);
                        callBack.onResult(result.toString());
                    }catch (Exception e){
                        e.printStackTrace();
                        // A failure on any single file reports an empty string for the whole
                        // selection.
                        callBack.onResult("");
                    }
                }
            };
            for (int i = 0; i < count; i++) {
                Uri srcUri = clipData != null ? clipData.getItemAt(i).getUri() : data.getData();
                FileUtil.copyUriToFileAsync(WKApplication.instance, srcUri, copied);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onResult("");
        }
    }
    private String buildFileResultJson(Intent data, boolean isCancel) {
        try {
            JSONObject result = new JSONObject();
            // This mirrors the cancel shape of deliverFileResult, so the page sees the same JSON
            // from either picker.
            if (data == null || isCancel) {
                result.put("isCancel", true);
                result.put("file", new JSONArray());
                return result.toString();
            }
            // The album picker's result intent already carries file paths, so sizes are read
            // directly with no copy step.
            List<String> paths = Matisse.obtainPathResult(data);
            JSONArray fileArray = new JSONArray();
            for (int i=0;i<CollectionUtil.listSize(paths);i++){
                JSONObject fileObject = new JSONObject();
                String url = paths.get(i);
                long size = FileUtil.getFileSize(url);
                fileObject.put("url", url);
                fileObject.put("size", size);
                fileArray.put(fileObject);
            }
            result.put("isCancel", false);
            result.put("file", fileArray);
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty string is returned only when building the JSON fails.
        return "";
    }

    @Override
    public String getName() {
        // Pages invoke this handler under this name.
        return "showFileSelect";
    }

    /**
     * Receives the finished JSON string, or an empty string on failure, from deliverFileResult.
     */
    public interface ParseResultForFileCallBack {
        void onResult(String callbackMsg);
    }
}
