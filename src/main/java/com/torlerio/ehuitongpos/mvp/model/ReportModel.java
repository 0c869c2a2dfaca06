/*
 * Loads report data for a fragment-scoped screen by passing the caller's parameter map unchanged
 * to ApiService.loadReportInfo on the Retrofit service from the repository manager.
 */
package com.torlerio.ehuitongpos.mvp.model;

import com.torlerio.ehuitongpos.mvp.contract.ReportContract;
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService;
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.ReportEntity;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class ReportModel extends BaseModel implements ReportContract.Model {

    @Inject
    public ReportModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Only delegates to BaseModel, since this model has no injected fields of its own to clear.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<BaseResponseEntity<ReportEntity>> loadReportInfo(Map<String, Object> params) {
        // No keys are added here, so every report filter must already be in the map.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).loadReportInfo(params);
    }

}
