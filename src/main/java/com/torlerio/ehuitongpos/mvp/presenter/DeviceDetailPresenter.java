/*
 * Presenter for one device's detail screen: it loads the detail with its bound apps, unbinds the
 * device or one of its apps, and renames the device. Each method puts devId, plus bindId or
 * devName where needed, into a map with the transaction type and Api.APP_ID, calls the matching
 * Model method and reports to the View on the main thread. A successful reply goes to a View
 * callback with the server's param unchecked, so callbacks may receive null. Any other respCode
 * shows respMsg, and network errors go to the injected RxErrorHandler.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.DeviceDetailBean;
import com.torlerio.ehuitongpos.mvp.model.entity.DevicesBean;
import java.util.Map;

import com.torlerio.ehuitongpos.mvp.contract.DeviceDetailContract;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;


@ActivityScope
public class DeviceDetailPresenter extends BasePresenter<DeviceDetailContract.Model, DeviceDetailContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public DeviceDetailPresenter(DeviceDetailContract.Model model, DeviceDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 设备详情及其绑定的应用
     */
    public void getDeviceDetail(String devId) {
        // Only devId identifies the device. The detail request and the unbind request below build
        // the same map and differ only in transaction type.
        Map<String, Object> params = new RequestParamsBuilder()
                .withTransType(Api.DEVICE_DETAIL)
                .withAppId(Api.APP_ID)
                .appendParams("devId", devId)
                .build();
        // The IO subscribeOn runs the request off the main thread, while the later mainThread
        // subscribeOn keeps showLoading on the UI thread. doFinally hides the indicator whether
        // the call succeeds, fails or is disposed by bindToLifecycle.
        mModel.getDeviceDetail(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<DeviceDetailBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<DeviceDetailBean> response) {
                        // Success is not gated on a non-null param, so onLoadDetailSuccess must
                        // accept null.
                        if (response.isSuccess()) {
                            mRootView.onLoadDetailSuccess(response.getParam());
                        } else {
                            mRootView.showMessage(response.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 解绑(删除)设备
     */
    public void unbindDevices(String devId) {
        // Only devId is sent to remove the whole device; unbindDeviceApp, by contrast, also needs
        // bindId.
        Map<String, Object> params = new RequestParamsBuilder()
                .withTransType(Api.DEVICE_UNBIND)
                .withAppId(Api.APP_ID)
                .appendParams("devId", devId)
                .build();
        mModel.unbindDevices(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<DevicesBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<DevicesBean> response) {
                        if (response.isSuccess()) {
                            // The reply is typed as a device list, and whatever param holds, null
                            // included, is passed on to the View.
                            mRootView.onUnbindSuccess(response.getParam());
                        } else {
                            mRootView.showMessage(response.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 解绑设备上的一个应用
     */
    public void unbindDeviceApp(String devId, String bindId) {
        // bindId names the single app binding to remove, and devId names the device it belongs to.
        Map<String, Object> params = new RequestParamsBuilder()
                .withTransType(Api.DEVICE_UNBINDAPP)
                .withAppId(Api.APP_ID)
                .appendParams("devId", devId)
                .appendParams("bindId", bindId)
                .build();
        mModel.unbindDeviceApp(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<DevicesBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<DevicesBean> response) {
                        if (response.isSuccess()) {
                            // Success hands the returned DevicesBean to onUnbindAppSuccess as it
                            // is. A failed respCode changes nothing in the View apart from showing
                            // the message.
                            mRootView.onUnbindAppSuccess(response.getParam());
                        } else {
                            mRootView.showMessage(response.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 修改设备名称
     */
    public void updateDeviceInfo(String devId, String devName) {
        // devName is sent as given; this method does not check it for empty or length before
        // building the request.
        Map<String, Object> params = new RequestParamsBuilder()
                .withTransType(Api.DEVICE_UPDATE)
                .withAppId(Api.APP_ID)
                .appendParams("devId", devId)
                .appendParams("devName", devName)
                .build();
        mModel.updateDeviceInfo(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<DevicesBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<DevicesBean> response) {
                        if (response.isSuccess()) {
                            // The rename result arrives as a DevicesBean and reaches
                            // updateDeviceInfoSuccess on the main thread because of the observeOn
                            // above.
                            mRootView.updateDeviceInfoSuccess(response.getParam());
                        } else {
                            mRootView.showMessage(response.getRespMsg());
                        }
                    }
                });
    }

    /**
     * After the base class tears down, the injected helpers are cleared so the activity-scoped
     * presenter keeps no reference to them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
