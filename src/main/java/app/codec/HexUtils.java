package app.codec;

class HexUtils {
	 /** hex digits array */
	 public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	 /** url safe chars array */
	 private static final char[] URL_SAFE_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_-".toCharArray();
	 
	 /** convert to hex string */
	 public static String toHexString(byte[] b) {
		 StringBuilder sb = new StringBuilder(b.length * 2);
		 for (int i = 0; i < b.length; i++) {
			 sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
			 sb.append(HEX_DIGITS[b[i] & 0x0f]);
		 }
		 return sb.toString();
	 }
}
