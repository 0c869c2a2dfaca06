/* Stand-in for the MVPArms framework (not served by any registry): only the members this project calls. */
package com.jess.arms.integration;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
