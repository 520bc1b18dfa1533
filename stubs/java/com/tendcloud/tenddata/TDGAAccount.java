/*
 * Logs each call instead of sending it to TalkingData's service.
 */
package com.tendcloud.tenddata;

/** Replacement for the TalkingData game analytics SDK's account: see {@link TalkingDataGA}. */
public class TDGAAccount {
    public enum AccountType {
        ANONYMOUS
    }

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        TalkingDataGA.record("setAccount", accountId);
        return new TDGAAccount(accountId);
    }

    public void setAccountType(AccountType type) {
        TalkingDataGA.record("setAccountType", accountId, type);
    }
}
