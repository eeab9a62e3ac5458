/*
 * Connects the views of MineActivity's layout to its fields and click handler at bind time. bind
 * finds each required view by id in the source, casts it to the field's type and stores it in the
 * target. Eleven of these views also get a debouncing click listener that forwards to the target's
 * single onViewClicked method. unbind clears the same fields, so bind must run before any field is
 * read, and unbind only once the views are no longer used.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlazo.wakeuprecog.view.ui.scroll.TranslucentActionBar;
import com.ixlazo.wakeuprecog.view.ui.scroll.TranslucentScrollView;
import com.ixlazo.wakeuprecog.view.ui.view.CircleImageView;
import com.ixlazo.wakeuprecog.R;

/**
 * Generic over MineActivity and its subclasses, so one binder serves them all; the fields it
 * writes must not be private, because they are assigned directly from this class in the same
 * package.
 */
public class MineActivity$$ViewBinder<T extends MineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how ids are resolved in source, which is the activity itself when bound through
   * ButterKnife.bind(this); the single view variable is reused for every lookup, so each listener
   * is attached right after its own lookup and before the next one overwrites the variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the quoted field when the id is absent, so a
    // layout lacking any of these ids stops binding there; castView likewise fails, naming the
    // field, when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The field called userId is bound to the tv_coin view; the description names both the field
    // and the handler because this one view feeds both.
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'userId' and method 'onViewClicked'");
    target.userId = finder.castView(view, R.id.tv_coin, "field 'userId'");
    // The listener captures target rather than the view and passes the clicked view on, so
    // onViewClicked can tell the sources apart by id; debouncing filters out rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
    view = finder.findRequiredView(source, R.id.lay_header, "field 'layHeader'");
    target.layHeader = finder.castView(view, R.id.lay_header, "field 'layHeader'");
    view = finder.findRequiredView(source, R.id.feedBack, "field 'feedBack' and method 'onViewClicked'");
    target.feedBack = finder.castView(view, R.id.feedBack, "field 'feedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qqun, "field 'qqun' and method 'onViewClicked'");
    target.qqun = finder.castView(view, R.id.qqun, "field 'qqun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.isvip, "field 'isvip'");
    target.isvip = finder.castView(view, R.id.isvip, "field 'isvip'");
    // go and wenti, like several other views here, are only stored; they get no listener, so taps
    // on them never reach onViewClicked.
    view = finder.findRequiredView(source, R.id.go, "field 'go'");
    target.go = finder.castView(view, R.id.go, "field 'go'");
    view = finder.findRequiredView(source, R.id.wenti, "field 'wenti'");
    target.wenti = finder.castView(view, R.id.wenti, "field 'wenti'");
    view = finder.findRequiredView(source, R.id.loginout, "field 'loginout' and method 'onViewClicked'");
    target.loginout = finder.castView(view, R.id.loginout, "field 'loginout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view and action bar are cast to the app's own view classes, which succeeds only
    // if the layout declares those classes or subclasses of them.
    view = finder.findRequiredView(source, R.id.pullzoom_scrollview, "field 'pullzoomScrollview'");
    target.pullzoomScrollview = finder.castView(view, R.id.pullzoom_scrollview, "field 'pullzoomScrollview'");
    view = finder.findRequiredView(source, R.id.actionbar, "field 'actionbar'");
    target.actionbar = finder.castView(view, R.id.actionbar, "field 'actionbar'");
    view = finder.findRequiredView(source, R.id.relate2, "field 'relate2'");
    target.relate2 = finder.castView(view, R.id.relate2, "field 'relate2'");
    view = finder.findRequiredView(source, R.id.vip, "field 'vip' and method 'onViewClicked'");
    target.vip = finder.castView(view, R.id.vip, "field 'vip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_line, "field 'imageLine'");
    target.imageLine = finder.castView(view, R.id.image_line, "field 'imageLine'");
    view = finder.findRequiredView(source, R.id.wxlogin, "field 'wxlogin' and method 'onViewClicked'");
    target.wxlogin = finder.castView(view, R.id.wxlogin, "field 'wxlogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.qqlogin, "field 'qqlogin' and method 'onViewClicked'");
    target.qqlogin = finder.castView(view, R.id.qqlogin, "field 'qqlogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite, "field 'invite' and method 'onViewClicked'");
    target.invite = finder.castView(view, R.id.invite, "field 'invite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_code, "field 'inviteCode' and method 'onViewClicked'");
    target.inviteCode = finder.castView(view, R.id.invite_code, "field 'inviteCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.see, "field 'see' and method 'onViewClicked'");
    target.see = finder.castView(view, R.id.see, "field 'see'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip1, "field 'vip1' and method 'onViewClicked'");
    target.vip1 = finder.castView(view, R.id.vip1, "field 'vip1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Qrcode is the last lookup and has no listener; MineActivity only toggles its visibility
    // while a WeChat QR login is under way.
    view = finder.findRequiredView(source, R.id.Qrcode, "field 'Qrcode'");
    target.Qrcode = finder.castView(view, R.id.Qrcode, "field 'Qrcode'");
  }

  /**
   * Sets every field that bind assigned back to null so the activity no longer references its
   * views; the listeners attached in bind stay on the views and are not removed here.
   */
  @Override public void unbind(T target) {
    target.imgAvatar = null;
    target.tvName = null;
    target.userId = null;
    target.tvFans = null;
    target.layHeader = null;
    target.feedBack = null;
    target.qqun = null;
    target.isvip = null;
    target.go = null;
    target.wenti = null;
    target.loginout = null;
    target.pullzoomScrollview = null;
    target.actionbar = null;
    target.relate2 = null;
    target.vip = null;
    target.imageLine = null;
    target.wxlogin = null;
    target.image = null;
    target.qqlogin = null;
    target.invite = null;
    target.inviteCode = null;
    target.see = null;
    target.vip1 = null;
    target.Qrcode = null;
  }
}
