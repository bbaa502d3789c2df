/*
 * One page of a list result: the items plus totalCount and thisCount. It exposes getters only, so
 * a missing list reads as null.
 */
package com.belvalor.sports.service.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表
 */
public class ListModel<T> implements Serializable {
    private List<T> list;
    private int totalCount;
    private int thisCount;

    public List<T> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getThisCount() {
        return thisCount;
    }
}
