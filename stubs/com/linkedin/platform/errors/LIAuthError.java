// Stand-in for the LinkedIn Mobile SDK's com.linkedin.platform.errors.LIAuthError: a failed sign-in. Its text is the
// JSON object {"errorCode": ..., "errorMessage": ...}, which callers parse for the code.
package com.linkedin.platform.errors;

import org.json.JSONException;
import org.json.JSONObject;

public class LIAuthError {
    private final LIAppErrorCode errorCode;
    private final String errorMessage;

    public LIAuthError(LIAppErrorCode errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("errorCode", errorCode.name()).put("errorMessage", errorMessage).toString();
        } catch (JSONException e) {
            return errorCode.name();
        }
    }
}
