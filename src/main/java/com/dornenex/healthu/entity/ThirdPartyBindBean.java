/*
 * Read-only reply holder. Check status first, then code, to tell the two already-bound cases
 * apart; when the reply lacks a field, it defaults to false or 0.
 */
package com.dornenex.healthu.entity;

/**
 * Server reply to binding a third-party account: status false with code 4045 or 4046 when the
 * account or its kind is already bound.
 */
public class ThirdPartyBindBean {

    public int code;
    public boolean status;

    public int getCode() {
        return code;
    }

    public boolean isStatus() {
        return status;
    }
}
