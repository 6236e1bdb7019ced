/*
 * Handles login and logout broadcasts. It logs each received action, but only the login action
 * does more: it asks LoginState to request login info, passing the receiving context and null.
 */
package com.pelvelor.app.beauty.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.core.common.tool.LogManager;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.utils.KeyList;

public class AuthReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogManager.i("-->" + action);
        if (KeyList.AKEY_LOGIN.equals(action) || KeyList.AKEY_LOGOUT.equals(action)) {
if (KeyList.AKEY_LOGIN.equals(action)){
    LoginState.requestLoginInfo(context,null);
}

        }
    }




}
