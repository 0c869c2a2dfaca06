/*
 * Application subclass. After BaseApplication's setup, it initialises utilcode, SPHelper and
 * SpeakHelper, then sets up Timber logging.
 */
package com.torlerio.ehuitongpos.app;

import com.blankj.utilcode.util.Utils;
import com.jess.arms.base.BaseApplication;
import com.torlerio.ehuitongpos.app.utils.SPHelper;
import com.torlerio.ehuitongpos.app.utils.SpeakHelper;

import timber.log.Timber;

/**
 * 应用入口: MVPArms 按 GlobalConfiguration 建好 AppComponent 后, 初始化各处启动即用的工具
 */
public class YhApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before anything calls Utils.getApp, which ToastUtils relies on.
        Utils.init(this);
        SPHelper.init(this);
        SpeakHelper.getInstance().init(this);
        // Plants a debug tree only when none exists, so each log line is not written twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
