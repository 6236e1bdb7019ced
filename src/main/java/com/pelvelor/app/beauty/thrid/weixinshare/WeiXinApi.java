/*
 * Wraps the WeChat SDK to share web pages to a chat or to the timeline. The constructor creates
 * the IWXAPI instance and registers the app id, so every other method relies on api being set
 * there. Each public share method logs its arguments, then on the shared HttpRequest thread pool
 * builds a webpage message with title and description. It adds a 150x150 thumbnail from a
 * downloaded URL or a given Bitmap, compressed by bmpToByteArray, and hands it to share(). share()
 * tags the request with a transaction id and shows a toast when sendReq fails.
 */
package com.pelvelor.app.beauty.thrid.weixinshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.core.common.request.HttpRequest;
import com.core.common.tool.LogManager;
import com.core.common.tool.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class WeiXinApi {
    /**
     * Used both to create the API instance and to register the app, so the two calls always share
     * one id.
     */
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    /**
     * Edge length in pixels of the square thumbnail; icons are stretched to 150x150 whatever their
     * aspect ratio.
     */
    private static final int THUMB_SIZE       = 150;
    /**
     * Lowest value of getWXAppSupportAPI for which isSupportFriendsCircle reports timeline sharing
     * as available.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    private Context   context;
    private IWXAPI api;

    public WeiXinApi(Context context){
        // Keeps the application context so this long-lived object holds no Activity; share() also
        // uses it for its failure toast.
        this.context = context.getApplicationContext();
        initWeixin();
    }

    public IWXAPI getAPI(){
        return api;
    }

    /**
     * Called by the constructor; calling it again replaces api with a new registered instance.
     */
    public void initWeixin() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID, false);
        // 将应用的appId注册到微信
        api.registerApp(WEIXIN_APP_ID);
    }

    /** 判断用户的微信客户端版本号是否支持: 微信朋友圈分享功能*/
    public boolean isSupportFriendsCircle() {
        return api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
    }

    /**
     * Passes a null transaction, so share() falls back to the "webpage" prefix.
     */
    public void shareFriendForQiPa(final boolean isTimeLine, final String webpageUrl, final String iconUrl, final String title, final String description) {
        shareFriendForQiPa(isTimeLine, webpageUrl, iconUrl, title, description, null);
    }

    /**
     * Picks the thumbnail format with contains, so "a.png?v=1" still counts as PNG, unlike
     * shareFriend, which uses endsWith.
     */
    public void shareFriendForQiPa(final boolean isTimeLine, final String webpageUrl, final String iconUrl, final String title, final String description, final String transaction) {
        LogManager.i("分享到微信---webpageUrl=" + webpageUrl + "||iconUrl=" + iconUrl + "||title=" + title + "||description=" + description);
        LogManager.i("正在分享到微信....");
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // 初始化一个WXWebpageObject对象
                WXWebpageObject webpage = new WXWebpageObject();
                // 填写网页的url
                webpage.webpageUrl = webpageUrl;
                // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                WXMediaMessage msg = new WXMediaMessage(webpage);
                // 填写网页标题、描述、位图
                msg.title = title;
                msg.description = description;
                // A null or empty icon URL sends the message without thumbData.
                if (!TextUtils.isEmpty(iconUrl)) {
                    try {
                        // 载入要分享的图片
                        InputStream in = new URL(iconUrl).openStream();
                        // If the stream cannot be decoded, bmp is null and createScaledBitmap
                        // throws; the catch below then sends the share without a thumbnail.
                        Bitmap bmp = BitmapFactory.decodeStream(in);
                        in.close();
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                        // Only the scaled copy is used from here on, so the full-size download is
                        // recycled at once.
                        bmp.recycle();

                        // JPEG is tested first, so a URL such as "x.png?from=a.jpg" is compressed
                        // as JPEG; a URL matching neither extension also falls back to JPEG.
                        if (iconUrl.contains(".jpg") || iconUrl.contains(".jpeg") || iconUrl.contains(".JPG") || iconUrl.contains(".JPEG")) {
                            msg.thumbData = bmpToByteArray(Bitmap.CompressFormat.JPEG, thumbBmp, true);
                        } else if (iconUrl.contains(".png") || iconUrl.contains(".PNG")) {
                            msg.thumbData = bmpToByteArray(Bitmap.CompressFormat.PNG, thumbBmp, true);
                        } else {
                            msg.thumbData = bmpToByteArray(Bitmap.CompressFormat.JPEG, thumbBmp, true);
                        }
                    } catch (Exception e) {
                        // A failed download, decode or compress is only logged, and execution
                        // continues to share().
                        e.printStackTrace();
                        LogManager.e(Log.getStackTraceString(e));
                    }
                }
                // share() still runs on the pool thread, after the thumbnail work is done or has
                // failed.
                share(msg, isTimeLine, transaction);
            }
        };
        // Runs on a background thread because the icon is fetched over the network, which Android
        // does not allow on the main thread.
        HttpRequest.mThreadPool.execute(runnable);

    }

    public void shareFriend(boolean isTimeLine, String webpageUrl, String iconUrl, String title, String description) {
        shareFriend(isTimeLine, webpageUrl, iconUrl, title, description, null);

    }
    /**
     * Same flow as shareFriendForQiPa, but uses endsWith, so "a.png?v=1" matches neither check and
     * is compressed as JPEG.
     */
    public void shareFriend(final boolean isTimeLine, final String webpageUrl, final String iconUrl, final String title, final String description, final String transaction) {
        LogManager.i("分享到微信---webpageUrl=" + webpageUrl + "||iconUrl=" + iconUrl + "||title=" + title + "||description=" + description);
        LogManager.i("正在分享到微信....");
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // 初始化一个WXWebpageObject对象
                WXWebpageObject webpage = new WXWebpageObject();
                // 填写网页的url
                webpage.webpageUrl = webpageUrl;
                // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                WXMediaMessage msg = new WXMediaMessage(webpage);
                // 填写网页标题、描述、位图
                msg.title = title;
                msg.description = description;
                if (!TextUtils.isEmpty(iconUrl)) {
                    try {
                        // 载入要分享的图片
                        InputStream in = new URL(iconUrl).openStream();
                        Bitmap bmp = BitmapFactory.decodeStream(in);
                        in.close();
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                        bmp.recycle();
                        if (iconUrl.endsWith(".jpg") || iconUrl.endsWith(".jpeg") || iconUrl.endsWith(".JPG") || iconUrl.endsWith(".JPEG")) {
                            msg.thumbData = bmpToByteArray(Bitmap.CompressFormat.JPEG, thumbBmp, true);
                        } else if (iconUrl.endsWith(".png") || iconUrl.endsWith(".PNG")) {
                            msg.thumbData = bmpToByteArray(Bitmap.CompressFormat.PNG, thumbBmp, true);
                        } else {
                            msg.thumbData = bmpToByteArray(Bitmap.CompressFormat.JPEG, thumbBmp, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogManager.e(Log.getStackTraceString(e));
                    }
                }
                share(msg, isTimeLine, transaction);
            }
        };
        HttpRequest.mThreadPool.execute(runnable);

    }


    public void shareFriend(final boolean isTimeLine, final String webpageUrl, final Bitmap bitmap, final String title, final String description){
        shareFriend(isTimeLine, webpageUrl, bitmap, title, description, null);
    }

    /**
     * Uses a caller-supplied bitmap instead of downloading one; it always compresses to PNG first
     * and recycles the caller's bitmap.
     */
    public void shareFriend(final boolean isTimeLine, final String webpageUrl, final Bitmap bitmap, final String title, final String description, final String transaction){
        LogManager.i("分享到微信---webpageUrl=" + webpageUrl + "||iconUrl=" + String.valueOf(bitmap) + "||title=" + title + "||description=" + description);
        LogManager.i("正在分享到微信....");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 初始化一个WXWebpageObject对象
                WXWebpageObject webpage = new WXWebpageObject();
                // 填写网页的url
                webpage.webpageUrl = webpageUrl;
                // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                WXMediaMessage msg = new WXMediaMessage(webpage);
                // 填写网页标题、描述、位图
                msg.title = title;
                msg.description = description;

                if(bitmap != null){
                    try {

                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                        // Recycles the caller's bitmap, so the caller must not draw or reuse it
                        // after calling this method.
                        bitmap.recycle();
                        msg.thumbData = bmpToByteArray(Bitmap.CompressFormat.PNG, thumbBmp, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogManager.e(Log.getStackTraceString(e));
                    }
                }

                share(msg, isTimeLine, transaction);
            }
        };
        HttpRequest.mThreadPool.execute(runnable);

    }
    private void share(WXMediaMessage msg, boolean isTimeLine, String transaction) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        // Builds the id from a prefix followed by the current time in milliseconds, e.g. "webpage"
        // plus that number when no transaction is given.
        req.transaction = buildTransaction(TextUtils.isEmpty(transaction)?"webpage":transaction);
        req.message = msg;
        // true posts to the timeline (Moments), false to a chat session.
        req.scene = isTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // sendReq returns false when the request could not be sent to the WeChat client, which
        // triggers the toast below.
        boolean result = this.api.sendReq(req);
        if(!result){
            ToastUtils.show(context, "分享失败，请检查微信客户端");
        }
        LogManager.e("分享到微信状态 :　" + result);
    }


    /**
     * 直接传入 bitmap 就可以调用
     *
     * @param format 首次压缩的格式
     * @param bmp
     * @param needRecycle 是否需要回收
     * @return
     */
    public static byte[] bmpToByteArray(Bitmap.CompressFormat format,final Bitmap bmp, final boolean needRecycle) {
        // Compresses once at quality 70 in the requested format. While the result exceeds 31 KB,
        // it recompresses as JPEG at 90, 80, down to 0, where the loop stops whatever the size.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 70;
        bmp.compress(format, quality, output);
        // Set to 100 after the first pass, so the first retry uses 90, not 60.
        quality = 100;
        // Integer division: 32767 bytes gives 31 and is accepted, while 32768 bytes gives 32 and
        // triggers a retry.
        int len = output.toByteArray().length / 1024;

        while (len > 31) {
            // 如果大于 31 kb 就执行里面的操作
            //清空output
            output.reset();
            quality -= 10;
            if (quality < 0) {
                quality = 0;
            }
            // Retries always use JPEG, so a PNG request that is too large comes back as JPEG data.
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
            len = output.toByteArray().length / 1024;
            // From 100 in steps of 10, quality reaches exactly 0, which caps the loop at ten
            // retries.
            if (quality == 0) {
                break;
            }
        }

        // Recycles only after every compress call, because the loop may reuse bmp until then.
        if (needRecycle) {
            // 如果需要回收的话就回收
            bmp.recycle();
        }
        LogManager.i("image size=" + output.size());
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransaction(final String type) {
        // A null type gives only the millisecond time; share() never passes null, because it
        // substitutes "webpage" for empty input.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Passes through to the SDK, which reports whether the WeChat client is installed on the
     * device.
     */
    public boolean isWXAppInstalled(){
        return api.isWXAppInstalled();
    }

    public boolean isWXAppSupportAPI(){
        return api.isWXAppSupportAPI();
    }

}
