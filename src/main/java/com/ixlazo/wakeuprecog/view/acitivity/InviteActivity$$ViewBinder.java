/*
 * Wires InviteActivity's layout to its fields. bind looks up each required view in source by
 * resource id, casts it to the field's type and stores it on the target. It also attaches a
 * debounced listener to each view whose description names onViewClicked. unbind later clears the
 * same fifteen fields so the activity stops holding view references, while the listeners stay on
 * the views. bind must run after the layout is inflated, since findRequiredView fails for an id
 * not present in source.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import com.ixlazo.wakeuprecog.R;

import butterknife.ButterKnife;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come right after its
    // own lookup, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back_line, "field 'backLine' and method 'onViewClicked'");
    target.backLine = finder.castView(view, R.id.back_line, "field 'backLine'");
    // back_line and iv_save each get a dedicated listener class built from this binder and the
    // target.
    view.setOnClickListener(new InviteBackLineClickListener(this, target));
    view = finder.findRequiredView(source, R.id.text_title, "field 'textHeadTitle'");
    target.textHeadTitle = finder.castView(view, R.id.text_title, "field 'textHeadTitle'");
    view = finder.findRequiredView(source, R.id.iv_save, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.iv_save, "field 'save'");
    view.setOnClickListener(new InviteSaveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_message, "field 'message'");
    target.message = finder.castView(view, R.id.iv_message, "field 'message'");
    view = finder.findRequiredView(source, R.id.view, "field 'line'");
    // The line field is a plain View, so no cast is needed.
    target.line = view;
    view = finder.findRequiredView(source, R.id.layoutHeader, "field 'layoutHeader'");
    target.layoutHeader = finder.castView(view, R.id.layoutHeader, "field 'layoutHeader'");
    view = finder.findRequiredView(source, R.id.link_contact, "field 'contact' and method 'onViewClicked'");
    target.contact = finder.castView(view, R.id.link_contact, "field 'contact'");
    // link_contact, btn_sure, ll_wx and ll_qq each receive a separate InviteClickListener
    // instance.
    view.setOnClickListener(new InviteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'sure' and method 'onViewClicked'");
    target.sure = finder.castView(view, R.id.btn_sure, "field 'sure'");
    view.setOnClickListener(new InviteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_wx, "field 'wx' and method 'onViewClicked'");
    target.wx = finder.castView(view, R.id.ll_wx, "field 'wx'");
    view.setOnClickListener(new InviteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_qq, "field 'qq' and method 'onViewClicked'");
    target.qq = finder.castView(view, R.id.ll_qq, "field 'qq'");
    view.setOnClickListener(new InviteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_friend, "field 'friend' and method 'onViewClicked'");
    target.friend = finder.castView(view, R.id.ll_friend, "field 'friend'");
    // ll_friend and ll_zone use InviteFriendClickListener and InviteZoneClickListener, and both
    // pass the view to onViewClicked.
    view.setOnClickListener(new InviteFriendClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_zone, "field 'zone' and method 'onViewClicked'");
    target.zone = finder.castView(view, R.id.ll_zone, "field 'zone'");
    view.setOnClickListener(new InviteZoneClickListener(this, target));
    view = finder.findRequiredView(source, R.id.edittext, "field 'inviteCode'");
    target.inviteCode = finder.castView(view, R.id.edittext, "field 'inviteCode'");
    view = finder.findRequiredView(source, R.id.mycount, "field 'count'");
    target.count = finder.castView(view, R.id.mycount, "field 'count'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, the same fifteen, so none keeps a detached view
    // alive.
    target.title = null;
    target.backLine = null;
    target.textHeadTitle = null;
    target.save = null;
    target.message = null;
    target.line = null;
    target.layoutHeader = null;
    target.contact = null;
    target.sure = null;
    target.wx = null;
    target.qq = null;
    target.friend = null;
    target.zone = null;
    target.inviteCode = null;
    target.count = null;
  }
}
