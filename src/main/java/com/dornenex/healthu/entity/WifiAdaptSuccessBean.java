/*
 * Immutable event: code is final and set once, so each outcome is a new object. toString prints it
 * as, for example, WifiAdaptSuccessBean{code=5003}.
 */
package com.dornenex.healthu.entity;

/**
 * The outcome of binding a Wi-Fi scale, posted on the event bus to every screen of the set-up:
 * 5003 the scale is bound (the screens close), 5004 the server does not know the scale (a hint).
 */
public class WifiAdaptSuccessBean {
    public final int code;

    public WifiAdaptSuccessBean(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "WifiAdaptSuccessBean{code=" + code + "}";
    }
}
