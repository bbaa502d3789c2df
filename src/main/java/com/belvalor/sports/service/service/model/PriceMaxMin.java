/*
 * Read-only integer min/max pair; nothing in this class assigns the fields, so they stay 0 unless
 * filled from outside.
 */
package com.belvalor.sports.service.service.model;

import java.io.Serializable;

/**
 * 自定义价格范围
 */
public class PriceMaxMin implements Serializable {
    private int min;
    private int max;

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
