/*
 * Hosts a web page in a full-screen WebView with a custom toolbar, and lets page navigation and
 * page results be turned into native screens. setupViews reads the launching intent, sets up the
 * toolbar, and enables JavaScript, storage and a tagged user agent. It registers the "injs"
 * bridge, loads the URL and installs clients that intercept links, animate a progress bar, mirror
 * the page title and serve file pickers. Native requests started from the page are answered
 * through the four models, whose results arrive in loadDataSuccess and open detail or search
 * screens. The static instance field and the pending upload callbacks are state shared with other
 * code and with onActivityResult.
 */
package com.galvilix.cloudculture.galvilix.customView.webView;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.CustomChangeAnimImageView;
import com.galvilix.cloudculture.galvilix.customView.CustomChangeAnimTextView;
import com.galvilix.cloudculture.galvilix.customView.CustomRippleView;
import com.galvilix.cloudculture.galvilix.entity.AreaListBean;
import com.galvilix.cloudculture.galvilix.entity.EventDetailBean;
import com.galvilix.cloudculture.galvilix.entity.EventListBean;
import com.galvilix.cloudculture.galvilix.entity.SpaceDetailBean;
import com.galvilix.cloudculture.galvilix.entity.SpaceListBean;
import com.galvilix.cloudculture.galvilix.mvc.model.App.SearchEventListModel;
import com.galvilix.cloudculture.galvilix.mvc.model.App.SearchSpaceListModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.EventDetailModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Space.SpaceDetailModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.EventDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.AreaListActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchEventActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchSpaceActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Space.SpaceDetailActivity;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;
import com.galvilix.cloudculture.galvilix.util.StatusBarUtil;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * WebView容器
 */
public class NativeWebViewActivity extends BaseMvcActivity {

    /**
     * Set to the newest instance in setupViews and cleared in onDestroy only when it still points
     * at this one, so closing an older page cannot wipe a newer page's reference.
     */
    public static NativeWebViewActivity instance;
    public WebView webview;
    public String url;
    private String title;

    private Intent intent;

    private ProgressBar progressbar;

    private Timer timer;
    /**
     * Only filled in "area" mode; the back listener later reads its parent id, so it must be
     * non-null whenever from is "area".
     */
    private AreaListBean.DataInfo areainfo;

    private String from;

    /**
     * Public so code holding this activity can start requests; loadDataSuccess tells their replies
     * apart by each model's TAG.
     */
    public EventDetailModel eventDetailModel;
    public SpaceDetailModel spaceDetailModel;
    public SearchEventListModel searchEventModel;
    public SearchSpaceListModel searchSpaceModel;


    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    public void showProgress(String tag) {

    }

    @Override
    protected void initialized() {
    }

    @Override
    protected int getLayoutId() {
        // Keeps the keyboard hidden on entry and resizes the window when it appears, so page form
        // fields stay visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.applayout_webview_native;
    }

