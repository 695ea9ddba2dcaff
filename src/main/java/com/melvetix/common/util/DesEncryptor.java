/*
 * Encrypts a string's UTF-8 bytes with Triple DES in CBC mode with PKCS5 padding, using a key and
 * an 8-byte IV built from fixed strings, and returns the result as Base64Encoder text. Any
 * exception, including one from a null input, is printed and turns into an empty string.
 */
package com.melvetix.common.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

// TripleDes 加密工具类
public class DesEncryptor {

	public static String encrypt(String src) {
		try {
			DESedeKeySpec dks = new DESedeKeySpec("REPLACE_WITH_24_BYTE_DESEDE_KEY".getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
			SecretKey securekey = keyFactory.generateSecret(dks);

			Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
			// CBC with DESede needs an IV of exactly 8 bytes, one cipher block.
			IvParameterSpec iv = new IvParameterSpec("01234567".getBytes());

			cipher.init(Cipher.ENCRYPT_MODE, securekey, iv);
			byte[] dataByte = cipher.doFinal(src.getBytes("utf-8"));
			return Base64Encoder.encode(dataByte);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

}
