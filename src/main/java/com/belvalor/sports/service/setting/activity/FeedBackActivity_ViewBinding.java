/*
 * Binds FeedBackActivity's input field and submit button from a root view, which is the window's
 * decor view unless one is passed. Each lookup fails if the id is missing or the view has another
 * type. unbind clears both fields and the target reference, so it can run only once, and a repeat
 * call throws IllegalStateException.
 */
package com.belvalor.sports.service.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.feedbackInputContent = Utils.findRequiredViewAsType(source, R.id.feedback_input_content, "field 'feedbackInputContent'", EditText.class);
    target.feedbackCommit = Utils.findRequiredViewAsType(source, R.id.feedback_commit, "field 'feedbackCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackInputContent = null;
    target.feedbackCommit = null;
  }
}
