/*
 * Base fragment that adds visibility tracking and lazy loading to the framework's BaseFragment.
 * setUserVisibleHint records isFragmentVisible and calls onVisible, which runs lazyLoad, or
 * onInvisible. onActivityCreated marks the view as created and also runs lazyLoad, so lazyLoad can
 * run more than once and subclasses must tolerate that. Loading indicators are forwarded to the
 * host activity when it is a YhBaseActivity.
 */
package com.torlerio.ehuitongpos.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public abstract class YhBaseFragment<P extends IPresenter> extends BaseFragment<P> implements IView {


    protected View rootView;
    protected boolean isViewCreated;
    protected boolean isFragmentVisible;
    protected boolean isPrepared=false;

    /**
     * 是否当前fragment嵌套的父fragment可见
     */
    public boolean isParentFragmentVisible(){
        Fragment parentFragment = getParentFragment();
        // Returns false when there is no parent or the parent is not a YhBaseFragment, even if
        // that parent is on screen.
        if(parentFragment != null && parentFragment instanceof YhBaseFragment){
            return ((YhBaseFragment) parentFragment).isFragmentVisible;
        } else {
            return false;
        }
    }

    /**
     * Fragment对用户可见时执行
     */
    protected  void onVisible(){
        lazyLoad();
    }
    /**
     * 加载数据，视图创建完成或对用户可见时调用
     */
    protected  void lazyLoad(){}

    /**
     * Fragment视图不可见时执行
     */
    protected void onInvisible(){

    }
    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
        // Does nothing when the fragment is detached or the host is a different kind of activity.
        if(getActivity()!=null&& getActivity() instanceof YhBaseActivity){
            ((YhBaseActivity) getActivity()).showLoading();
        }

    }

    @Override
    public void hideLoading() {
        if(getActivity()!=null&& getActivity() instanceof YhBaseActivity){
            ((YhBaseActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails here, before any snackbar is shown.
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

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated =true;
        // This runs whether or not the fragment is visible, in addition to any lazyLoad call made
        // by onVisible.
        lazyLoad();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // super.onCreateView runs only the first time; later calls return the same cached view.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;

    }

    /**
     * 记录可见状态，并触发onVisible或onInvisible
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This reads back the hint that super just stored, so it matches isVisibleToUser.
        if (getUserVisibleHint()) {
            isFragmentVisible =true;
            onVisible();
        }else{
            isFragmentVisible =false;
            onInvisible();
        }

    }


}
