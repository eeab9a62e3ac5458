/*
 * Invite screen. onCreate builds a share message that embeds the current user's object id between
 * "~~" markers. onResume shows the invited count and the user's own id when logged in, then fills
 * the code field from marked clipboard text. Share buttons copy the message and launch another app
 * by package name. The confirm button validates the code and starts the AccountManager lookup,
 * whose callbacks check, record and refresh the count.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.cloud.AccountManager;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.presenter.UserPresenter;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.SystemActions;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobUser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *邀请好友界面
 */
public class InviteActivity extends BaseFragmentActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.back_line)
    LinearLayout backLine;
    @Bind(R.id.link_contact)
    TextView contact;
    @Bind(R.id.btn_sure)
    Button sure;
    @Bind(R.id.ll_wx)
    LinearLayout wx;
    @Bind(R.id.ll_qq)
    LinearLayout qq;
    @Bind(R.id.ll_friend)
    LinearLayout friend;
    @Bind(R.id.ll_zone)
    LinearLayout zone;
    @Bind(R.id.text_title)
    TextView textHeadTitle;
    @Bind(R.id.iv_save)
    ImageView save;
    @Bind(R.id.iv_message)
    ImageView message;
    @Bind(R.id.view)
    View line;
    @Bind(R.id.layoutHeader)
    LinearLayout layoutHeader;
    @Bind(R.id.edittext)
    EditText inviteCode;
    @Bind(R.id.mycount)
    TextView count;
    /**
     * Set in onCreate and read by onResume and the share clicks.
     */
    private ClipboardManager clipboardManager;
    private String shareText;
    //解析邀请码
    public String parseInviteCode(String input)
    {
        String inviteCode="";//邀请码
        // The reluctant group takes the shortest text between two "~~" markers, and . skips line
        // breaks.
        Pattern r =Pattern.compile("~~(.*?)~~");
        Matcher m=r.matcher(input);
        // Each find resumes after the previous match and the last one wins. "~~a~~ x ~~b~~" gives
        // "b", while "~~a~~b~~" gives "a" because its middle marker is consumed. No match leaves
        // the empty string.
        while (m.find())
        {
            inviteCode= m.group(1);
        }
        return inviteCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        title.setText("邀请好友");
        // A null id leaves "~~~~", which parseInviteCode turns into an empty code.
        shareText="一句话体验人工语音智能APP一句话解决就可以解决复杂的操作，"+PrefsHelper.getInstance().getString2("http://dwz.cn/rnGsuhbg","http://dwz.cn/rnGsuhbg")+"我的邀请码是:~~"+(UserPresenter.getCurrentUser().getObjectId() == null ? "" : UserPresenter.getCurrentUser().getObjectId())+"~~";
        clipboardManager=(ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(BmobUser.isLogin())
        {
            count.setText("已邀请"+UserPresenter.getCurrentUser().getInviteCodes().size()+"人");
            contact.setText(UserPresenter.getCurrentUser().getObjectId());
        }
        // The clipboard is read on every resume so a code copied elsewhere is picked up on return.
        // Only the first clip item counts, and a null text is skipped.
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        if(primaryClip != null && primaryClip.getItemCount() > 0){
            ClipData.Item item = primaryClip.getItemAt(0);
            CharSequence text = item.getText();
            if(text != null){
                // The field is overwritten even when no marked code exists, in which case it
                // becomes empty.
                inviteCode.setText(parseInviteCode(text.toString()));
            }
        }

    }

    @OnClick({R.id.link_contact, R.id.btn_sure, R.id.ll_wx, R.id.ll_qq, R.id.ll_friend, R.id.ll_zone,R.id.back_line,R.id.iv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.link_contact:
                clipboardManager.setText(shareText);
                ActivityLauncher.showToast(this,"邀请码口令已复制");
                break;
            case R.id.btn_sure:
                // The guards run in order: login, non-empty code, not the user's own id. The self
                // check reads the current user's id, so it comes after the login check.
                if(!BmobUser.isLogin()){
                    ActivityLauncher.showToast(this,"请先登录账号");
                    ActivityLauncher.startMineActivity(this);
                    return;
                }
                if(TextUtils.isEmpty(inviteCode.getText()))
                {
                    ActivityLauncher.showToast(this,"请输入邀请码");
                    return;
                }
                // This is an exact comparison, so the user's own id with surrounding spaces
                // passes.
                if(UserPresenter.getCurrentUser().getObjectId().equals(inviteCode.getText().toString()))
                {
                    ActivityLauncher.showToast(this,"自己不能邀请自己哦");
                    return;
                }

                // InviteCheckCallback receives the looked-up user and continues the chain with
                // this activity.
                AccountManager.getInstance().fetchUserById(new InviteCheckCallback(this),inviteCode.getText().toString());
                break;
            // Each share button copies the message first so it can be pasted in the launched app.
            // ll_friend reuses ll_wx's package and ll_zone reuses ll_qq's.
            case R.id.ll_wx:
                clipboardManager.setText(shareText);
                SystemActions.launchApp(this,"com.tencent.mm");
                break;
            case R.id.ll_qq:
                clipboardManager.setText(shareText);
                SystemActions.launchApp(this,"com.tencent.mobileqq");
                break;
            case R.id.ll_friend:
                clipboardManager.setText(shareText);
                SystemActions.launchApp(this,"com.tencent.mm");
                break;
            case R.id.ll_zone:
                clipboardManager.setText(shareText);
                SystemActions.launchApp(this,"com.tencent.mobileqq");
                break;
            case R.id.back_line:
                finish();
                break;
            case R.id.iv_save:
              handleSave();
                break;
        }
    }
}
