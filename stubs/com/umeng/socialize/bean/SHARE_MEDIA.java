/* Stand-in for Umeng social share (needs the platforms' apps): every share answers that the app is not installed. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA}
