/*
 * Activity-scoped model behind MerchantInfoContract with no data calls of its own. It keeps
 * BaseModel's repository manager plus field-injected Gson and Application, and clears those two
 * fields in onDestroy so the model stops referring to them.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.MerchantInfoContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class MerchantInfoModel extends BaseModel implements MerchantInfoContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MerchantInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
