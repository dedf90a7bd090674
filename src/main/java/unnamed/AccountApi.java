/*
 * Posts account requests with OkGo and hands the raw reply text to the caller wrapped in
 * ResponseData. A single instance is created on first use and then shared.
 */
package unnamed;

import com.lzy.okgo.OkGo;

/**
 * Account calls of the app server.
 */
public class AccountApi extends BaseApi {

    public static AccountApi instance;

    public static AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    /**
     * Closes the account of the main user uid. The callback gets the reply body; a request that
     * gets no reply is only logged.
     */
    public void destroyAccount(String uid, final ResponseCallback callback) {
        // uid is sent as a form parameter of the POST.
        OkGo.<String>post(ApiPaths.buildUrl(ApiPaths.cancellationPath))
                .params("uid", uid)
                .execute(new TextResponseParser() {
                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        // The callback runs only on success, and it must be non-null.
                        callback.onResult(new ResponseData<>(result.getValue()));
                    }
                });
    }
}
