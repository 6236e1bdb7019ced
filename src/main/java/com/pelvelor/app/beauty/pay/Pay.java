package com.pelvelor.app.beauty.pay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Hands an order string to the payment SDK off the main thread and reports to the handler:
 * 2 paid (resultStatus "9000"), 3 otherwise.
 */
public class Pay {

    public static void pay(final Activity activity, final String orderInfo, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                boolean paid = result != null && "9000".equals(result.get("resultStatus"));
                handler.sendEmptyMessage(paid ? 2 : 3);
            }
        }).start();
    }
}
