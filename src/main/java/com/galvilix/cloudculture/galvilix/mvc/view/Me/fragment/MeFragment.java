/*
 * Shows the user's profile page: a login prompt or a header with name, avatar, points and status
 * labels, plus rows that open order, favourite, comment, points, feedback, settings and web pages.
 * Views are bound in onActivityCreated, but listeners and the first render wait until the fragment
 * first becomes visible. Later visibility, onResume and pull-to-refresh re-request user info
 * through requestNetWorkData. A successful reply is stored in MyApplication and setData redraws
 * from that cache, so MyApplication's user info is the state every handler reads.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Me.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseFragment;
import com.galvilix.cloudculture.galvilix.customView.CustomRippleView;
import com.galvilix.cloudculture.galvilix.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.galvilix.cloudculture.galvilix.customView.webView.NativeWebViewActivity;
import com.galvilix.cloudculture.galvilix.entity.UserBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.UserInfoModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Account.LoginPswActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.HomeActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.MyCollectListActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.MyCommentListActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.MyOrderListActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.MyScoreActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.SettingActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.User.FeedbackActivity;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;
import com.galvilix.cloudculture.galvilix.util.MyUtil;

public class MeFragment extends BaseFragment {

    /**
     * Root view from onCreateView; every findViewById in setViews goes through it, so setViews
     * must run after onCreateView.
     */
    private View mView;
    private CustomSwipeLoadLayout swipeList;
    private ScrollView scrollView;
    private CustomRippleView loginRv;
    /**
     * Toggled as a pair by setData: exactly one of the two is VISIBLE, chosen by login state.
     */
    private RelativeLayout unLoginRl, hasLoginRl;
    private TextView nameTv;
    private ImageView headIv;
    private RelativeLayout orderRl, favRl, commentRl, scoreRl, setInfoRl, checkRl, aboutRl, helpRl;
    private LinearLayout scorell, checkll;
    private TextView scoreTv, setInfoTv, checkTv;
    private RelativeLayout mMeMytrainRl;

    private RelativeLayout settingRl;

    /**
     * Created once in setViews and reused; post(userId) builds each request, and its TAG marks the
     * matching response in loadDataSuccess.
     */
    private UserInfoModel userInfoModel;
    /**
     * Cast in setViews, so the host must be a HomeActivity or the cast throws ClassCastException;
     * it is the Intent context and the launcher for every row.
     */
    private HomeActivity activity;

    /**
     * False until the first visible call of setUserVisibleHint, which separates first display
     * (attach listeners and render) from later ones (refetch only).
     */
    public boolean hasload = false;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_user_me, null);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only binds views here; listeners and data are deferred to the first visible call of
        // setUserVisibleHint.
        setViews();
    }


    /**
     * 设置属性
     */

    private void setViews() {

        activity = (HomeActivity) getActivity();

        swipeList = (CustomSwipeLoadLayout) mView.findViewById(R.id.swipeToLoadLayout);
        // Only pull-down refresh is used; load-more is turned off.
        swipeList.setLoadMoreEnabled(false);
        swipeList.setRefreshEnabled(true);
        scrollView = (ScrollView) mView.findViewById(R.id.swipe_target);

        unLoginRl = (RelativeLayout) mView.findViewById(R.id.unlogin_rl);
        hasLoginRl = (RelativeLayout) mView.findViewById(R.id.haslogin_rl);

        nameTv = (TextView) mView.findViewById(R.id.name_tv);
        headIv = (ImageView) mView.findViewById(R.id.head_iv);

        orderRl = (RelativeLayout) mView.findViewById(R.id.me_myorder_rl);
        favRl = (RelativeLayout) mView.findViewById(R.id.me_myfav_rl);
        commentRl = (RelativeLayout) mView.findViewById(R.id.me_mycomment_rl);
        loginRv = (CustomRippleView) mView.findViewById(R.id.login_rv);

        scoreRl = (RelativeLayout) mView.findViewById(R.id.me_mysore_rl);
        scorell = (LinearLayout) mView.findViewById(R.id.score_ll);
        setInfoRl = (RelativeLayout) mView.findViewById(R.id.me_setinfo_rl);
        checkRl = (RelativeLayout) mView.findViewById(R.id.me_check_rl);
        checkll = (LinearLayout) mView.findViewById(R.id.check_ll);
        settingRl = (RelativeLayout) mView.findViewById(R.id.me_set_rl);
        helpRl = (RelativeLayout) mView.findViewById(R.id.me_help_rl);
        aboutRl = (RelativeLayout) mView.findViewById(R.id.me_about_rl);

        mMeMytrainRl = (RelativeLayout) mView.findViewById(R.id.me_mytrain_rl);

        scoreTv = (TextView) mView.findViewById(R.id.mysore_num_tv);
        setInfoTv = (TextView) mView.findViewById(R.id.me_setinfo_tv);
        checkTv = (TextView) mView.findViewById(R.id.me_check_tv);

        // One model instance serves every request, so its TAG stays the same across calls.
        userInfoModel = new UserInfoModel();
    }

    /**
     * 设置监听
     */

    private void setListeners() {

        swipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, before any request, so it does not wait for the
                // reply; a logged-out user gets no request at all.
                swipeList.setRefreshing(false);
                if (MyApplication.islogin()) {
                    requestNetWorkData(userInfoModel.post(MyApplication.getUserinfo().getUserId()), userInfoModel.TAG);
                }
            }
        });

        // Fires after the ripple animation completes, so the login screen opens only once the
        // ripple ends; this row uses startActivityHasAnim2 where the other rows use
        // startActivityHasAnim.
        loginRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(activity, LoginPswActivity.class);
                activity.startActivityHasAnim2(intent);
            }
        });

        settingRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks islogin first and calls isloginAndToLogin only in the logged-out branch,
                // ignoring its result there.
                if (MyApplication.islogin()) {
                    Intent intent = new Intent(activity, SettingActivity.class);
                    activity.startActivityHasAnim(intent);
                } else {
                    MyApplication.isloginAndToLogin(activity);
                }
            }
        });

        orderRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Used as the guard for this and most rows: the screen opens only when
                // isloginAndToLogin returns true; what happens otherwise is left to MyApplication.
                if (MyApplication.isloginAndToLogin(activity)) {
                    Intent intent = new Intent(activity, MyOrderListActivity.class);
                    activity.startActivityHasAnim(intent);
                }
            }
        });

        favRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.isloginAndToLogin(activity)) {
                    Intent intent = new Intent(activity, MyCollectListActivity.class);
                    activity.startActivityHasAnim(intent);
                }
            }
        });

        commentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.isloginAndToLogin(activity)) {
                    Intent intent = new Intent(activity, MyCommentListActivity.class);
                    activity.startActivityHasAnim(intent);
                }
            }
        });

        helpRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.isloginAndToLogin(activity)) {
                    Intent intent = new Intent(activity, FeedbackActivity.class);
                    activity.startActivityHasAnim(intent);
                }
            }
        });

        scoreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.isloginAndToLogin(activity)) {
                    UserBean.userinfo user = MyApplication.getUserinfo();

                    Intent intent = new Intent(activity, MyScoreActivity.class);
                    // Passes type 0 and the cached points string; setData has already replaced a
                    // literal "null" there with "0".
                    intent.putExtra("type", 0);
                    intent.putExtra("score", user.getUserIntegral());
                    activity.startActivityHasAnim(intent);
                }
            }
        });

        checkRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.isloginAndToLogin(activity)) {
                    Intent intent = new Intent(activity, NativeWebViewActivity.class);
                    // The raw user id is appended to the query; the auth extra tells
                    // NativeWebViewActivity which page this is, and the account row below does the
                    // same with another value.
                    intent.putExtra("url", "https://www.app-portal.example/wechatRoom/authTeamUser.do?type=app&userId=" + MyApplication.getUserinfo().getUserId());
                    intent.putExtra("auth", "authTeamUser");
                    activity.startActivityHasAnim(intent);
                }
            }
        });

        setInfoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.isloginAndToLogin(activity)) {
                    Intent intent = new Intent(activity, NativeWebViewActivity.class);
                    intent.putExtra("url", "https://www.app-portal.example/wechatUser/auth.do?type=app&userId=" + MyApplication.getUserinfo().getUserId());
                    intent.putExtra("auth", "auth");
                    activity.startActivityHasAnim(intent);
                }
            }
        });

        aboutRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The only row that opens without a login check; it appends the app version and
                // passes a title extra instead of an auth extra.
                Intent intent = new Intent(activity, NativeWebViewActivity.class);
                intent.putExtra("url", "http://www.app-portal.example/wechatUser/preCulture.do?type=app&version=" + MyApplication.getVersion());
                intent.putExtra("title", "关于文化镇江云");
                activity.startActivityHasAnim(intent);
            }
        });

        mMeMytrainRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isloginAndToLogin(activity)) {
                    Intent intent = new Intent(activity, NativeWebViewActivity.class);
                    // Unlike the check and account rows, this URL carries no user id.
                    intent.putExtra("url", "http://www.app-portal.example/wechatTrain/trainOrder.do");
                    intent.putExtra("title", "我的培训");
                    activity.startActivityHasAnim(intent);
                }
            }
        });


    }

    /**
     * 获取个人信息
     */

    @Override
    public void onResume() {
        super.onResume();

        // Refetches on every resume while logged in, so returning from login or settings shows
        // fresh data; the reply arrives in loadDataSuccess.
        if (MyApplication.islogin()) {
            requestNetWorkData(userInfoModel.post(MyApplication.getUserinfo().getUserId()), userInfoModel.TAG);
        }
    }

    @Override
    public void loadDataSuccess(Object response, String TAG) {
        // Replies with any other TAG are ignored.
        if (TAG.equals(userInfoModel.TAG)) {
            UserBean bean = (UserBean) response;
            // Only status "0" counts as success; any other status leaves the cache and the screen
            // unchanged.
            if ("0".equals(bean.getStatus())) {
                //记录用户信息
                MyApplication.putPref(bean.getData().get(0));
                // setData reads back from MyApplication, not from bean, so the screen shows what
                // putPref stored.
                setData();
            }
        }
    }

    @Override
    protected boolean isUseDefaultLoading() {
        // 是否使用默认的提交进度框
        return true;
    }

    /**
     * Failed requests are ignored and the screen keeps its last state.
     */
    @Override
    public void loadDataError(Throwable e, String TAG) {
    }

    @Override
    public void setData() {

        if (MyApplication.islogin()) {
            unLoginRl.setVisibility(View.GONE);
            hasLoginRl.setVisibility(View.VISIBLE);
            UserBean.userinfo user = MyApplication.getUserinfo();
            // String concatenation turns a null name into the text "null" instead of throwing.
            nameTv.setText("" + user.getUserName());

            // A null URL also becomes "null"; checkImgSizeUrl runs first with 500x500, then
            // checkImgUrl on its result.
            String url = user.getUserHeadImgUrl() + "";
            showHeadIMG(BitmapUtils.checkImgUrl(BitmapUtils.checkImgSizeUrl(url, 500, 500)));

            // The points value is a string; the literal text "null" is rewritten to "0" on the
            // cached object itself, so a later tap on the points row also sees "0", and the label
            // reads "0 积分".
            if ("null".equals(user.getUserIntegral())) {
                user.setUserIntegral("0");
            }
            scoreTv.setText(user.getUserIntegral() + " 积分");
            scorell.setVisibility(View.VISIBLE);
            checkll.setVisibility(View.VISIBLE);

            // A switch on a String throws NullPointerException for null, so the type must be
            // non-null; codes "1" to "4" map to four labels, and any other code gets the same
            // label as "1".
            switch (MyApplication.getUserinfo().getUserType()) {
                case "1":
                    setInfoTv.setText("未认证");
                    break;
                case "2":
                    setInfoTv.setText("已认证");
                    break;
                case "3":
                    setInfoTv.setText("待审核");
                    break;
                case "4":
                    setInfoTv.setText("未通过");
                    break;
                default:
                    setInfoTv.setText("未认证");
                    break;
            }

            // An empty or missing team size, or "0", shows one label; any other value, for example
            // "3", shows the other.
            if (!MyUtil.hasText(MyApplication.getUserinfo().getTeamUserSize())
                    || "0".equals(MyApplication.getUserinfo().getTeamUserSize())) {
                checkTv.setText("未认证");

            } else {
                checkTv.setText("已通过");


            }
        } else {
            // Logged out: the default avatar replaces any loaded one and the three status texts
            // are cleared.
            unLoginRl.setVisibility(View.VISIBLE);
            hasLoginRl.setVisibility(View.GONE);
            headIv.setImageResource(R.mipmap.default_head);
            scoreTv.setText("");
            checkTv.setText("");
            setInfoTv.setText("");

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {


        super.setUserVisibleHint(isVisibleToUser);
        ContentUtil.makeLog(getClass().getName() + "", "可见" + isVisibleToUser);
        // First visible call: the flag is set before the delayed work, so a second call within the
        // 100 ms goes to the refetch branch.
        if (isVisibleToUser && !hasload) {
            ContentUtil.makeLog("" + getClass().getName(), "初次加载");
            hasload = true;
            // 首次可见时延迟设置监听并填充数据
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setListeners();
                    setData();
                }
            }, 100);
        } else if (isVisibleToUser && hasload) {
            if (MyApplication.islogin()) {
                requestNetWorkData(userInfoModel.post(MyApplication.getUserinfo().getUserId()), userInfoModel.TAG);
            }
        }
    }


    /**
     * Loads asynchronously with the shared imageLoader and headImgOptions; the view argument is
     * not used, and the callbacks draw onto headIv directly.
     */
    public void showHeadIMG(String imageUri) {
        MyApplication.imageLoader.loadImage(imageUri, MyApplication.headImgOptions,
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        // On failure or cancellation the default avatar is shown, so a stale image
                        // does not stay.
                        headIv.setImageResource(R.mipmap.default_head);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        if (loadedImage != null) {
                            // Crops a centered square whose side is the shorter edge, for example
                            // 800x600 becomes 600x600, then rounds the corners before display.
                            Bitmap bmp = BitmapUtils.centerSquareScaleBitmap(
                                    loadedImage, loadedImage.getWidth() > loadedImage.getHeight() ? loadedImage.getHeight() : loadedImage.getWidth());
                            Bitmap roundBitmap = BitmapUtils
                                    .getRoundedCornerBitmap(bmp);
                            headIv.setImageBitmap(roundBitmap);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        headIv.setImageResource(R.mipmap.default_head);
                    }
                });

    }
}
