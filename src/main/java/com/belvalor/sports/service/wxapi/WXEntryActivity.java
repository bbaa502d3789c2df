package com.belvalor.sports.service.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 微信的回调类
 */
public class WXEntryActivity extends WXCallbackActivity {}
