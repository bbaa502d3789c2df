/*
 * Serializable user profile, saved and loaded as one object by LoginCache under a single key. Most
 * profile fields pair a getter with a setter and can be updated in place before being saved again.
 * realName and ryToken have getters only and keep the values the object was filled with. Height is
 * an int while weight is a double, so fractional weights are kept.
 */
package com.belvalor.sports.service.common.model;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserModel implements Serializable {
    private int id;
    private int uid;
    private String nickName;
    private String avatar;
    private String savatar;
    private String realName;
    private int gender;
    private int age;
    private long birthday;
    private int height;
    /**
     * Stored as a double; AndroidUtils.formatDoubleTrimmed can display it without trailing zeros,
     * for example 65.0 as 65.
     */
    private double weight;
    private String cityCode;
    private String cityName;
    private String remarks;
    /**
     * Read-only here; the only way to change it is to replace the whole object, for example by
     * saving a new one through LoginCache.saveUserInfo.
     */
    private String ryToken;

    public int getId() {
        return id;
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

    public String getSavatar() {
        return savatar;
    }

    public void setSavatar(String savatar) {
        this.savatar = savatar;
    }

    public String getRealName() {
        return realName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRyToken() {
        return ryToken;
    }
}
