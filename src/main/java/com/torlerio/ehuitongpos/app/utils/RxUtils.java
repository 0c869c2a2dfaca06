/*
 * Rx transformer that wires threading, loading state and lifecycle into requests made for an
 * IView.
 */
package com.torlerio.ehuitongpos.app.utils;

import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {
    /**
     * 请求在 io 线程执行，结果回到主线程；订阅时 showLoading，结束（完成、出错或取消）时 hideLoading；界面销毁时取消订阅。
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final IView view) {
        // The first subscribeOn(io) decides where the request runs. The later
        // subscribeOn(mainThread) makes showLoading in doOnSubscribe run on the main thread.
        // doFinally comes after observeOn, so hideLoading runs on the main thread when the request
        // completes or fails. Binding to the lifecycle last means destroying the view disposes the
        // stream, which also triggers doFinally.
        return observable -> observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(view));
    }
}
