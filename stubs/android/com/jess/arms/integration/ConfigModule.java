/* Stand-in for the MVPArms framework (not served by any registry): the app's configuration, named in the
 * manifest by a meta-data entry whose value is "ConfigModule". */
package com.jess.arms.integration;

import android.content.Context;

import com.jess.arms.di.module.GlobalConfigModule;

public interface ConfigModule {
    void applyOptions(Context context, GlobalConfigModule.Builder builder);
}
