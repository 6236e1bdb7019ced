package com.pelvelor.app.beauty.request;

import android.content.Context;

import com.pelvelor.app.beauty.helper.LoginState;

public abstract class BaseApi {

    public static int env=1;// 服务器环境，决定 getHead() 返回的地址
    public static final boolean isShowLog=false;

    public static String getHead()
    {
        // A run on a development machine points the app at a local server with -Dbeauty.api=<address>.
        String result=System.getProperty("beauty.api");
        if (result != null) {
            return result;
        }
        if (env==0){
            result= "https://203.0.113.10:8080";
        }else if (env==1){
            result= "https://m.shop-api.example:8080";
        } else if (env == 2){
            result = "https://m.shop-api.example:8080";
        }
        return result;
    }

    public static String getProtocol(Context context) {
        return LoginState.getConfig(context).getConfig_yhxy();
    }

}
