/*
 * Fragment-scoped model behind ReceiveMoneyContract with no data methods of its own. It keeps
 * BaseModel's repository manager and field-injected Gson and Application, and clears those two
 * fields in onDestroy so it no longer refers to them.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.ReceiveMoneyContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class ReceiveMoneyModel extends BaseModel implements ReceiveMoneyContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ReceiveMoneyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
