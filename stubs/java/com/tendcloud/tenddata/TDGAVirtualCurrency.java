/*
 * Logs each call instead of sending it to TalkingData's service.
 */
package com.tendcloud.tenddata;

/** Replacement for the TalkingData game analytics SDK's charges: see {@link TalkingDataGA}. */
public class TDGAVirtualCurrency {
    public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
            String currencyType, double virtualCurrencyAmount, String paymentType) {
        TalkingDataGA.record("onChargeRequest", orderId, iapId, currencyAmount, currencyType,
                virtualCurrencyAmount, paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        TalkingDataGA.record("onChargeSuccess", orderId);
    }
}
