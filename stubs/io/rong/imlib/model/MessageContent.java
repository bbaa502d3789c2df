/* Stand-in for the Rong IM SDK (not served): keeps IM state in the app's process. */
package io.rong.imlib.model;

public abstract class MessageContent {
    private UserInfo userInfo;
    private String extra;

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
