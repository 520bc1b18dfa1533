package com.tendcloud.tenddata;

/** Replacement for the TalkingData game analytics SDK's items: see {@link TalkingDataGA}. */
public class TDGAItem {
    public static void onUse(String item, int itemNumber) {
        TalkingDataGA.record("onUse", item, itemNumber);
    }
}
