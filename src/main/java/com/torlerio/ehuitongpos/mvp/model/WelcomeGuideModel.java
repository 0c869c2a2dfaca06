/*
 * Model for the product-guide (welcome guide) contract, tied to an activity scope. It keeps the
 * repository manager through BaseModel and holds an injected Gson and Application, but defines no
 * data-loading methods, so its only behaviour is the cleanup in onDestroy.
 */
package com.torlerio.ehuitongpos.mvp.model;

import android.app.Application;

import com.torlerio.ehuitongpos.mvp.contract.WelcomeGuideContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * ================================================
 * 产品导览
 * ================================================
 */

@ActivityScope
public class WelcomeGuideModel extends BaseModel implements WelcomeGuideContract.Model {

  @Inject
  Gson gson;
  @Inject
  Application application;

  @Inject
  public WelcomeGuideModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.gson = null;
    this.application = null;
  }
}
