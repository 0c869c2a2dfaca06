/*
 * Declares a report request that returns a ReportEntity response, while the View is handed a
 * List<ReportInfo>.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.ReportEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.ReportInfo;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ReportContract {
    interface View extends IView {

        /**
         * The type differs from the Model's ReportEntity, so a mapping step lies between the
         * response and this callback.
         */
        void onLoadSuccess(List<ReportInfo> data);
    }

    interface Model extends IModel {
        Observable<BaseResponseEntity<ReportEntity>> loadReportInfo(Map<String, Object> params);

    }

}
