/*
 * Wires the views of QmpActivity's layout into its fields and routes their clicks, as the
 * ButterKnife ViewBinder that ButterKnife.bind locates by the target's class name plus
 * "$$ViewBinder". bind runs one find-then-cast pair per field against the given source. For
 * sixteen clickable containers it also attaches a debouncing listener that calls
 * target.onViewClicked with the tapped view, so a single id switch in the activity handles every
 * tap. unbind sets the same fields back to null. The numeric ids here must stay in step with the
 * @Bind fields and @OnClick list on QmpActivity, since both sides name the same views.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.R;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by QmpActivity so a subclass instance can be bound too; every field is written
 * directly on target, so each must stay non-private and this class must stay in the activity's
 * package.
 */
public class QmpActivity$$ViewBinder<T extends QmpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are looked up and finder decides how; ButterKnife.bind(activity) passes
   * the activity as both target and source. Binding stops at the first failure, leaving the fields
   * assigned so far set and the rest untouched.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field takes a find step and then a cast step.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source; the
    // description string only feeds that message, naming which field or method needed the view.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView casts to the field's declared type, TextView here, and reports a wrong widget type
    // as IllegalStateException carrying the description, rather than as a bare ClassCastException
    // later.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // Each numeric id has to equal the literal on the matching @Bind field and in the @OnClick
    // list of QmpActivity; a change on only one side binds the wrong view or throws here.
    view = finder.findRequiredView(source, 2131296301, "field 'backLine' and method 'onViewClicked'");
    target.backLine = finder.castView(view, 2131296301, "field 'backLine'");
    // The listener goes on the view just found, which after the cast is the same object as the
    // field. DebouncingOnClickListener drops any click delivered before its posted re-enable runs,
    // which guards against two clicks handled in the same main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Every listener forwards the clicked view itself, so onViewClicked tells rows apart only
        // by v.getId(); for this view that is 2131296301, which reaches the finish() case.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131296637, "field 'textHeadTitle'");
    target.textHeadTitle = finder.castView(view, 2131296637, "field 'textHeadTitle'");
    // save is the second header view that also takes a click; its tap reaches the handleSave
    // branch of onViewClicked.
    view = finder.findRequiredView(source, 2131296550, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, 2131296550, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131296478, "field 'message'");
    target.message = finder.castView(view, 2131296478, "field 'message'");
    view = finder.findRequiredView(source, 2131296461, "field 'line'");
    // There is no castView here because the field is declared as plain View, so the found view is
    // assigned as is.
    target.line = view;
    view = finder.findRequiredView(source, 2131296457, "field 'layoutHeader'");
    target.layoutHeader = finder.castView(view, 2131296457, "field 'layoutHeader'");
    // From here the rows repeat one shape: an image, optional texts, a vipTip text and a clickable
    // vip container, and only the container gets a listener.
    view = finder.findRequiredView(source, 2131296422, "field 'image1'");
    target.image1 = finder.castView(view, 2131296422, "field 'image1'");
    view = finder.findRequiredView(source, 2131296707, "field 'vip1Text'");
    target.vip1Text = finder.castView(view, 2131296707, "field 'vip1Text'");
    view = finder.findRequiredView(source, 2131296720, "field 'vipTip1'");
    target.vipTip1 = finder.castView(view, 2131296720, "field 'vipTip1'");
    // The description names both the field and onViewClicked because this single lookup serves the
    // field and the click binding.
    view = finder.findRequiredView(source, 2131296702, "field 'vip1' and method 'onViewClicked'");
    target.vip1 = finder.castView(view, 2131296702, "field 'vip1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131296427, "field 'image2'");
    target.image2 = finder.castView(view, 2131296427, "field 'image2'");
    view = finder.findRequiredView(source, 2131296709, "field 'vip2Text'");
    target.vip2Text = finder.castView(view, 2131296709, "field 'vip2Text'");
    view = finder.findRequiredView(source, 2131296725, "field 'vipTip2'");
    target.vipTip2 = finder.castView(view, 2131296725, "field 'vipTip2'");
    view = finder.findRequiredView(source, 2131296708, "field 'vip2' and method 'onViewClicked'");
    target.vip2 = finder.castView(view, 2131296708, "field 'vip2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131296428, "field 'image3'");
    target.image3 = finder.castView(view, 2131296428, "field 'image3'");
    view = finder.findRequiredView(source, 2131296711, "field 'vip3Text'");
    target.vip3Text = finder.castView(view, 2131296711, "field 'vip3Text'");
    view = finder.findRequiredView(source, 2131296726, "field 'vipTip3'");
    target.vipTip3 = finder.castView(view, 2131296726, "field 'vipTip3'");
    view = finder.findRequiredView(source, 2131296710, "field 'vip3' and method 'onViewClicked'");
    target.vip3 = finder.castView(view, 2131296710, "field 'vip3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From row 4 on there is no vipNText lookup; image4 and vipTip4 are the only fields bound
    // besides the container.
    view = finder.findRequiredView(source, 2131296429, "field 'image4'");
    target.image4 = finder.castView(view, 2131296429, "field 'image4'");
    view = finder.findRequiredView(source, 2131296727, "field 'vipTip4'");
    target.vipTip4 = finder.castView(view, 2131296727, "field 'vipTip4'");
    view = finder.findRequiredView(source, 2131296712, "field 'vip4' and method 'onViewClicked'");
    target.vip4 = finder.castView(view, 2131296712, "field 'vip4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131296430, "field 'image5'");
    target.image5 = finder.castView(view, 2131296430, "field 'image5'");
    view = finder.findRequiredView(source, 2131296728, "field 'vipTip5'");
    target.vipTip5 = finder.castView(view, 2131296728, "field 'vipTip5'");
    view = finder.findRequiredView(source, 2131296713, "field 'vip5' and method 'onViewClicked'");
    target.vip5 = finder.castView(view, 2131296713, "field 'vip5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131296431, "field 'image6'");
    target.image6 = finder.castView(view, 2131296431, "field 'image6'");
    // Row 6 binds an extra title text, tvSettingImageQualityTitle4, between its image and its tip,
    // and gives it no listener.
    view = finder.findRequiredView(source, 2131296681, "field 'tvSettingImageQualityTitle4'");
    target.tvSettingImageQualityTitle4 = finder.castView(view, 2131296681, "field 'tvSettingImageQualityTitle4'");
    view = finder.findRequiredView(source, 2131296729, "field 'vipTip6'");
    target.vipTip6 = finder.castView(view, 2131296729, "field 'vipTip6'");
    view = finder.findRequiredView(source, 2131296714, "field 'vip6' and method 'onViewClicked'");
    target.vip6 = finder.castView(view, 2131296714, "field 'vip6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131296432, "field 'image7'");
    target.image7 = finder.castView(view, 2131296432, "field 'image7'");
    view = finder.findRequiredView(source, 2131296730, "field 'vipTip7'");
    target.vipTip7 = finder.castView(view, 2131296730, "field 'vipTip7'");
    view = finder.findRequiredView(source, 2131296715, "field 'vip7' and method 'onViewClicked'");
    target.vip7 = finder.castView(view, 2131296715, "field 'vip7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131296433, "field 'image8'");
    target.image8 = finder.castView(view, 2131296433, "field 'image8'");
    view = finder.findRequiredView(source, 2131296731, "field 'vipTip8'");
    target.vipTip8 = finder.castView(view, 2131296731, "field 'vipTip8'");
    view = finder.findRequiredView(source, 2131296716, "field 'vip8' and method 'onViewClicked'");
    target.vip8 = finder.castView(view, 2131296716, "field 'vip8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Rows 12 and 13 are bound before row 9, following the field order in QmpActivity; the order
    // only affects which fields are already set if a later lookup throws.
    view = finder.findRequiredView(source, 2131296425, "field 'image12'");
    target.image12 = finder.castView(view, 2131296425, "field 'image12'");
    view = finder.findRequiredView(source, 2131296723, "field 'vipTip12'");
    target.vipTip12 = finder.castView(view, 2131296723, "field 'vipTip12'");
    view = finder.findRequiredView(source, 2131296705, "field 'vip12' and method 'onViewClicked'");
    target.vip12 = finder.castView(view, 2131296705, "field 'vip12'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131296426, "field 'image13'");
    target.image13 = finder.castView(view, 2131296426, "field 'image13'");
    view = finder.findRequiredView(source, 2131296724, "field 'vipTip13'");
    target.vipTip13 = finder.castView(view, 2131296724, "field 'vipTip13'");
    view = finder.findRequiredView(source, 2131296706, "field 'vip13' and method 'onViewClicked'");
    target.vip13 = finder.castView(view, 2131296706, "field 'vip13'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131296434, "field 'image9'");
    target.image9 = finder.castView(view, 2131296434, "field 'image9'");
    view = finder.findRequiredView(source, 2131296682, "field 'tvSettingImageQualityTitle6'");
    target.tvSettingImageQualityTitle6 = finder.castView(view, 2131296682, "field 'tvSettingImageQualityTitle6'");
    view = finder.findRequiredView(source, 2131296732, "field 'vipTip9'");
    target.vipTip9 = finder.castView(view, 2131296732, "field 'vipTip9'");
    view = finder.findRequiredView(source, 2131296717, "field 'vip9' and method 'onViewClicked'");
    target.vip9 = finder.castView(view, 2131296717, "field 'vip9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // img17, its two texts and llSettingImageQuality7 are looked up and cast like the rest but get
    // no listener, and none of their ids is in the @OnClick list.
    view = finder.findRequiredView(source, 2131296437, "field 'img17'");
    target.img17 = finder.castView(view, 2131296437, "field 'img17'");
    view = finder.findRequiredView(source, 2131296683, "field 'tvSettingImageQualityTitle7'");
    target.tvSettingImageQualityTitle7 = finder.castView(view, 2131296683, "field 'tvSettingImageQualityTitle7'");
    view = finder.findRequiredView(source, 2131296680, "field 'tvSettingImageQualityTip7'");
    target.tvSettingImageQualityTip7 = finder.castView(view, 2131296680, "field 'tvSettingImageQualityTip7'");
    view = finder.findRequiredView(source, 2131296468, "field 'llSettingImageQuality7'");
    target.llSettingImageQuality7 = finder.castView(view, 2131296468, "field 'llSettingImageQuality7'");
    view = finder.findRequiredView(source, 2131296423, "field 'image10'");
    target.image10 = finder.castView(view, 2131296423, "field 'image10'");
    view = finder.findRequiredView(source, 2131296684, "field 'tvSettingImageQualityTitle8'");
    target.tvSettingImageQualityTitle8 = finder.castView(view, 2131296684, "field 'tvSettingImageQualityTitle8'");
    view = finder.findRequiredView(source, 2131296721, "field 'vipTip10'");
    target.vipTip10 = finder.castView(view, 2131296721, "field 'vipTip10'");
    view = finder.findRequiredView(source, 2131296703, "field 'vip10' and method 'onViewClicked'");
    target.vip10 = finder.castView(view, 2131296703, "field 'vip10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131296424, "field 'image11'");
    target.image11 = finder.castView(view, 2131296424, "field 'image11'");
    view = finder.findRequiredView(source, 2131296722, "field 'vipTip11'");
    target.vipTip11 = finder.castView(view, 2131296722, "field 'vipTip11'");
    view = finder.findRequiredView(source, 2131296704, "field 'vip11' and method 'onViewClicked'");
    target.vip11 = finder.castView(view, 2131296704, "field 'vip11'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // payReward is the sixteenth view given a listener; its tap reaches the payment branch of
    // onViewClicked.
    view = finder.findRequiredView(source, 2131296519, "field 'payReward' and method 'onViewClicked'");
    target.payReward = finder.castView(view, 2131296519, "field 'payReward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three SwitchButton fields get no listener here; QmpActivity.onCreate sets their checked
    // state and change listeners in the lines that follow its ButterKnife.bind(this) call.
    view = finder.findRequiredView(source, 2131296624, "field 'switchOrientation'");
    target.switchOrientation = finder.castView(view, 2131296624, "field 'switchOrientation'");
    view = finder.findRequiredView(source, 2131296629, "field 'switchZhen'");
    target.switchZhen = finder.castView(view, 2131296629, "field 'switchZhen'");
    view = finder.findRequiredView(source, 2131296626, "field 'switchQmp'");
    target.switchQmp = finder.castView(view, 2131296626, "field 'switchQmp'");
  }

  /**
   * Clears each field set in bind, in the same order, so the activity no longer reaches the views
   * through them. Listeners stay on the views themselves, and any later use of these fields on
   * target throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.backLine = null;
    target.textHeadTitle = null;
    target.save = null;
    target.message = null;
    target.line = null;
    target.layoutHeader = null;
    target.image1 = null;
    target.vip1Text = null;
    target.vipTip1 = null;
    target.vip1 = null;
    target.image2 = null;
    target.vip2Text = null;
    target.vipTip2 = null;
    target.vip2 = null;
    target.image3 = null;
    target.vip3Text = null;
    target.vipTip3 = null;
    target.vip3 = null;
    target.image4 = null;
    target.vipTip4 = null;
    target.vip4 = null;
    target.image5 = null;
    target.vipTip5 = null;
    target.vip5 = null;
    target.image6 = null;
    target.tvSettingImageQualityTitle4 = null;
    target.vipTip6 = null;
    target.vip6 = null;
    target.image7 = null;
    target.vipTip7 = null;
    target.vip7 = null;
    target.image8 = null;
    target.vipTip8 = null;
    target.vip8 = null;
    target.image12 = null;
    target.vipTip12 = null;
    target.vip12 = null;
    target.image13 = null;
    target.vipTip13 = null;
    target.vip13 = null;
    target.image9 = null;
    target.tvSettingImageQualityTitle6 = null;
    target.vipTip9 = null;
    target.vip9 = null;
    target.img17 = null;
    target.tvSettingImageQualityTitle7 = null;
    target.tvSettingImageQualityTip7 = null;
    target.llSettingImageQuality7 = null;
    target.image10 = null;
    target.tvSettingImageQualityTitle8 = null;
    target.vipTip10 = null;
    target.vip10 = null;
    target.image11 = null;
    target.vipTip11 = null;
    target.vip11 = null;
    target.payReward = null;
    // The switches are cleared too, though the change listeners set on them in QmpActivity remain
    // on the views.
    target.switchOrientation = null;
    target.switchZhen = null;
    target.switchQmp = null;
  }
}
