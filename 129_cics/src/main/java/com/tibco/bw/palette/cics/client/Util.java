/*
 * Supports logging and CICS sign-on. It builds formatted hex-plus-text dumps of byte buffers, and
 * it prepares credentials. For credentials, getBase64Creds fits the user id and password to 8
 * characters each with pad, converts them to IBM037 bytes, mangles the bytes with manglePassword
 * under a random key stored in the result, then Base64-encodes the result and returns it as IBM037
 * bytes. The dump decodes its text column with the private static encoding field, which starts at
 * the default code page and is not reassigned in this class.
 */
package com.tibco.bw.palette.cics.client;

import com.tibco.neo.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Random;

/** 
 * Utility methods, includes password mangling and hex dump
 * methods
 */

public class Util {
 
	/**
	 * Each dump row shows 16 bytes. ROW_QTR1 = 3, ROW_HALF = 7 and ROW_QTR2 = 16 - 3 - 2 = 11, and
	 * an extra space follows each of those indices, splitting the row into four groups of four.
	 */
	private static final int ROW_BYTES = 0x10;
	private static final int ROW_QTR1 = ROW_BYTES/4 - 1;
	private static final int ROW_HALF = ROW_BYTES/2 - 1;
	private static final int ROW_QTR2 = ROW_BYTES-ROW_QTR1 - 2;
	private static final String PATTERN = "%d{HH:mm:ss.SSS} [%t] %-5p - %m%n";
	public static final String CHARSET_DEFAULT= "IBM037";	
	private static String encoding = CHARSET_DEFAULT;
	
	/** Gets a formatted text dump of a buffer ...
	 *  
	 * @return formated hex & printable characters of byte buffer 
	 */
	public static String getHexDump(String title, byte [] buf) {
		// Thin wrapper that turns the StringBuffer from hexDump into a String.
		return new String((hexDump(title,buf)));
	}
	protected static StringBuffer hexDump(String title, byte [] buf) {
		try {
			int offset  = 0;	
			int numBytes = buf.length;
			char [] save_buf_converted = new char [ROW_BYTES+2];
			byte [] save_buf = new byte[ROW_BYTES+2];
			char [] hex_buf  = new char[4];
			char [] idx_buf  = new char[8];
	
			char[] hex_chars = { '0', '1', '2', '3', '4',
					'5', '6', '7', '8', '9', 
					'A', 'B', 'C', 'D', 'E', 'F' };
			StringBuffer out = new StringBuffer();
			out.append(title + " - " + numBytes + " bytes.\n");
	
			// Full rows are numBytes / 16 and the remainder is numBytes & 15; for a 37-byte buffer
			// this gives 2 full rows and a 5-byte tail.
			int rows = numBytes >> 4;
			int resdue = (numBytes & (ROW_BYTES - 1));
			int i;
			for (i = 0; i < rows; i++) {
				// The row label is the row's start offset as four hex digits, so row 2 prints as
				// 0020.
				int hexVal = i << 4;
				idx_buf[0] = hex_chars[hexVal >> 12 & 15];
				idx_buf[1] = hex_chars[hexVal >>  8 & 15];
				idx_buf[2] = hex_chars[hexVal >>  4 & 15];
				idx_buf[3] = hex_chars[hexVal       & 15];
				String idxStr = new String(idx_buf,0,4);
				out.append(idxStr + ": ");
				int j;
				for (j = 0; j < ROW_BYTES; j++) {
					save_buf[j] = buf[offset + i * ROW_BYTES+j];
					// Masking with 15 after the shift drops the sign bits Java adds to negative
					// bytes: byte 0xC1 (-63) >> 4 is -4, and -4 & 15 is 12, which prints as 'C'.
					hex_buf[0] = hex_chars[save_buf[j] >> 4 & 15];
					hex_buf[1] = hex_chars[save_buf[j] & 15];
					out.append(hex_buf[0]);
					out.append(hex_buf[1]);
					out.append(' ');
					if ((j == ROW_QTR1) || (j == ROW_HALF) 	|| (j == ROW_QTR2)) {
						out.append(" "); 
					}
				}
				// The text column decodes the row's bytes in the dump encoding, then replaces
				// every character that is neither a Java identifier start nor a letter or digit
				// with '.'.
				String saveStr = new String(save_buf,0,j,encoding);
				save_buf_converted = saveStr.toCharArray();
				for (int z=0;z<save_buf_converted.length;z++) {
					if ((!Character.isJavaIdentifierStart(save_buf_converted[z])) 
						&& (!Character.isLetterOrDigit(save_buf_converted[z])) ) { 
									save_buf_converted[z]= '.';
					}
				}
				out.append(" | " + new String(save_buf_converted) + " |\n");
			}
			// The last partial row is laid out like a full row, using the same offset label and
			// grouping.
			if (resdue > 0) {
			int hexVal = i << 4;	
				idx_buf[0] = hex_chars[hexVal >> 12 & 15];
				idx_buf[1] = hex_chars[hexVal >>  8 & 15];
				idx_buf[2] = hex_chars[hexVal >>  4 & 15];
				idx_buf[3] = hex_chars[hexVal       & 15];
				String idxStr = new String(idx_buf,0,4);
				out.append(idxStr + ": ");
				int j;
				for (j = 0; j < resdue; j++) {
					save_buf[j] = buf[offset + i * ROW_BYTES+j];
					hex_buf[0] = hex_chars[save_buf[j] >> 4 & 15];
					hex_buf[1] = hex_chars[save_buf[j] & 15];
					out.append(hex_buf[0]);
					out.append(hex_buf[1]);
					out.append(' ');
					if ((j == ROW_QTR1) || (j == ROW_HALF)
						|| (j == ROW_QTR2)) {
						out.append(" ");
					}
				}
				// Blank hex cells and filler bytes make up the missing positions, so the hex
				// column stays aligned and the text column is still decoded from 16 bytes.
				while (j < ROW_BYTES) {
					save_buf[j] = '@';
					out.append( "   ");
					if ((j == ROW_QTR1) || (j == ROW_HALF) 
							|| (j == ROW_QTR2)) {
						out.append(" ");
					}
					++j;
				}
				String saveStr = new String(save_buf,0,j,encoding);
				save_buf_converted = saveStr.toCharArray();
				for (int z=0;z<save_buf_converted.length;z++) {
					if ((!Character.isJavaIdentifierStart(save_buf_converted[z])) 
						&& (!Character.isLetterOrDigit(save_buf_converted[z])) ) { 
									save_buf_converted[z]= '.';
					}
				}
				out.append(" | " + new String(save_buf_converted) + " |\n");
			}
			return out;
		} catch (UnsupportedEncodingException uuex) {
			return new StringBuffer(uuex.getMessage());
		}
	}	
	   

