// Stand-in for the LinkedIn Mobile SDK's com.linkedin.platform.errors.LIAppErrorCode: why a sign-in failed.
package com.linkedin.platform.errors;

public enum LIAppErrorCode {
    /**
     * Only three codes here, while the real enum has more.
     */
    USER_CANCELLED,
    LINKEDIN_APP_NOT_FOUND,
    UNKNOWN_ERROR;

    /** The code of that name; UNKNOWN_ERROR for any other text. */
    public static LIAppErrorCode findErrorCode(String name) {
        for (LIAppErrorCode code : values()) {
            if (code.name().equals(name)) {
                return code;
            }
        }
        return UNKNOWN_ERROR;
    }
}
