/*
 * Declares the Retrofit client for the merchant backend. Every call except uploadFile posts a raw
 * Map as the request body to one shared path and returns an RxJava Observable of
 * BaseResponseEntity, typed with the payload that call expects. The path is identical for all of
 * these calls, so the URL cannot tell the operations apart; only the body map the caller builds
 * and the type the response is converted into differ. Retrofit's RxJava adapter sends a request
 * only when its Observable is subscribed, so building the Observable alone sends nothing.
 * uploadFile alone takes its URL per call and sends multipart parts.
 */
package com.torlerio.ehuitongpos.mvp.model.api.service;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.DeviceDetailBean;
import com.torlerio.ehuitongpos.mvp.model.entity.DeviceStateBean;
import com.torlerio.ehuitongpos.mvp.model.entity.DevicesBean;
import com.torlerio.ehuitongpos.mvp.model.entity.FeekbackInfo;
import com.torlerio.ehuitongpos.mvp.model.entity.GroupItem;
import com.torlerio.ehuitongpos.mvp.model.entity.MerchantConfig;
import com.torlerio.ehuitongpos.mvp.model.entity.MessageDetailEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.MessageListEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.PageResponse;
import com.torlerio.ehuitongpos.mvp.model.entity.PageResult;
import com.torlerio.ehuitongpos.mvp.model.entity.QrCode;
import com.torlerio.ehuitongpos.mvp.model.entity.RefundDetailEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.RefundResult;
import com.torlerio.ehuitongpos.mvp.model.entity.ReportEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.SkResult;
import com.torlerio.ehuitongpos.mvp.model.entity.SummaryInfo;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionCount;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionCountLimit;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionDetail;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionUnit;
import com.torlerio.ehuitongpos.mvp.model.entity.TrendInfo;
import com.torlerio.ehuitongpos.mvp.model.entity.UploadFileEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.User;
import com.torlerio.ehuitongpos.mvp.model.entity.UserApp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * Retrofit implements this interface at runtime from these annotations. The configured converter
 * serializes each body Map, so its keys must match what the server reads.
 */
public interface ApiService {
    /**
     * 登录
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<User>> login(@Body Map map);

    /**
     * 注销
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity> logout(@Body Map map);

    /**
     * 支付码 一次二维
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<QrCode>> requestPayCode(@Body Map map);

    /**
     * 获取收单交易次数
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<TransactionCountLimit>> requestTransactionCountLimit(@Body Map map);

    /**
     * 获取账单列表
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<PageResponse<TransactionUnit>>> requestTransaction(@Body Map map);

    /**
     * 获取账单详情
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<TransactionDetail>> requestTransactionDetail(@Body Map map);

    /**
     * 退款
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<RefundResult>> refund(@Body Map map);

    /**
     * 获取退款详情
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<RefundDetailEntity>> refundDetail(@Body Map map);

    /**
     * The payload comes back as a plain String, so the caller has to parse any structure in it.
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<String>> checkPassword(@Body Map map);

    /**
     * Converts the payload to MerchantConfig, whose channel and status lists arrive as the server
     * sends them.
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<MerchantConfig>> loadCustConfig(@Body Map map);

    /**
     * Declares the same DevicesBean payload type as the bind, unbind and update device calls.
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<DevicesBean>> getDevicesList(@Body Map map);

    /**
     * 绑定
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<DevicesBean>> bindDevices(@Body Map map);

    /**
     * 解绑
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<DevicesBean>> unbindDevices(@Body Map map);

    /**
     * 推送相关
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<Object>> upDateDeviceToken(@Body Map map);

    /**
     * 获取设备详情
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<DeviceDetailBean>> getDeviceDetail(@Body Map map);

    /**
     * 更新设备信息
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<DevicesBean>> updateDeviceInfo(@Body Map map);

    /**
     * 绑定应用
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<DevicesBean>> bindDeviceApps(@Body Map map);

    /**
     * 解绑应用
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<DevicesBean>> unbindDeviceApp(@Body Map map);

    /**
     * 切换APP
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<User>> changeApp(@Body Map map);

    /**
     * 获取设备连接状态
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<DeviceStateBean>> getDeviceState(@Body Map m);

    /**
     * The payload is a bare list of UserApp with no paging wrapper, unlike requestTransactionCount
     * below.
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<List<UserApp>>> requestAppList(@Body Map map);

    /**
     * Wraps TransactionCount items in PageResponse, the same paging type requestTransaction uses
     * for TransactionUnit.
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<PageResponse<TransactionCount>>> requestTransactionCount(@Body Map map);

    /**
     * Returns a ReportEntity. The parameter is named m here but plays the same body role as map
     * elsewhere.
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<ReportEntity>> loadReportInfo(@Body Map m);

    /**
     * Pages through GroupItem with PageResult, a different paging wrapper from the PageResponse
     * used by the transaction calls.
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<PageResult<GroupItem>>> loadHelpList(@Body Map m);

    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<FeekbackInfo>> saveFeedback(@Body Map m);

    /**
     * Loads a MessageListEntity. loadMessageDetail below fetches one entry as MessageDetailEntity
     * in a second request.
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<MessageListEntity>> loadMessage(@Body Map m);

    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<MessageDetailEntity>> loadMessageDetail(@Body Map m);
    /**
     * Summary and trend data come from separate requests, typed SummaryInfo and TrendInfo, each
     * with its own body map.
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<SummaryInfo>> loadSummary(@Body Map m);

    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<TrendInfo>> loadTrend(@Body Map m);

    @Multipart
    @POST
    Observable<BaseResponseEntity<UploadFileEntity>> uploadFile(@Url String url, @PartMap() Map<String, RequestBody>
            m, @Part() List<MultipartBody.Part> parts);

    /**
     * Returns an SkResult payload. As with the other calls, only the body map tells the server
     * which operation is meant.
     */
    @POST("/ylzpay-cloud-web/appweb/merchapi")
    Observable<BaseResponseEntity<SkResult>> income(@Body Map m);


}
