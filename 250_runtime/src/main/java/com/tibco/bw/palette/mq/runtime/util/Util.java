package com.tibco.bw.palette.mq.runtime.util;

import com.tibco.bw.palette.mq.runtime.Messages;

import java.io.UnsupportedEncodingException;

public class Util {
	private static final int BYTES_PER_LINE = 16;
	private static final int GROUP_BREAK_1 = 3;
	private static final int GROUP_BREAK_2 = 7;
	private static final int GROUP_BREAK_3 = 11;
	public Util() {
	}
	
	/**
	 * trim() removes leading as well as trailing characters up to ' ', including control
	 * characters; null returns null.
	 */
	public static String peelTrailingSpaces(String ipString)
	{
		if (ipString==null) return ipString;
		return ipString.trim();
	}
	
	/**
	 * Method to check that a string does not have embedded spaces.
	 * - a null or an empty string will return a null
	 * - a string containing any white space will cause an exception
	 * - otherwise the string is returned unchanged
	 * @param fieldname name of the field, used in the error message
	 * @param str value to check
	 * @return the checked string or null
	 * @throws Exception if the string contains white space
	 */
	public static String valNoWhitespc(String fieldname, String str) throws Exception
	{

		// An empty string returns null rather than "". Any whitespace, including a tab or newline,
		// throws.
		if ((str==null) || "".equals(str)) return null;
		char[] cArray = str.toCharArray();
		for (int ii=0; ii<cArray.length; ii++)
		{
			if (Character.isWhitespace(cArray[ii]))
			{
				throw new Exception(Messages.ERROR_BAD_PARM.format(fieldname, str));
			}
		}
		return str;
	}
	
	/**
	 * Text column charset for this dump, unlike Slf4jLogger.hexDump, which defaults to IBM-037.
	 */
	private static String encoding = "UTF-8";
	
	/**
	 * Return the content of the byte array as text, including both
	 * hex and ascii representations
	 * @param array byte array to be dumped
	 * @param name name to identify the array
	 */
	public static String getHexDump(String name, byte[] array) {
		// Never null, because hexDump returns the encoding error message instead.
		return new String(hexDump(name, array));
	}
	
	/**
	 * Create a hex dump for trace purposes
	 * @param array byte array to be dumped
	 * @param name name to identify the array
	 * @return the dump, or the encoding error message
	 */

	protected static StringBuffer hexDump(String name, byte[] array) {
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
			// The header is always written, showing "null - n bytes." when name is null.
			buf.append(name + " - " + len + " bytes." + "\n");
			int m, n;
			String hline;
			int lines = len >> 4;
			m = lines << 4;
			int numb = len - m;
			for (m = 0; m < lines; m++) {
				int p = m * BYTES_PER_LINE;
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
				// A UTF-8 sequence split across a 16-byte boundary decodes to replacement
				// characters, which then show as '.'.
				hline = new String(a, 0, n, encoding);
				ascii = hline.toCharArray();
				for (int j = 0; j < ascii.length; j++) {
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
					buf.append("   ");
					if (n == GROUP_BREAK_1 || n == GROUP_BREAK_2
							|| n == GROUP_BREAK_3) {
						buf.append(" ");
					}
				}
				hline = new String(a, 0, numb, encoding);
				ascii = hline.toCharArray();
				for (int j = 0; j < ascii.length; j++) {
					if (!Character.isJavaIdentifierStart(ascii[j])
							&& !Character.isLetterOrDigit(ascii[j])) {
						ascii[j] = '.';
					}
				}
				buf.append(" | " + new String(ascii));
				for (n = numb; n < BYTES_PER_LINE; n++) {
					buf.append(' ');
				}
				buf.append(" |\n");
			}
			return buf;
		} catch (UnsupportedEncodingException e) {
			return new StringBuffer(e.getMessage());
		}
	}

}
