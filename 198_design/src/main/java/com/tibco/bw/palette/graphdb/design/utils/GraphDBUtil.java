/*
 * Counts distinct numbered placeholders such as {1} or {12}. Repeats count once and {0} or {01} do
 * not match, so "{1} {2} {1}" gives 2; null or blank input gives 0.
 */
package com.tibco.bw.palette.graphdb.design.utils;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GraphDBUtil {
	
	public static int getNoOfParams(final String statement){
		if(statement != null && !"".equals(statement.trim())){
			Set<String> set = new HashSet<String>();
			String reg = "\\{[1-9]\\d*\\}";
			Pattern pattern = Pattern.compile(reg);
			Matcher matcher = pattern.matcher(statement);
			while(matcher.find()){
				set.add(matcher.group(0));
			}
			return set.size();
		}
		return 0;
	}

}
