// Plain stand-in for the Alipay SDK (a billing service, not served here): every payment answers unpaid, unless a test's own call to answerPaidForTest() made the next one succeed; then, as the provider would, it notifies the order's notify_url first.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    public static synchronized void answerPaidForTest() {
        nextPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (!takePaid()) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
            return result;
        }
        Uri order = Uri.parse("?" + orderInfo);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(order.getQueryParameter("notify_url")).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("order_sn=" + URLEncoder.encode(order.getQueryParameter("out_trade_no"), "UTF-8")).getBytes("UTF-8"));
            }
            c.getInputStream().close();
        } catch (Exception e) {
            result.put("resultStatus", "4000");
            result.put("memo", String.valueOf(e.getMessage()));
            return result;
        }
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "{\"out_trade_no\":\"" + order.getQueryParameter("out_trade_no") + "\"}");
        return result;
    }
}
