/*
 * Binds ReceiveSuccessModel as the implementation injected wherever ReceiveSuccessContract.Model
 * is requested. Because the binding is abstract, the module is never instantiated.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.ReceiveSuccessContract;
import com.torlerio.ehuitongpos.mvp.model.ReceiveSuccessModel;

import dagger.Binds;

@dagger.Module
public abstract class ReceiveSuccessModule{
    @Binds
    abstract ReceiveSuccessContract.Model provideReceiveSuccessModel(ReceiveSuccessModel model);
}
