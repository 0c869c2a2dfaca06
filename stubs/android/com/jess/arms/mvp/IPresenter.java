/* Stand-in for the MVPArms framework (not served by any registry): only the members this project calls. */
package com.jess.arms.mvp;

public interface IPresenter {
    default void onStart() {
    }

    void onDestroy();
}
