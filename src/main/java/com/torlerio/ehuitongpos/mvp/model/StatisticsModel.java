/*
 * Model for the statistics contract, tied to a fragment scope. It keeps the repository manager
 * through BaseModel, holds an injected Gson and Application, and adds no data methods of its own.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.StatisticsContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class StatisticsModel extends BaseModel implements StatisticsContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public StatisticsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
