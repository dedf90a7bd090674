package com.dornenex.healthu.entity;

/**
 * TEMP: the Wi-Fi pairing result event with only what its subscribers read (code, toString), until
 * the Wi-Fi area brings its own.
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
