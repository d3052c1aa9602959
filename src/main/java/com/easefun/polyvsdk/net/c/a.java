/*
 * Enum singleton that keeps one HTTPDNS host entry in persistent storage. A host written through
 * a(String) is stamped with the current time. b() picks the cached host, or the built-in fallback
 * once the entry is missing, empty or more than a day old. It then decrypts the chosen value. The
 * fallback, key and IV all come from c(String).
 */
package com.easefun.polyvsdk.net.c;

import android.text.TextUtils;
import android.util.Base64;

import com.easefun.polyvsdk.log.PolyvCommonLog;

import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public enum a {

    INSTANCE;

    /**
     * One day in milliseconds (86,400,000), the maximum age of a cached entry.
     */
    private static final long c = TimeUnit.DAYS.toMillis(1);
    private final com.easefun.polyvsdk.a.a.a<b> a_4 = new com.easefun.polyvsdk.a.a.a<b>("plv_ali_http_dns_storage_param") {
    };

    /**
     * Base64-decodes to a UTF-8 string. Any failure returns null instead of throwing.
     */
    private static String c(final String base64Content) {
        try {
            return new String(Base64.decode(base64Content, Base64.DEFAULT), "UTF-8");
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Converts hex text to bytes, two characters per byte. Null or all-whitespace input returns
     * null. Input is upper-cased, so "1aff" gives {0x1A, (byte) 0xFF}.
     */
    private static byte[] d(String hexString) {
        if (e(hexString)) {
            return null;
        }
        int hexLength = hexString.length();
        if (hexLength % 2 != 0) {
            hexString = "" + hexString;
            hexLength++;
        }
        final char[] hexChars = hexString.toUpperCase().toCharArray();
        final byte[] bytes = new byte[hexLength >> 1];
        for (int i = 0; i < hexLength; i += 2) {
            // The even-index nibble is shifted left 4 and ORed with the next one. For example
            // 'A','F' gives 10<<4|15 = 175, stored as byte -81.
            bytes[i >> 1] = (byte) (a(hexChars[i]) << 4 | a(hexChars[i + 1]));
        }
        return bytes;
    }

    private static boolean e(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获得默认的 httpdns host
     */
    public String a() {
        return a.c("");
    }

    /**
     * 获得缓存的 httpdns host
     */
    public String b() {
        final b cachedEntry = a_4.a();
        // An entry saved 25 hours ago fails this check because 90,000,000 ms is more than c.
        boolean expired = cachedEntry == null || TextUtils.isEmpty(cachedEntry.a) || System.currentTimeMillis() - cachedEntry.b > c;
        // Both the fallback and the cached host are decrypted, so null here means decryption or
        // decoding failed.
        return b(expired ? a.c("") : cachedEntry.a);
    }

    /**
     * 保存缓存的 httpdns host
     */
    public void a(String host) {
        // Reuses any stored entry, replacing only its host and timestamp before writing it back.
        b cacheEntry = a_4.a();
        if (cacheEntry == null) {
            cacheEntry = new b();
        }
        cacheEntry = cacheEntry
                .a(host)
                .a(System.currentTimeMillis());
        a_4.a(cacheEntry);
    }

    /**
     * AES/CBC/PKCS5 decryption of hex ciphertext, followed by Base64 decoding of the plaintext.
     * Any exception, including a non-hex character, is logged and null is returned.
     */
    private static String b(String cipherContent) {
        try {
            final SecretKeySpec skeySpec = new SecretKeySpec(a.c("").getBytes(), "AES");
            final IvParameterSpec ivParameterSpec = new IvParameterSpec(a.c("").getBytes());
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            return a(cipher.doFinal(a.d(cipherContent)));
        } catch (Exception e) {
            PolyvCommonLog.exception(e);
        }
        return null;
    }

    private static String a(byte[] bytes) {
        try {
            return new String(Base64.decode(bytes, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Handles uppercase digits only, which is why d upper-cases its input first.
     */
    private static int a(char ch) {
        if (ch >= '0' && ch <= '9') {
            return ch - '0';
        }
        if (ch >= 'A' && ch <= 'F') {
            return ch - 'A' + 10;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Cached record holding the host and the time it was saved. Its setters return this for
     * chaining.
     */
    private static class b {
        private String a = null;

        private Long b = System.currentTimeMillis();

        public b a(String host) {
            this.a = host;
            return this;
        }

        public b a(long timestamp) {
            this.b = timestamp;
            return this;
        }

    }
}
