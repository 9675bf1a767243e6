/*
 * Callback that receives an ApiResult on success or on error.
 */
package mvp.presenter;

import app.net.response.ApiResult;

public interface ResultCallback {
    void onSuccess(ApiResult result);

    void onError(ApiResult result);
}
