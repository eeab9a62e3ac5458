/*
 * Wires MainInfoActivity's views for ButterKnife. bind looks up each required view by id in the
 * source and casts it into the matching activity field, attaching click listeners to the back line
 * and save views as it goes. unbind clears the same nine fields again. bind relies on the activity
 * having set its content view first, because every lookup goes through that layout.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainInfoActivity$$ViewBinder<T extends MainInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source, so every id bound here must exist
    // in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, 2131296301, "field 'backLine' and method 'onViewClicked'");
    target.backLine = finder.castView(view, 2131296301, "field 'backLine'");
    // The listener goes on the same view stored in backLine. Its id is the one that onViewClicked
    // answers with finish().
    view.setOnClickListener(new MainInfoBackLineClickListener(this,target));
    view = finder.findRequiredView(source, 2131296637, "field 'textHeadTitle'");
    target.textHeadTitle = finder.castView(view, 2131296637, "field 'textHeadTitle'");
    view = finder.findRequiredView(source, 2131296550, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, 2131296550, "field 'save'");
    // Save clicks go through MainInfoSaveClickListener to onViewClicked.
    view.setOnClickListener(new MainInfoSaveClickListener(this,target));
    view = finder.findRequiredView(source, 2131296478, "field 'message'");
    target.message = finder.castView(view, 2131296478, "field 'message'");
    view = finder.findRequiredView(source, 2131296461, "field 'line'");
    // No cast is needed because the field is declared as a plain View.
    target.line = view;
    view = finder.findRequiredView(source, 2131296457, "field 'layoutHeader'");
    target.layoutHeader = finder.castView(view, 2131296457, "field 'layoutHeader'");
    view = finder.findRequiredView(source, 2131296538, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131296538, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131296335, "field 'container'");
    target.container = finder.castView(view, 2131296335, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references means the activity no longer holds its views after unbinding. The
    // fields stay null until bind runs again.
    target.title = null;
    target.backLine = null;
    target.textHeadTitle = null;
    target.save = null;
    target.message = null;
    target.line = null;
    target.layoutHeader = null;
    target.recyclerView = null;
    target.container = null;
  }
}
