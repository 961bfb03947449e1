/*
 * Converts between form-encoded "name=value&..." strings and maps from a parameter name to its
 * ordered array of values.
 */
package com.tibco.bw.palette.http.runtime.helper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.util.URIUtil;

/**
 * This Helper class provides utility methods to parse the inline parameters
 * from request/response messages
 */
public class InlineParametersUtilities {

	/**
	 * Splits on '&'; StringTokenizer skips empty tokens, so "a=1&&b=2" parses cleanly. Each pair
	 * splits at its first '=', which must come after at least one character, so "=x" or "flag"
	 * throws IllegalArgumentException. Repeated names gather values in order: "a=1&a=2&b=x+y"
	 * gives a to ["1","2"] and b to ["x y"].
	 */
	public static Map<String, String[]> parseParametersString(String parametersStr, String charset) throws URIException {
		final Map<String, String[]> parametersMap = new HashMap<String, String[]>();
		final StringTokenizer parameters = new StringTokenizer(parametersStr, "&");

		while (parameters.hasMoreTokens()) {
			final String nameValuePair = parameters.nextToken();
			final int equalIdx = nameValuePair.indexOf("=");
			if (equalIdx <= 0) {
				throw new IllegalArgumentException("The incomming message body cannot be parsed in the parameters list: " + parametersStr);
			}
			String name = nameValuePair.substring(0, equalIdx);
			String value = nameValuePair.substring(equalIdx + 1);
			// '+' is turned into a space before percent-decoding, so an encoded "%2B" still
			// decodes to a literal plus.
			value = value.replace('+', ' ');
			name = URIUtil.decode(name, charset);
			value = URIUtil.decode(value, charset);
			String[] values = parametersMap.get(name);
			if (values == null) {
				values = new String[]{value};
			} else {
				final List<String> list = new LinkedList<String>(Arrays.asList(values));
				list.add(value);
				values = list.toArray(new String[list.size()]);
			}
			parametersMap.put(name, values);
		}
		return parametersMap;
	}

	/**
	 * Writes each name in the given order as name=value, once per value, joined by '&'. Values are
	 * appended without any encoding. Names must be Strings and map values must be String arrays,
	 * otherwise the casts throw.
	 */
	public static StringBuffer createBodyFromParameters(Object[] parameterNames, Map<?, ?> parametersMap) {
		StringBuffer body = new StringBuffer();
		String parameter;
		String[] values;
		for (int i = 0; i < parameterNames.length; i++) {
			if (i > 0) {
				// separate with '&' for each parameter except the first one...
				body.append("&");
			}
			parameter = (String) parameterNames[i];
			values = (String[]) parametersMap.get(parameter);
			if (values != null) {
				for (int j = 0; j < values.length; j++) {
					body.append(parameter)
					.append("=")
					.append(values[j]);

					if (j < values.length - 1) {
						body.append("&");
					}
				}
			}
		}

		return body;
	}
}
