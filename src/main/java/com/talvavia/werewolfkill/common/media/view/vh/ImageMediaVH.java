/*
 * Renders one image page. Glide first loads the URL into a plain image view, and when the result
 * is not an animated GIF the holder switches to the zoomable gesture view and loads it again there
 * through ImageLoadUtils. A tap on either view finishes the current activity. When long click is
 * enabled, a long press opens a bottom sheet whose single action downloads the bitmap and writes
 * it to a new .jpg file.
 */
package com.talvavia.werewolfkill.common.media.view.vh;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.ui.dialog.WKBottomSheetDialog;
import com.talvavia.ui.dialog.listener.OnItemClickListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.imageloader.listener.ImageLoaderListener;
import com.talvavia.werewolfkill.common.media.view.MediaViewActivity;
import com.talvavia.werewolfkill.common.media.view.vm.ImageMediaVM;
import com.talvavia.werewolfkill.databinding.MediaViewImageVhBinding;
import com.talvavia.werewolfkill.util.FileUtil;

import java.util.ArrayList;

public class ImageMediaVH extends BaseMediaVH<ImageMediaVM, MediaViewImageVhBinding> {
    private boolean longClickEnabled;
    private MediaViewActivity activity;

    public ImageMediaVH(boolean longClickEnabled, MediaViewActivity viewActivity, MediaViewImageVhBinding viewBinding) {
        super(viewBinding);
        this.longClickEnabled = longClickEnabled;
        this.activity = viewActivity;
    }

    @Override
    public void bindItem(ImageMediaVM item, int position,
            com.talvavia.werewolfkill.common.listener.OnItemClickListener<ImageMediaVM> listener) {
        // Called first because the code below reads this.item rather than the item parameter.
        super.bindItem(item, position, listener);
        // Visibility is reset on every bind because holders are recycled; a holder that last
        // showed a static image would otherwise keep the gesture view visible.
        binding.imgGestureView.setVisibility(View.GONE);
        binding.imgViewGif.setVisibility(View.VISIBLE);
        try {
            Glide.with(binding.imgViewGif.getContext()).load(this.item.url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide's normal failure handling run, and the plain view
                    // stays visible.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Static images go to the zoomable view; GIFs stay in the plain image view
                    if (!(resource instanceof GifDrawable)) {
                        binding.imgGestureView.setVisibility(View.VISIBLE);
                        binding.imgViewGif.setVisibility(View.GONE);
                        // The same URL is loaded a second time, now into the zoomable view, which
                        // is shown only for non-GIF results.
                        ImageLoadUtils.loadImage(ImageMediaVH.this.item.url, binding.imgGestureView);
                    }
                    // Returning false lets Glide still deliver the resource into imgViewGif as
                    // usual.
                    return false;
                }
            }).into(binding.imgViewGif);
        } catch (Exception unused) {
        }

        binding.imgGestureView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView imageView, float x, float y) {
                // Closes whichever activity ActivityHelper reports as current, not the stored
                // activity field.
                ActivityHelper.getCurrentActivity().finish();
            }
        });

        binding.imgViewGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.getCurrentActivity().finish();
            }
        });

        // Every holder from one adapter gets the same flag, so the false path needs no listener
        // clearing.
        if (longClickEnabled) {
            View.OnLongClickListener listener1 = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveDialog();
                    // Returning true consumes the long press, so it does not also fire the tap
                    // listener that closes the page.
                    return true;
                }
            };
            binding.imgGestureView.setOnLongClickListener(listener1);
            binding.imgViewGif.setOnLongClickListener(listener1);

        }

    }

    private void showSaveDialog() {
        WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
        config.items = new ArrayList<>();
        // The sheet has a single item at position 0, so the listener treats any click as a save
        // and ignores which item was picked.
        config.items.add(new SheetItem(ResUtil.getString(R.string.media_view_save_action_btn), 0));
        config.listener = new OnItemClickListener() {
            @Override
            public void onItemClick(SheetItem item, int position) {
                // The bitmap is fetched again asynchronously by URL rather than read from the
                // view.
                ImageLoadUtils.loadBitmapAsync(ImageMediaVH.this.item.url, new ImageLoaderListener() {
                    @Override
                    public void onFailed(String err) {

                    }

                    @Override
                    public void onSuccess(String url, Bitmap resource, Object flag) {
                        // Each save asks FileUtil for a fresh .jpg path and writes the bitmap
                        // there.
                        String pciPath = FileUtil.getImageFile(".jpg").getAbsolutePath();
                        FileUtil.saveBitmap(resource, pciPath);
                    }
                });
            }
        };
        // The sheet is attached to the activity passed in through the adapter.
        WKBottomSheetDialog dialog = new WKBottomSheetDialog(activity, config);
        dialog.show();
    }
}
