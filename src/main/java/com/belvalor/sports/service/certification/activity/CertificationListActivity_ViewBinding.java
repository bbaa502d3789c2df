/*
 * Fills CertificationListActivity's list field with the RecyclerView found under a root view, the
 * window's decor view by default. unbind nulls the field again and throws IllegalStateException if
 * called twice.
 */
package com.belvalor.sports.service.certification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

/**
 * 认证信息列表Binder
 */
public class CertificationListActivity_ViewBinding implements Unbinder {
  private CertificationListActivity target;

  @UiThread
  public CertificationListActivity_ViewBinding(CertificationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationListActivity_ViewBinding(CertificationListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.certificateList = Utils.findRequiredViewAsType(source, R.id.certificate_list, "field 'certificateList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certificateList = null;
  }
}
