package com.tibco.bw.palette.dataconversion.runtime.marshalling;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;

/**
 * Converts between raw bytes and Java numbers, handling byte order and IBM hexadecimal floating
 * point (sign bit, 7-bit base-16 exponent, fraction).
 */
public class BinaryConverter {

	/**
	 * Zero, infinity and NaN results are these shared arrays, so callers must not modify the
	 * returned bytes.
	 */
	private static byte[] zeroFloatIbm = new byte[4];
	private static byte[] zeroDoubleIbm = new byte[8];

	private static byte[] posInfinityFloatIbm;
	private static byte[] negInfinityFloatIbm;
	private static byte[] posInfinityDoubleIbm;
	private static byte[] negInfinityDoubleIbm;

	private static byte[] nanFloatIbm;
	private static byte[] nanDoubleIbm;

	static {
		// Infinity is an all-ones exponent with a zero fraction. NaN has a non-zero fraction.
		// These match the checks in ibm2ieee and ibm2ieeeDouble.
		posInfinityFloatIbm = new byte[] { 0x7F, 0, 0, 0 };
		negInfinityFloatIbm = new byte[] { (byte) 0xFF, 0, 0, 0 };

		posInfinityDoubleIbm = new byte[] { 0x7F, 0, 0, 0, 0, 0, 0, 0 };
		negInfinityDoubleIbm = new byte[] { (byte) 0xFF, 0, 0, 0, 0, 0, 0, 0 };

		nanFloatIbm = new byte[] { 0x7F, (byte) 0x80, 0, 0 };
		nanDoubleIbm = new byte[] { 0x7F, (byte) 0x80, 0, 0, 0, 0, 0, 0 };
	}

	/**
	 * Returns a new reversed array and leaves source unchanged.
	 */
	public static byte[] swapBytes(byte[] source) {
		byte[] target = new byte[source.length];
		for (int i = 0; i < source.length; i++) {
			target[i] = source[source.length - 1 - i];
		}
		return target;
	}

	public static BigInteger unpackBigInteger(byte[] srcBytes, boolean signed, boolean bigEndian) {

		byte[] bytes = !bigEndian ? swapBytes(srcBytes) : srcBytes;

		// Signed input is read as two's complement. Unsigned input treats a set top bit as
		// magnitude. An empty array throws in the signed form and gives zero in the unsigned form.
		return signed ? new BigInteger(bytes) : new BigInteger(+1, bytes);
	}

	public static String readBinaryString(byte[] bytes, boolean signed, boolean bigEndian, int scale) {

		BigInteger value = unpackBigInteger(bytes, signed, bigEndian);

		// Scale moves the decimal point, so 0x04D2 (1234) with scale 2 gives "12.34".
		// toPlainString keeps exponent notation out.
		return scale == 0 ? value.toString() : new BigDecimal(value, scale).toPlainString();

	}

	/**
	 * Reads only the first two bytes and returns an unsigned value, 0 to 65535.
	 */
	public static int unpackShort(byte[] bytes, boolean bigEndian) {
		int b1 = bigEndian ? 0 : 1;
		int b0 = bigEndian ? 1 : 0;
		return ((bytes[b1] & 0xFF) << 8 | (bytes[b0] & 0xFF));
	}

