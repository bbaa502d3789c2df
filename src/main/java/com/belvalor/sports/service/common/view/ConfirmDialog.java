/*
 * Wraps an AlertDialog built once at creation, with title, message and two buttons. A Listener is
 * set separately and receives confirm or cancel. Null button texts fall back to the confirm and
 * cancel string resources.
 */
package com.belvalor.sports.service.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.belvalor.sports.service.R;

/**
 * 确认对话框: 标题、内容、确认与取消按钮 (null 用默认文字)
 */
public class ConfirmDialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private final AlertDialog dialog;
    /**
     * Read when a button is clicked, so setting it after create() and even after show() still
     * takes effect.
     */
    private Listener listener;

    private ConfirmDialog(Context context, String title, String content, String confirmText, String cancelText) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(confirmText != null ? confirmText : context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // With no listener the click simply dismisses the dialog.
                        if (listener != null) listener.onConfirm();
                    }
                })
                .setNegativeButton(cancelText != null ? cancelText : context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onCancel();
                    }
                })
                .create();
    }

    /**
     * Factory that returns a new, unshown dialog on each call.
     */
    public static ConfirmDialog create(Context context, String title, String content, String confirmText, String cancelText) {
        return new ConfirmDialog(context, title, content, confirmText, cancelText);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
