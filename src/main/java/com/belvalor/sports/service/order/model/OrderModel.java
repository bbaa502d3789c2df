/*
 * Serializable order record exposed read-only through getters. OrderListAdapter reads its id,
 * avatar, nickname, service type, time range and status.
 */
package com.belvalor.sports.service.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单
 */
public class OrderModel implements Serializable {
    private int id;
    private int uid;
    private int serviceUid;
    private String mobile;
    private String nickName;
    private String savatar;
    private String serviceTypeStr;
    private String playerTypeStr;
    /**
     * Unlike the other numbers, price is a boxed Double, so a missing price reads as null rather
     * than 0.
     */
    private Double price;
    private String timeRegion;
    private String address;
    /**
     * Distance is held both in metres and in kilometres; nothing here converts between the two.
     */
    private int distMeter;
    private double distKm;
    /**
     * getServiceSubTypeStr returns this list itself, so changes made by a caller show up in the
     * order.
     */
    private List<String> serviceSubTypeStr;
    private double lat;
    private double lng;
    /**
     * A status code that OrderListAdapter.statusText maps to display text.
     */
    private int status;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getServiceUid() {
        return serviceUid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSavatar() {
        return savatar;
    }

    public String getServiceTypeStr() {
        return serviceTypeStr;
    }

    public String getPlayerTypeStr() {
        return playerTypeStr;
    }

    public Double getPrice() {
        return price;
    }

    public String getTimeRegion() {
        return timeRegion;
    }

    public String getAddress() {
        return address;
    }

    public int getDistMeter() {
        return distMeter;
    }

    public double getDistKm() {
        return distKm;
    }

    public List<String> getServiceSubTypeStr() {
        return serviceSubTypeStr;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getStatus() {
        return status;
    }
}
