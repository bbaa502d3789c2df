/*
 * Carries a service screen's enumeration data: four flat String-to-String maps and two nested maps
 * whose outer key picks an inner String-to-String map. Each setter stores the reference it is
 * given and each getter returns it unchanged, with no copy or null check, so every field stays
 * null until set. Serializable holds only if the concrete maps put in are serializable.
 */
package com.belvalor.sports.service.service.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 服务的枚举类信息
 */
public class SportServiceInfoModel implements Serializable {

    /**
     * 裁判员级别
     */
    private Map<String, String> refereeLevels;

    /**
     * 教练员级别
     */
    private Map<String, String> coachLevels;
    /**
     * 服务类型
     */
    private Map<String, String> certifiServices;
    /**
     * 运动类型
     */
    private Map<String, String> sportsType;
    /**
     * Two-level map with the same shape as servicesSubType: the outer String key selects a whole
     * inner String-to-String map, so a lookup needs both keys and a missing outer key yields null
     * before the inner lookup.
     */
    private Map<String, Map<String, String>> certificateType;
    /**
     * 服务子类型
     */
    private Map<String, Map<String, String>> servicesSubType;

    public Map<String, String> getRefereeLevels() {
        return refereeLevels;
    }

    public void setRefereeLevels(Map<String, String> refereeLevels) {
        this.refereeLevels = refereeLevels;
    }

    public Map<String, String> getCoachLevels() {
        return coachLevels;
    }

    public void setCoachLevels(Map<String, String> coachLevels) {
        this.coachLevels = coachLevels;
    }

    public Map<String, String> getCertifiServices() {
        return certifiServices;
    }

    public void setCertifiServices(Map<String, String> certifiServices) {
        this.certifiServices = certifiServices;
    }

    public Map<String, String> getSportsType() {
        return sportsType;
    }

    public void setSportsType(Map<String, String> sportsType) {
        this.sportsType = sportsType;
    }

    public Map<String, Map<String, String>> getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(Map<String, Map<String, String>> certificateType) {
        this.certificateType = certificateType;
    }

    public Map<String, Map<String, String>> getServicesSubType() {
        return servicesSubType;
    }

    public void setServicesSubType(Map<String, Map<String, String>> servicesSubType) {
        this.servicesSubType = servicesSubType;
    }
}
