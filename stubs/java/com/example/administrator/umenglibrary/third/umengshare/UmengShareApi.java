/*
 * Stand-in for the app's Umeng share wrapper library (and the Umeng share SDK behind it). There
 * are no share clients here: a share is recorded in lastShare (platform, url, title, text,
 * image) and reported as done to the listener's onResult on the main thread.
 */
package com.example.administrator.umenglibrary.third.umengshare;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class UmengShareApi {

    public static class Share {
        public final SHARE_MEDIA platform;
        public final String url;
        public final String title;
        public final String text;
        public final UMImage image;

        Share(SHARE_MEDIA platform, String url, String title, String text, UMImage image) {
            this.platform = platform;
            this.url = url;
            this.title = title;
            this.text = text;
            this.image = image;
        }
    }

    public static volatile boolean initialized;
    public static volatile Share lastShare;

    private final Context context;

    public static void init() {
        initialized = true;
    }

    public UmengShareApi(Context context) {
        this.context = context;
    }

    public UMImage getImageUrl(String url) {
        return new UMImage(context, url);
    }

    public UMImage getImageResource(int resId) {
        return new UMImage(context, resId);
    }

    public void customShare(final SHARE_MEDIA platform, String text, String title, String url, UMImage image,
                            final UMShareListener listener) {
        lastShare = new Share(platform, url, title, text, image);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(platform);
                }
            });
        }
    }

    /** Shares are reported as soon as they are made, so no result is waiting for an activity here. */
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    }
}
