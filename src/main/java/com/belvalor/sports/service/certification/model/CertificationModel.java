/*
 * Serializable record of one granted certificate. It holds its type and level (as a number and as
 * display text), the city, the start time as a long, a year count, remarks and a list of picture
 * URLs. The class has getters only, so every value comes from whatever fills the fields, and any
 * unfilled list or string reads as null.
 */
package com.belvalor.sports.service.certification.model;

import java.io.Serializable;
import java.util.List;

/**
 * 已通过的证书
 */
public class CertificationModel implements Serializable {
    private int certificateType;
    private int certificateLevel;
    private String certificateLevelName;
    private String cityName;
    private long certificateBeginTime;
    private int certificateYear;
    private String remarks;
    /**
     * May be null, not just empty, when the source omits the field; callers iterate at their own
     * risk.
     */
    private List<String> picUrl;

    public int getCertificateType() {
        return certificateType;
    }

    public int getCertificateLevel() {
        return certificateLevel;
    }

    public String getCertificateLevelName() {
        return certificateLevelName;
    }

    public String getCityName() {
        return cityName;
    }

    public long getCertificateBeginTime() {
        return certificateBeginTime;
    }

    public int getCertificateYear() {
        return certificateYear;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<String> getPicUrl() {
        return picUrl;
    }
}
