/*
 * Read-only withdrawal rules. It has a code, integer lower and upper limits, and a fee rate;
 * nothing here checks that min is at most max.
 */
package com.belvalor.sports.service.wallet.model;

import java.io.Serializable;

/**
 * 提现规则
 */
public class WithdrawTipModel implements Serializable {
    private int code;
    private int minWithdraw;
    private int maxWithdraw;
    /**
     * The only fractional field; the limits are whole ints while the rate is a double.
     */
    private double feeRate;

    public int getCode() {
        return code;
    }

    public int getMinWithdraw() {
        return minWithdraw;
    }

    public int getMaxWithdraw() {
        return maxWithdraw;
    }

    public double getFeeRate() {
        return feeRate;
    }
}
