/* Stand-in for the MVPArms framework (not served by any registry): only the members this project calls. */
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
