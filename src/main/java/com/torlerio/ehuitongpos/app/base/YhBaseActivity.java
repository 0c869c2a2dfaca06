/*
 * Base for MVPArms activities that implement IView. It creates one WaitDialog and one
 * CompositeDisposable per activity on first use, shows messages as ArmsUtils snackbars and starts
 * activities through ArmsUtils. Subscriptions passed to addDispose are cleared in onDestroy.
 */
package com.torlerio.ehuitongpos.app.base;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 所有页面的基类: 加载框、提示、页面跳转, 以及随页面销毁而取消的订阅
 */
public abstract class YhBaseActivity<P extends IPresenter> extends BaseActivity<P> implements IView {

    /**
     * Stays null until the first addDispose call, so onDestroy checks it before clearing.
     */
    private CompositeDisposable mCompositeDisposable;
    private WaitDialog mWaitDialog;

    /**
     * 订阅随页面销毁而取消
     */
    public void addDispose(Disposable disposable) {
        // Created on first use, so activities that never subscribe never allocate it.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void showLoading() {
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog();
        }
        // The isAdded check stops the dialog being shown twice. The isFinishing check skips
        // showing it on an activity that is closing.
        if (!mWaitDialog.isAdded() && !isFinishing()) {
            mWaitDialog.show(this);
        }
    }

    @Override
    public void hideLoading() {
        // hideLoading before any showLoading does nothing.
        if (mWaitDialog != null && mWaitDialog.isAdded()) {
            mWaitDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // clear disposes every added subscription, so pending requests stop calling back into
            // a destroyed activity.
            mCompositeDisposable.clear();
        }
    }
}
