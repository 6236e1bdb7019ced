// Stand-in for the app's helper library com.core.common: image loading over Universal Image Loader 1.9.5.
package com.core.common.third;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderUtils {
    public static final CommonImageLoader imageLoader = new CommonImageLoader();

    public static class CommonImageLoader extends ImageLoader {

        /**
         * Loads into an ImageView that need not be laid out (its size is not waited for).
         */
        public void displayPreloadImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
            ImageLoaderUtils.init(imageView.getContext(), false);
            displayImage(uri, new ImageViewAware(imageView, false), options, listener);
        }
    }

    /**
     * Does nothing when the loader is already set up.
     */
    public static synchronized void init(Context context, boolean isDebug) {
        if (imageLoader.isInited()) {
            return;
        }
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(getDisplayImageOptions(0, true));
        if (isDebug) {
            builder.writeDebugLogs();
        }
        imageLoader.init(builder.build());
    }

    public static DisplayImageOptions getDisplayImageOptions(int defRes, boolean isCache) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defRes)
                .showImageForEmptyUri(defRes)
                .showImageOnFail(defRes)
                .cacheInMemory(isCache)
                .cacheOnDisk(isCache)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static void loadImage(String url, ImageView imageView, int defRes) {
        loadImage(url, imageView, defRes, true);
    }

    public static void loadImage(String url, ImageView imageView, int defRes, boolean isCache) {
        init(imageView.getContext(), false);
        imageLoader.displayImage(url, imageView, getDisplayImageOptions(defRes, isCache));
    }

    /**
     * Empties the memory and disk caches.
     */
    public static void clear() {
        if (imageLoader.isInited()) {
            imageLoader.clearMemoryCache();
            imageLoader.clearDiskCache();
        }
    }
}
