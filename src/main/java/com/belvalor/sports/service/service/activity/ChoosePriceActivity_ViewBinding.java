/*
 * Binds the six view fields of ChoosePriceActivity by looking up each id under a root view, and
 * sets them back to null on unbind. The one-argument constructor uses the window's decor view as
 * that root. Unbind may run only once.
 */
package com.belvalor.sports.service.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

public class ChoosePriceActivity_ViewBinding implements Unbinder {
  private ChoosePriceActivity target;

  @UiThread
  public ChoosePriceActivity_ViewBinding(ChoosePriceActivity target) {
    // Searches the whole window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePriceActivity_ViewBinding(ChoosePriceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.priceList = Utils.findRequiredViewAsType(source, R.id.price_list, "field 'priceList'", RecyclerView.class);
    target.priceConfirm = Utils.findRequiredViewAsType(source, R.id.price_confirm, "field 'priceConfirm'", TextView.class);
    target.priceCustomCancel = Utils.findRequiredViewAsType(source, R.id.price_custom_cancel, "field 'priceCustomCancel'", TextView.class);
    target.priceCustomComplete = Utils.findRequiredViewAsType(source, R.id.price_custom_complete, "field 'priceCustomComplete'", TextView.class);
    target.priceBottom = Utils.findRequiredViewAsType(source, R.id.price_bottom, "field 'priceBottom'", ScrollView.class);
    target.priceHint = Utils.findRequiredViewAsType(source, R.id.price_hint, "field 'priceHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePriceActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceList = null;
    target.priceConfirm = null;
    target.priceCustomCancel = null;
    target.priceCustomComplete = null;
    target.priceBottom = null;
    target.priceHint = null;
  }
}
