package com.belvalor.sports.service.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.auth.activity.LoginActivity;
import com.belvalor.sports.service.common.utils.ActivityStack;
import com.belvalor.sports.service.common.utils.LoginCache;

/**
 * 登录失效 (2011): 提示后回到登录页
 */
public class SessionExpiredDialog {

    private final AlertDialog dialog;

    private SessionExpiredDialog(final Context context) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.login_expired)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        LoginCache.getInstance().clearPassword();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        ActivityStack.getInstance().finishAll();
                    }
                })
                .create();
    }

    public static SessionExpiredDialog create(Context context) {
        return new SessionExpiredDialog(context);
    }

    public void show() {
        Context context = dialog.getContext();
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }
}
