package com.zywx.myepay;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the MyEPay billing SDK, which is not served. It takes no payment: every order is
 * answered unpaid, unless a test's own call to {@link #setPayResult} has set another answer.
 */
public class MyEPay {
    /** Not 0 (paid) and not 210. */
    public static final int UNPAID = 1;

    private static final MyEPay instance = new MyEPay();
    private static int payResult = UNPAID;

    public static MyEPay getInstance() {
        return instance;
    }

    /** For tests only: the result code that the next orders are answered with. */
    public static void setPayResult(int resultCode) {
        payResult = resultCode;
    }

    public void init(Activity activity, MyEPayInitListener listener) {
        listener.onInitFinished(0);
        listener.onInitFinishedMusic(true);
    }

    public void startPay(Activity activity, Map<String, Object> params, MyEPayPayListener listener) {
        listener.onPayFinished(payResult, (String) params.get("serial"), 0);
    }

    public void exitGame(Activity activity) {
        activity.finish();
    }
}
