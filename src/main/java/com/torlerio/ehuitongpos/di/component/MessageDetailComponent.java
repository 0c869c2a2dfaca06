/*
 * Declares an activity-scoped injector for MessageDetailActivity, combining MessageDetailModule
 * with the bindings exposed by AppComponent.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.MessageDetailModule;
import com.torlerio.ehuitongpos.mvp.contract.MessageDetailContract;
import com.torlerio.ehuitongpos.mvp.ui.activity.MessageDetailActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 *
 *
 * {@link MessageDetailModule} 对应此module
 */
@ActivityScope
@Component(
    modules = MessageDetailModule.class,
    dependencies = AppComponent.class
)
public interface MessageDetailComponent {
    void inject(MessageDetailActivity messageDetailActivity);

    @Component.Builder
    interface Builder {

        /**
         * The view handed in here is bound as MessageDetailContract.View for everything this
         * component creates; it must be supplied along with appComponent before build.
         */
        @BindsInstance
        Builder view(MessageDetailContract.View view);

        Builder appComponent(AppComponent appComponent);

        MessageDetailComponent build();
    }
}