	public static float unpackFloat(byte[] bytes, boolean ibmFloat, boolean bigEndian) {

		// IBM bytes are always read big-endian, and bigEndian is ignored on this path.
		if (ibmFloat) {
			return ibm2ieee(bytes);
		}

		if (!bigEndian) {
			bytes = swapBytes(bytes);
		}

		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream in = new DataInputStream(bais);
		try {
			return in.readFloat();
		}
		catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static double unpackDouble(byte[] bytes, boolean ibmFloat, boolean bigEndian) {

		if (ibmFloat) {
			return ibm2ieeeDouble(bytes);
		}

		if (!bigEndian) {
			bytes = swapBytes(bytes);
		}

		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream in = new DataInputStream(bais);
		try {
			return in.readDouble();
		}
		catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static byte[] packShort(int value, boolean bigEndian) {
		// Only the low 16 bits are kept, so 0x1234 gives {0x12, 0x34}, or {0x34, 0x12} when
		// little-endian.
		byte[] b = new byte[] { (byte) (value >> 8), (byte) (value) };
		if (bigEndian) {
			return b;
		} else {
			byte t = b[0];
			b[0] = b[1];
			b[1] = t;
			return b;
		}
	}

	public static byte[] packFloat(float f, boolean ibmFloat, boolean bigEndian) {

		if (ibmFloat) {
			return ieee2ibm(f);
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(baos);
		try {
			out.writeFloat(f);
		}
		catch (IOException e) {
			throw new RuntimeException(e);
		}
		byte[] bytes = baos.toByteArray();
		return bigEndian ? bytes : swapBytes(bytes);
	}

	public static byte[] packDouble(double d, boolean ibmFloat, boolean bigEndian) {

		if (ibmFloat) {
			return ieee2ibmDouble(d);
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(baos);
		try {
			out.writeDouble(d);
		}
		catch (IOException e) {
			throw new RuntimeException(e);
		}
		byte[] bytes = baos.toByteArray();
		return bigEndian ? bytes : swapBytes(bytes);
	}

	public static byte[] ieee2ibm(final float ieeeFloat) {
		byte[] ieeeFloatBytes = new byte[4];
		ByteBuffer ieeeFloatBuffer = ByteBuffer.allocate(4);
		ieeeFloatBuffer.putFloat(0, ieeeFloat);
		ieeeFloatBuffer.get(ieeeFloatBytes, 0, 4);

		// Masking keeps the value unsigned, so the shifts below do not sign-extend.
		long ieee = ByteBuffer.wrap(ieeeFloatBytes).getInt() & 0xffffffffl;

		long sign = (ieee >> 31);
		long exp = (ieee << 1 & 0xffffffffl) >> 24;
		long mantissa = ieee << 9 & 0xffffffffl;

		if ((exp & 0xff) == 0xff) { // Nan or Infinity
			if (mantissa == 0) {
				return sign == 0 ? posInfinityFloatIbm : negInfinityFloatIbm;
			} else {
				return nanFloatIbm;
			}
		}

		if (exp == 0xff) {
			// No point in continuing if NaN or Infinity
			return nanFloatIbm;
		}

		if (exp > 0) {
			// explicit one in most significant bit for IEEE normalised
			// mantissa
			mantissa = mantissa >> 1 | 0x80000000l;
		} else if (mantissa == 0) {
			// No point in continuing if positive or negative zero
			return zeroFloatIbm;
		}

		// Adjust to base 16 exponent and align the base 16 mantissa.
		exp += 130;
		// With the explicit one at bit 31, 4*E = e + 130. For 1.0f, e = 127 gives 257, so the
		// mantissa shifts right 3 and E = 65. The result is 0x41100000.
		mantissa >>= -exp & 3;
		exp = exp + 3 >> 2;

		// Normalise
		while (mantissa < 1l << 28) {
			mantissa <<= 4;
			--exp;
		}

		// Assemble sign, exponent and mantissa
		return toIbmBytes(sign << 31 | exp << 24 | mantissa >> 8, 4);
	}

	public static byte[] ieee2ibmDouble(final double ieeeDouble) {
		byte[] ieeeDoubleBytes = new byte[8];
		ByteBuffer ieeeDoubleBuffer = ByteBuffer.allocate(8);
		ieeeDoubleBuffer.putDouble(0, ieeeDouble);
		ieeeDoubleBuffer.get(ieeeDoubleBytes, 0, 8);

		long ieee = ByteBuffer.wrap(ieeeDoubleBytes).getLong(0);
		int sign = (int) (ieee >> 63) & 1;
		int exp = (int) ((ieee << 1) >> 53) & 0x7ff;
		// Drops the sign and exponent, leaving the 52-bit fraction at the top.
		long mantissa = ieee << 12;

		if ((exp & 0x7ff) == 0x7ff) { // Nan or Infinity
			if (mantissa == 0) {
				return sign == 0 ? posInfinityDoubleIbm : negInfinityDoubleIbm;
			} else {
				return nanDoubleIbm;
			}
		}

		if (exp > 0) {
			// explicit one in most significant bit for IEEE normalised
			// mantissa
			mantissa = mantissa >> 1 | (0x8000000000000000l);
		} else if (mantissa == 0) {
			// No point in continuing if positive or negative zero
			return zeroDoubleIbm;
		}

		// Adjust to base 16 exponent and align the base 16 mantissa.
		exp -= 766;
		int shift = -exp & 3; // Bits 0-2 are the right shift to be applied to
								// the mantissa.
		if (shift > 0) {
			// Apply a right shift to the mantissa, being careful not to
			// change the sign before we know if we are obtaining the
			// correct 0 value.
			mantissa = (mantissa >> 1) & 0x7fffffffffffffffl;
			--shift;
		}
		mantissa >>= shift; // Apply remaining shift
		exp += 3; // Add remaining exponent
		exp = exp >> 2; // Convert exp to a base 16 exponent.
		// Normalise
		while ((mantissa & 0xf000000000000000l) == 0) {
			mantissa <<= 4;
			--exp;
		}

		// & binds tighter than |, so the mask clears only the sign-extended bits of the shifted
		// mantissa.
		return toIbmBytes((long) sign << 63 | (long) exp << 56 | (mantissa >> 8)
				& 0x00ffffffffffffffl, 8);
	}

	public static float ibm2ieee(final byte[] ibmFloatBytes) {
		// Check the input is sensible
		if (ibmFloatBytes.length != 4)
			throw new IllegalArgumentException("Argument not an 4 byte buffer");
		long ibm = ByteBuffer.wrap(ibmFloatBytes).getInt() & 0xffffffffl;
		long sign = ibm >> 31;
		// Takes the 7-bit exponent. Bit 31 is cleared before shifting down.
		long exp = (ibm << 1 & 0xffffffffl) >> 25;
		long mantissa = ibm << 8 & 0xffffffffl;

		// NaN or Infinity
		if ((exp & 0x7f) == 0x7f) {
			if (mantissa == 0) {
				return sign == 0 ? Float.POSITIVE_INFINITY : Float.NEGATIVE_INFINITY;
			} else {
				return Float.NaN;
			}
		}

		// No point in continuing if positive or negative zero
		if (mantissa == 0L)
			return 0.f;

		// Adjust exponent to a base 2 exponent and remove bias
		exp = (exp << 2) - 130;

		// Align the mantissa removing leading zeros
		while (mantissa < 1l << 31) {
			mantissa <<= 1;
			--exp;
		}

		// Exponent out of range checking
		if (exp <= 0) {
			// Align with subnormal exponent (do not remove 1.) - we have to
			// manage underflow.
			if (exp < -24) {
				return Float.NaN;
			}
			mantissa >>= -exp;
			exp = 0;
		} else if (exp >= 255) {
			// Return NaN
			return Float.NaN;
		} else {
			// Drops the implicit leading one, leaving the 23 fraction bits for mantissa >> 9.
			mantissa = (mantissa << 1) & 0xffffffffl;
		}

		// Final and fudge to convert into a float
		long result = sign << 31 | exp << 23 | mantissa >> 9;
		// Big-endian buffer, so offset 4 holds the low 32 bits of result.
		ByteBuffer bbuf = ByteBuffer.allocate(8); // Avoids conversion
		bbuf.putLong(result);
		return bbuf.getFloat(4);

	}

	public static double ibm2ieeeDouble(final byte[] ibmDoubleBytes)
			throws IllegalArgumentException {
		// Check the input is sensible
		if (ibmDoubleBytes.length != 8)
			throw new IllegalArgumentException("Argument not an 8 byte buffer");

		long ibm = ByteBuffer.wrap(ibmDoubleBytes).getLong();
		int sign = (int) (ibm >> 63) & 1;
		int exp = (int) (ibm >> 56) & 0x7f;
		long mantissa = ibm << 8;

		// NaN or Infinity
		if ((exp & 0x7f) == 0x7f) {
			if (mantissa == 0L) {
				return sign == 0 ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY;
			} else {
				return Double.NaN;
			}
		}

		// No point in continuing if positive or negative zero
		if (mantissa == 0L)
			return 0.;

		// Adjust exponent to a base 2 exponent and remove bias
		exp = (exp << 2) + 766;

		// Align the mantissa removing leading zeros
		while ((mantissa & 0x8000000000000000l) == 0) {
			mantissa <<= 1;
			--exp;
		}

		// Exponent out of range checking
		if (exp <= 0) {
			// Align with subnormal exponent (do not remove 1.) - we have to
			// manage underflow.
			if (exp < -24) {
				return Double.NaN;
			}
			mantissa >>= -exp;
			exp = 0;
		} else if (exp >= 4095) {
			// Return NaN
			return Double.NaN;
		} else {
			mantissa <<= 1; // Remove the implied 1. before removing bias
		}
		// The shift sign-extends, so the mask keeps only the 52 fraction bits.
		long result = (long) sign << 63 | (long) exp << 52 | ((mantissa >> 12) & 0x000fffffffffffffl);
		ByteBuffer bbuf = ByteBuffer.allocate(8);
		bbuf.putLong(0, result);
		return bbuf.getDouble(0);

	}

	/*
	 * Converts a long integer into the byte array required for a number in IBM
	 * format
	 */
	private static byte[] toIbmBytes(long value, int size) throws IllegalArgumentException {
		// Big-endian by default. For size 4 the value sits in bytes 4 to 7.
		ByteBuffer bb = ByteBuffer.allocate(64);
		byte[] bytes = new byte[size];
		long result = value;
		if (size != 4 && size != 8) {
			throw new IllegalArgumentException();
		}
		if (size == 4) {
			// remove the 4 left most bytes
			result &= 0x00000000ffffffffL;
			bb.putLong(0, result);
			// trim the zero fill
			System.arraycopy(bb.array(), 4, bytes, 0, size);
		} else {
			bb.putLong(0, result);
			System.arraycopy(bb.array(), 0, bytes, 0, size);
		}

		return bytes;
	}
}
