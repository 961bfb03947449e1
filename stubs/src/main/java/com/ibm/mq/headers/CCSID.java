// Stand-in for the MQ client's coded character set ids: only what the project calls.
package com.ibm.mq.headers;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/** The Java character set of a coded character set id (CCSID): 1208 UTF-8, 819 ISO 8859-1, 1200 UTF-16, 437 and 850 the PC sets, 37 and 500 EBCDIC, others IBM<ccsid> or Cp<ccsid>. */
public class CCSID {

	public static String getCodepage(int ccsid) throws UnsupportedEncodingException {
		switch (ccsid) {
		case 0:
		case 1208:
			return "UTF-8";
		case 819:
			return "ISO-8859-1";
		case 1200:
			return "UTF-16";
		case 367:
			return "US-ASCII";
		default:
			for (String name : new String[] { "IBM" + ccsid, "Cp" + ccsid, "x-IBM" + ccsid }) {
				if (Charset.isSupported(name)) {
					return name;
				}
			}
			throw new UnsupportedEncodingException("no character set for CCSID " + ccsid);
		}
	}
}
