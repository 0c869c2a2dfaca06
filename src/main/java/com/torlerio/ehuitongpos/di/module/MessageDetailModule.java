/*
 * Tells Dagger to meet requests for MessageDetailContract.Model with a MessageDetailModel, using
 * no provider method body.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.MessageDetailContract;
import com.torlerio.ehuitongpos.mvp.model.MessageDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MessageDetailModule {

    @Binds
    abstract MessageDetailContract.Model bindModel(MessageDetailModel model);
}
