/*
 * Final step of password recovery. The phone number and verification code from the previous screen
 * arrive as intent extras, and the user types the new password twice. The commit button checks it
 * locally before it posts the number, the hashed password and the code through
 * ResetPswForgetModel. The reply arrives in loadDataSuccess under that model's TAG: status "0"
 * closes the screen, and any other status shows the server's text.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.andexert.library.RippleView;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.CommitRippleView;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.ResetPswForgetModel;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;
import com.galvilix.cloudculture.galvilix.util.MD5Utils;
import com.galvilix.cloudculture.galvilix.util.StatusBarUtil;

/**
 * 重置密码（忘记密码验证后）
 */

public class ResetPswActivity extends BaseMvcActivity {
    private ResetPswForgetModel resetPswModel;

    private CommitRippleView toCommitRv;//提交按钮
    private EditText pswEt, psw2Et;
    private String tel, code;

    @Override
    protected int getLayoutId() {
        // Uses a light status bar on a gray background so that dark icons stay visible above the
        // gray toolbar set in setupViews.
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(this, R.color.windowBackground_gray);
        return R.layout.activity_account_resetpsw;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // tel and code must be supplied by the launching screen. They are never checked here and
        // are only passed on to the server request.
        tel = getIntent().getExtras().getString("tel");
        code = getIntent().getExtras().getString("code");
        toolbar.setBackgroundColor(getResources().getColor(R.color.windowBackground_gray));
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.left_arrow_black);
        titleTv.setText("重置密码");
        titleTv.setTextColor(getResources().getColor(R.color.text_dark));

        pswEt = (EditText) findViewById(R.id.et4);
        psw2Et = (EditText) findViewById(R.id.et5);
        toCommitRv = (CommitRippleView) findViewById(R.id.tocommit_rv);

        resetPswModel = new ResetPswForgetModel();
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
                String psw = pswEt.getText().toString();
                String psw2 = psw2Et.getText().toString();
                // The checks run in order and stop at the first failure: mismatch, then length,
                // then composition. For example, "ab1" typed twice reaches the length message,
                // while "123456" passes the length check and fails the pattern.
                if (!psw.equals(psw2)) {
                    ContentUtil.makeToast(ResetPswActivity.this, "密码不一致");
                } else if (psw.length() < 6) {
                    ContentUtil.makeToast(ResetPswActivity.this, "密码不能小于6位");
                } else if (!psw.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
                    ContentUtil.makeToast(ResetPswActivity.this, "密码必须包含字母和数字，长度6-20位");
                } else {
                    // Only the MD5 digest of the password is sent.
                    requestNetWorkData(resetPswModel.post(tel, MD5Utils.MD5(psw), code), resetPswModel.TAG);
                }
            }
        });
    }

    @Override
    public void loadDataSuccess(Object data, String TAG) {
        if (TAG.equals(resetPswModel.TAG)) {//重置密码
            ResultBean result = (ResultBean) data;
            if ("0".equals(result.getStatus())) {
                ContentUtil.makeToast(this, "修改成功");
                finishHasAnim();
            } else {
                // Any status other than "0" uses result.getData() as the toast text.
                ContentUtil.makeToast(this, result.getData());
            }
        }
    }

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
