/*
 * A Glide model loader that fetches network images from the address GlobalConfig.url rewrites them
 * to. handles claims a URL only when rewriting changes it, so unmapped URLs fall through to
 * Glide's other loaders. buildLoadData then fetches the rewritten address with the timeout taken
 * from the request options. The factory returns a new, stateless loader each time.
 */
package com.talvavia.werewolfkill.common.imageloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.talvavia.werewolfkill.app.GlobalConfig;

import java.io.InputStream;

/**
 * 图片主机替换：Glide 的网络图片（cdn、media、images ... 上的）按 GlobalConfig 的主机替换表取，
 * 路径不变；表里没有的主机照常由 Glide 取。
 */
public class HostUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        GlideUrl url = new GlideUrl(GlobalConfig.url(model.toStringUrl()));
        // The original model is passed as the cache key, so cached entries are keyed by the
        // address written in code, not the rewritten one.
        return new LoadData<>(model, new HttpUrlFetcher(url, options.get(HttpGlideUrlLoader.TIMEOUT)));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Rewriting runs here and again in buildLoadData; both agree as long as the table is not
        // changed in between.
        return !model.toStringUrl().equals(GlobalConfig.url(model.toStringUrl()));
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new HostUrlLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
