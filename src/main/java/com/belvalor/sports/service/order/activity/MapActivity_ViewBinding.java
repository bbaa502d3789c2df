/*
 * Fills MapActivity's annotated view fields by looking each id up under a root view and casting
 * the view to the field's type, then clears them again on unbind. The quoted field name in each
 * lookup labels the field that a failed lookup refers to.
 */
package com.belvalor.sports.service.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.belvalor.sports.service.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity activity;

  @UiThread
  public MapActivity_ViewBinding(MapActivity activity) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.activity = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
    target.navigationAmap = Utils.findRequiredViewAsType(source, R.id.navigation_amap, "field 'navigationAmap'", TextView.class);
    target.navigationBmap = Utils.findRequiredViewAsType(source, R.id.navigation_bmap, "field 'navigationBmap'", TextView.class);
    target.navigationCancel = Utils.findRequiredViewAsType(source, R.id.navigation_cancel, "field 'navigationCancel'", TextView.class);
    target.mapBottom = Utils.findRequiredViewAsType(source, R.id.map_bottom, "field 'mapBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity activity = this.activity;
    // The stored activity also serves as the bound flag: a second unbind finds it null and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mMapView = null;
    activity.navigationAmap = null;
    activity.navigationBmap = null;
    activity.navigationCancel = null;
    activity.mapBottom = null;
  }
}
