package com.dornelia.now.cleanr.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the backend's public key (1024 bit): requests are encrypted with it, and replies, which
 * the backend encrypts with its private key, are decrypted with it. Text goes as Base64.
 */
public final class RSAUtil {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCTxYFzFibiypNHA1n6JKeddGm03vmlT6xnJvW5xfbOCCYw"
            + "BXzuGqHaduejIraDhVhgm6bQK0y7I5V4C6cPSz9QSxW55OA1U3pl3bk/L5i2QtkjvxHJv/MUonIcyP7wptR9kLnylhVkEw4VbnIToSjFeqfyqgY"
            + "u8VVYcl3v8me1zwIDAQAB";
    // A 1024-bit key takes at most 117 bytes per PKCS#1 block and gives 128-byte blocks.
    private static final int PLAIN_BLOCK = 117;
    private static final int CIPHER_BLOCK = 128;
    private static final RSAUtil INSTANCE = new RSAUtil();

    private RSAUtil() {
    }

    public static RSAUtil Instance() {
        return INSTANCE;
    }

    public String encrypt(String text) throws Exception {
        byte[] data = crypt(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), PLAIN_BLOCK);
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public String decrypt(String text) throws Exception {
        return new String(crypt(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP), CIPHER_BLOCK), StandardCharsets.UTF_8);
    }

    private byte[] crypt(int mode, byte[] data, int block) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }
}
