/*
 * Serializable holder for a certification list response. The outer object carries one list under
 * the field service, and each entry holds a logo picture, a name, a description, a numeric status
 * with its display text, and a code. The class declares no setters or constructors, so fields keep
 * Java defaults (null lists and strings, zero ints) unless something fills them from outside, such
 * as deserialization.
 */
package com.belvalor.sports.service.certification.model;

import java.io.Serializable;
import java.util.List;

/**
 * 认证列表
 */
public class CertificationListModel implements Serializable {
    private List<CertificationList> service;

    public List<CertificationList> getService() {
        return service;
    }

    /**
     * Nested static class, so entries can be created and serialized without an enclosing
     * CertificationListModel.
     */
    public static class CertificationList implements Serializable {
        private String logoPic;
        private String authName;
        private String authDesc;
        private int status;
        private String statusName;
        private int code;

        public String getLogoPic() {
            return logoPic;
        }

        public String getAuthName() {
            return authName;
        }

        public String getAuthDesc() {
            return authDesc;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getCode() {
            return code;
        }
    }
}
