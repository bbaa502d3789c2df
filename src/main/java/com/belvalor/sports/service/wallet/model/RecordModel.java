/*
 * Holds one wallet record from a page returned by WalletApi.getRecords, as plain fields with a
 * getter and a setter for each. Several values come as a numeric code plus a display string
 * (relation order type, trade type, trade status, trade channel). The two halves are stored
 * separately, and no setter keeps them in step.
 */
package com.belvalor.sports.service.wallet.model;

/**
 * 收支记录返回的信息类
 */

public class RecordModel {

    /**
     * id and uid are primitive ints, so they read 0 rather than null if never set.
     */
    private int id;
    private int uid;
    /**
     * status is a String kept apart from the numeric tradeStatus and its tradeStatusStr; nothing
     * here relates them.
     */
    private String status;
    private String relationOrderId;
    private int relationOrderType;
    private String relationOrderTypeStr;
    /**
     * Boxed, so it can be null when no amount was set; unboxing it into a double would throw
     * NullPointerException.
     */
    private Double tradeAmount;
    private int tradeType;
    private String tradeTypeStr;

    private int tradeStatus;
    private String tradeStatusStr;
    private int tradeChannel;
    private String tradeChannelStr;
    /**
     * rewardFlag and incomeFlag are plain ints with no fixed set of values here; an unset one
     * reads 0.
     */
    private int rewardFlag;
    private int incomeFlag;
    /**
     * Boxed Long, so it starts as null and stays null until setUpdateTime is called with a value.
     */
    private Long updateTime;

    /**
     * The accessors only read and write their field, with no checks or conversion.
     */
    public int getId() {
         return id;
        }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
         return uid;
        }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getStatus() {
         return status;
        }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRelationOrderId() {
         return relationOrderId;
        }

    public void setRelationOrderId(String relationOrderId) {
        this.relationOrderId = relationOrderId;
    }

    public int getRelationOrderType() {
         return relationOrderType;
        }

    public void setRelationOrderType(int relationOrderType) {
        this.relationOrderType = relationOrderType;
    }

    public Double getTradeAmount() {
         return tradeAmount;
        }

    public void setTradeAmount(Double tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public int getTradeChannel() {
         return tradeChannel;
        }

    public void setTradeChannel(int tradeChannel) {
        this.tradeChannel = tradeChannel;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public int getTradeStatus() {
             return tradeStatus;
            }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public int getRewardFlag() {
        return rewardFlag;
    }

    public void setRewardFlag(int rewardFlag) {
        this.rewardFlag = rewardFlag;
    }

    public int getIncomeFlag() {
        return incomeFlag;
    }

    public void setIncomeFlag(int incomeFlag) {
        this.incomeFlag = incomeFlag;
    }

    public String getTradeChannelStr() {
        return tradeChannelStr;
    }

    public void setTradeChannelStr(String tradeChannelStr) {
        this.tradeChannelStr = tradeChannelStr;
    }

    public String getTradeTypeStr() {
        return tradeTypeStr;
    }

    public void setTradeTypeStr(String tradeTypeStr) {
        this.tradeTypeStr = tradeTypeStr;
    }

    public String getTradeStatusStr() {
        return tradeStatusStr;
    }

    public void setTradeStatusStr(String tradeStatusStr) {
        this.tradeStatusStr = tradeStatusStr;
    }

    public String getRelationOrderTypeStr() {
        return relationOrderTypeStr;
    }

    public void setRelationOrderTypeStr(String relationOrderTypeStr) {
        this.relationOrderTypeStr = relationOrderTypeStr;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
