/*
 * Connects each view in the settings layout to the matching field of a SettingActivity, attaches
 * click listeners to some of those views, and later clears the fields again. ButterKnife calls
 * bind with a finder and a source, and the finder looks views up by resource id. Each step fetches
 * a required view, casts it to the field's type and stores it on the target. Rows that react to
 * taps also get a new listener that holds this binder and the target. unbind sets the same fields
 * back to null, so the two lists must be changed together.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlazo.wakeuprecog.R;

/**
 * ButterKnife finds this class by adding $$ViewBinder to the target's class name, so its name and
 * package must stay in step with SettingActivity. T may be SettingActivity or a subclass, since
 * every field written here belongs to SettingActivity.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are resolved one after another from source. The first missing id or wrong type throws,
   * which leaves the fields set before it assigned and the rest untouched. Each description string
   * is used only in that error text, to name the field and, where a listener is added,
   * onViewClicked.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call below must come right
    // after its own lookup, before view is reassigned.
    View view;
    // findRequiredView throws when the id is absent from source, so every id used here must exist
    // in the layout that source holds.
    view = finder.findRequiredView(source, R.id.isbroadcast, "field 'isbroadcast'");
    // castView casts to the type of the field it is assigned to, here SwitchButton, and fails with
    // the description if the view in the layout has another class.
    target.isbroadcast = finder.castView(view, R.id.isbroadcast, "field 'isbroadcast'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.lock_title, "field 'lockTitle'");
    target.lockTitle = finder.castView(view, R.id.lock_title, "field 'lockTitle'");
    view = finder.findRequiredView(source, R.id.lock_tip, "field 'lockTip'");
    target.lockTip = finder.castView(view, R.id.lock_tip, "field 'lockTip'");
    // The description names both the field and onViewClicked because this view gets a listener as
    // well as a field.
    view = finder.findRequiredView(source, R.id.apps, "field 'apps' and method 'onViewClicked'");
    target.apps = finder.castView(view, R.id.apps, "field 'apps'");
    // The listener is attached to view, which is the same object as target.apps. A new
    // SettingClickListener is made for each row, and each one holds this binder and the target.
    view.setOnClickListener(new SettingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.switch_button, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switch_button, "field 'switchButton'");
    view = finder.findRequiredView(source, R.id.pingmu, "field 'pingmu' and method 'onViewClicked'");
    target.pingmu = finder.castView(view, R.id.pingmu, "field 'pingmu'");
    view.setOnClickListener(new SettingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.yuyintext, "field 'yuyintext'");
    target.yuyintext = finder.castView(view, R.id.yuyintext, "field 'yuyintext'");
    view = finder.findRequiredView(source, R.id.yuyin, "field 'yuyin' and method 'onViewClicked'");
    target.yuyin = finder.castView(view, R.id.yuyin, "field 'yuyin'");
    view.setOnClickListener(new SettingClickListener(this, target));
    // btn_change_pwd is bound as a field only and gets no listener from this binder.
    view = finder.findRequiredView(source, R.id.btn_change_pwd, "field 'btnChangePwd'");
    target.btnChangePwd = finder.castView(view, R.id.btn_change_pwd, "field 'btnChangePwd'");
    view = finder.findRequiredView(source, R.id.broadcast, "field 'broadcast' and method 'onViewClicked'");
    target.broadcast = finder.castView(view, R.id.broadcast, "field 'broadcast'");
    view.setOnClickListener(new SettingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.about, "field 'about' and method 'onViewClicked'");
    target.about = finder.castView(view, R.id.about, "field 'about'");
    view.setOnClickListener(new SettingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = finder.castView(view, R.id.feedback, "field 'feedback'");
    view.setOnClickListener(new SettingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.version, "field 'version' and method 'onViewClicked'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view.setOnClickListener(new SettingClickListener(this, target));
    // title1 to title4 are plain text views; SettingActivity reads their text and passes it to its
    // VIP checks and bottom dialogs.
    view = finder.findRequiredView(source, R.id.title1, "field 'title1'");
    target.title1 = finder.castView(view, R.id.title1, "field 'title1'");
    view = finder.findRequiredView(source, R.id.vipicon, "field 'vipicon'");
    target.vipicon = finder.castView(view, R.id.vipicon, "field 'vipicon'");
    view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
    target.title2 = finder.castView(view, R.id.title2, "field 'title2'");
    view = finder.findRequiredView(source, R.id.huyan, "field 'huyan' and method 'onViewClicked'");
    target.huyan = finder.castView(view, R.id.huyan, "field 'huyan'");
    view.setOnClickListener(new SettingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title3, "field 'title3'");
    target.title3 = finder.castView(view, R.id.title3, "field 'title3'");
    view = finder.findRequiredView(source, R.id.title4, "field 'title4'");
    target.title4 = finder.castView(view, R.id.title4, "field 'title4'");
    view = finder.findRequiredView(source, R.id.navtext, "field 'navtext'");
    target.navtext = finder.castView(view, R.id.navtext, "field 'navtext'");
    view = finder.findRequiredView(source, R.id.nav, "field 'nav' and method 'onViewClicked'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view.setOnClickListener(new SettingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.support, "field 'support' and method 'onViewClicked'");
    target.support = finder.castView(view, R.id.support, "field 'support'");
    view.setOnClickListener(new SettingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.pay_reward, "field 'payReward' and method 'onViewClicked'");
    target.payReward = finder.castView(view, R.id.pay_reward, "field 'payReward'");
    // pay_reward uses its own listener class rather than SettingClickListener, as do back_line,
    // save, powerSaving, power, qmp, home_set, comp_set and unstall_app further down.
    view.setOnClickListener(new SettingPayRewardClickListener(this, target));
    view = finder.findRequiredView(source, R.id.back_line, "field 'backLine' and method 'onViewClicked'");
    target.backLine = finder.castView(view, R.id.back_line, "field 'backLine'");
    view.setOnClickListener(new SettingBackLineClickListener(this, target));
    view = finder.findRequiredView(source, R.id.text_head_title, "field 'textHeadTitle'");
    target.textHeadTitle = finder.castView(view, R.id.text_head_title, "field 'textHeadTitle'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new SettingSaveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
    target.layoutHeader = finder.castView(view, R.id.layout_header, "field 'layoutHeader'");
    // switch_pow is bound here, but its checked-change listener is set by SettingActivity in
    // onCreate, not by this binder; the same holds for the other SwitchButton fields that get
    // listeners.
    view = finder.findRequiredView(source, R.id.switch_pow, "field 'switchPow'");
    target.switchPow = finder.castView(view, R.id.switch_pow, "field 'switchPow'");
    view = finder.findRequiredView(source, R.id.powerSaving, "field 'powerSaving' and method 'onViewClicked'");
    target.powerSaving = finder.castView(view, R.id.powerSaving, "field 'powerSaving'");
    view.setOnClickListener(new SettingPowerSavingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.power, "field 'power' and method 'onViewClicked'");
    target.power = finder.castView(view, R.id.power, "field 'power'");
    view.setOnClickListener(new SettingPowerClickListener(this, target));
    view = finder.findRequiredView(source, R.id.powsavtxt, "field 'powsavtxt'");
    target.powsavtxt = finder.castView(view, R.id.powsavtxt, "field 'powsavtxt'");
    view = finder.findRequiredView(source, R.id.switch_alarm, "field 'switchAlarm'");
    target.switchAlarm = finder.castView(view, R.id.switch_alarm, "field 'switchAlarm'");
    // alarm_set is bound as a field only and gets no listener here; the same holds for xiaozhi and
    // blueth.
    view = finder.findRequiredView(source, R.id.alarm_set, "field 'alarmSet'");
    target.alarmSet = finder.castView(view, R.id.alarm_set, "field 'alarmSet'");
    view = finder.findRequiredView(source, R.id.switch_xiaozhi, "field 'switchXiaozhi'");
    target.switchXiaozhi = finder.castView(view, R.id.switch_xiaozhi, "field 'switchXiaozhi'");
    view = finder.findRequiredView(source, R.id.xiaozhi, "field 'xiaozhi'");
    target.xiaozhi = finder.castView(view, R.id.xiaozhi, "field 'xiaozhi'");
    view = finder.findRequiredView(source, R.id.switch_qmp, "field 'switchQmp'");
    target.switchQmp = finder.castView(view, R.id.switch_qmp, "field 'switchQmp'");
    view = finder.findRequiredView(source, R.id.qmp, "field 'qmp' and method 'onViewClicked'");
    target.qmp = finder.castView(view, R.id.qmp, "field 'qmp'");
    view.setOnClickListener(new SettingQmpClickListener(this, target));
    view = finder.findRequiredView(source, R.id.homeLoc, "field 'homeLoc'");
    target.homeLoc = finder.castView(view, R.id.homeLoc, "field 'homeLoc'");
    view = finder.findRequiredView(source, R.id.home_set, "field 'homeSet' and method 'onViewClicked'");
    target.homeSet = finder.castView(view, R.id.home_set, "field 'homeSet'");
    view.setOnClickListener(new SettingHomeSetClickListener(this, target));
    view = finder.findRequiredView(source, R.id.compLoc, "field 'compLoc'");
    target.compLoc = finder.castView(view, R.id.compLoc, "field 'compLoc'");
    view = finder.findRequiredView(source, R.id.comp_set, "field 'compSet' and method 'onViewClicked'");
    target.compSet = finder.castView(view, R.id.comp_set, "field 'compSet'");
    view.setOnClickListener(new SettingCompSetClickListener(this, target));
    view = finder.findRequiredView(source, R.id.unstall_app, "field 'unstallApp' and method 'onViewClicked'");
    target.unstallApp = finder.castView(view, R.id.unstall_app, "field 'unstallApp'");
    view.setOnClickListener(new SettingUninstallAppClickListener(this, target));
    // wakeupwo is the text view that SettingActivity passes to its word dialog and rewrites on
    // resume.
    view = finder.findRequiredView(source, R.id.wakeupwo, "field 'wakeupwo'");
    target.wakeupwo = finder.castView(view, R.id.wakeupwo, "field 'wakeupwo'");
    view = finder.findRequiredView(source, R.id.wakeup, "field 'wakeup' and method 'onViewClicked'");
    target.wakeup = finder.castView(view, R.id.wakeup, "field 'wakeup'");
    // wakeup, and later search_phone, go back to the shared SettingClickListener.
    view.setOnClickListener(new SettingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.switch_blueth, "field 'switchBlueth'");
    target.switchBlueth = finder.castView(view, R.id.switch_blueth, "field 'switchBlueth'");
    view = finder.findRequiredView(source, R.id.blueth, "field 'blueth'");
    target.blueth = finder.castView(view, R.id.blueth, "field 'blueth'");
    view = finder.findRequiredView(source, R.id.search_title, "field 'searchTitle'");
    target.searchTitle = finder.castView(view, R.id.search_title, "field 'searchTitle'");
    view = finder.findRequiredView(source, R.id.switch_search, "field 'switchSearch'");
    target.switchSearch = finder.castView(view, R.id.switch_search, "field 'switchSearch'");
    view = finder.findRequiredView(source, R.id.vipicon1, "field 'vipicon1'");
    target.vipicon1 = finder.castView(view, R.id.vipicon1, "field 'vipicon1'");
    view = finder.findRequiredView(source, R.id.search_phone, "field 'searchPhone' and method 'onViewClicked'");
    target.searchPhone = finder.castView(view, R.id.search_phone, "field 'searchPhone'");
    // This is the last lookup. Once bind returns without throwing, every field that unbind clears
    // holds a view.
    view.setOnClickListener(new SettingClickListener(this, target));
  }

  /**
   * Sets every field written by bind back to null, so the target stops referencing the views. The
   * click listeners attached in bind stay on the views, and nothing here checks that bind ran
   * first. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.isbroadcast = null;
    target.title = null;
    target.line = null;
    target.lockTitle = null;
    target.lockTip = null;
    target.apps = null;
    target.switchButton = null;
    target.pingmu = null;
    target.yuyintext = null;
    target.yuyin = null;
    target.btnChangePwd = null;
    target.broadcast = null;
    target.about = null;
    target.feedback = null;
    target.version = null;
    target.title1 = null;
    target.vipicon = null;
    target.title2 = null;
    target.huyan = null;
    target.title3 = null;
    target.title4 = null;
    target.navtext = null;
    target.nav = null;
    target.support = null;
    target.payReward = null;
    target.backLine = null;
    target.textHeadTitle = null;
    target.save = null;
    target.message = null;
    target.layoutHeader = null;
    target.switchPow = null;
    target.powerSaving = null;
    target.power = null;
    target.powsavtxt = null;
    target.switchAlarm = null;
    target.alarmSet = null;
    target.switchXiaozhi = null;
    target.xiaozhi = null;
    target.switchQmp = null;
    target.qmp = null;
    target.homeLoc = null;
    target.homeSet = null;
    target.compLoc = null;
    target.compSet = null;
    target.unstallApp = null;
    target.wakeupwo = null;
    target.wakeup = null;
    target.switchBlueth = null;
    target.blueth = null;
    target.searchTitle = null;
    target.switchSearch = null;
    target.vipicon1 = null;
    target.searchPhone = null;
  }
}
