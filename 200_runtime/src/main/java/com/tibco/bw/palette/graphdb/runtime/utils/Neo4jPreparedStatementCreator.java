/*
 * Rewrites JDBC-style ? marks into numbered {n} Cypher parameters in one left-to-right pass,
 * copying text inside double quotes unchanged.
 */
package com.tibco.bw.palette.graphdb.runtime.utils;

public class Neo4jPreparedStatementCreator {
	public static final String replacePlaceholders(String nativeQuery) {
		int placeholders = 1;
		boolean inQuote = false;
		boolean escaped = false;
		StringBuffer cypherStrBuff = new StringBuffer(nativeQuery.length());

		for (char c : nativeQuery.toCharArray()) {
			if (inQuote) {
				if (escaped) {
					escaped = false;
					cypherStrBuff.append('\\').append(c);
				} else {
					switch (c) {
					case '"':
						inQuote = false;
						break;
					case '\\':
						// The backslash is held back and written out together with the next
						// character, so an escaped quote does not end the quoted text.
						escaped = true;
						continue;
					}
					cypherStrBuff.append(c);
				}
			} else {
				switch (c) {
				case '"':
					inQuote = true;
					break;
				case '?':
					// Numbering starts at 1 and counts only marks outside double quotes: a=? and
					// b="?" and c=? becomes a={1} and b="?" and c={2}.
					cypherStrBuff.append(String.format("{%d}", placeholders++));
					continue;
				}
				cypherStrBuff.append(c);
			}
		}
		return cypherStrBuff.toString();
	}


}
