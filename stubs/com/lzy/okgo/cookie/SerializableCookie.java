// Stand-in for OkGo 3.x com.lzy.okgo.cookie.SerializableCookie: turns an OkHttp cookie into a hex string for
// SharedPreferences and back.
package com.lzy.okgo.cookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import okhttp3.Cookie;

public class SerializableCookie {

    /**
     * This writes DataOutputStream fields rather than the Java serialization OkGo uses, so text
     * stored by OkGo itself does not decode here.
     */
    public static String encodeCookie(String host, Cookie cookie) {
        if (cookie == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeUTF(host == null ? "" : host);
            out.writeUTF(cookie.name());
            out.writeUTF(cookie.value());
            out.writeLong(cookie.expiresAt());
            out.writeUTF(cookie.domain());
            out.writeUTF(cookie.path());
            out.writeBoolean(cookie.secure());
            out.writeBoolean(cookie.httpOnly());
            out.writeBoolean(cookie.hostOnly());
            out.writeBoolean(cookie.persistent());
        } catch (IOException e) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** Null when the text is not an encoded cookie. */
    public static Cookie decodeCookie(String encoded) {
        if (encoded == null || encoded.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[encoded.length() / 2];
        try {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(encoded.substring(2 * i, 2 * i + 2), 16);
            }
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            in.readUTF();
            Cookie.Builder b = new Cookie.Builder().name(in.readUTF()).value(in.readUTF());
            long expiresAt = in.readLong();
            String domain = in.readUTF();
            b.path(in.readUTF());
            if (in.readBoolean()) {
                b.secure();
            }
            if (in.readBoolean()) {
                b.httpOnly();
            }
            if (in.readBoolean()) {
                b.hostOnlyDomain(domain);
            } else {
                b.domain(domain);
            }
            if (in.readBoolean()) {
                b.expiresAt(expiresAt);
            }
            return b.build();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
