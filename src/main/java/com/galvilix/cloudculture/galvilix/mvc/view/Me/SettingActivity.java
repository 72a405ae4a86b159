/*
 * Shows the settings screen using the base activity's default header, with a back button and a row
 * that opens the change-password screen. It makes no network requests. setListeners reads
 * fixPswRl, which is assigned in setupViews, so setupViews must run before setListeners.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.andexert.library.RippleView;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Account.FixPswActivity;

/**
 * 设置
 */

public class SettingActivity extends BaseMvcActivity {

    private RelativeLayout fixPswRl;//修改密码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_setting;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // backRv, backIv and titleTv belong to the default header, which is enabled because
        // isUseDefaultHeader returns true.
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        titleTv.setText("设置");

        fixPswRl = (RelativeLayout) findViewById(R.id.set_fixpsw_rl);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // This finishes the activity through the base class's animated exit rather than
                // calling plain finish().
                finishHasAnim();
            }
        });
        fixPswRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityHasAnim(new Intent(SettingActivity.this, FixPswActivity.class));
            }
        });
    }

    @Override
    public void loadDataSuccess(Object data, String TAG) {

    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }
}
