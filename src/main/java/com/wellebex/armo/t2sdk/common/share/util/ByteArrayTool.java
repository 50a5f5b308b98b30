/*
 * Reads 16-, 32- and 64-bit integers, a char and a float out of a byte array at a given offset.
 * Methods without the _C suffix take the first byte as the lowest (little-endian), while the _C
 * methods and byteArrayToChar take it as the highest (big-endian). Each reader first checks that
 * the array is non-null and holds enough bytes from offset, and returns 0 otherwise, so a
 * too-short array cannot be told apart from stored zeros. The one-argument overloads read from
 * offset 0.
 */
package com.wellebex.armo.t2sdk.common.share.util;

public final class ByteArrayTool {

	/**
	 * Masks off sign extension so each byte counts as 0 to 255; byte -1 (0xFF) becomes 255 rather
	 * than -1.
	 */
	private static short byteToShort_unsigned(byte b) {
		return (short) (0x00FF & b);
	}
	
	public static int byteArrayToShort_unsigned(byte[] val, int offset) {
		int result = 0;
		
		if(val != null && offset+2 <= val.length) {
			
			result += byteToShort_unsigned(val[offset]);
			// The second byte is the high one: bytes 0x34, 0x12 give 0x1234 (4660), so the result
			// always lies in 0 to 65535.
			result += byteToShort_unsigned(val[offset+1]) << 8;
		}
		
		return result;
	}

	public static int byteArrayToShort_unsigned(byte[] val) {
		return byteArrayToShort_unsigned(val, 0);
	}
	
	public static int byteArrayToShort_unsigned_C(byte[] val, int offset) {
		int result = 0;
		
		if(val != null && offset+2 <= val.length) {

			result += byteToShort_unsigned(val[offset]) << 8;
			result += byteToShort_unsigned(val[offset+1]);
		}
		
		return result;
	}

	public static int byteArrayToShort_unsigned_C(byte[] val) {
		return byteArrayToShort_unsigned_C(val, 0);
	}
	
	public static short byteArrayToShort(byte[] val, int offset) {
		if(val != null && offset+2 <= val.length) {
			short result = byteToShort_unsigned(val[offset]);
			// The two bytes are summed as an int and then narrowed with shortValue, which keeps
			// the low 16 bits; bytes 0xFE, 0xFF give 0xFFFE, read as -2.
			result=new Integer((result+(byteToShort_unsigned(val[offset+1]) << 8))).shortValue();
			return result;
		}
		return 0;
	}

	public static short byteArrayToShort(byte[] val) {
		return byteArrayToShort(val, 0);
	}
	
	public static short byteArrayToShort_C(byte[] val, int offset) {
		short result = 0;
		
		if(val != null && offset+2 <= val.length) {

			// The compound += narrows to short after each step: for bytes 0xFF, 0xFE the first
			// step stores -256 and the second adds 254, giving -2, the signed value of 0xFFFE.
			result += byteToShort_unsigned(val[offset]) << 8;
			result += byteToShort_unsigned(val[offset+1]);
		}
		
		return result;
	}

	public static short byteArrayToShort_C(byte[] val) {
		return byteArrayToShort_C(val, 0);
	}
	
	
	public static int byteArrayToInt(byte[] val, int offset) {
		int result = 0;
		
		if(val != null && offset+4 <= val.length) {

			result += byteToShort_unsigned(val[offset]);
			result += byteToShort_unsigned(val[offset+1]) << 8;
			result += byteToShort_unsigned(val[offset+2]) << 16;
			// The last byte shifted by 24 lands in the int sign bit, so a last byte of 0x80 or
			// more gives a negative result; bytes 01 02 03 04 give 0x04030201.
			result += byteToShort_unsigned(val[offset+3]) << 24;
		}
		
		return result;
	}

	public static int byteArrayToInt(byte[] val) {
		return byteArrayToInt(val, 0);
	}
	
