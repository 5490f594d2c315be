package com.assaabloy.stg.dsr.security;

import com.assaabloy.shared.dsr.util.DsrProperties;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the encrypted passwords of the settings: Base64 of AES (ECB, PKCS5 padding) with the Base64 key of the
 * setting dsr.encryption.key, e.g. made by `printf %s PASSWORD | openssl enc -aes-128-ecb -K HEXKEY -base64`.
 */
public final class DSREncryptionCommonUtils {

    private DSREncryptionCommonUtils() {
    }

    /**
     * The key setting is read again on every call. Its Base64-decoded length picks the AES
     * variant: 16 bytes gives AES-128, 24 gives AES-192 and 32 gives AES-256.
     */
    public static String decrypt(String encrypted) throws GeneralSecurityException, IOException {
        String key = new DsrProperties().getProperty("dsr.encryption.key");
        // A missing setting is reported as a security failure rather than left to fail later as a
        // null dereference.
        if (key == null) {
            throw new GeneralSecurityException("Setting dsr.encryption.key is missing");
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Whitespace around the key and the ciphertext is trimmed before Base64 decoding. A wrong
        // key or damaged data fails in doFinal with a GeneralSecurityException.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(key.trim()), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.trim())), StandardCharsets.UTF_8);
    }
}
