/*
 * Computes lowercase hex MD5 digests of files and strings and checks a file against an expected
 * digest; failures yield null or false instead of exceptions.
 */
package app.codec;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {

	 public static String md5OfFile(File file) {
		 String ret = null;

		 if (file == null) {
			 return ret;
		 }

		 try {
			 if (!file.exists()) {
				 return ret;
			 }
		 } catch (Throwable ignored) {
		 }

		 InputStream is = null;
		 try {
			 byte[] buf = new byte[1024];

			 is = new FileInputStream(file);
			 MessageDigest md5 = MessageDigest.getInstance("MD5");
			 int count = 0;
			 // Reads 1024-byte chunks until read returns -1 at end of file.
			 while ((count = is.read(buf)) > 0) {
				 md5.update(buf, 0, count);
			 }

			 ret = HexUtils.toHexString(md5.digest());

			 is.close();
		 } catch (Throwable ignored) {
			 if (is != null) {
				 try {
					 is.close();
				 } catch (Throwable ignored1) {
				 }
			 }
		 }

		 return ret;
	 }

	 public static String md5OfString(String str) {
		 String ret = null;

		 // An empty string returns null rather than the digest of zero bytes.
		 if (str == null || str.length() <= 0) {
			 return ret;
		 }

		 try {
			 MessageDigest md5 = MessageDigest.getInstance("MD5");
			 // getBytes uses the default charset, so the digest of non-ASCII text depends on it.
			 byte[] bytes = str.getBytes();
			 md5.update(bytes, 0, bytes.length);

			 // %032x keeps leading zeros: a digest starting with byte 0x0a gives "0a..." where
			 // BigInteger alone would drop the zero.
			 ret = String.format("%032x", new BigInteger(1, md5.digest()));
		 } catch (Throwable e) {
		 }

		 return ret;
	 }

	 public static boolean checkFileMd5(File file, String md5) {
		 boolean ret = false;
		 try {
			 String curMd5 = md5OfFile(file);
			 if (curMd5 != null) {
				 // Comparison ignores case; a null expected digest gives false.
				 ret = curMd5.toLowerCase().equals(md5 == null ? null : md5.toLowerCase());
			 } else {
				 ret = false;
			 }
		 } catch (Throwable ignore) {}

		 return ret;
	 }

}
