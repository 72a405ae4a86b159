/*
 * Base for fragments that load data. requestNetWorkData subscribes on the io scheduler, switches
 * to the main thread, and passes each emission to loadDataSuccess, or the error to loadDataError,
 * along with the caller's tag. Every subscription goes into one CompositeDisposable that onDestroy
 * clears, so results stop arriving once the fragment is destroyed. The loading indicator is the
 * host BaseMvcActivity's, and it is used only when isUseDefaultLoading returns true.
 */
package com.galvilix.cloudculture.galvilix.base;

import android.support.v4.app.Fragment;

import com.galvilix.cloudculture.galvilix.util.ContentUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 页签基类：请求结果在主线程交给 loadDataSuccess / loadDataError，加载框用所在界面的
 */
public abstract class BaseFragment extends Fragment {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract void loadDataSuccess(Object data, String tag);

    protected boolean isUseDefaultLoading() {
        return false;
    }

    /** 刷新页面数据 */
    public void setData() {
    }

    public void requestNetWorkData(Flowable<?> flowable, final String tag) {
        showProgress(tag, true);
        // Each emission hides progress and then calls loadDataSuccess, so a Flowable that emits
        // several items calls it several times with the same tag.
        disposables.add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) {
                        showProgress(tag, false);
                        loadDataSuccess(data, tag);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        showProgress(tag, false);
                        loadDataError(e, tag);
                    }
                }));
    }

    public void loadDataError(Throwable e, String tag) {
        ContentUtil.makeLog(tag, "请求失败: " + e);
        // getActivity is null once the fragment is detached, and the toast would then have no
        // context.
        if (getActivity() != null) {
            ContentUtil.makeToast(getActivity(), "网络请求失败，请稍后重试");
        }
    }

    private void showProgress(String tag, boolean show) {
        // Does nothing when the fragment is detached or hosted elsewhere, since instanceof is
        // false for null.
        if (isUseDefaultLoading() && getActivity() instanceof BaseMvcActivity) {
            if (show) {
                ((BaseMvcActivity) getActivity()).showProgress(tag);
            } else {
                ((BaseMvcActivity) getActivity()).hideProgress(tag);
            }
        }
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
