/*
 * Looks up the seven views of a CertificationSuccActivity layout and stores them in the activity's
 * fields, then clears those fields again on unbind. The activity's content view must already be
 * set when this is constructed, because each lookup searches the given source view tree and fails
 * when a view is absent.
 */
package com.belvalor.sports.service.certification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

public class CertificationSuccActivity_ViewBinding implements Unbinder {
  private CertificationSuccActivity target;

  @UiThread
  public CertificationSuccActivity_ViewBinding(CertificationSuccActivity target) {
    // With no source given, the search starts at the window's decor view, so every view the
    // activity has inflated can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationSuccActivity_ViewBinding(CertificationSuccActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that quotes the field text when the
    // id is missing or the view is not of the requested class.
    target.certificateSuccUpdate = Utils.findRequiredViewAsType(source, R.id.certificate_succ_update, "field 'certificateSuccUpdate'", TextView.class);
    target.certificateSuccTypeHint = Utils.findRequiredViewAsType(source, R.id.certificate_succ_type_hint, "field 'certificateSuccTypeHint'", TextView.class);
    target.certificateSuccImages = Utils.findRequiredViewAsType(source, R.id.certificate_succ_images, "field 'certificateSuccImages'", RecyclerView.class);
    target.certificateSuccLevelKey = Utils.findRequiredViewAsType(source, R.id.certificate_succ_level_key, "field 'certificateSuccLevelKey'", TextView.class);
    target.certificateSuccLevelValue = Utils.findRequiredViewAsType(source, R.id.certificate_succ_level_value, "field 'certificateSuccLevelValue'", TextView.class);
    target.certificateSuccCity = Utils.findRequiredViewAsType(source, R.id.certificate_succ_city, "field 'certificateSuccCity'", TextView.class);
    target.certificateSuccRemarks = Utils.findRequiredViewAsType(source, R.id.certificate_succ_remarks, "field 'certificateSuccRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationSuccActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; code that touches these
    // fields after unbind gets null.
    target.certificateSuccUpdate = null;
    target.certificateSuccTypeHint = null;
    target.certificateSuccImages = null;
    target.certificateSuccLevelKey = null;
    target.certificateSuccLevelValue = null;
    target.certificateSuccCity = null;
    target.certificateSuccRemarks = null;
  }
}
