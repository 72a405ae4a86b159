/*
 * Starts password recovery by phone. The send button posts the typed number to request an SMS
 * code. A reply with status "0" records that number as checkTel, keeps the reply data in code, and
 * starts a background thread that counts down from 60 and drives the send button's state through
 * the handler. The commit button then requires the typed number to equal checkTel, code to be set
 * and some code to be typed. It passes the number and the typed code on to ResetPswActivity and
 * closes this screen. The static ispost flag is shared by the send click, the countdown thread and
 * onDestroy.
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
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.CommitRippleView;
import com.galvilix.cloudculture.galvilix.customView.CustomRippleView;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.SendCheckMsgForgetModel;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;
import com.galvilix.cloudculture.galvilix.util.MyUtil;
import com.galvilix.cloudculture.galvilix.util.StatusBarUtil;

/**
 * 忘记密码
 */

public class ForgetPswActivity extends BaseMvcActivity {
    private SendCheckMsgForgetModel sendCheckNumModel;

    private CustomRippleView sendMsgRv;//获取验证码
    private CommitRippleView toCommitRv;//提交按钮

    private TextView timeTv;//发送验证码
    private EditText telEt, msgEt;
    /**
     * Holds the number last read from telEt by either button. A successful send reply copies it
     * into checkTel.
     */
    private String phoneNum;
    /**
     * Being static, this flag is shared by every instance of this class. Being volatile, the
     * countdown thread sees the false that onDestroy writes on the main thread.
     */
    public static volatile boolean ispost;
    /**
     * Stays null until a send succeeds, which blocks commit until then.
     */
    private String checkTel;
    /**
     * Set from the data of a successful send reply. Commit only checks that it is non-null; the
     * code the user typed is what gets forwarded.
     */
    private String code;

    @Override
    protected int getLayoutId() {
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(this, R.color.windowBackground_gray);
        return R.layout.activity_account_forget;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        toolbar.setBackgroundColor(getResources().getColor(R.color.windowBackground_gray));
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.left_arrow_black);
        titleTv.setText("忘记密码");
        titleTv.setTextColor(getResources().getColor(R.color.text_dark));

        telEt = (EditText) findViewById(R.id.et1);
        msgEt = (EditText) findViewById(R.id.et2);
        sendMsgRv = (CustomRippleView) findViewById(R.id.send_msg_rv);
        timeTv = (TextView) findViewById(R.id.send_time_tv);
        toCommitRv = (CommitRippleView) findViewById(R.id.tocommit_rv);

        sendCheckNumModel = new SendCheckMsgForgetModel();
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

        sendMsgRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                phoneNum = telEt.getText().toString();
                if (phoneNum == null || phoneNum.length() == 0) {
                    ContentUtil.makeToast(ForgetPswActivity.this, "请输入手机号");
                } else {
                    // Set before the request so that the countdown thread started on success
                    // actually ticks.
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
                    ContentUtil.makeToast(ForgetPswActivity.this, "请输入手机号");
                } else {
                    // Commit requires the exact number that received the code. Editing the field
                    // after sending leads to the "no code for this number" toast.
                    if (checkTel != null && checkTel.equals(phoneNum)) {
                        if (code != null) {
                            // 验证码由服务器在重置密码时校验
                            if (MyUtil.hasText(msgCode)) {
                                // The phone number and the typed code travel as the extras "tel"
                                // and "code".
                                Intent in = new Intent(ForgetPswActivity.this, ResetPswActivity.class);
                                in.putExtra("tel", phoneNum);
                                in.putExtra("code", msgCode);
                                startActivityHasAnim(in);
                                // Closing this screen keeps it out of the back stack behind the
                                // reset screen.
                                finishHasAnim();
                            } else {
                                ContentUtil.makeToast(ForgetPswActivity.this, "验证码错误");
                            }
                        } else {
                            ContentUtil.makeToast(ForgetPswActivity.this, "请发送验证码");
                        }
                    } else {
                        ContentUtil.makeToast(ForgetPswActivity.this, "该手机号未获取验证码");
                    }
                }
            }
        });

    }

    @Override
    public void loadDataSuccess(Object data, String TAG) {
        if (sendCheckNumModel.TAG.equals(TAG)) {//发送短信验证
            ResultBean result = (ResultBean) data;
            // Status "0" means the SMS was sent; anything else shows the reply data as the error
            // text.
            if ("0".equals(result.getStatus())) {
                ContentUtil.makeToast(this, "短信发送成功，请查收");
                checkTel = phoneNum;
                code = result.getData();
                // The thread loops i from 60 down to 0, sleeping one second before each send. The
                // button therefore shows "60秒" after the first second and is re-enabled by the 0
                // message after about 61 seconds. Once ispost is false, the remaining passes
                // neither sleep nor send, so the thread ends almost at once.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtil.makeLog("ispost", ispost + "");
                        for (int i = 60; i >= 0; i--) {
                            if (ispost) {
                                try {
                                    Thread.sleep(1000);

                                    // obtainMessage takes a pooled Message. sendMessage delivers
                                    // it to handleMessage on the thread whose Looper the Handler
                                    // captured, which is the main thread where the activity was
                                    // built, so view updates are allowed there.
                                    Message msg = handler.obtainMessage();
                                    msg.arg1 = i;
                                    handler.sendMessage(msg);
                                } catch (InterruptedException e) {
                                    // An interrupt only skips that tick; the loop carries on with
                                    // the next value.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }).start();
            }else{
                ContentUtil.makeToast(this, result.getData());
            }
        }
    }

    /**
     * A nonzero arg1 disables the send button and shows the remaining seconds on the gray style; a
     * 0 restores the enabled style and the original label.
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
    protected void onDestroy() {
        // 离开界面时停止倒计时
        ispost = false;
        // Clearing ispost stops further sends after the thread's current sleep. Removing the
        // queued messages keeps pending ticks from reaching the views after destruction.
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
