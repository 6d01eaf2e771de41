/*
 * Encrypts and decrypts bytes with PBEWITHMD5andDES, using a caller-supplied salt and 100
 * iterations. Decryption needs the same password and salt as encryption, so the salt from
 * randomSalt must be available when decrypting. The Base64 wrappers turn any failure into a null
 * return.
 */
package app.codec;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class PbeCipher {

	private static Key buildKey(String password) throws NoSuchAlgorithmException,
															 InvalidKeySpecException {
		// 初始化 PBE 密钥
		PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray());
		// The key holds only the password; salt and iteration count are applied later through
		// PBEParameterSpec.
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(
					"PBEWITHMD5andDES");
		return keyFactory.generateSecret(keySpec);
	
	}
	
	public static byte[] randomSalt() {
		int SALT_LENGTH = 8;
		byte[] salt = new byte[SALT_LENGTH];
		
		// Eight random bytes from SecureRandom, to be passed unchanged to both encrypt and
		// decrypt.
		new SecureRandom().nextBytes(salt);
		
		return salt;
	
	}
	
	public static byte[] encrypt(byte[] content, String password, byte[] salt)
                throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// Key
		Key key = buildKey(password);
		// 钥参数
		PBEParameterSpec paramSpec = new PBEParameterSpec(salt, 100);
		
		// 执行加密操作
		Cipher cipher = Cipher.getInstance("PBEWITHMD5andDES");
		cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);		
		
		return cipher.doFinal(content);
	}
	
	public static byte[] decrypt(byte[] src, String password, byte[] salt)
                throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// 求密钥
		Key key = buildKey(password);
		// 密钥参数
		PBEParameterSpec paramSpec = new PBEParameterSpec(salt, 100);
		
		// 执行解密操作
		Cipher cipher = Cipher.getInstance("PBEWITHMD5andDES");
		cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);		
		return cipher.doFinal(src);
	}
	
	public static String encryptToBase64(String src, String password, byte[] salt) {
		String ret = null;
		try {
			byte[] temp = encrypt(src.getBytes(), password, salt);
			// NO_WRAP emits Base64 without line breaks, and decryptFromBase64 decodes with the
			// same flag.
			ret = new String(Base64.encode(temp, Base64.NO_WRAP), "UTF-8");
		}
		catch (Throwable ignored) {}
		
		return ret;
	}
	
	public static String decryptFromBase64(String src, String password, byte[] salt) {
		String ret = null;
		
		try {
			byte[] input = Base64.decode(src, Base64.NO_WRAP);
			byte[] target = decrypt(input, password, salt);
			// Decoded with the default charset, matching the getBytes call in encryptToBase64.
			ret = new String(target);
		}
		catch (Throwable ignored) {}
		
		return ret;
	}

}
