/*
 * Implements the Corrected Block TEA (XXTEA) cipher over whole byte arrays. Bytes are packed
 * little-endian into ints. encrypt appends the original byte length as an extra int so decrypt can
 * strip the zero padding, and decrypt returns null when that length is out of range. Keys shorter
 * than 16 bytes are zero-padded to four ints.
 */
package app.codec;

public final class Xtea {

	private final static int mix(int sum, int y, int z, int p, int e, final int[] k) {
		// (p & 3) ^ e picks one of the four key ints, varying by position and round.
		return ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z));
	}
	
	public final static byte[] encrypt(byte[] data, byte[] key) {
		if (data.length == 0) {
			return data;
		}
		// Example: 5 data bytes pack into 2 ints plus a length int of 5, giving 12 output bytes.
		return intsToBytes(bteaEncode(bytesToInts(data, true), bytesToInts(key, false)), false);
	}
	
	private final static byte[] intsToBytes(final int[] data, boolean withLen) {
		final int len = data.length << 2;
		int n = len;
		
		if (withLen) {
			n = data[data.length - 1];
			// A length below zero or beyond the array's byte size, such as after a wrong key,
			// yields null.
			if (n < 0 || n > len) {
				return null;
			}
		}
		
		byte[] buf = new byte[n];
		for (int i = 0; i < n; i++) {
			buf[i] = (byte) ((data[i>>>2] >>> ((i & 3) << 3)) & 0xff);
		}
		
		return buf;
	}
	
	private final static int[] bytesToInts(final byte[] buf, boolean withLen) {
		final int len = ((buf.length & 3) == 0) ? buf.length >>> 2 : (buf.length >>> 2) + 1;
		int[] ints = withLen ? new int[len + 1] : new int[len];
		if (withLen) {
			ints[len] = buf.length;
		}

		final int n = buf.length;
		for (int i = 0; i < n; i++) {
			// Byte i lands in int i/4 at bit offset (i%4)*8; for example, byte 5 fills bits 8-15
			// of ints[1].
			ints[i>>>2] |= (buf[i] & 0xff) << ((i & 3) << 3);
			 
		}
		
		return ints;
	}
	
	private final static int[] bteaEncode(final int[] v, final int[] k) {
		int z = v[v.length - 1], y = v[0],
			sum = 0, delta = 0x9e3779b9, p, q = 6 + 52 / v.length, e;
		
		// Fewer than two ints are returned unencrypted; for non-empty data, encrypt's length int
		// guarantees at least two.
		if (v.length - 1 < 1) {
			return v;
		}
		
		final int[] key = k.length < 4 ? new int[4] : k;

		if (k.length < 4) {
			System.arraycopy(k, 0, key, 0, k.length);
		}
		
		final int q1 = v.length - 1;
		// Runs q = 6 + 52/n rounds, for example 23 rounds for 3 ints.
		while(q-- > 0) {
			sum += delta;
			e = (sum >>> 2) & 3;

			for (p = 0; p < q1; p++) {
				y = v[p+1];
				v[p] += mix(sum, y, z, p, e, key);
				z = v[p];
			}

			y = v[0];
			v[q1] += mix(sum, y, z, p, e, key);
			z = v[q1];
		}
		
		return v;
	}
	
	public final static byte[] decrypt(byte[] data, byte[] key) {
		if (data.length == 0) {
			return data;
		}
		return intsToBytes(bteaDecode(bytesToInts(data, false), bytesToInts(key, false)), true);		
	}
	
	private final static int[] bteaDecode(final int[] v, final int[] k) {
		int z = v[v.length - 1], y = v[0], sum, delta = 0x9e3779b9, p, q = 6 + 52 / v.length, e;
		
		if (v.length - 1 < 1) {
			return v;
		}
		
		final int[] key = k.length < 4 ? new int[4] : k;

		if (k.length < 4) {
			System.arraycopy(k, 0, key, 0, k.length);
		}
		
		// Starting at q*delta and subtracting delta each round reaches exactly 0 after q rounds,
		// because int overflow wraps the same way in both directions.
		sum = q * delta;
		
		while(sum != 0) {
			e = (sum >>> 2) & 3;
			
			// Reverses the encoder's steps, walking from the last int back to the first.
			for (p = v.length - 1; p > 0; p--) {
				z = v[p-1];
				y = v[p] -= mix(sum, y, z, p, e, key);
			}
			
			z = v[v.length - 1];
			y = v[0] -= mix(sum, y, z, p, e, key);
			
			sum -= delta;
		}
		
		return v;
	}
	
}
