/*
 * Counts the distinct numbered placeholders such as {1} or {12} in a statement, returning 0 for
 * null or blank text.
 */
package com.tibco.bw.palette.graphdb.runtime.utils;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GraphDBUtil {
	
	public static int getNoOfParams(String statement) {
		if (statement == null || "".equals(statement.trim())) {
			return 0;
		}
		
		Set<String> set = new HashSet<String>();
		// Only numbers starting 1 to 9 match, so {0} and {a} are ignored; the set drops repeats,
		// so "{1} {2} {1}" gives 2.
		String reg = "\\{[1-9]\\d*\\}";
		Pattern pattern = Pattern.compile(reg);
		Matcher matcher = pattern.matcher(statement);
		while(matcher.find()) {
			set.add(matcher.group(0));
		}
		

		return set.size();
	}

}
