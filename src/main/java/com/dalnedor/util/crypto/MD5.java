package com.dalnedor.util.crypto;

import java.security.NoSuchAlgorithmException;

/**
 * MD5 on top of the MessageDigest base class, computed by the platform's MD5 digest.
 */
public class MD5 extends MessageDigest {

	private final java.security.MessageDigest digest;

	public MD5(String input) {
		try {
			digest = java.security.MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		update(input);
	}

	@Override
	public MessageDigest update(byte[] bytes, int off, int len) {
		digest.update(bytes, off, len);
		return this;
	}

	@Override
	public byte[] doFinal() {
		return digest.digest();
	}
}
