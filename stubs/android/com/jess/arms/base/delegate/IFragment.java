/* Stand-in for the MVPArms framework (not served by any registry): only the members this project calls. */
package com.jess.arms.base.delegate;

public interface IFragment {
    void setData(Object data);
}
