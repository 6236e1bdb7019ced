/*
 * Signs the current user into the chat service, then hands over to ChatActivity and closes. The
 * account name is the stored phone number. If the user is already logged in, conversations load on
 * a background thread before chat opens. Otherwise the account is registered first, and "already
 * exists" is treated as a reason to log in. Each failure is logged, then the dialog is dismissed
 * and the activity finishes.
 */
package com.pelvelor.app.beauty.chat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.easeui.HuanXinHelper;
import com.easemob.easeui.ui.EaseBaseActivity;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.utils.KeyList;
import com.pelvelor.app.beauty.widget.LoadDialog;

/**
 * 登录聊天服务器
 */
public class LoginChatActivity extends EaseBaseActivity {

	private LoadDialog mLoadDialog;
	/**
	 * Used both as the chat account name and as the name passed to ChatActivity.
	 */
	String user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLoadDialog = new LoadDialog(this);

		user = LoginState.getPhone(LoginChatActivity.this);
		// With an empty phone nothing starts, and the activity stays open with no dialog.
		if (!user.isEmpty()) {
			if (HuanXinHelper.getInstance().isLoggedIn()) {
				mLoadDialog.show();

				// Conversations load off the main thread; if loading throws, the error is logged
				// and chat still opens.
				new Thread(new Runnable() {
					@Override
					public void run() {
						// 先加载会话
						try {
							HuanXinHelper.getInstance().loadAllConversations();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// 然后再进入聊天界面
						toChatActivity();
					}
				}).start();
			} else {
				createAccountAndLoginChatServer();
			}
		}
	}

	private void createAccountAndLoginChatServer() {
		mLoadDialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				HuanXinHelper.getInstance().createAccount(user, new HuanXinHelper.RegisterListener() {
					@Override
					public void onSuccess() {
						loginHuanxinServer(user);
					}

					@Override
					public void onError(int code, String message) {
						// Only -1015 (account exists) goes on to log in and returns early. Every
						// other code logs its reason and ends the activity.
						if (code == -1001) {
							Log.e("HuanXin", message + "  网络不可用");
						} else if (code == -1015) {
							Log.e("HuanXin", message + "  用户已存在");
							LoginChatActivity.this.loginHuanxinServer(user);
							return;
						} else if (code == -1021) {
							Log.e("HuanXin", message + "  无开放注册权限");
						} else if (code == -1025) {
							Log.e("HuanXin", message + "  用户名非法");
						} else {
							Log.e("HuanXin", message + "  注册失败");
						}
						// The dialog is dismissed only while the activity is still alive.
						if (!LoginChatActivity.this.isFinishing())
							mLoadDialog.dismiss();
						finish();
					}
				});
			}
		}).start();
	}

	public void loginHuanxinServer(String uname) {
        HuanXinHelper.getInstance().login(uname, new EMCallBack() {
            @Override
            public void onSuccess() {
                toChatActivity();
            }

            @Override
            public void onError(int code, final String message) {

                // Dismissing the dialog and finishing are posted to the UI thread, so they do not
                // depend on which thread runs the callback.
                LoginChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadDialog.dismiss();
                        Log.e("HuanXin", message + "  登录错误");
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

	/**
	 * Runs after a successful login or after conversations load. It builds the avatar URL from the
	 * stored image name before opening the chat.
	 */
	private void toChatActivity() {
		if (!isFinishing())
			mLoadDialog.dismiss();
		// 设置头像地址
		String image = LoginState.getUserImage(LoginChatActivity.this);
		HuanXinHelper.getInstance().setUserAvatar(ImageUrl.getImageUrl(LoginChatActivity.this, image));

		Intent intent = new Intent();
		intent.putExtra(KeyList.IKEY_CHAT_NAME, user);
		intent.setClass(LoginChatActivity.this, ChatActivity.class);
		startActivity(intent);
		// Finishing removes this screen, so going back from the chat screen does not return here.
		finish();
	}
}
