/*
 * Holds one service listing as a set of read-only fields. The listing carries provider details,
 * certificate data, price, description and sub-type values. Nothing in this class assigns a field,
 * so every value stays at its Java default (0, 0L or null) unless it is filled from outside, for
 * example by deserialization. The presenter in this document passes one instance straight to the
 * view.
 */
package com.belvalor.sports.service.service.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 服务
 */
public class ServiceModel implements Serializable {
    private int id;
    private int status;
    private int reviewFlag;
    private String reviewFlagStr;
    private String realName;
    private String savatar;
    private int gender;
    private int age;
    private String cityName;
    private int certificateType;
    private int certificateLevel;
    private int certificateYear;
    private long certificateBeginTime;
    /**
     * The price is a boxed Double rather than a primitive like the other numbers, so it can be
     * null when no price was set, and unboxing it without a check would throw.
     */
    private Double servicePrice;
    private String serviceDesc;
    private String serviceTypeStr;
    private String playerTypeStr;
    private String serviceSubType;
    /**
     * Sub-type data is held three ways: a raw string, a string-to-string map and a list. This
     * class does not keep them consistent; each holds whatever it was given.
     */
    private Map<String, String> serviceSubTypeMap;
    private List<String> serviceSubTypeStr;
    private String remarks;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getReviewFlag() {
        return reviewFlag;
    }

    public String getReviewFlagStr() {
        return reviewFlagStr;
    }

    public String getRealName() {
        return realName;
    }

    public String getSavatar() {
        return savatar;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public int getCertificateLevel() {
        return certificateLevel;
    }

    public int getCertificateYear() {
        return certificateYear;
    }

    public long getCertificateBeginTime() {
        return certificateBeginTime;
    }

    public Double getServicePrice() {
        return servicePrice;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public String getServiceTypeStr() {
        return serviceTypeStr;
    }

    public String getPlayerTypeStr() {
        return playerTypeStr;
    }

    public String getServiceSubType() {
        return serviceSubType;
    }

    /**
     * Returns the map instance held, not a copy, so a caller that changes it changes this model
     * too; the same holds for the list getter below.
     */
    public Map<String, String> getServiceSubTypeMap() {
        return serviceSubTypeMap;
    }

    public List<String> getServiceSubTypeStr() {
        return serviceSubTypeStr;
    }

    public String getRemarks() {
        return remarks;
    }
}
