// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer), which is not served.
package com.aliyun.vodplayer.a;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing used by com.aliyun.vodplayer.c.a: HMAC-SHA1 of the text, Base64 encoded.
 */
public class a {

    public static String a(String data, String key) throws SignatureException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(Charset.forName("UTF-8")), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(data.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new SignatureException("HmacSHA1 signing failed", e);
        }
    }
}
