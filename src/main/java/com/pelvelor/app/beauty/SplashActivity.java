/*
 * Shows the splash for half a second, then opens the guide after a first install or a version
 * change, otherwise MainActivity, and finishes itself. The version code stored in preferences is
 * compared with the installed one and updated before the guide opens, so the guide shows once per
 * version. Back removes the pending message, so nothing opens after leaving.
 */
package com.pelvelor.app.beauty;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.core.common.tool.ActivityUtils;
import com.core.common.tool.Preferences;
import com.core.common.utils.PackageUtils;
import com.pelvelor.app.beauty.common.CommonActivity;

import java.lang.ref.WeakReference;

public class SplashActivity extends CommonActivity {

	private MyHandler handler;
	private Preferences preferences;

	@Override
	public void onCreateProxy(Bundle savedInstanceState) {
		preferences = new Preferences(this);
		handler = new MyHandler(context);
		// Message 0 after 500 ms; onKeyDown removes this same what value.
		handler.sendEmptyMessageDelayed(0, 500);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.removeMessages(0);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public class MyHandler extends Handler {
		/**
		 * The null check in handleMessage skips routing once the referenced activity has been
		 * collected.
		 */
		private WeakReference<Activity> reference;

		public MyHandler(Activity context) {
			reference = new WeakReference<Activity>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Activity activity = reference.get();
			if (activity != null) {
				// A missing key reads as 0, so a fresh install opens the guide unless the
				// installed code is 0; e.g. stored 3 and installed 4 also open it.
				int code = preferences.getPrefInteger("PKEY_VERSION_CODE",0);//版本号变化（首次安装或升级）时启动向导页面
				if(code != PackageUtils.getVersionCode(context)) {
					preferences.setPrefInteger("PKEY_VERSION_CODE",PackageUtils.getVersionCode(context));
					ActivityUtils.startNewActivity(activity, GuideActivity.class);
				}else{
					ActivityUtils.startNewActivity(activity, MainActivity.class);
				}
				
				activity.finish();
			}
		}
	}

}
