/*
 * Shows a settings screen made of three switches backed by boolean preferences and thirteen rows,
 * each showing the string stored under one preference key with an icon chosen for it. onCreate
 * inflates the layout, binds the views through ButterKnife and sets each switch from PrefsHelper
 * before attaching its listener. onResume rereads all thirteen keys, so text and icons reflect
 * whatever is stored each time the screen comes back. Taps on the bound containers go to
 * onViewClicked, which finishes, saves, opens a payment through AlipayLauncher or starts the
 * detail screen with a comma-joined key, group and current value.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.os.Bundle;
import com.ixlazo.wakeuprecog.R;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.util.AlipayLauncher;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.SystemActions;
import com.ixlazo.wakeuprecog.view.ui.view.SwitchButton;

/**
 * 全面屏手势
 */

public class QmpActivity extends BaseFragmentActivity {
    /**
     * The fields are package-visible because QmpActivity$$ViewBinder assigns them directly; each
     * stays null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.title)
    TextView title;
    @Bind(2131296301)
    LinearLayout backLine;
    @Bind(2131296637)
    TextView textHeadTitle;
    @Bind(2131296550)
    ImageView save;
    @Bind(2131296478)
    ImageView message;
    @Bind(2131296461)
    View line;
    @Bind(2131296457)
    LinearLayout layoutHeader;
    /**
     * Each numbered row pairs an ImageView filled by setActionIcon, a vipTip text holding the
     * stored string and a vip LinearLayout whose tap calls startQmpInfoActivity; row numbers 1 to
     * 13 line up with the preference keys read in onResume.
     */
    @Bind(2131296422)
    ImageView image1;
    /**
     * vip1Text is read only by the vip1 click, whose gate check is passed its current text.
     */
    @Bind(2131296707)
    AppCompatTextView vip1Text;
    @Bind(2131296720)
    AppCompatTextView vipTip1;
    @Bind(2131296702)
    LinearLayout vip1;
    @Bind(2131296427)
    ImageView image2;
    @Bind(2131296709)
    AppCompatTextView vip2Text;
    @Bind(2131296725)
    AppCompatTextView vipTip2;
    @Bind(2131296708)
    LinearLayout vip2;
    @Bind(2131296428)
    ImageView image3;
    @Bind(2131296711)
    AppCompatTextView vip3Text;
    @Bind(2131296726)
    AppCompatTextView vipTip3;
    @Bind(2131296710)
    LinearLayout vip3;
    @Bind(2131296429)
    ImageView image4;
    @Bind(2131296727)
    AppCompatTextView vipTip4;
    @Bind(2131296712)
    LinearLayout vip4;
    @Bind(2131296430)
    ImageView image5;
    @Bind(2131296728)
    AppCompatTextView vipTip5;
    @Bind(2131296713)
    LinearLayout vip5;
    @Bind(2131296431)
    ImageView image6;
    @Bind(2131296681)
    AppCompatTextView tvSettingImageQualityTitle4;
    @Bind(2131296729)
    AppCompatTextView vipTip6;
    @Bind(2131296714)
    LinearLayout vip6;
    @Bind(2131296432)
    ImageView image7;
    @Bind(2131296730)
    AppCompatTextView vipTip7;
    @Bind(2131296715)
    LinearLayout vip7;
    @Bind(2131296433)
    ImageView image8;
    @Bind(2131296731)
    AppCompatTextView vipTip8;
    @Bind(2131296716)
    LinearLayout vip8;
    @Bind(2131296425)
    ImageView image12;
    @Bind(2131296723)
    AppCompatTextView vipTip12;
    @Bind(2131296705)
    LinearLayout vip12;
    @Bind(2131296426)
    ImageView image13;
    @Bind(2131296724)
    AppCompatTextView vipTip13;
    @Bind(2131296706)
    LinearLayout vip13;
    @Bind(2131296434)
    ImageView image9;
    @Bind(2131296682)
    AppCompatTextView tvSettingImageQualityTitle6;
    @Bind(2131296732)
    AppCompatTextView vipTip9;
    @Bind(2131296717)
    LinearLayout vip9;
    @Bind(2131296437)
    ImageView img17;
    @Bind(2131296683)
    AppCompatTextView tvSettingImageQualityTitle7;
    @Bind(2131296680)
    AppCompatTextView tvSettingImageQualityTip7;
    @Bind(2131296468)
    LinearLayout llSettingImageQuality7;
    @Bind(2131296423)
    ImageView image10;
    @Bind(2131296684)
    AppCompatTextView tvSettingImageQualityTitle8;
    @Bind(2131296721)
    AppCompatTextView vipTip10;
    @Bind(2131296703)
    LinearLayout vip10;
    @Bind(2131296424)
    ImageView image11;
    @Bind(2131296722)
    AppCompatTextView vipTip11;
    @Bind(2131296704)
    LinearLayout vip11;
    @Bind(2131296519)
    LinearLayout payReward;
    @Bind(2131296624)
    SwitchButton switchOrientation;
    /**
     * switchZhen holds the vibrateKey preference read in onCreate.
     */
    @Bind(2131296629)
    SwitchButton switchZhen;
    @Bind(2131296626)
    SwitchButton switchQmp;//全面屏手势是否开启



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492907);
        // bind has to follow setContentView, because the binder's findRequiredView throws
        // IllegalStateException for any bound id not yet in the view tree; every field, title
        // included, stays null until this returns.
        ButterKnife.bind(this);
        title.setText("全面屏手势");

        NoScrollLayoutManager layoutManager = new NoScrollLayoutManager(this,this);

        // Orientation and vibrate default to on when nothing is stored, unlike qmpKey below, which
        // defaults to off.
        boolean orientation_is_open = PrefsHelper.getInstance().getBoolean(AppConstants.orientationKey,true);
        // setChecked runs before the listener is attached, so restoring the stored state never
        // reaches QmpOrientationListener; the vibrate switch follows the same order.
        switchOrientation.setChecked(orientation_is_open);
        switchOrientation.setOnCheckedChangeListener(new QmpOrientationListener(this));

        boolean vibrate_is_open = PrefsHelper.getInstance().getBoolean(AppConstants.vibrateKey,true);
        switchZhen.setChecked(vibrate_is_open);
        switchZhen.setOnCheckedChangeListener(new QmpVibrateListener(this));

        // A false read here leaves switchQmp unchecked. QmpSwitchListener only sees later user
        // changes.
        boolean qmp_is_open = PrefsHelper.getInstance().getBoolean(AppConstants.qmpKey, false);
        switchQmp.setChecked(qmp_is_open);
        switchQmp.setOnCheckedChangeListener(new QmpSwitchListener(this));

    }

    /**
     * Maps a stored string to an icon by exact, case-sensitive match through a String switch. A
     * string with no case leaves the ImageView showing whatever it had, and a null string makes
     * the switch throw NullPointerException. "微信扫一扫" and "支付宝扫一扫" share one drawable id, so those
     * two rows show the same icon. Example: "锁屏" sets 2131623953.
     */
    public void setActionIcon(String myactioname,ImageView image){
        switch (myactioname){
            case "无":
                image.setImageResource(2131230919);
                break;
            case "回到桌面":
                image.setImageResource(2131623945);
                break;
            case "近期任务":
                image.setImageResource(2131623954);
                break;
            case "切换上一应用":
                image.setImageResource(2131623951);
                break;
            case "返回上一级":
                image.setImageResource(2131623942);
                break;
            case "微信扫一扫":
                image.setImageResource(2131623964);
                break;
            case "支付宝扫一扫":
                image.setImageResource(2131623964);
                break;
            case "消失到通知栏":
                image.setImageResource(2131623958);
                break;
            case "通知":
                image.setImageResource(2131623957);
                break;
            case "锁屏":
                image.setImageResource(2131623953);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the detail screen started in
        // onViewClicked, so whatever is stored by then is shown without recreating the activity.
        // The defaults match those in onViewClicked, so when nothing is stored the text shown and
        // the value passed on tap agree.
        vipTip1.setText(PrefsHelper.getInstance().getString2("upStop", "近期任务"));
        vipTip2.setText(PrefsHelper.getInstance().getString2("leftStop", "切换上一应用"));
        vipTip3.setText(PrefsHelper.getInstance().getString2("rightStop", "切换上一应用"));
        vipTip4.setText(PrefsHelper.getInstance().getString2("barup", "回到桌面"));
        vipTip5.setText(PrefsHelper.getInstance().getString2("barleft", "近期任务"));
        vipTip6.setText(PrefsHelper.getInstance().getString2("baright", "近期任务"));
        vipTip7.setText(PrefsHelper.getInstance().getString2("left", "返回上一级"));
        vipTip8.setText(PrefsHelper.getInstance().getString2("right", "返回上一级"));
        vipTip9.setText(PrefsHelper.getInstance().getString2("leftdoubleclick", "微信扫一扫"));
        vipTip10.setText(PrefsHelper.getInstance().getString2("rightdoubleclick", "支付宝扫一扫"));
        vipTip11.setText(PrefsHelper.getInstance().getString2("bardown", "通知"));
        vipTip12.setText(PrefsHelper.getInstance().getString2("longclick", "消失到通知栏"));
        vipTip13.setText(PrefsHelper.getInstance().getString2("twoclick", "锁屏"));

        // Each key is read a second time for its icon, and the image number matches the vipTip
        // number for each key; for example, bardown fills both vipTip11 and image11.
        setActionIcon(PrefsHelper.getInstance().getString2("upStop", "近期任务"),image1);
        setActionIcon(PrefsHelper.getInstance().getString2("leftStop", "切换上一应用"),image2);
        setActionIcon(PrefsHelper.getInstance().getString2("rightStop", "切换上一应用"),image3);
        setActionIcon(PrefsHelper.getInstance().getString2("barup", "回到桌面"),image4);
        setActionIcon(PrefsHelper.getInstance().getString2("barleft", "近期任务"),image5);
        setActionIcon(PrefsHelper.getInstance().getString2("baright", "近期任务"),image6);
        setActionIcon(PrefsHelper.getInstance().getString2("left", "返回上一级"),image7);
        setActionIcon(PrefsHelper.getInstance().getString2("right", "返回上一级"),image8);
        setActionIcon(PrefsHelper.getInstance().getString2("leftdoubleclick", "微信扫一扫"),image9);
        setActionIcon(PrefsHelper.getInstance().getString2("rightdoubleclick", "支付宝扫一扫"),image10);
        setActionIcon(PrefsHelper.getInstance().getString2("bardown", "通知"),image11);
        setActionIcon(PrefsHelper.getInstance().getString2("longclick", "消失到通知栏"),image12);
        setActionIcon(PrefsHelper.getInstance().getString2("twoclick", "锁屏"),image13);




    }

    /**
     * The id list names the same sixteen views that the binder gives a listener; an id added here
     * with no matching listener there never reaches this method.
     */
    @OnClick({2131296301, 2131296550, 2131296702, 2131296708, 2131296710, 2131296712, 2131296713, 2131296714, 2131296715, 2131296716, 2131296717, 2131296703, 2131296704,2131296705, 2131296706,2131296519})
    public void onViewClicked(View view) {
        // Dispatch is by id alone, so each case literal must equal the id the binder looked up for
        // that view; an id with no case does nothing.
        switch (view.getId()) {
            case 2131296301: // backLine
                finish();
                break;
            case 2131296550: // save
                handleSave();
                break;
            case 2131296702: // vip1
                // Only vip1 to vip3 are gated by SystemActions.checkVipActivity, and the detail
                // screen opens only when it returns true; vip1 passes its row's current vip1Text
                // text, while vip2 and vip3 pass a string resource.
                if (SystemActions.checkVipActivity(this, vip1Text.getText().toString())) {
                    // The argument joins the key, a group constant and the current value with
                    // commas: with nothing stored under upStop it is "upStop," + barKey + ",近期任务".
                    // Each row uses the same key and default as its lines in onResume.
                    ActivityLauncher.startQmpInfoActivity(QmpActivity.this, "upStop," + AppConstants.barKey+","+PrefsHelper.getInstance().getString2("upStop", "近期任务"));
                }

                break;
            case 2131296708: // vip2
                if (SystemActions.checkVipActivity(this, this.getResources().getString(2131755152))) {
                    // The keys fall into three groups: leftStop, left and leftdoubleclick pass
                    // leftKey; rightStop, right and rightdoubleclick pass rightKey; every other
                    // key passes barKey.
                    ActivityLauncher.startQmpInfoActivity(QmpActivity.this, "leftStop," + AppConstants.leftKey+","+PrefsHelper.getInstance().getString2("leftStop", "切换上一应用"));
                }
                break;
            case 2131296710: // vip3
                if (SystemActions.checkVipActivity(this, this.getResources().getString(2131755152))) {
                    ActivityLauncher.startQmpInfoActivity(QmpActivity.this, "rightStop," + AppConstants.rightKey+","+PrefsHelper.getInstance().getString2("rightStop", "切换上一应用"));
                }
                break;
            case 2131296712: // vip4
                // From vip4 on, the detail screen opens with no gate check.
                ActivityLauncher.startQmpInfoActivity(QmpActivity.this, "barup," + AppConstants.barKey+","+PrefsHelper.getInstance().getString2("barup", "回到桌面"));
                break;
            case 2131296713: // vip5
                ActivityLauncher.startQmpInfoActivity(QmpActivity.this, "barleft," + AppConstants.barKey+","+PrefsHelper.getInstance().getString2("barleft", "近期任务"));
                break;
            case 2131296714: // vip6
                ActivityLauncher.startQmpInfoActivity(QmpActivity.this, "baright," + AppConstants.barKey+","+PrefsHelper.getInstance().getString2("baright", "近期任务"));
                break;
            case 2131296715: // vip7
                ActivityLauncher.startQmpInfoActivity(QmpActivity.this, "left," + AppConstants.leftKey+","+PrefsHelper.getInstance().getString2("left", "返回上一级"));
                break;
            case 2131296716: // vip8
                ActivityLauncher.startQmpInfoActivity(QmpActivity.this, "right," + AppConstants.rightKey+","+PrefsHelper.getInstance().getString2("right", "返回上一级"));
                break;
            case 2131296717: // vip9
                ActivityLauncher.startQmpInfoActivity(QmpActivity.this, "leftdoubleclick," + AppConstants.leftKey+","+PrefsHelper.getInstance().getString2("leftdoubleclick", "微信扫一扫"));
                break;
            case 2131296703: // vip10
                ActivityLauncher.startQmpInfoActivity(QmpActivity.this, "rightdoubleclick," + AppConstants.rightKey+","+PrefsHelper.getInstance().getString2("rightdoubleclick", "支付宝扫一扫"));
                break;
            case 2131296704: // vip11
                ActivityLauncher.startQmpInfoActivity(QmpActivity.this, "bardown,"+ AppConstants.barKey+","+PrefsHelper.getInstance().getString2("bardown", "通知"));
                break;
            case 2131296705: // vip12
                ActivityLauncher.startQmpInfoActivity(QmpActivity.this, "longclick,"+ AppConstants.barKey+","+PrefsHelper.getInstance().getString2("longclick", "消失到通知栏"));
                break;
            case 2131296706: // vip13
                ActivityLauncher.startQmpInfoActivity(QmpActivity.this, "twoclick,"+ AppConstants.barKey+","+PrefsHelper.getInstance().getString2("twoclick", "锁屏"));
                break;
            case 2131296519: // payReward
                // The payment is opened only when isAlipayInstalled returns true; otherwise a
                // toast is shown and nothing is launched.
                if (AlipayLauncher.isAlipayInstalled(this)) {
                    AlipayLauncher.openAlipayPayment(this, "YOUR_ALIPAY_PAYMENT_CODE");
                } else
                    ActivityLauncher.showToast(this, "谢谢，您没有安装支付宝客户端");
                break;
        }
    }

}
