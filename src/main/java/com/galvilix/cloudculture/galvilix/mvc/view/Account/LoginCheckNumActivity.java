/*
 * Logs a user in with an SMS code. The send button posts the number, and a status "1" reply
 * records it as checkTel and starts a 60-second countdown thread that drives the send button
 * through the handler. Commit posts checkTel and the typed code to the login model. A status "1"
 * reply whose inner status is "success" triggers a user-info request with the returned user id,
 * and that reply goes to finishLogin. finishLogin stores the user, broadcasts "hasLogin", updates
 * any open web view and closes the screen. An optional url extra is carried throughout: back
 * forwards it to LoginPswActivity, and finishLogin loads it.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.CommitRippleView;
import com.galvilix.cloudculture.galvilix.customView.CustomRippleView;
import com.galvilix.cloudculture.galvilix.customView.webView.NativeWebViewActivity;
import com.galvilix.cloudculture.galvilix.entity.LoginBean;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;
import com.galvilix.cloudculture.galvilix.entity.UserBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.LoginCheckMsgModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.SendCheckMsgLoginModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.UserInfoModel;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;
import com.galvilix.cloudculture.galvilix.util.MyUtil;
import com.galvilix.cloudculture.galvilix.util.StatusBarUtil;

/**
 * 短信验证码登录界面
 */

public class LoginCheckNumActivity extends BaseMvcActivity {
    private SendCheckMsgLoginModel sendCheckNumModel;
    private LoginCheckMsgModel loginCheckNumModel;
    private UserInfoModel userInfoModel;

    private CustomRippleView sendMsgRv;//获取验证码
    private CommitRippleView toCommitRv;//提交按钮

    private TextView timeTv;//发送验证码
    private EditText telEt, msgEt;
    /**
     * url stays null when the starting intent has no "url" extra.
     */
    private String phoneNum, url;
    /**
     * Static and volatile for the same reason as in the other countdown screens: it is shared
     * across instances, and the countdown thread must see onDestroy's write.
     */
    public static volatile boolean ispost;
    private String checkTel;