    /** Mangle Textual password for CICS so it is not sent as plain text.
	 *  The mangling keys are stored in the first bytes of the result.
	 *  
	 *  byte array should be in cics codepage (fooBarRand.getBytes("IBM037") )
	 *  at this point in the code.
	 *  
	 * @param passbytes password bytes
	 * @return mangled bytes
	 */	
    public final static byte[] manglePassword(byte[] passbytes) {
		// A null password yields null without building a buffer.
		if (passbytes == null) {
			return null;
		}
		int len = passbytes.length;
		int mangle_len;
		// The length is rounded up to a multiple of 16, plus a 4-byte header. For example, 5 bytes
		// gives 16 + 4 = 20, 16 bytes gives 20, and 0 bytes gives just the 4-byte header.
		if (len % ROW_BYTES != 0) {
			mangle_len = (len / ROW_BYTES + 1) * ROW_BYTES + 4;
		} else {
			mangle_len = len + 4;
		}
		byte[] buffer = new byte[mangle_len];
		// The generator is seeded from the clock, and it fills the bytes between the password's
		// end and the rounded length.
		Random random = new Random(System.currentTimeMillis());
		System.arraycopy(passbytes, 0, buffer, 4, passbytes.length);
		int i;
		for (i = len + 4; i < mangle_len; i++) {
			buffer[i] = (byte) random.nextInt();
		}
		int r; 
		// The loop rejects r values of 0 and -1; only the low two bytes of r are kept, as k1 and
		// k2.
		do {
			r = random.nextInt();
		} while (r == 0 || r == -1);
		byte k1 = (byte) r;
		byte k2 = (byte) (r >> 8);
		buffer[0] = k1;
		buffer[1] = k2;
		// Header bytes 2 and 3 hold len + 0x1E61, with the low byte XORed with k2 and the high
		// byte XORed with k1, so the length can be recovered from bytes 0 to 3 alone.
		buffer[2] = (byte) ((len + 0x1E61) ^ buffer[1]);
		buffer[3] = (byte) (((len + 0x1E61) >> 8) ^ buffer[0]);
		// Bytes at even indices are XORed with k1 and bytes at odd indices with k2. After each
		// use, that key is rotated right by one bit within 8 bits: k = 0x03 becomes 0x81, and k =
		// 0x02 becomes 0x01.
		for (i = 4; i < mangle_len; i++) {
			byte k = i % 2 != 0 ? k2 : k1;
			buffer[i] ^= k;
			int lb = k & 1;
			k >>= 1;
			if (lb != 0)
				k |= 0xffffff80;
			else
				k &= 127;
			if (i % 2 != 0)
				k2 = k;
			else
				k1 = k;
		}

		return buffer;
	}    
    

    /**
     * Mangle and Base64 encode username and password in CICS codepage
     * 
     * 
     * @param userid 
     * @param passwd
     * @return Base64 encoded mangled bytes, or null if the codepage is unsupported
     */
  
    public static byte[] getBase64Creds(String userid, String passwd) {
    	String password = passwd;
		try {
			// Padding gives 8 + 8 = 16 characters, which are 16 bytes in the single-byte IBM037
			// page, so the mangled buffer is 20 bytes long before Base64.
			byte[] mangled = manglePassword((pad(userid) + pad(password)).getBytes(CHARSET_DEFAULT));
			String encodedString =Base64.encode(mangled);
			return encodedString.getBytes(CHARSET_DEFAULT);
		} 
		catch(UnsupportedEncodingException e) {	}
		return null;
	}

    /*
     * left justify String to 8 bytes blank filled on right
     */
	private static String pad(String s) {
		// A null input becomes eight blanks. Shorter strings are blank-filled on the right, so
		// "ab" becomes "ab" followed by six spaces, and longer strings keep only their first 8
		// characters.
		if (s == null) {
			return"        ";
		}
		if (s.length() < 8) { 
			while(s.length()< 8)
				s += " ";
			return s;
		}
		else if (s.length() > 8) {
			return s.substring(0,8);
		}
		return s;
	}


}
