package com.zywx.myepay;

/** Stand-in for the MyEPay billing SDK's listener of {@link MyEPay#startPay}. */
public interface MyEPayPayListener {
    void onPayFinished(int resultCode, String serial, int payStyle);
}
