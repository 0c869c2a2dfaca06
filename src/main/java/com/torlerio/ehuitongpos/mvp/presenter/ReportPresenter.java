/*
 * Loads a revenue report for a date range and hands its total-transaction figures to the view.
 * loadReportList builds the request map, adding appId only when one is given, then runs the model
 * call with a loading indicator. Errors go through the injected RxErrorHandler, and onDestroy
 * releases the injected fields.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.torlerio.ehuitongpos.app.utils.StringUtil;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.ReportEntity;
import java.util.Map;

import com.torlerio.ehuitongpos.mvp.contract.ReportContract;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;


@FragmentScope
public class ReportPresenter extends BasePresenter<ReportContract.Model, ReportContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public ReportPresenter(ReportContract.Model model, ReportContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 按应用和日期统计各渠道的收入、退款和收款
     *
     * @param appId     应用, 为空时统计全部应用
     * @param startDate 开始日期 yyyyMMdd
     * @param endDate   结束日期 yyyyMMdd
     */
    public void loadReportList(String appId, String startDate, String endDate) {
        // The builder always carries the report transaction type, the app id constant and both
        // dates as passed. The dates are not validated, so their order and format are left to the
        // caller and the server.
        RequestParamsBuilder builder = new RequestParamsBuilder()
                .withTransType(Api.REPORT_LIST)
                .withAppId(Api.APP_ID)
                .appendParams("beginDate", startDate)
                .appendParams("endDate", endDate);
        // StringUtil.isEmpty decides whether appId is sent. For example, appId "" or null sends no
        // appId key, while "A1" appends appId=A1 after the dates.
        if (!StringUtil.isEmpty(appId)) {
            builder.appendParams("appId", appId);
        }
        Map<String, Object> params = builder.build();
        // The request runs on io, and showLoading runs on the main thread through the second
        // subscribeOn. Results are observed on the main thread, and doFinally hides the loader
        // whether the stream succeeds, fails or is disposed by the lifecycle.
        mModel.loadReportInfo(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<ReportEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<ReportEntity> response) {
                        // A success with a null param would fail at getTotalTrans, so both
                        // conditions must hold; otherwise respMsg is shown.
                        if (response.isSuccess() && response.getParam() != null) {
                            mRootView.onLoadSuccess(response.getParam().getTotalTrans());
                        } else {
                            mRootView.showMessage(response.getRespMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
