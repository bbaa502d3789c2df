/*
 * Serializable user record with getters for all five fields. Only uid, nickname and avatar have
 * setters, so they can be changed in place while id and gender cannot.
 */
package com.belvalor.sports.service.im.model;

import java.io.Serializable;

/**
 * 好友或群成员
 */
public class ImUserModel implements Serializable {
    private int id;
    private int uid;
    private String nickName;
    private String avatar;
    private int gender;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }
}
