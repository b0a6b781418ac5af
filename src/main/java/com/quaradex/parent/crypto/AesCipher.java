/*
 * Decrypts hex-encoded cipher text into a UTF-8 string, using the transformation, key and IV read
 * from NDKFiles once when the class loads. decrypt turns the hex into bytes, runs the cipher in
 * decrypt mode, then strips trailing padding whose count sits in the last character. Any failure,
 * including bad hex, a wrong key or IV length, or bad padding, ends in an empty string.
 */
package com.quaradex.parent.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.quaradex.parent.retrofit.NDKFiles;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static final String cipherTransform = NDKFiles.getBaseEncAlgo();
    private static final String secretKey = NDKFiles.getBaseEncKey();
    private static final String ivValue = NDKFiles.getBaseEncIV();

    // Decrypts a hex-encoded cipher text; returns "" on empty input or any failure
    public static String decrypt(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            // Encoding to Base64 and decoding straight back hands the cipher the same bytes that
            // hexToBytes produced.
            byte[] b64enc = Base64.encode(hexToBytes(str), 0);
            Cipher cipher = Cipher.getInstance(cipherTransform);
            // 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, keySpec(), ivSpec());
            String decStr = removePadding(new String(cipher.doFinal(Base64.decode(b64enc, 0)), "UTF-8"));

            return decStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static byte[] hexToBytes(String str) {
        // Each byte comes from two hex characters, so an odd trailing character is ignored. For
        // example, "0aff" gives 0x0a and (byte) 0xff, which is -1. A non-hex pair throws
        // NumberFormatException.
        byte[] bytes = new byte[(str.length() / 2)];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(str.substring(i * 2, (i * 2) + 2), 16);
        }
        return bytes;
    }

    private static AlgorithmParameterSpec ivSpec() throws UnsupportedEncodingException {
        return new IvParameterSpec(ivValue.getBytes("UTF-8"));
    }

    private static Key keySpec() throws UnsupportedEncodingException {
        return new SecretKeySpec(secretKey.getBytes("UTF-8"), "AES");
    }

    // The last character holds the number of padding characters to strip
    private static String removePadding(String str) {
        // The char value is the count to strip. "hello" followed by three chars of value 3 has
        // length 8, so substring(0, 5) returns "hello". A count larger than the length yields "".
        int length = str.charAt(str.length() - 1);
        if (length > str.length()) {
            return "";
        }
        return str.substring(0, str.length() - length);

    }
}