    @Override
    protected int getLayoutId() {
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(this, R.color.windowBackground_gray);
        return R.layout.activity_account_login_checknum;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if (getIntent().hasExtra("url")) {
            url = getIntent().getExtras().getString("url");
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.windowBackground_gray));
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.left_arrow_black);
        titleTv.setText("手机动态登录");
        titleTv.setTextColor(getResources().getColor(R.color.text_dark));

        telEt = (EditText) findViewById(R.id.et1);
        msgEt = (EditText) findViewById(R.id.et2);
        sendMsgRv = (CustomRippleView) findViewById(R.id.send_msg_rv);
        timeTv = (TextView) findViewById(R.id.send_time_tv);
        toCommitRv = (CommitRippleView) findViewById(R.id.tocommit_rv);

        sendCheckNumModel = new SendCheckMsgLoginModel();
        loginCheckNumModel = new LoginCheckMsgModel();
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
                // Back opens the password login screen instead of simply closing, forwarding url
                // when it has text.
                Intent in = new Intent(LoginCheckNumActivity.this, LoginPswActivity.class);
                if (MyUtil.hasText(url)) {
                    in.putExtra("url", url);
                }
                startActivityHasAnim2(in);
                finishHasAnim();
            }
        });

        sendMsgRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                phoneNum = telEt.getText().toString();
                if (phoneNum == null || phoneNum.length() == 0) {
                    ContentUtil.makeToast(LoginCheckNumActivity.this, "请输入手机号");
                } else {
                    // Must be true before the reply arrives, or the countdown thread would skip
                    // every tick.
                    ispost = true;

                    requestNetWorkData(sendCheckNumModel.post(phoneNum), sendCheckNumModel.TAG);
                }
            }
        });

        toCommitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                phoneNum = telEt.getText().toString();
                String msgCode = msgEt.getText().toString();
                if (phoneNum == null || phoneNum.length() == 0) {
                    ContentUtil.makeToast(LoginCheckNumActivity.this, "请输入手机号");
                } else {
                    // Login is only attempted for the number that last received a code
                    // successfully.
                    if (checkTel != null && checkTel.equals(phoneNum)) {
                        // Only non-emptiness is checked here; whether the code is correct is
                        // decided by the login request's reply.
                        if (MyUtil.hasText(msgCode)) {
                            requestNetWorkData(loginCheckNumModel.post(checkTel, msgCode), loginCheckNumModel.TAG);
                        } else {
                            ContentUtil.makeToast(LoginCheckNumActivity.this, "请发送验证码");
                        }
                    } else {
                        ContentUtil.makeToast(LoginCheckNumActivity.this, "该手机号未获取验证码");
                    }
                }
            }
        });

    }

    /**
     * A nonzero arg1 shows the seconds left with the button disabled and gray; a 0 re-enables it
     * and restores the label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 != 0) {
                String timeStr = msg.arg1 + "秒";
                sendMsgRv.setEnabled(false);
                sendMsgRv.setBackgroundResource(R.drawable.corner_gray_4dp_bt);
                timeTv.setText(timeStr);
                timeTv.setTextColor(getResources().getColor(R.color.text_dark));
            } else {
                sendMsgRv.setEnabled(true);
                sendMsgRv.setBackgroundResource(R.drawable.corner_system_4dp_bt);
                timeTv.setText("发送验证码");
                timeTv.setTextColor(getResources().getColor(R.color.google_white));
            }
        }
    };

    @Override
    public void loadDataSuccess(Object data, String TAG) {
        if (sendCheckNumModel.TAG.equals(TAG)) {//发送短信验证
            ResultBean result = (ResultBean) data;
            // For this send model, success is status "1".
            if ("1".equals(result.getStatus())) {
                ContentUtil.makeToast(this, "短信发送成功，请查收");
                checkTel = phoneNum;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtil.makeLog("ispost", ispost + "");
                        // Counts 60 down to 0 with a one-second sleep before each message, so the
                        // button unlocks after about 61 seconds. A false ispost makes the
                        // remaining passes no-ops.
                        for (int i = 60; i >= 0; i--) {
                            if (ispost) {
                                try {
                                    Thread.sleep(1000);

                                    Message msg = handler.obtainMessage();
                                    msg.arg1 = i;
                                    handler.sendMessage(msg);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }).start();
            } else {
                ContentUtil.makeToast(this, result.getData());
            }
        } else if (TAG.equals(loginCheckNumModel.TAG)) {//登录
            LoginBean result = (LoginBean) data;
            // Two levels must both succeed: outer status "1" and inner status "success". An inner
            // failure shows errorMsg, and an outer status other than "1" shows nothing.
            if ("1".equals(result.getStatus())) {
                if ("success".equals(result.getData().getStatus())) {
                    // The login reply only yields a user id, so the full user record is fetched
                    // next under userInfoModel.TAG.
                    requestNetWorkData(userInfoModel.post(result.getData().getUserId()), userInfoModel.TAG);
                } else {
                    ContentUtil.makeToast(this, result.getData().getErrorMsg());
                }
            }
        } else if (TAG.equals(userInfoModel.TAG)) {
            // url is passed so that finishLogin can send the web view there.
            finishLogin(this, (UserBean) data, url);
        }
    }

    /** 取到用户信息后完成登录，密码登录界面同用 */
    static void finishLogin(BaseMvcActivity activity, UserBean result, String url) {
        if ("0".equals(result.getStatus())) {
            ContentUtil.makeToast(activity, "登录成功");
            // Expects the data list to hold at least one user; the first entry is saved as the
            // logged-in user.
            MyApplication.putPref(result.getData().get(0));
            // The "hasLogin" action is what receivers listen for to react to the new login.
            activity.sendBroadcast(new Intent("hasLogin"));
            // The web view is only touched when both the static instance and its webview exist.
            // With a url it navigates there; otherwise it reloads the current page.
            if (NativeWebViewActivity.instance != null && NativeWebViewActivity.instance.webview != null) {
                if (MyUtil.hasText(url)) {
                    NativeWebViewActivity.instance.webview.loadUrl(url);
                } else {
                    NativeWebViewActivity.instance.webview.reload();
                }
            }
            activity.finishHasAnim2();
        }else{
            ContentUtil.makeToast(activity, "登录失败");
        }
    }

    @Override
    public void loadDataError(Throwable ex, String TAG) {
        // The base class's error handling still runs; the extra toast is added only when the login
        // request itself fails.
        super.loadDataError(ex, TAG);
        if (TAG.equals(loginCheckNumModel.TAG)) {
            ContentUtil.makeToast(LoginCheckNumActivity.this, "登录失败");
        }
    }

    @Override
    protected void onDestroy() {
        // 离开界面时停止倒计时
        ispost = false;
        // Stops the countdown thread from sending more ticks and drops any already queued, so no
        // message reaches the views after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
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
