/*
 * Base for screens. onCreate wraps the subclass layout in a frame that also holds a hidden empty
 * view and a loading indicator, can stack a toolbar header above it, and then calls the subclass
 * hooks. requestNetWorkData runs a Flowable off the main thread and delivers results to
 * loadDataSuccess or loadDataError. onDestroy clears all subscriptions and the optional login
 * receiver. The isUseDefault hooks default to false, so the header, loading indicator and receiver
 * are opt-in per subclass.
 */
package com.galvilix.cloudculture.galvilix.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.customView.CustomChangeAnimImageView;
import com.galvilix.cloudculture.galvilix.customView.CustomChangeAnimTextView;
import com.galvilix.cloudculture.galvilix.customView.CustomRippleView;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 界面基类：onCreate 依次 getLayoutId、setContentView、setupViews、initialized、setListeners
 */
public abstract class BaseMvcActivity extends AppCompatActivity {

    /** 登录成功的广播 */
    public static final String ACTION_HAS_LOGIN = "hasLogin";

    protected Toolbar toolbar;
    protected CustomChangeAnimTextView titleTv;
    protected CustomRippleView backRv, commitRv;
    protected CustomChangeAnimImageView backIv, commitIv;
    protected TextView backTv, commitTv;
    /** 空数据提示，默认隐藏 */
    protected View emptyView;
    /**
     * Only set from layout_base_content; the null checks in showProgress and hideProgress cover a
     * layout without it.
     */
    private View loadingView;

    /**
     * Cleared in onDestroy so pending requests do not call back into a destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private BroadcastReceiver loginReceiver;

    protected abstract int getLayoutId();

    protected abstract void setupViews(Bundle savedInstanceState);

    protected abstract void initialized();

    protected abstract void setListeners();

    public abstract void loadDataSuccess(Object data, String tag);

    protected boolean isUseDefaultHeader() {
        return false;
    }

    protected boolean isUseDefaultLoading() {
        return false;
    }

    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // The parent is null here because content is itself the root later passed to
        // setContentView.
        FrameLayout content = (FrameLayout) getLayoutInflater().inflate(R.layout.layout_base_content, null);
        // Inserted at index 0 so the frame's own children, the empty view and the loading
        // indicator, draw above the subclass layout.
        content.addView(getLayoutInflater().inflate(layoutId, content, false), 0);
        // Looked up on content before setContentView, which works because these views are already
        // inflated.
        emptyView = content.findViewById(R.id.base_empty_tv);
        loadingView = content.findViewById(R.id.base_loading_pb);
        if (isUseDefaultHeader()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            getLayoutInflater().inflate(R.layout.layout_base_header, root, true);
            // Height 0 with weight 1 makes the content fill whatever height the header leaves.
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
            // Must follow setContentView, since the activity's findViewById searches the content
            // set there.
            setToolbarView();
        } else {
            setContentView(content);
        }
        if (isUseDefaultBroadCastReceiver()) {
            // A login broadcast reruns initialized so the screen reloads for the new user.
            loginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    initialized();
                }
            };
            registerReceiver(loginReceiver, new IntentFilter(ACTION_HAS_LOGIN));
        }
        // The hooks run after the content and receiver are in place; setupViews gets the saved
        // state, and initialized always runs before setListeners.
        setupViews(savedInstanceState);
        initialized();
        setListeners();
    }

    /** 绑定标题栏控件（layout_base_header 的 id） */
    public void setToolbarView() {
        // If the header was not inflated, findViewById returns null for these ids and the fields
        // stay null.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTv = (CustomChangeAnimTextView) findViewById(R.id.toolbar_title_tv);
        backRv = (CustomRippleView) findViewById(R.id.toolbar_back_rv);
        commitRv = (CustomRippleView) findViewById(R.id.toolbar_commit_rv);
        backIv = (CustomChangeAnimImageView) findViewById(R.id.toolbar_back_iv);
        commitIv = (CustomChangeAnimImageView) findViewById(R.id.toolbar_commit_iv);
        backTv = (TextView) findViewById(R.id.toolbar_back_tv);
        commitTv = (TextView) findViewById(R.id.toolbar_commit_tv);
    }

    /** 请求在 io 线程执行，结果在主线程交给 loadDataSuccess / loadDataError */
    public void requestNetWorkData(Flowable<?> flowable, final String tag) {
        // The tag is passed through, but the default showProgress and hideProgress ignore it and
        // share one loading view, so the first of two overlapping requests to finish hides it.
        if (isUseDefaultLoading()) {
            showProgress(tag);
        }
        disposables.add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) {
                        if (isUseDefaultLoading()) {
                            hideProgress(tag);
                        }
                        // Called on the main thread for each emitted item.
                        loadDataSuccess(data, tag);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (isUseDefaultLoading()) {
                            hideProgress(tag);
                        }
                        loadDataError(e, tag);
                    }
                }));
    }

    /**
     * Logs the throwable under the request tag and shows a generic toast; subclasses can override
     * this to handle each request differently.
     */
    public void loadDataError(Throwable e, String tag) {
        ContentUtil.makeLog(tag, "请求失败: " + e);
        ContentUtil.makeToast(this, "网络请求失败，请稍后重试");
    }

    public void showProgress(String tag) {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress(String tag) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void startActivityHasAnim(Intent intent) {
        startActivity(intent);
        // Fade transition built from the app's alpha animations; the 2 variants use the platform
        // slide-in-left and slide-out-right pair instead.
        overridePendingTransition(R.anim.activity_alphafrom, R.anim.activity_alphato);
    }

    public void startActivityHasAnim2(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public void finishHasAnim() {
        // Called after finish so the transition applies to this screen's exit.
        finish();
        overridePendingTransition(R.anim.activity_alphafrom, R.anim.activity_alphato);
    }

    public void finishHasAnim2() {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        // Unregistering balances the registerReceiver call in onCreate; the null check covers
        // screens that never registered.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        super.onDestroy();
    }
}
