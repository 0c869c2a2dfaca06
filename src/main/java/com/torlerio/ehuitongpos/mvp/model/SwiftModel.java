/*
 * Model for the Swift contract, tied to a fragment scope. Besides the repository manager kept by
 * BaseModel, it holds an injected Gson and Application and declares no request methods.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.SwiftContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class SwiftModel extends BaseModel implements SwiftContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public SwiftModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
