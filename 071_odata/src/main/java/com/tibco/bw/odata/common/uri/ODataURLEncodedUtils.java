package com.tibco.bw.odata.common.uri;

import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Writes query options as name=value pairs joined by "&", percent-encoding in the given charset
 * every character but the unreserved ones and those OData literals and expressions use.
 */
public class ODataURLEncodedUtils {

	private static final String SAFE = "-._~$'()*,;:@/!";

	public static String format(List<? extends NameValuePair> parameters, Charset charset) {
		StringBuilder result = new StringBuilder();
		for (NameValuePair pair : parameters) {
			if (result.length() > 0) {
				result.append('&');
			}
			result.append(encode(pair.getName(), charset));
			if (pair.getValue() != null) {
				result.append('=').append(encode(pair.getValue(), charset));
			}
		}
		return result.toString();
	}

	private static String encode(String text, Charset charset) {
		StringBuilder out = new StringBuilder();
		for (byte b : text.getBytes(charset)) {
			char c = (char) (b & 0xFF);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || SAFE.indexOf(c) >= 0) {
				out.append(c);
			} else {
				out.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
					.append(Character.toUpperCase(Character.forDigit(c & 0xF, 16)));
			}
		}
		return out.toString();
	}
}
