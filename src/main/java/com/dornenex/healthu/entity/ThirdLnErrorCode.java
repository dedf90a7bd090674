/*
 * Filled from JSON through the public field. errorCode is text, so compare it as a string, and it
 * is null if nothing sets it.
 */
package com.dornenex.healthu.entity;

/**
 * The LinkedIn sign-in error's JSON text, read for its error code.
 */
public class ThirdLnErrorCode {

    public String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
