package com.tibco.bw.palette.mq.runtime.util;

import com.ibm.mq.headers.CCSID;

import java.io.UnsupportedEncodingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The dump is built before the level is checked, so callers can guard large payloads with
 * isDebugEnabled or isInfoEnabled.
 */
public class Slf4jLogger implements MqLogger {

	private Logger logger = null;

	public Slf4jLogger(String clzname) {

		logger = LoggerFactory.getLogger(clzname);
	}

	public void debug(String message) {
		logger.debug(message);

	}

	public void debug(String message, Exception ex) {
		logger.debug(message, ex);

	}

	public void debug(String message, String hdr, byte[] payload) {
		String hd = Util.getHexDump(hdr, payload);
		logger.debug(message + "\n" + hd);

	}

	public void error(String message) {
		logger.error(message);

	}

	public void error(String message, String hdr, byte[] payload) {
		String hd = Util.getHexDump(hdr, payload);
		logger.error(message + "\n" + hd);

	}

	public void info(String message) {
		logger.info(message);

	}

	public void info(String message, String hdr, byte[] payload) {
		String hd = Util.getHexDump(hdr, payload);
		logger.info(message + "\n" + hd);

	}

	public void warn(String message) {
		logger.warn(message);
	}

	public void warn(String message, String hdr, byte[] payload) {
		String hd = Util.getHexDump(hdr, payload);
		logger.warn(message + "\n" + hd);

	}

	public boolean isDebugEnabled() {

		return logger.isDebugEnabled();
	}

	public boolean isInfoEnabled() {

		return logger.isInfoEnabled();
	}

	private static final int BYTES_PER_LINE = 16;

	private static final int GROUP_BREAK_1 = 3;

	private static final int GROUP_BREAK_2 = 7;

	private static final int GROUP_BREAK_3 = 11;

	/**
	 * Charset for the text column when no codepage is given or the codepage is unknown.
	 */
	private static final String DEFAULT_CHARSET = "IBM-037";

	/**
	 * Create a hexadecimal dump of the content of a byte array, including both
	 * hex and ascii representations.
	 * 
	 * @param array
	 *            - the byte array to be dumped.
	 * 
	 * @param name
	 *            - a name used to identify the array (optional).
	 */
	public static StringBuffer hexDump(String name, byte[] array) {
		return hexDump(name, array, DEFAULT_CHARSET);
	}

	/**
	 * Create a hexadecimal dump of the content of a byte array, including both
	 * hex and ascii representations.
	 * 
	 * @param array
	 *            - the byte array to be dumped.
	 * 
	 * @param name
	 *            - a name used to identify the array (optional).
	 * 
	 * @param codepage
	 *            - the IBM codepage to use for the ASCII representation.
	 */
	public static StringBuffer hexDump(String name, byte[] array, int codepage) {
		try {
			// An unknown CCSID throws UnsupportedEncodingException and falls back to
			// DEFAULT_CHARSET.
			String decode = CCSID.getCodepage(codepage);
			return hexDump(name, array, decode);
		} catch (UnsupportedEncodingException e) {
			// unknown codepage: fall back to the default charset
		}
		return hexDump(name, array, DEFAULT_CHARSET);
	}

