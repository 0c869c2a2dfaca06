/*
 * Loads the merchant's transaction history one page at a time and passes each page to a
 * fragment-scoped view. getTransaction and getTransactionLimit turn the filter dialog's selection
 * into request parameters. Each then fires the list request together with a statistics request and
 * joins the two replies into an ItemWrapper. searchKey looks up by charge number using only the
 * status filters. All three run network work on the io scheduler, deliver on the main thread,
 * close the loading indicators when the stream ends, and stop when the view's lifecycle ends. They
 * report failures through the injected RxErrorHandler.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import com.torlerio.ehuitongpos.app.utils.StringUtil;
import com.torlerio.ehuitongpos.mvp.contract.RunningAccountContract;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.model.api.data.MerchantConfigHelper;
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.PageResponse;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionCount;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionCountLimit;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionUnit;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.FilterRunningDialog;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class RunningAccountPresenter extends BasePresenter<RunningAccountContract.Model, RunningAccountContract.View> {

    /**
     * Set by field injection after the constructor runs. It is null inside the constructor and
     * again after onDestroy, so a request started after destruction would hand null to
     * ErrorHandleSubscriber.
     */
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public RunningAccountPresenter(RunningAccountContract.Model model, RunningAccountContract.View rootView) {
        super(model, rootView);
    }

    /**
     * pageNo is echoed back to the view in onLoadSuccess, so the view can tell a first page from a
     * later one. showLoading only controls whether the spinner is shown; hideLoading and
     * completeLoad run either way.
     */
    public void getTransaction(int pageNo, FilterRunningDialog.SelectedWrapper selectedWrapper, boolean showLoading) {
        RequestParamsBuilder requestParamsBuilder = new RequestParamsBuilder().appendPage("pageNo", String.valueOf(pageNo))
                .appendPage("pageSize", String.valueOf(Api.PAGE_SIZE));

        // Empty dates are left out, so the request carries no date bound rather than an empty
        // string.
        if (!StringUtil.isEmpty(selectedWrapper.getStartDate())) {
            requestParamsBuilder.appendParams("startTransDate", selectedWrapper.getStartDate());
        }

        if (!StringUtil.isEmpty(selectedWrapper.getEndDate())) {
            requestParamsBuilder.appendParams("endTransDate", selectedWrapper.getEndDate());
        }

        // Zero or negative amounts count as unset. For example, min 0 and max 50 adds only endAmt,
        // giving an upper bound with no lower bound.
        if (selectedWrapper.getMin() > 0) {
            requestParamsBuilder.appendParams("startAmt", String.valueOf(selectedWrapper.getMin()));
        }

        if (selectedWrapper.getMax() > 0) {
            requestParamsBuilder.appendParams("endAmt", String.valueOf(selectedWrapper.getMax()));
        }

        if (!StringUtil.isEmpty(selectedWrapper.getChannelIds())) {
            requestParamsBuilder.appendParams("channelIds", selectedWrapper.getChannelIds());
        }

        if (!StringUtil.isEmpty(selectedWrapper.getAppIds())) {
            requestParamsBuilder.appendParams("appIds", selectedWrapper.getAppIds());
        }

        // Both status filters are always sent. When the user picked none, the merchant config's
        // default status codes are used instead, so the server never gets an empty status list.
        requestParamsBuilder.appendParams("chargeStats", StringUtil.isEmpty(selectedWrapper.getCollectionIds()) ?
                MerchantConfigHelper.getInstance().getChargeStatusOnlyCode() : selectedWrapper.getCollectionIds());
        requestParamsBuilder.appendParams("refundStats", StringUtil.isEmpty(selectedWrapper.getRefundIds()) ?
                MerchantConfigHelper.getInstance().getRefundStatusOnlyCode() : selectedWrapper.getRefundIds());

        // Both maps come from the same builder and differ in transaction type. The list uses
        // Api.REQUEST_TRANSACTION_LIST and the count uses app.stat.trans.count, so the count
        // covers the same filters and paging.
        Map<String, Object> requestParams = requestParamsBuilder.withTransType(Api.REQUEST_TRANSACTION_LIST)
                .build();


        Map<String, Object> requestCountParams = requestParamsBuilder.withTransType("app.stat.trans.count")
                .build();

        // zip waits until both requests have emitted and then pairs the two replies. If either
        // request fails, the whole stream fails and goes to the error handler rather than onNext.
        Observable.zip(mModel.getTransactionsCount(requestCountParams), mModel.getTransactions(requestParams),
                (kBaseResponseEntity, baseResponseEntity) -> {
                    // Both responses must report success and carry a param and a page result. If
                    // any check fails, the data from both requests is dropped.
                    if (kBaseResponseEntity.isSuccess() && baseResponseEntity.isSuccess()
                            && kBaseResponseEntity.getParam() != null && baseResponseEntity.getParam() != null) {
                        if (kBaseResponseEntity.getParam().getPageResult() != null && baseResponseEntity.getParam().getPageResult() != null) {

                            List<TransactionCount> counts = kBaseResponseEntity.getParam().getPageResult().getResult();
                            List<TransactionUnit> units = baseResponseEntity.getParam().getPageResult().getResult();

                            return new ItemWrapper(counts, units);

                        }
                    }


                    // On a failed check the view still gets onLoadSuccess, with transactionCounts
                    // and transactionUnits both null, so it must handle null lists.
                    return new ItemWrapper();
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // No subscribeOn follows this callback, so showLoading runs on the thread that
                    // called getTransaction, not on io.
                    if (showLoading) {
                        mRootView.showLoading();
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after completion, an error or disposal by the lifecycle
                    // binding, so the refresh/load-more state always ends.
                    mRootView.hideLoading();
                    mRootView.completeLoad();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ItemWrapper>(errorHandler) {
                    @Override
                    public void onNext(ItemWrapper itemWrapper) {
                        // Called on the main thread because of the earlier observeOn.
                        mRootView.onLoadSuccess(itemWrapper.transactionCounts, itemWrapper.transactionUnits, pageNo);
                    }
                });


    }


    /**
     * Carries one zipped result to the main thread. getTransaction fills the counts list and
     * getTransactionLimit fills the count limit, and whichever field a path doesn't use stays
     * null. The no-argument constructor is the failure result, with every field null.
     */
    public static class ItemWrapper {
        public List<TransactionCount> transactionCounts;
        public List<TransactionUnit> transactionUnits;
        /**
         * Set only by the constructor that takes a TransactionCountLimit, which
         * getTransactionLimit uses.
         */
        public TransactionCountLimit transactionCountLimit;

        public ItemWrapper() {
        }

        public ItemWrapper(List<TransactionCount> transactionCounts, List<TransactionUnit> transactionUnits) {
            this.transactionCounts = transactionCounts;
            this.transactionUnits = transactionUnits;
        }


        public ItemWrapper(TransactionCountLimit transactionCountLimit, List<TransactionUnit> transactionUnits) {
            this.transactionCountLimit = transactionCountLimit;
            this.transactionUnits = transactionUnits;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the presenter no longer holds the handler once the
        // fragment is gone.
        this.errorHandler = null;
    }

    /**
     * Searches by charge number alone. The date, amount, channel and app filters in
     * selectedWrapper are ignored, and only its status filters (or the merchant defaults) are sent
     * with chargeNo.
     */
    public void searchKey(int pageNo, String chargeNo, boolean showLoading, FilterRunningDialog.SelectedWrapper selectedWrapper) {
        RequestParamsBuilder requestParamsBuilder = new RequestParamsBuilder().appendParams("chargeNo", chargeNo)
                .appendPage("pageNo", String.valueOf(pageNo))
                .appendPage("pageSize", String.valueOf(Api.PAGE_SIZE));

        requestParamsBuilder.appendParams("chargeStats", StringUtil.isEmpty(selectedWrapper.getCollectionIds()) ? MerchantConfigHelper.getInstance().getChargeStatusOnlyCode() : selectedWrapper.getCollectionIds());
        requestParamsBuilder.appendParams("refundStats", StringUtil.isEmpty(selectedWrapper.getRefundIds()) ? MerchantConfigHelper.getInstance().getRefundStatusOnlyCode() : selectedWrapper.getRefundIds());

        // Unlike the list requests above, this one also sets Api.APP_ID through withAppId.
        Map<String, Object> params = requestParamsBuilder.withTransType(Api.REQUEST_TRANSACTION_LIST)
                .withAppId(Api.APP_ID)
                .build();


        mModel.getTransactions(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (showLoading) {
                        mRootView.showLoading();
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                    mRootView.completeLoad();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity<PageResponse<TransactionUnit>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity<PageResponse<TransactionUnit>> response) {
                        // A reply without success, a param or a page result is shown as the
                        // server's message, and onSearchByKeySuccess is not called.
                        if (response.isSuccess() && response.getParam() != null && response.getParam().getPageResult() != null) {
                            mRootView.onSearchByKeySuccess(response.getParam().getPageResult().getResult(), pageNo);

                        } else
                            mRootView.showMessage(response.getRespMsg());
                    }
                });
    }

    /**
     * Builds the same filters and paging as getTransaction, but the statistics side asks for
     * app.stat.trans.count.limit and the result goes to the view's overload that takes a
     * TransactionCountLimit.
     */
    public void getTransactionLimit(int pageNo, FilterRunningDialog.SelectedWrapper selectedWrapper, boolean showLoading) {
        RequestParamsBuilder requestParamsBuilder = new RequestParamsBuilder().appendPage("pageNo", String.valueOf(pageNo))
                .appendPage("pageSize", String.valueOf(Api.PAGE_SIZE));

        if (!StringUtil.isEmpty(selectedWrapper.getStartDate())) {
            requestParamsBuilder.appendParams("startTransDate", selectedWrapper.getStartDate());
        }

        if (!StringUtil.isEmpty(selectedWrapper.getEndDate())) {
            requestParamsBuilder.appendParams("endTransDate", selectedWrapper.getEndDate());
        }

        if (selectedWrapper.getMin() > 0) {
            requestParamsBuilder.appendParams("startAmt", String.valueOf(selectedWrapper.getMin()));
        }

        if (selectedWrapper.getMax() > 0) {
            requestParamsBuilder.appendParams("endAmt", String.valueOf(selectedWrapper.getMax()));
        }

        if (!StringUtil.isEmpty(selectedWrapper.getChannelIds())) {
            requestParamsBuilder.appendParams("channelIds", selectedWrapper.getChannelIds());
        }

        if (!StringUtil.isEmpty(selectedWrapper.getAppIds())) {
            requestParamsBuilder.appendParams("appIds", selectedWrapper.getAppIds());
        }

        requestParamsBuilder.appendParams("chargeStats", StringUtil.isEmpty(selectedWrapper.getCollectionIds()) ?
                MerchantConfigHelper.getInstance().getChargeStatusOnlyCode() : selectedWrapper.getCollectionIds());
        requestParamsBuilder.appendParams("refundStats", StringUtil.isEmpty(selectedWrapper.getRefundIds()) ?
                MerchantConfigHelper.getInstance().getRefundStatusOnlyCode() : selectedWrapper.getRefundIds());

        Map<String, Object> requestParams = requestParamsBuilder.withTransType(Api.REQUEST_TRANSACTION_LIST)
                .build();


        // Reuses the filters already appended, so the limit statistics match the filtered list.
        Map<String, Object> requestCountParams = requestParamsBuilder.withTransType("app.stat.trans.count.limit")
                .build();

        Observable.zip(mModel.getTransactionsCountLimit(requestCountParams), mModel.getTransactions(requestParams),
                (kBaseResponseEntity, baseResponseEntity) -> {
                    if (kBaseResponseEntity.isSuccess() && baseResponseEntity.isSuccess()
                            && kBaseResponseEntity.getParam() != null && baseResponseEntity.getParam() != null) {
                        // Only the list reply's page result is checked. The count reply's param is
                        // used as a whole, with no page result of its own.
                        if (baseResponseEntity.getParam().getPageResult() != null) {
                            List<TransactionUnit> units = baseResponseEntity.getParam().getPageResult().getResult();

                            // If the check above fails, the empty wrapper is returned instead and
                            // the view receives a null limit and a null list.
                            return new ItemWrapper(kBaseResponseEntity.getParam(), units);

                        }
                    }


                    return new ItemWrapper();
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (showLoading) {
                        mRootView.showLoading();
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                    mRootView.completeLoad();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ItemWrapper>(errorHandler) {
                    @Override
                    public void onNext(ItemWrapper itemWrapper) {
                        // Runs on the main thread; pageNo comes from the enclosing call.
                        mRootView.onLoadSuccess(itemWrapper.transactionCountLimit, itemWrapper.transactionUnits, pageNo);
                    }
                });


    }
}
