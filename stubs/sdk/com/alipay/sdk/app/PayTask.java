// Stand-in for the payment SDK's pay call (billing), which can't be had here: it never takes money and
// always answers unpaid, resultStatus 6001 (the user left the payment). Only test code may change the
// answer, through the private field below.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String status = "6001";

    public PayTask(Activity activity) {
    }

    /** The answer for the signed order info; a paid answer (9000) carries the order info back as result. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + status + "};memo={};result={" + ("9000".equals(status) ? orderInfo : "") + "}";
    }
}
