// Stand-in for the MQ client's character set conversions: only what the project calls.
package com.ibm.mq.headers;

import java.io.UnsupportedEncodingException;

/** Text to and from the bytes of a coded character set id. */
public class Charsets {

	public static byte[] convert(String text, int ccsid) throws UnsupportedEncodingException {
		return text.getBytes(CCSID.getCodepage(ccsid));
	}

	public static String convert(byte[] bytes, int ccsid) throws UnsupportedEncodingException {
		return new String(bytes, CCSID.getCodepage(ccsid));
	}
}
