/*
 * Serializable real-name record with picture URLs, a real name and thirdId, exposed through
 * getters only, so unfilled fields read as null.
 */
package com.belvalor.sports.service.certification.model;

import java.io.Serializable;
import java.util.List;

/**
 * 实名信息
 */
public class IDCardModel implements Serializable {
    private List<String> picUrls;
    private String realName;
    private String thirdId;

    public List<String> getPicUrls() {
        return picUrls;
    }

    public String getRealName() {
        return realName;
    }

    public String getThirdId() {
        return thirdId;
    }
}
