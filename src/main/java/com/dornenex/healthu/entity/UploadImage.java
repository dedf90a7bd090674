/*
 * Read-only reply holder. Test code for 200 before using obj. toString prints both fields with obj
 * in quotes, so an empty reply prints as UploadImage{code=0, obj='null'}.
 */
package com.dornenex.healthu.entity;

/**
 * Reply to an avatar upload (and to the profile upload that carries one): code 200 means stored,
 * and obj is the server's reference to the stored image.
 */
public class UploadImage {

    public int code;
    public String obj;

    public int getCode() {
        return code;
    }

    public String getObj() {
        return obj;
    }

    @Override
    public String toString() {
        return "UploadImage{code=" + code + ", obj='" + obj + "'}";
    }
}
