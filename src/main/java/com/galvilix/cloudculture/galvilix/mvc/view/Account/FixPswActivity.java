/*
 * Lets a logged-in user change their password. When the commit ripple completes, the three fields
 * are checked in a fixed order: the old password must be present, the two new entries must match,
 * the new one must be at least six characters long, and it must then pass the letter-and-digit
 * pattern. Only when every check passes are both passwords MD5-hashed and posted with the current
 * user's id through the model. The reply comes back to loadDataSuccess, matched by the model's
 * tag, which closes the screen on status "0" and otherwise shows the server's message.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.andexert.library.RippleView;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.CommitRippleView;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.ResetPswFixModel;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;
import com.galvilix.cloudculture.galvilix.util.MD5Utils;
import com.galvilix.cloudculture.galvilix.util.MyUtil;
import com.galvilix.cloudculture.galvilix.util.StatusBarUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改密码
 */

public class FixPswActivity extends BaseMvcActivity {
    private ResetPswFixModel fixPswModel;

    private CommitRippleView toCommitRv;//提交按钮

    private EditText oldPswEt, newPswEt, newPsw2Et;

    @Override
    protected int getLayoutId() {
        // The light status bar mode and gray colour match the toolbar background that setupViews
        // applies.
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(this, R.color.windowBackground_gray);
        return R.layout.activity_account_fixpsw;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        toolbar.setBackgroundColor(getResources().getColor(R.color.windowBackground_gray));
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.left_arrow_black);
        titleTv.setText("修改密码");
        titleTv.setTextColor(getResources().getColor(R.color.text_dark));

        // The ids et3, et4 and et5 map, in that order, to the old password, the new password and
        // its repeat.
        oldPswEt = (EditText) findViewById(R.id.et3);
        newPswEt = (EditText) findViewById(R.id.et4);
        newPsw2Et = (EditText) findViewById(R.id.et5);
        toCommitRv = (CommitRippleView) findViewById(R.id.tocommit_rv);

        // One model per screen; its TAG is what loadDataSuccess compares to recognise the reply.
        fixPswModel = new ResetPswFixModel();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        toCommitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String oldPsw = oldPswEt.getText().toString();
                String newPsw = newPswEt.getText().toString();
                String newPsw2 = newPsw2Et.getText().toString();
                // Each failed check shows its own toast and stops there, so the user only ever
                // sees the first problem.
                if (MyUtil.hasText(oldPsw)) {
                    // The two new entries must be exactly equal, so the length and pattern checks
                    // below only need to look at newPsw.
                    if (newPsw != null && newPsw2 != null && newPsw.equals(newPsw2)) {
                        // This separate check gives input shorter than six characters its own
                        // message, while input longer than 20 falls through to the pattern
                        // message.
                        if (newPsw.length() >= 6) {
                            // The pattern allows 6–20 ASCII letters or digits, and its two
                            // lookaheads reject strings made only of digits or only of letters.
                            // For example, "abc123" matches, while "123456", "abcdef" and a
                            // 21-character mix all fail.
                            Pattern p = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$");
                            Matcher m = p.matcher(newPsw);
                            if (m.matches()) {
                                String id = MyApplication.getUserinfo().getUserId();
                                // Both passwords are sent as MD5 digests, never as typed. The tag
                                // routes the reply back to loadDataSuccess.
                                requestNetWorkData(fixPswModel.post(id, MD5Utils.MD5(oldPsw), MD5Utils.MD5(newPsw)), fixPswModel.TAG);
                            } else {
                                ContentUtil.makeToast(FixPswActivity.this, "密码必须包含字母和数字，长度6-20位");
                            }
                        } else {
                            ContentUtil.makeToast(FixPswActivity.this, "密码不能小于6位");
                        }
                    } else {
                        ContentUtil.makeToast(FixPswActivity.this, "密码不一致");
                    }
                } else {
                    ContentUtil.makeToast(FixPswActivity.this, "请输入密码");
                }

            }
        });
    }

    @Override
    public void loadDataSuccess(Object data, String TAG) {
        if (TAG.equals(fixPswModel.TAG)) {//修改密码
            ResultBean result = (ResultBean) data;
            // Status "0" is success: the screen closes. Any other status shows result.getData() as
            // the message text.
            if ("0".equals(result.getStatus())) {
                ContentUtil.makeToast(this, "修改成功");
                finishHasAnim();
            }else{
                ContentUtil.makeToast(this, result.getData());
            }
        }
    }

    /**
     * These three switches all return true, opting into the defaults BaseMvcActivity provides.
     */
    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }
}
