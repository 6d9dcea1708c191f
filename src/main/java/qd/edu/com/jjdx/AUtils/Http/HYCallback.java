/*
 * Reports an outcome: a result object on success, a message on failure.
 */
package qd.edu.com.jjdx.AUtils.Http;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public interface HYCallback {
    void onSuccess(HYBaseObject callbackObj);

    void onFailure(String errorMsg);

}