    /**
     * 初始化界面
     */
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimaryDark);
        ContentUtil.makeLog("状态", "创建");
        setToolbarView();
        instance = this;
        intent = getIntent();
        // The launching intent must carry extras with a "url" string; getExtras returns null when
        // there are none, and this line would then throw.
        url = intent.getExtras().getString("url");
        if (intent.hasExtra("title")) {
            title = intent.getExtras().getString("title");
        }
        if (intent.hasExtra("from")) {
            from = intent.getExtras().getString("from");
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        timer = new Timer();

        if (title != null) {
            titleTv.setText(title);
        }
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        // A title of exactly "直播预览" hides the commit text for that page only.
        if ("直播预览".equals(title)) {
            commitTv.setVisibility(View.GONE);
        }
        // Area mode needs a serializable AreaListBean.DataInfo under "bean". Its place name
        // replaces the title, and the back area shows the parent name with a down arrow instead of
        // the back icon.
        if ("area".equals(from)) {
            areainfo = (AreaListBean.DataInfo) getIntent().getExtras().getSerializable("bean");
            titleTv.setText(areainfo.getPlaceName());
            backTv.setVisibility(View.VISIBLE);
            backIv.setVisibility(View.VISIBLE);
            backTv.setText("" + areainfo.getPlaceParentName());
            backIv.setImageResource(R.mipmap.arrow_down);
        }
        // Models are built before any page loads, so bridge calls made by the first page already
        // find them.
        setModel();
        webview = (WebView) findViewById(R.id.swipe_target);
        WebSettings ws = webview.getSettings();
        ws.setJavaScriptEnabled(true); //启用js脚本
        ws.setJavaScriptCanOpenWindowsAutomatically(true); //支持JS打开新窗口
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持自适应屏幕
        ws.setSupportZoom(false);
        ws.setUseWideViewPort(true); //网页同样显示
        ws.setLoadWithOverviewMode(true);
        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setAppCacheMaxSize(Long.MAX_VALUE);
        // Because the cache mode is LOAD_NO_CACHE, pages are always fetched from the network even
        // though app cache, DOM storage and database storage are enabled.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        String ua = webview.getSettings().getUserAgentString();
        // Both agents are built from the untouched default string, so area mode replaces the
        // suffix instead of stacking a second one.
        webview.getSettings().setUserAgentString(ua + ";  Shanghai/wenhuayun/" + MyApplication.getVersion() + " platform/android/");
        if ("area".equals(from)) {
            webview.getSettings().setUserAgentString(ua + ";  Shanghai/OpenWhySDK/" + MyApplication.getVersion() + " platform/android/");
        }
        // Must run after webview is assigned and before the chrome client is set, because
        // onProgressChanged reads progressbar.
        setProgressBar();
        ContentUtil.makeLog("loadUrl", url);
        // The bridge is added before loadUrl so the first page can already call "injs".
        webview.addJavascriptInterface(new NativeJavascriptInterface(this, webview), "injs");
        webview.loadUrl(url);

        // The clients are set after loadUrl but in the same UI-thread call, and the load's
        // callbacks also run on the UI thread, so the first load already sees both clients.
        webview.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            private SharedPreferences pref;
            private String imgPath;//图片路径

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //如果有需要进行权限判断的Url，进行拦截并跳转到相应的native界面
                commitRv.setVisibility(View.GONE);
                ContentUtil.makeLog("拦截URL", url);

                try {
                    // When the helper returns true the navigation is fully handled natively and
                    // the WebView does not load it. An encoding failure is only logged and the URL
                    // falls through to a normal load.
                    if (WebViewUtil.getUrltoDo(NativeWebViewActivity.this, url)) {
                        return true;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The default returns false, so the WebView loads the link itself instead of
                // handing it to a browser.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        //监听标题变化
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressbar.getVisibility() == View.GONE)
                    progressbar.setVisibility(View.VISIBLE);
                // A cancelled Timer cannot schedule again, so each progress event cancels the old
                // one and starts a fresh one. Only the latest target is then animated.
                timer.cancel();
                timer = new Timer();
                // Every 15 ms the bar moves one step toward newProgress. For example, from 30 to a
                // target of 50 takes 20 ticks, about 300 ms; once it reaches 100 it is reset to 0
                // and hidden on the UI thread.
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        int proNow = progressbar.getProgress();
                        if (proNow < newProgress) {
                            progressbar.setProgress(proNow + 1);
                        } else {
                            // Stops only this task; the bar is hidden just when the target was
                            // 100, so partial progress stays visible.
                            cancel();
                            if (proNow == 100) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressbar.setProgress(0);
                                        progressbar.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    }
                }, 0, 15);
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Null titles and titles longer than 20 characters are ignored and the current
                // toolbar text is kept, so long page titles never replace it.
                if (title == null || title.length() > 20) {
                    return;
                }
                NativeWebViewActivity.this.titleTv.setText(view.getTitle());
            }

            // These openFileChooser overloads carry no override annotation and are found by
            // signature. Each stores a single-Uri callback and starts a picker under
            // FILECHOOSER_RESULTCODE; only the two-argument form accepts any file type, while the
            // others ask for images.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }

            //Android 5.0+
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A still-pending callback is answered with null first, because every callback
                // must be answered once or the page's file input stays blocked.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // If no app can handle the picker intent, the callback is dropped and false is
                    // returned, so the WebView does not wait for a result.
                    uploadMessage = null;
                    return false;
                }
                return true;
            }

        });
        setListeners();

    }

    /**
     * 初始化Model
     */
    private void setModel() {
        eventDetailModel = new EventDetailModel();
        spaceDetailModel = new SpaceDetailModel();
        searchEventModel = new SearchEventListModel();
        searchSpaceModel = new SearchSpaceListModel();
    }

    @Override
    public void setToolbarView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTv = (CustomChangeAnimTextView) findViewById(R.id.toolbar_title_tv);
        backRv = (CustomRippleView) findViewById(R.id.toolbar_back_rv);
        commitRv = (CustomRippleView) findViewById(R.id.toolbar_commit_rv);
        backIv = (CustomChangeAnimImageView) findViewById(R.id.toolbar_back_iv);
        commitIv = (CustomChangeAnimImageView) findViewById(R.id.toolbar_commit_iv);
        backTv = (TextView) findViewById(R.id.toolbar_back_tv);
        commitTv = (TextView) findViewById(R.id.toolbar_commit_tv);
    }

    @Override
    protected void setListeners() {
        // In area mode, back opens the area list for the parent place before finishing; otherwise
        // it just closes with the exit animation.
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if ("area".equals(from)) {
                    Intent intent = new Intent(NativeWebViewActivity.this, AreaListActivity.class);
                    intent.putExtra("id",areainfo.getPlaceParentId());
                    startActivityHasAnim2(intent);
                    finishHasAnim();
                } else {
                    finishHasAnim();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled: it walks back through page history and closes the
        // screen only when no history is left. Auto-repeat events of a held key go to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {// back键
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finishHasAnim();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideProgress(String tag) {

    }

    /**
     * 进度条
     */
    private void setProgressBar() {
        progressbar = new ProgressBar(this, null,android.R.attr.progressBarStyleHorizontal);
        // Full width and 10 pixels high; as a child of the WebView it is drawn over the top of the
        // page.
        progressbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 10));
        Drawable drawable = getResources().getDrawable(R.drawable.webview_progress_bar_statesl);

        progressbar.setProgressDrawable(drawable);
        webview.addView(progressbar);
    }

    @Override
    public void onDestroy() {
        // Stops the progress timer so its thread does not run after the views are gone.
        timer.cancel();
        if (instance == this) {
            instance = null;
        }
        if (webview != null) {
            // Blank content stops the page, and the view is detached from its layout parent before
            // destroy.
            webview.loadUrl("about:blank");
            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
        }
        super.onDestroy();

    }

    /**
     * 请求返回结果
     *
     * @param result 返回值
     * @param tag    判断属于哪个model
     */
    @Override
    public void loadDataSuccess(Object result, String tag) {
        // The checks are independent ifs, so a tag must be non-null; a tag matching no model is
        // ignored.
        if (tag.equals(eventDetailModel.TAG)) {
            EventDetailBean bean = (EventDetailBean) result;
            Intent intent = new Intent(NativeWebViewActivity.this, EventDetailActivity.class);
            intent.putExtra("bean", bean);
            startActivityHasAnim(intent);
        }
        if (tag.equals(spaceDetailModel.TAG)) {
            SpaceDetailBean bean = (SpaceDetailBean) result;
            Intent intent = new Intent(NativeWebViewActivity.this, SpaceDetailActivity.class);
            intent.putExtra("bean", bean);
            startActivityHasAnim(intent);
        }
        if (tag.equals(searchEventModel.TAG)) {
            EventListBean bean = (EventListBean) result;
            // The search results open a list screen only when the status is "1" and the data is
            // non-empty; any other reply does nothing.
            if ("1".equals(bean.getStatus())) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    Intent intent = new Intent(NativeWebViewActivity.this, SearchEventActivity.class);
                    intent.putExtra("list", bean.getData());
                    startActivityHasAnim(intent);
                }
            }
        }
        if (tag.equals(searchSpaceModel.TAG)) {
            SpaceListBean bean = (SpaceListBean) result;
            if ("1".equals(bean.getStatus())) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    Intent intent = new Intent(NativeWebViewActivity.this, SearchSpaceActivity.class);
                    intent.putExtra("list", bean.getData());
                    startActivityHasAnim(intent);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webview != null){
            // Runs the page's stopMusicFun so audio stops when the screen is left. A page without
            // that function just gets a script error inside the WebView.
            webview.loadUrl("javascript:stopMusicFun()");
        }
    }

    /**
     * Overloads Activity.setTitle with a String version that writes to the toolbar text view
     * instead of the window title.
     */
    public void setTitle(String title) {
        this.titleTv.setText(title);
    }

    /**
     * Pending single-Uri callback for the openFileChooser overloads; uploadMessage below is the
     * array form used by onShowFileChooser.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Distinct request codes let onActivityResult route each picker result to the callback style
     * that started it.
     */
    public final static int FILECHOOSER_RESULTCODE = 1;
    public final static int REQUEST_SELECT_FILE = 100;
    public ValueCallback<Uri[]> uploadMessage;


    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled pick or a missing intent yields null, which still has to be delivered so
            // the page's chooser completes.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null)
                return;
            // parseResult returns null on cancel or the chosen Uris otherwise. The callback is
            // cleared after one use so a later picker starts clean.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        }
    }

}
