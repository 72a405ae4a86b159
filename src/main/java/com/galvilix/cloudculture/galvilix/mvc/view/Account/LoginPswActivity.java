/*
 * Runs password login as two requests. The entered phone and password are checked, the password is
 * replaced by its MD5 digest, and both are posted through LoginPswModel. On status "0" with at
 * least one user, the first userId is posted through UserInfoModel. Both replies arrive in
 * loadDataSuccess and are told apart by the model TAG. The second reply is handed, together with
 * the url extra, to LoginCheckNumActivity.finishLogin. That url is the only state carried between
 * steps, and it is also forwarded when switching to code login.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.CommitRippleView;
import com.galvilix.cloudculture.galvilix.entity.UserBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.LoginPswModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.UserInfoModel;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;
import com.galvilix.cloudculture.galvilix.util.MD5Utils;
import com.galvilix.cloudculture.galvilix.util.MyUtil;
import com.galvilix.cloudculture.galvilix.util.StatusBarUtil;

/**
 * 密码登录界面
 */

public class LoginPswActivity extends BaseMvcActivity {
    private LoginPswModel loginPswModel;
    private UserInfoModel userInfoModel;

    private CommitRippleView toCommitRv;//登录按钮
    private TextView checkNumTv, forgetTv;
    private EditText telEt, pswEt;
    /**
     * Null unless the starting Intent had a url extra. It is forwarded unchanged to code login and
     * to finishLogin.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        // Sets the status bar to light mode and to the same gray that setupViews gives the
        // toolbar.
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(this, R.color.windowBackground_gray);
        return R.layout.activity_account_login_psw;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // hasExtra guards getExtras(), which returns null when the Intent carries no extras at
        // all.
        if (getIntent().hasExtra("url")) {
            url = getIntent().getExtras().getString("url");
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.windowBackground_gray));
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.left_arrow_black);
        titleTv.setText("登录");
        titleTv.setTextColor(getResources().getColor(R.color.text_dark));

        telEt = (EditText) findViewById(R.id.et1);
        pswEt = (EditText) findViewById(R.id.et2);
        checkNumTv = (TextView) findViewById(R.id.login_checknum_tv);
        forgetTv = (TextView) findViewById(R.id.forget_psw_tv);
        toCommitRv = (CommitRippleView) findViewById(R.id.tocommit_rv);

        // Both models must exist before any click listener calls post on them.
        loginPswModel = new LoginPswModel();
        userInfoModel = new UserInfoModel();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim2();
            }
        });

        checkNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(LoginPswActivity.this, LoginCheckNumActivity.class);
                if (MyUtil.hasText(url)) {
                    in.putExtra("url", url);
                }
                // Only a non-empty url is forwarded. This screen then finishes, so pressing back
                // in code login does not return here.
                startActivityHasAnim(in);
                finishHasAnim();
            }
        });

        forgetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the code-login switch, this screen stays open, so the user comes back to
                // it after leaving the password screen.
                startActivityHasAnim(new Intent(LoginPswActivity.this, ForgetPswActivity.class));
            }
        });

        toCommitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String phoneNum = telEt.getText().toString();
                String psw = pswEt.getText().toString();
                // Checks run in order, so an empty phone shows only the phone prompt even when the
                // password is empty too. No format check is made on either field.
                if (!MyUtil.hasText(phoneNum)) {
                    ContentUtil.makeToast(LoginPswActivity.this, "请输入手机号");
                } else if (!MyUtil.hasText(psw)) {
                    ContentUtil.makeToast(LoginPswActivity.this, "请输入密码");
                } else {
                    // Only the MD5 digest of the password reaches the model. The TAG lets
                    // loadDataSuccess route the reply.
                    requestNetWorkData(loginPswModel.post(phoneNum, MD5Utils.MD5(psw)), loginPswModel.TAG);
                }
            }
        });
    }

    @Override
    public void loadDataSuccess(Object data, String TAG) {
        if (TAG.equals(loginPswModel.TAG)) {//登录
            UserBean result = (UserBean) data;
            // Success needs status "0" and a non-empty list. A null or empty data list leads to
            // the error toast instead of failing at get(0).
            if ("0".equals(result.getStatus()) && result.getData() != null && result.getData().size() > 0) {
                requestNetWorkData(userInfoModel.post(result.getData().get(0).getUserId()), userInfoModel.TAG);
            } else {
                ContentUtil.makeToast(this, "账号或密码错误");
            }
        } else if (TAG.equals(userInfoModel.TAG)) {
            // In the second step, the user info reply is cast to UserBean and passed with url to
            // the finishLogin shared with code login.
            LoginCheckNumActivity.finishLogin(this, (UserBean) data, url);
        }
    }

    @Override
    public void loadDataError(Throwable ex, String TAG) {
        // Base handling runs first. Only a failed login request adds a toast, so a failed user
        // info request shows nothing extra here.
        super.loadDataError(ex, TAG);
        if (TAG.equals(loginPswModel.TAG)) {
            ContentUtil.makeToast(this, "登录失败");
        }
    }

    @Override
    protected boolean isUseDefaultLoading() {
        // Returning true selects the base class's default loading, header and broadcast receiver
        // handling.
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
