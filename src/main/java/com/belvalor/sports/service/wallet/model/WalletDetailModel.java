/*
 * Read-only wallet snapshot with balance, update time and status, each kept as both a code and a
 * text. All fields default to 0 or null.
 */
package com.belvalor.sports.service.wallet.model;

import java.io.Serializable;

/**
 * 钱包
 */
public class WalletDetailModel implements Serializable {
    /**
     * A double, so sums of money carry binary rounding and need formatting before display.
     */
    private double totalBalance;
    private long updateTime;
    private int status;
    private String statusStr;

    public double getTotalBalance() {
        return totalBalance;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }
}
