/*
 * Carries the server's bare result code and message; getCode reads the code, and toString prints
 * both fields.
 */
package com.dornenex.healthu.entity;

/**
 * The server's plain reply: a result code (200 on success) and a message.
 */
public class ComMsgCode {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ComMsgCode{code=" + code + ", msg='" + msg + "'}";
    }
}