	public static int byteArrayToInt_C(byte[] val, int offset) {
		int result = 0;
		
		if(val != null && offset+4 <= val.length) {

			result += byteToShort_unsigned(val[offset]) << 24;
			result += byteToShort_unsigned(val[offset+1]) << 16;
			result += byteToShort_unsigned(val[offset+2]) << 8;
			result += byteToShort_unsigned(val[offset+3]);
		}
		
		return result;
	}

	public static int byteArrayToInt_C(byte[] val) {
		return byteArrayToInt_C(val, 0);
	}
	
	public static long byteArrayToInt_unsigned(byte[] val, int offset) {
		long result = 0;
		
		if(val != null && offset+4 <= val.length) {

			result += byteToShort_unsigned(val[offset]);
			result += byteToShort_unsigned(val[offset+1]) << 8;
			result += byteToShort_unsigned(val[offset+2]) << 16;
			// Only the top byte is widened to long before shifting; done in int it would set the
			// sign bit, whereas here bytes 00 00 00 FF give 4278190080.
			result += (long)byteToShort_unsigned(val[offset+3]) << 24;
		}
		
		return result;
	}

	public static long byteArrayToInt_unsigned(byte[] val) {
		return byteArrayToInt_unsigned(val, 0);
	}
	
	public static long byteArrayToInt_unsigned_C(byte[] val, int offset) {
		long result = 0;
		
		if(val != null && offset+4 <= val.length) {

			// Widened to long for the same reason as in byteArrayToInt_unsigned, so the first byte
			// can fill bit 31 without turning the value negative.
			result += (long)byteToShort_unsigned(val[offset]) << 24;
			result += byteToShort_unsigned(val[offset+1]) << 16;
			result += byteToShort_unsigned(val[offset+2]) << 8;
			result += byteToShort_unsigned(val[offset+3]);
		}
		
		return result;
	}

	public static long byteArrayToInt_unsigned_C(byte[] val) {
		return byteArrayToInt_unsigned_C(val, 0);
	}
	
	public static char byteArrayToChar(byte[] val, int offset) {
		char result = 0;
		
		if(val != null && offset+2 <= val.length) {

			// The char sum is narrowed to 16 bits after each step; bytes 0x12, 0x34 give the char
			// 0x1234.
			result += byteToShort_unsigned(val[offset]) << 8;
			result += byteToShort_unsigned(val[offset+1]);
		}
		
		return result;
	}

	public static char byteArrayToChar(byte[] val) {
		return byteArrayToChar(val, 0);
	}
	
	public static long byteArrayToLong(byte[] val, int offset) {
		long result = 0;
		
		if(val != null && offset+8 <= val.length) {
			result += byteToShort_unsigned(val[offset]);
			result += byteToShort_unsigned(val[offset+1]) << 8;
			result += byteToShort_unsigned(val[offset+2]) << 16;
			// From the fourth byte on, the value is cast to long before shifting: an int shift
			// uses only the low five bits of the distance, so an int shifted by 32 would not move
			// at all and would land in the wrong place.
			result += ((long)byteToShort_unsigned(val[offset+3])) << 24;
			result += ((long)byteToShort_unsigned(val[offset+4])) << 32;
			result += ((long)byteToShort_unsigned(val[offset+5])) << 40;
			result += ((long)byteToShort_unsigned(val[offset+6])) << 48;
			result += ((long)byteToShort_unsigned(val[offset+7])) << 56;
			
		}
		
		return result;
	}

	public static long byteArrayToLong(byte[] val) {
		return byteArrayToLong(val, 0);
	}
	
	/**
	 * byte数组转换成float
	 * */
	public static float byteArrayToFloat(byte[] val, int offset) {
		
		// Reinterprets the little-endian int bits as an IEEE 754 float; when the array is null or
		// too short the int is 0, which gives 0.0f.
		return Float.intBitsToFloat(byteArrayToInt(val, offset));
	}
	
}
