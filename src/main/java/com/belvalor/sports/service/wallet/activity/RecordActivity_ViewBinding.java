/*
 * Binds RecordActivity's three annotated view fields to the views with matching ids and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.belvalor.sports.service.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.view.StateView;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    // Kept so unbind can clear the same activity's fields.
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.recordEmpty = Utils.findRequiredViewAsType(source, R.id.record_empty, "field 'recordEmpty'", StateView.class);
    target.recordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", RecyclerView.class);
    target.recordRefresh = Utils.findRequiredViewAsType(source, R.id.record_refresh, "field 'recordRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.recordEmpty = null;
    target.recordList = null;
    target.recordRefresh = null;
  }
}
