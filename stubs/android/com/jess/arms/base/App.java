/* Stand-in for the MVPArms framework (not served by any registry): the application that holds AppComponent. */
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
