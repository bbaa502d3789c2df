/*
 * Reacts only to notification-opened broadcasts. It starts WelcomeActivity with the push type and
 * related key copied from the extra JSON.
 */
package com.belvalor.sports.service.message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvalor.sports.service.home.activity.WelcomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送: 打开通知时带着 pushType / pushRelationPk 启动应用
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // NEW_TASK is required to start an activity from a receiver's context.
            Intent open = new Intent(context, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                JSONObject extra = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
                // Missing keys give 0 from optInt and "" from optString.
                open.putExtra("pushType", extra.optInt("pushType"));
                open.putExtra("pushRelationPk", extra.optString("pushRelationPk"));
            } catch (JSONException | NullPointerException ignored) {
            }
            context.startActivity(open);
        }
    }
}
