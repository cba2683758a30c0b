/*
 * Turns an avatar URL into a round, ringed bitmap for animation slots. loadAvatarCircle decodes
 * the image on an I/O thread, then on the main thread passes it through toCircleBitmap and reports
 * the result through the Callback. A decode error and a null circle result both end in onFailure,
 * and a null callback is ignored.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.auction;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AuctionSVGAAvatarUtil {

    public interface Callback {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    public static void loadAvatarCircle(String avatarUrl, Callback callback) {

        // 设置圆形遮罩时，设置图片大小
        Observable.just(avatarUrl)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull String avatarUrl) throws Exception {
                        // Decodes synchronously at a requested 252 by 252 size; this runs on the
                        // io scheduler because of subscribeOn below.
                        return ImageLoadUtils.decodeBitmapSync(avatarUrl, 252, 252);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAutoObserver<Bitmap>(new DisposableBundle()) {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // The circle conversion runs on the main thread, after observeOn.
                        Bitmap circleBitmap = toCircleBitmap(bitmap);
                        if (callback != null) {
                            if (circleBitmap != null) {
                                callback.onSuccess(circleBitmap);
                            } else {
                                callback.onFailure();
                            }
                        }
                    }

                    @Override
                    public void onFailure(NetworkThrowable networkThrowable) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * Builds a square as wide as the source, with a filled outer circle and the avatar clipped to
     * an inner circle, leaving a ring about 1dp wide. For a 252-pixel image where 1dp is 3 pixels,
     * the outer radius is 126, the inner radius is 123, and the avatar is drawn into the rect from
     * 3 to 249. The whole source is scaled into that rect, so a non-square image is stretched. Any
     * exception returns null.
     */
    private static Bitmap toCircleBitmap(Bitmap bitmap) {
        try {
            int strokeWidth = DimenUtil.dp2px(1.0F);
            int width = bitmap.getWidth();

            Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint1 = new Paint();
            paint1.setColor(0xFFFFD78F);
            paint1.setAntiAlias(true);
            // This outer circle in a fixed colour becomes the ring once the inner layer is
            // composited over it.
            canvas.drawCircle(width / 2, width / 2, width / 2, paint1);
            int count = canvas.saveLayer(0, 0, width, width, null, Canvas.ALL_SAVE_FLAG);
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawCircle(width / 2, width / 2, (width / 2) - strokeWidth, paint);

            // SRC_IN keeps the avatar only where the inner circle on the saved layer is opaque;
            // restoreToCount then draws that layer over the ring.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            final Rect rect = new Rect();
            rect.set(strokeWidth, strokeWidth, width - strokeWidth, width - strokeWidth);
            final RectF rectF = new RectF(rect);
            canvas.drawBitmap(bitmap, null, rectF, paint);
            canvas.restoreToCount(count);

            return output;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
