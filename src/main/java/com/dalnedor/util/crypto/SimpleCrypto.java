package com.dalnedor.util.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.dalnedor.util.UserUtils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class SimpleCrypto {

    /**
     * String key for getting key from shared preferences
     */
    private static final String ENCRYPTED_KEY_NAME = "EncryptedKeysKeyName";

    /**
     * String for shared preferences file name
     */
    public static final String SHARED_PREFERENCE_NAME = "EncryptedKeysSharedPreferences";

    /**
     * Sign appended to the plain text to recognise encrypted values
     */
    private static final String ENCRYPT_SIGN = "#@2018";

    /**
     * HEX digits for converting bytes to a HEX string
     */
    private static final String HEX = "0123456789ABCDEF";

    /**
     * Parameter for generating a secret key
     */
    private static final String ALGORITHM_MODE = "PBKDF2WithHmacSHA1";

    /**
     * Cipher transformation used for the key and for encrypting
     */
    private static final String ALGORITHM_NAME = "DES/CBC/PKCS5Padding";

    /**
     * Encode string
     *
     * @param context app context
     * @param input   string to encode
     * @return encoded HEX string
     * @throws Exception during key generating or encrypting
     */
    public static String encrypt(Context context, String input) throws Exception {

        // We add "ENCRYPT SIGN" to the string to check if it is encrypted when decoding.
        return toHex(encrypt(getSecretKey(context), (input + ENCRYPT_SIGN).getBytes()));
    }

    /**
     * Decode string
     *
     * @param context app context
     * @param cipher  string to decode
     * @return decoded string or null
     * @throws Exception during key generating or decrypting
     */
    public static String decrypt(Context context, String cipher) throws Exception {

        // decrypt the value
        String decryptedHex = new String(decrypt(getSecretKey(context), toByte(cipher)));

        //We check the sign which we added during encrypting
        if (decryptedHex.length() > ENCRYPT_SIGN.length() && decryptedHex.substring(decryptedHex.length() - ENCRYPT_SIGN.length()).equalsIgnoreCase(ENCRYPT_SIGN)) {
            // remove it and return the decoded value
            return decryptedHex.substring(0, decryptedHex.length() - ENCRYPT_SIGN.length());
        }

        // or return null
        return null;
    }

    /**
     * Generate secret key for a string
     *
     * @param input string to use
     * @return generated secret key
     * @throws NoSuchAlgorithmException if no such algorithm
     * @throws InvalidKeySpecException  if invalid key spec
     */
    private static byte[] getRawKey(String input) throws NoSuchAlgorithmException, InvalidKeySpecException {
        SecureRandom sr = new SecureRandom();
        byte[] salt = new byte[32];
        sr.nextBytes(salt);
        KeySpec keySpec = new PBEKeySpec(input.toCharArray(), salt, 1000, 256);
        SecretKey rawKey = SecretKeyFactory.getInstance(ALGORITHM_MODE).generateSecret(keySpec);
        byte[] result = new SecretKeySpec(rawKey.getEncoded(), ALGORITHM_NAME).getEncoded();
        return result;
    }

    /**
     * Save generated key to shared preferences
     *
     * @param context app context
     * @param key     byte array key to save
     */
    private static void saveEncryptedKey(Context context, byte[] key) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        //convert the key from byte array to String
        String encodedKey = Base64.encodeToString(key, Base64.DEFAULT);
        //save
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(ENCRYPTED_KEY_NAME, encodedKey);
        editor.apply();
    }

    /**
     * Get secret key. If its not exist in shared preferences, generate with pass, and store in preferences.
     *
     * @param context app context
     * @return secret key
     * @throws NoSuchAlgorithmException if no such algorithm
     * @throws InvalidKeySpecException  if invalid key spec
     */
    private static byte[] getSecretKey(Context context) throws NoSuchAlgorithmException, InvalidKeySpecException {

        //get key from shared preferences
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        String savedEncodedNumber = sharedPref.getString(ENCRYPTED_KEY_NAME, null);

        //if there is key in preferences, return it
        if (!TextUtils.isEmpty(savedEncodedNumber)) {
            return Base64.decode(savedEncodedNumber, Base64.DEFAULT);
        }

        //or generate a new key
        byte[] key = getRawKey(UserUtils.pass);

        //save generated key
        saveEncryptedKey(context, key);

        //return generated key
        return key;
    }

    /**
     * Function for encoding arrays of bytes
     *
     * @param raw  raw key
     * @param data data to encode
     * @return encoded array of bytes
     * @throws Exception if can't encode
     */
    private static byte[] encrypt(byte[] raw, byte[] data) throws Exception {
        // Android's provider takes the DES key from the leading bytes and a zero IV when none is
        // given; other providers need both spelled out.
        SecretKey skeySpec = new SecretKeySpec(raw, 0, 8, "DES");
        Cipher cipher = Cipher.getInstance(ALGORITHM_NAME);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[8]));
        return cipher.doFinal(data);
    }

    /**
     * Function for decoding arrays of bytes
     *
     * @param raw      raw key
     * @param encrypted secure data to decode
     * @return decoded array of bytes
     * @throws Exception if can't decode
     */
    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        // Android's provider takes the DES key from the leading bytes and a zero IV when none is
        // given; other providers need both spelled out.
        SecretKey skeySpec = new SecretKeySpec(raw, 0, 8, "DES");
        Cipher cipher = Cipher.getInstance(ALGORITHM_NAME);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[8]));
        return cipher.doFinal(encrypted);
    }

    /**
     * Convert string to HEX string
     *
     * @param txt string to convert
     * @return converted Hex string
     */
    public static String toHex(String txt) {
        return toHex(txt.getBytes());
    }


    /**
     * Get string from HEX string
     *
     * @param hex HEX string to convert
     * @return converted string
     */
    public static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    /**
     * Convert HEX String to bytes array
     *
     * @param hexString hex string to convert
     * @return byte array
     */
    private static byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];

        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }

    /**
     * Function for converting from bytes array to HEX string
     *
     * @param buf bytes array to convert
     * @return converted string
     */
    private static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    /**
     * Append hex value to string
     *
     * @param sb string buffer
     * @param b  byte to append
     */
    private static void appendHex(StringBuffer sb, byte b) {
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }
}
