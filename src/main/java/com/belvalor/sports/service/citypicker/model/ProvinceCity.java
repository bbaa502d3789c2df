/*
 * Serializable province or city entry. Name and code are read-only, while selected has a setter,
 * so a picker can toggle the highlight without changing the entry's identity.
 */
package com.belvalor.sports.service.citypicker.model;

import java.io.Serializable;

/**
 * 省或市
 */
public class ProvinceCity implements Serializable {
    private String name;
    private int code;
    private boolean selected;

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
