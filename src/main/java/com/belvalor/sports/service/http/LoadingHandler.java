/*
 * Main-thread handler that shows one loading dialog on message 0 and dismisses it on message 1;
 * other message values are ignored. The dialog field is the only state. It stops a second dialog
 * from stacking, and a user cancel is forwarded to the CancelCallback.
 */
package com.belvalor.sports.service.http;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvalor.sports.service.common.view.LoadingDialog;

/**
 * 0 显示可取消的加载框, 1 关闭
 */
public class LoadingHandler extends Handler {

    public interface CancelCallback {
        void onCancel();
    }

    private final Context context;
    private final CancelCallback callback;
    private final boolean cancelable;
    private LoadingDialog dialog;

    public LoadingHandler(Context context, CancelCallback callback, boolean cancelable) {
        // Binding to the main looper makes every dialog call run on the UI thread, even when
        // messages are sent from a background thread.
        super(Looper.getMainLooper());
        this.context = context;
        this.callback = callback;
        this.cancelable = cancelable;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // If a dialog is already showing, or the context is not an Activity that is still
            // alive, the message is dropped and nothing is shown.
            if (dialog == null && context instanceof Activity && !((Activity) context).isFinishing()) {
                dialog = LoadingDialog.newInstance(context);
                dialog.setCancelable(cancelable);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        callback.onCancel();
                    }
                });
                dialog.show();
            }
        } else if (msg.what == 1 && dialog != null) {
            dialog.dismiss();
            // Clearing the field lets a later message 0 show a fresh dialog.
            dialog = null;
        }
    }
}
