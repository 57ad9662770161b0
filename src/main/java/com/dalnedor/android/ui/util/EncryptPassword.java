/*
 * Derives a secret key from a fixed passphrase, saves it in a JCEKS keystore file in the app's
 * internal files directory, and reads it back. storeKey must have written the file before getKey
 * can find it; otherwise getKey logs the missing file and returns null. Both methods use the same
 * passphrase for the keystore, the entry and the key derivation, and the same alias "UserPassKey".
 * Changing any of these in only one method stops the key from being read back. Every checked
 * failure is logged and swallowed rather than thrown.
 */
package com.dalnedor.android.ui.util;

import com.dalnedor.android.MyApp;
import com.dalnedor.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptPassword {

    /**
     * Used alike as the PBE passphrase, the keystore password and the key-entry password.
     */
    private String password = "test";
    /**
     * Resolved when the object is built, so MyApp's context must exist by then; both methods use
     * this one file.
     */
    private String keyStorePath = new File(MyApp.getContext().getFilesDir(), "keystore").getPath();

    public void storeKey() {

        SecretKey key = null;
        try {
            // generate a key from the provided passPhrase
            SecretKeyFactory keyFactory = SecretKeyFactory
                    .getInstance("PBEWithMD5AndDES");
            key = keyFactory.generateSecret(new PBEKeySpec(password
                    .toCharArray()));

        } catch (NoSuchAlgorithmException e) {
            // A derivation failure returns early, so no file is written.
            Utils.printStackTrace(e);
            return;
        } catch (InvalidKeySpecException e) {
            Utils.printStackTrace(e);
            return;
        }

        // The derived key's encoded bytes are rewrapped under the algorithm name AES, so the
        // stored entry is labelled AES rather than with the PBE algorithm.
        SecretKey sk = new SecretKeySpec(key.getEncoded(), "AES");
        final KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance("JCEKS"); // Java Cryptography
                                                      // Extension KeyStore
            keyStore.load(null, null);
            // Loading with null above starts an empty store, and FileOutputStream truncates the
            // file, so each call leaves a file holding only this one entry; a null certificate
            // chain is accepted for secret keys.
            keyStore.setKeyEntry("UserPassKey", sk, password.toCharArray(),
                    null);
            FileOutputStream fileOutputStream = new FileOutputStream(
                    keyStorePath);
            try {
                // The finally block closes the stream even if store throws, and the exception
                // still reaches the catches below.
                keyStore.store(fileOutputStream, password.toCharArray());
            } finally {
                fileOutputStream.close();
            }
        } catch (KeyStoreException e) {
            Utils.printStackTrace(e);
        } catch (FileNotFoundException e) {
            Utils.printStackTrace(e);
        } catch (IOException e) {
            Utils.printStackTrace(e);
        } catch (NoSuchAlgorithmException e) {
            Utils.printStackTrace(e);
        } catch (CertificateException e) {
            Utils.printStackTrace(e);
        }
    }

    /**
     * Returns null when the file is absent, cannot be opened with the passphrase, or has no entry
     * under the alias.
     */
    public SecretKey getKey() {
        SecretKey sKey = null;
        try {
            KeyStore ks = KeyStore.getInstance("JCEKS");
            FileInputStream fileInputStream = new FileInputStream(keyStorePath);
            try {
                // load checks integrity with the passphrase; a mismatch surfaces as an IOException
                // and leaves sKey null.
                ks.load(fileInputStream, password.toCharArray());
            } finally {
                fileInputStream.close();
            }
            sKey = (SecretKey) ks
                    .getKey("UserPassKey", password.toCharArray());
        } catch (NoSuchAlgorithmException e) {
            Utils.printStackTrace(e);
        } catch (KeyStoreException e) {
            Utils.printStackTrace(e);
        } catch (CertificateException e) {
            Utils.printStackTrace(e);
        } catch (FileNotFoundException e) {
            Utils.printStackTrace(e);
        } catch (IOException e) {
            Utils.printStackTrace(e);
        } catch (UnrecoverableKeyException e) {
            Utils.printStackTrace(e);
        }

        return sKey;
    }

}