	/**
	 * Create a hexadecimal dump of the content of a byte array, including both
	 * hex and ascii representations.
	 * 
	 * @param array
	 *            - the byte array to be dumped.
	 * 
	 * @param name
	 *            - a name used to identify the array (optional).
	 * 
	 * @param charset
	 *            - the Java charset name to use for the ASCII representation.
	 */
	public static StringBuffer hexDump(String name, byte[] array, String charset) {
		// Each line holds a four-hex-digit offset, then 16 bytes in hex with an extra space after
		// bytes 3, 7 and 11, then the decoded text. A null array throws NullPointerException, and
		// an unsupported charset returns null.
		try {
			int start = 0;
			int len = array.length;
			char[] ascii = new char[BYTES_PER_LINE + 2];
			byte[] a = new byte[BYTES_PER_LINE + 2];
			char[] cc = new char[4];
			char[] ll = new char[8];
			char[] hex = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
					'A', 'B', 'C', 'D', 'E', 'F' };
			StringBuffer buf = new StringBuffer();
			if (name != null) {
				buf.append("\n" + name + " - " + len + " bytes." + "\n");
			}
			int m, n;
			String hline;
			// lines = len / 16 and numb = len % 16; for 20 bytes that gives one full line at 0000
			// and a 4-byte line at 0010. The value assigned to m here is overwritten by the loop.
			int lines = len >> 4;
			m = lines << 4;
			int numb = len - m;
			for (m = 0; m < lines; m++) {
				int p = m * BYTES_PER_LINE;
				// Only 16 bits of the offset are shown, so offsets past 0xFFFF wrap, and byte
				// 65536 is labelled 0000.
				ll[0] = hex[(p >> 12) & 0x0f];
				ll[1] = hex[(p >> 8) & 0x0f];
				ll[2] = hex[(p >> 4) & 0x0f];
				ll[3] = hex[p & 0x0f];
				hline = new String(ll, 0, 4);
				buf.append(hline + ": ");
				for (n = 0; n < BYTES_PER_LINE; n++) {
					a[n] = array[start + m * BYTES_PER_LINE + n];
					cc[0] = hex[(a[n] >> 4) & 0x0f];
					cc[1] = hex[a[n] & 0x0f];
					buf.append(cc[0]);
					buf.append(cc[1]);
					buf.append(' ');
					if (n == GROUP_BREAK_1 || n == GROUP_BREAK_2
							|| n == GROUP_BREAK_3) {
						buf.append(" ");
					}
				}
				hline = new String(a, 0, n, charset);
				ascii = hline.toCharArray();
				for (int j = 0; j < ascii.length; j++) {
					// Keeps characters that can start a Java identifier or are letters or digits,
					// so '$' and '_' survive while spaces and punctuation become '.'.
					if (!Character.isJavaIdentifierStart(ascii[j])
							&& !Character.isLetterOrDigit(ascii[j])) {
						ascii[j] = '.';
					}
				}
				buf.append(" | " + new String(ascii) + " |\n");
			}
			if (numb > 0) {
				int p = m * BYTES_PER_LINE;
				ll[0] = hex[(p >> 12) & 0x0f];
				ll[1] = hex[(p >> 8) & 0x0f];
				ll[2] = hex[(p >> 4) & 0x0f];
				ll[3] = hex[p & 0x0f];
				hline = new String(ll, 0, 4);
				buf.append(hline + ": ");
				for (n = 0; n < numb; n++) {
					a[n] = array[start + m * BYTES_PER_LINE + n];
					cc[0] = hex[(a[n] >> 4) & 0x0f];
					cc[1] = hex[a[n] & 0x0f];
					buf.append(cc[0]);
					buf.append(cc[1]);
					buf.append(' ');
					if (n == GROUP_BREAK_1 || n == GROUP_BREAK_2
							|| n == GROUP_BREAK_3) {
						buf.append(" ");
					}
				}
				for (n = numb; n < BYTES_PER_LINE; n++) {
					// Unused byte positions are filled with 0x40 so the text column still decodes
					// 16 bytes; their hex positions are left blank.
					a[n] = 0x40;
					buf.append("   ");
					if (n == GROUP_BREAK_1 || n == GROUP_BREAK_2
							|| n == GROUP_BREAK_3) {
						buf.append(" ");
					}
				}
				hline = new String(a, 0, n, charset);
				ascii = hline.toCharArray();
				for (int j = 0; j < ascii.length; j++) {
					if (!Character.isJavaIdentifierStart(ascii[j])
							&& !Character.isLetterOrDigit(ascii[j])) {
						ascii[j] = '.';
					}
				}
				buf.append(" | " + new String(ascii) + " |\n");
			}
			return buf;
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

}
