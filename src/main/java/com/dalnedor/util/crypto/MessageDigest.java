/*
 * Base for digest algorithms: subclasses supply the ranged update and doFinal, the string and
 * whole-array overloads forward to that update, and getDigest and asHex both call doFinal after
 * the input has been fed.
 */
package com.dalnedor.util.crypto;

public abstract class MessageDigest {

    public abstract MessageDigest update(byte[] bytes, int off, int len);

    public MessageDigest update(String source) {
			byte[] bytes = source.getBytes();
			return update(bytes, 0, bytes.length);
	}
	public MessageDigest update(byte[] bytes) {
		return update(bytes, 0, bytes.length);
	}
	public byte[] getDigest(){
		return doFinal();
	}
	public String asHex(){
		return asHex(doFinal());
	}

	public static String asHex(byte[] buf) {
        String result = "";
        int len = buf.length;
        for (int i = 0; i < len; i++) {
            byte val = buf[i];
            // The byte is sign-extended to int, so the mask keeps only its high nibble; for
            // example, byte 0xAB (-85) gives "a" here and "b" below, producing lowercase hex.
            result += Integer.toHexString(val >>> 4 & 0x0f);
            result += Integer.toHexString(val & 0x0f);
        }

        return result;
    }

	public abstract  byte[] doFinal();

}
