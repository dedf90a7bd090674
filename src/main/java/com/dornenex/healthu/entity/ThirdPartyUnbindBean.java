/*
 * Holds only the status code. The field defaults to 0 when the reply has none, and 0 is not 200.
 */
package com.dornenex.healthu.entity;

/**
 * Server reply to unbinding a third-party account; code 200 when it is done.
 */
public class ThirdPartyUnbindBean {

    public int code;

    public int getCode() {
        return code;
    }
}
