package com.zywx.myepay;

/** Stand-in for the MyEPay billing SDK's listener of {@link MyEPay#init}. */
public interface MyEPayInitListener {
    void onInitFinished(int result);

    void onInitFinishedMusic(boolean musicFlag);
}
