/*
 * Handles a web page's saveImage call by drawing a result card and saving it to the device
 * gallery. handle reads four integers from the JSON, then decodes the current user's avatar on an
 * IO thread and delivers it to the main thread. There the callback inflates an off-screen card
 * layout and picks a background and text colour with the same index. It fills in the values,
 * renders the view to a bitmap and writes it to the external cache directory. It then inserts the
 * file into the media store, asks the media scanner to index it and shows a toast.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.view.LayoutInflater;

import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.NewbiewAnswerShotBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.BitmapUtil;
import com.talvavia.werewolfkill.util.MathUtil;
import com.talvavia.werewolfkill.util.ToastUtil;
import com.talvavia.werewolfkill.util.ViewBitmapUtil;
import com.talvavia.werewolfkill.util.WidgetUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 保存图片
 */
public class SaveImageProtocol extends AbsWebProtocol {

    public SaveImageProtocol() {
    }

    /**
     * Renders a result card from the page's values and the current user's avatar, then saves it to
     * the gallery. It returns "" at once, and the rendering and saving finish after handle has
     * returned.
     */
    @Override
    public String handle(Context context, String jsFuncName, JSONObject jsonObject) throws JSONException {
        final int wolfValue = getIntParam(jsonObject, "wolfValue");
        final int exp = getIntParam(jsonObject, "exp");
        final int level = getIntParam(jsonObject, "level");
        final int bgImageIndex = getIntParam(jsonObject, "bgImageIndex");
        String avatar = UserInfoProvider.getInst().get().user_info.avatar;
        // The same 150 passed here is used below as both the decode width and the decode height.
        final String finalAvatar = WidgetUtil.buildThumbnailUrl(avatar, 150);
        // subscribeOn puts the blocking decode on the IO scheduler, and observeOn brings the
        // bitmap back to the main thread, where the views below are built and filled.
        Observable<Bitmap> bitmapObservable = Observable
                .just(finalAvatar)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        // Uses the captured finalAvatar rather than s; both hold the same URL,
                        // because the stream starts from that value.
                        return ImageLoadUtils.decodeBitmapSync(finalAvatar, 150, 150);
                    }
                })
                .subscribeOn( Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread() );

        final DisposableBundle bundle = new DisposableBundle();
        // The two arrays are indexed together, so each background has its own text colour; both
        // must keep exactly three entries.
        final int[] bgResIdArr = new int[] { R.mipmap.result_1, R.mipmap.result_2, R.mipmap.result_3 };
        final int[] fontColor = new int[] { 0xFF326DFC, 0xFF5AC496, 0xFFED673D };
        bitmapObservable.subscribe(new BaseAutoObserver<Bitmap>(bundle) {

            @Override
            public void onSuccess(Bitmap bitmap) {
                // Converts the 1-based page index to a 0-based array index. For example, if safe
                // returns 3, index 2 picks result_3 and 0xFFED673D. The bounds passed, 1 to 3,
                // match the three array entries.
                int bgIndex = MathUtil.safe(bgImageIndex, 1, 3) - 1;
                // Inflated with no parent, so the card is never shown on screen and exists only to
                // be drawn into a bitmap.
                NewbiewAnswerShotBinding binding = NewbiewAnswerShotBinding.inflate( LayoutInflater.from(context));
                binding.imgBg.setImageResource(bgResIdArr[bgIndex]);
                binding.imgAvatar.setImageBitmap(bitmap);
                binding.tvWolfValue.setText(String.valueOf(wolfValue));
                binding.tvWolfValue.setTextColor(fontColor[bgIndex]);
                binding.tvExpTitle.setTextColor(fontColor[bgIndex]);
                binding.tvExpValue.setText(String.valueOf(exp));
                binding.tvExpValue.setTextColor(fontColor[bgIndex]);
                binding.tvLevel.setText(String.valueOf(level));

                Bitmap bm = ViewBitmapUtil.getBitmapFromVirtualView(binding.getRoot(), 100, 200);
                // 先存储图片
                File file = BitmapUtil.saveImage(bm, context.getExternalCacheDir().getAbsolutePath());
                // 把文件插入到系统图库
                try {
                    // If the media store insert throws, the method returns after printing the
                    // trace, so no scan runs and no success toast appears.
                    MediaStore.Images.Media.insertImage(
                            context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // 通知图库更新UI
                String[] paths ={ file.getAbsolutePath() };
                MediaScannerConnection.scanFile(context, paths,null, null);

                // Shown only after the media store insert has completed without an exception.
                ToastUtil.show(R.string.save_success);
            }

            @Override
            public void onFailure(NetworkThrowable t) {

            }
        });


        return "";
    }


    @Override
    public String getName() {
        return "saveImage";
    }
}
