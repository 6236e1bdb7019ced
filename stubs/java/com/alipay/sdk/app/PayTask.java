/*
 * Stand-in for the Alipay payment SDK (order-string payment). It is a billing stand-in: every
 * order is answered unpaid (resultStatus "6001", memo "用户取消") unless a test installs a
 * Service; nothing else can make an order paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Answers an order: a map with "resultStatus", "result" and "memo". */
    public interface Service {
        Map<String, String> pay(String orderInfo);
    }

    /** Set only by tests; null answers every order unpaid. */
    public static Service service;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Service s = service;
        if (s != null) {
            return s.pay(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
