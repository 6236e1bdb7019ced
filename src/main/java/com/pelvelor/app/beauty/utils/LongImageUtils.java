/*
 * setWeb prepares a WebView, and getHtml builds a page holding a single image scaled to the page
 * width with its height following the aspect ratio.
 */
package com.pelvelor.app.beauty.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Shows one (long) image at the full width of a WebView.
 */
public class LongImageUtils {

    public static void setWeb(WebView webView) {
        WebSettings settings = webView.getSettings();
        // With the wide viewport and overview mode off, the page is laid out at the view's width,
        // so the image's 100% width fills the view.
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setSupportZoom(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    public static String getHtml(String imageUrl) {
        // Zero margin and padding, together with display:block, leave no gap around or below the
        // image.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"></head>"
                + "<body style=\"margin:0;padding:0\"><img src=\"" + imageUrl
                + "\" style=\"width:100%;height:auto;display:block\"/></body></html>";
    }
}
