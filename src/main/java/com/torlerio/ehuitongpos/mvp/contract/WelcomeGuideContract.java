/*
 * Declares empty View and Model types, which the WelcomeGuideModule factories supply as Dagger
 * bindings.
 */
package com.torlerio.ehuitongpos.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface WelcomeGuideContract {
    interface View extends IView {

    }

    interface Model extends IModel {


    }

}
