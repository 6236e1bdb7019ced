/*
 * Sets up app-wide services once per app start and keeps a static list of activities that can be
 * finished together. Static setup runs when the class loads; onCreate runs the rest only in the
 * main process, as decided by shouldInit. attachBaseContext installs MultiDex before onCreate
 * runs.
 */
package com.pelvelor.app.beauty;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.core.common.base.BaseApplication;
import com.core.common.tool.LogManager;
import com.easemob.easeui.HuanXinHelper;
import com.example.administrator.umenglibrary.third.umengshare.UmengShareApi;
import com.pelvelor.app.beauty.chat.ChatActivity;
import com.pelvelor.app.beauty.helper.Config;

import java.util.LinkedList;
import java.util.List;

public class MyApplication extends BaseApplication {
    /**
     * Shared across the process: add appends, and remove finishes every listed activity and then
     * empties the list.
     */
    private static List<Activity> mList;

    static {
        UmengShareApi.init();
        mList = new LinkedList<Activity>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each process of the app creates this Application, so config requests, image loader, chat
        // and log setup run only in the process named after the package.
        if (shouldInit(this)) {

            Config c = new Config();
            c.requestConfig(this, null);
            c.requestAlCity(this, null);
            LogManager.setTagName("Beauty");
            //初始化imageLoader
            initImageLoader(true);
            // init 环信Util
            HuanXinHelper.getInstance().init(this, MainActivity.class, ChatActivity.class, false);
            //是否开启调试模式以及是否输出log日志
            LogManager.setDebugMode(false, false);
        }
    }

    public static boolean shouldInit(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // Both must match: only the current process whose name equals the package name counts
            // as main, so a process named with a suffix returns false.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static void add(Activity activity) {
        mList.add(activity);
    }

    /**
     * Finishes in insertion order and then clears the list, so activities added later form a new
     * group.
     */
    public static void remove() {
        for (Activity activity : mList) {
            activity.finish();
        }
        mList.clear();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded there.
        MultiDex.install(this);
    }

}
