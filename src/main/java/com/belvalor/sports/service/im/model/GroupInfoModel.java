/*
 * Serializable group record that exposes its id, name and logo through getters only.
 */
package com.belvalor.sports.service.im.model;

import java.io.Serializable;

/**
 * 群信息
 */
public class GroupInfoModel implements Serializable {
    private int id;
    private String name;
    private String groupLogo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGroupLogo() {
        return groupLogo;
    }
}
