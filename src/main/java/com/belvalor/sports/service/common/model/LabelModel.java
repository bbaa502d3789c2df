/*
 * Serializable key/value label with two flags, selected and priceCustom. Every field has a setter,
 * and the constructors set only key, value and optionally selected. priceCustom therefore always
 * starts false and changes only through setPriceCustom.
 */
package com.belvalor.sports.service.common.model;

import java.io.Serializable;

/**
 * 标签: key 与显示的 value
 */
public class LabelModel implements Serializable {
    private int key;
    private String value;
    private boolean selected;
    private boolean priceCustom;

    public LabelModel() {
    }

    public LabelModel(int key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Chains to the two-argument constructor, so key and value are set the same way before the
     * selected flag is applied.
     */
    public LabelModel(int key, String value, boolean selected) {
        this(key, value);
        this.selected = selected;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPriceCustom() {
        return priceCustom;
    }

    public void setPriceCustom(boolean priceCustom) {
        this.priceCustom = priceCustom;
    }
}
