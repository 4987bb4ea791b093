// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing, not served): it answers unpaid
// (resultStatus 6001, cancelled) unless a test has called answerPaid(true). A paid answer does what
// Alipay's server does on a payment: it posts the paid trade to the notify_url that the order text names.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid = false;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: makes the following payV2 calls answer paid (9000) or unpaid (6001). */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /**
     * The activity and isShowPayLoading are ignored and no payment screen shows, unlike Alipay's
     * PayTask.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            notifyPaid(orderInfo);
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo == null ? "" : orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }

    /** Posts trade_status TRADE_SUCCESS with the trade's out_trade_no, total_amount and passback_params to notify_url. */
    private static void notifyPaid(String orderInfo) {
        try {
            Map<String, String> fields = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            if (fields.get("notify_url") == null) return;
            JSONObject trade = new JSONObject(fields.get("biz_content"));
            // Unlike Alipay's own notices, this form carries no sign or sign_type field.
            StringBuilder form = new StringBuilder("notify_type=trade_status_sync&trade_status=TRADE_SUCCESS");
            for (String name : new String[] {"out_trade_no", "total_amount", "passback_params"}) {
                form.append('&').append(name).append('=').append(URLEncoder.encode(trade.optString(name), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(fields.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            // Alipay's notice to the shop server is its own affair: the payer's answer stays paid.
            System.err.println("Alipay notify failed: " + e);
        }
    }
}
