/*
 * Read-only share content: title, description, picture, invite link and code, and channel. Nothing
 * here assigns the fields, so they are null unless filled from outside.
 */
package com.belvalor.sports.service.share.model;

import java.io.Serializable;

/**
 * 分享信息
 */
public class ShareModel implements Serializable {
    private String title;
    private String desc;
    private String pic;
    private String inviteUrl;
    private String inviteCode;
    private String channel;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPic() {
        return pic;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getChannel() {
        return channel;
    }
}
