/*
 * Helpers for splitting a query string into RestFB parameters and for checking for blank strings.
 */
package com.tibco.bw.palette.facebook.runtime.utils;

import com.restfb.Parameter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class StringUtils {
	public static List<Parameter> parseStringToParametersList(String query)
			throws UnsupportedEncodingException {
		List<Parameter> result = new ArrayList<Parameter>();
		if (query == null || query.trim().length() < 1)
			return result;
		// Given "a=1&&b&c=x=y", the empty piece and "b", which has no '=', are skipped, and c gets
		// the value "x=y" because only the first '=' splits. Values are kept as given, not
		// URL-decoded.
		String[] keyValuePairs = query.split("&");
		for (String pair : keyValuePairs) {
			if (pair.trim().length() < 1 || pair.indexOf('=') < 0)
				continue;
			String key = pair.substring(0, pair.indexOf('='));
			String value = pair.substring(pair.indexOf('=') + 1);
			result.add(Parameter.with(key, value));
		}
		return result;
	}

	public static boolean isEmpty(String string) {
		// Whitespace-only strings count as empty, as do null strings.
		return string == null || string.trim().length() == 0;
	}

}
