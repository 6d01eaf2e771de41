/*
 * Supplies named string values, each produced by asking PbeCipher to decrypt a Base64 input with a
 * password and salt. Each of the 36 methods makes the same call with the same three arguments: an
 * empty string as input, the literal "android" as password, and the bytes of an empty string as
 * salt. No results are cached, so every call decrypts again. The Alt and plain series differ only
 * in their names.
 */
package app.ads.keys;

import app.codec.PbeCipher;

public class LookupKeys {
	/**
	 * The salt comes from String.getBytes, which uses the platform default charset.
	 */
	public static String getAltKey01() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getAltKey02() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getAltKey03() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getAltKey04() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getAltKey05() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getAltKey06() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getAltKey07() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getAltKey08() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getAltKey09() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getAltKey10() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	/**
	 * Makes the same call as every Alt method, so this and getAltKey01 return equal results.
	 */
	public static String getKey01() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey02() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey03() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey04() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey05() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey06() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey07() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey08() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey09() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey10() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey11() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey12() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey13() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey14() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey15() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey16() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey17() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey18() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey19() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey20() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey21() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey22() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey23() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey24() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey25() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}

	public static String getKey26() {
		return PbeCipher.decryptFromBase64(
				"",
				"android", "".getBytes());
	}
}
