/*
 * Dialog using the dialog style whose whole content is a single indeterminate ProgressBar.
 */
package com.belvalor.sports.service.common.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.belvalor.sports.service.R;

/**
 * 加载中
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        // The ProgressBar is created in code, so no layout resource is needed.
        setContentView(new ProgressBar(context));
    }

    public static LoadingDialog newInstance(Context context) {
        return new LoadingDialog(context);
    }
}
