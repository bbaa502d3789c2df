/*
 * Holds four String-to-String maps of venue option values. The setters store the given map as is
 * and the getters hand back that same object, with no copy or null check, so a caller shares the
 * stored map and every field stays null until it is set. Serializing the model works only if the
 * maps stored in it are serializable.
 */
package com.belvalor.sports.service.service.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 场馆枚举类的数据类
 */
public class FieldEnumInfoModel implements Serializable {

    private Map<String, String> fieldPlayers;
    /**
     * 场馆类型
     */
    private Map<String, String> gymTypes;
    /**
     * 场地草坪
     */
    private Map<String, String> fieldGrass;
    private Map<String, String> gymRelations;

    public Map<String, String> getFieldPlayers() {
        return fieldPlayers;
    }

    public void setFieldPlayers(Map<String, String> fieldPlayers) {
        this.fieldPlayers = fieldPlayers;
    }

    public Map<String, String> getGymTypes() {
        return gymTypes;
    }

    public void setGymTypes(Map<String, String> gymTypes) {
        this.gymTypes = gymTypes;
    }

    public Map<String, String> getFieldGrass() {
        return fieldGrass;
    }

    public void setFieldGrass(Map<String, String> fieldGrass) {
        this.fieldGrass = fieldGrass;
    }

    public Map<String, String> getGymRelations() {
        return gymRelations;
    }

    public void setGymRelations(Map<String, String> gymRelations) {
        this.gymRelations = gymRelations;
    }
}
