/*
 * Static front for the push SDK's PushManager singleton. init checks the two permissions, then
 * either asks for them or starts the SDK with PushService, and in both cases registers
 * GTPushIntentService to receive callbacks. The other methods pass their arguments straight to the
 * singleton and return its result unchanged.
 */
package com.pelvelor.app.beauty.push;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;


public class GTPushManager {



    /**
     * Call this once at startup. When permissions are missing, the SDK is not initialized here, so
     * some code must call initialize after the permissions are granted.
     */
    public static void init(Context context){
        PackageManager pkgManager = context.getPackageManager();
        boolean sdCardWritePermission =
                pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean phoneStatePermission = pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // Because && binds tighter than ||, this branch runs on Android M or later when storage
        // write is missing, and on any version when phone state is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !sdCardWritePermission || !phoneStatePermission) {
            // The cast needs context to be an Activity on this branch. The grant or denial comes
            // back to that activity with REQUEST_PERMISSION as the request code.
            ActivityCompat.requestPermissions((Activity)context, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},REQUEST_PERMISSION);
        }else{
            PushManager.getInstance().initialize(context.getApplicationContext(),PushService.class);
        }
        // Registration happens whether or not initialize ran above, so the callback service is set
        // up even while the permission request is still pending.
        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(),GTPushIntentService.class);
    }

    /**
     * Request code passed to requestPermissions, used to match the answer in the activity's result
     * callback.
     */
    private static final int REQUEST_PERMISSION = 0;


    public static void stopService(Context context) {
        PushManager.getInstance().stopService(context);
    }

    public static void turnOnPush(Context context) {
        PushManager.getInstance().turnOnPush(context);
    }

    public static void turnOffPush(Context context) {
        PushManager.getInstance().turnOffPush(context);
    }



    /**
     * Returns the SDK's int result code. The sn is passed along as given, and the outcome later
     * arrives in GTPushIntentService's set-tag handler.
     */
    public static int setTag(Context context, Tag[] tags, String sn) {
        return PushManager.getInstance().setTag(context, tags, sn);
    }


    /**
     * beginHour and duration go to the SDK unchecked, and its boolean result is returned as is.
     */
    public static boolean setSilentTime(Context context, int beginHour, int duration) {
        return PushManager.getInstance().setSilentTime(context, beginHour, duration);
    }

    public static boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, actionId);
    }

    public static boolean bindAlias(Context context, String alias) {
        return PushManager.getInstance().bindAlias(context, alias);
    }

    public static boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return PushManager.getInstance().unBindAlias(context, alias, isSelf);
    }


    public static String getClientid(Context context) {
        return PushManager.getInstance().getClientid(context);
    }

    public static boolean isPushTurnedOn(Context context) {
        return PushManager.getInstance().isPushTurnedOn(context);
    }

}
