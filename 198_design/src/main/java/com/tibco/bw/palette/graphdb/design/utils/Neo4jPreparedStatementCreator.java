/*
 * Rewrites each ? outside a double-quoted literal to a numbered placeholder, counting from {1}.
 * Inside quotes, characters pass through and a backslash keeps the next character escaped, so a=?
 * and b="?" becomes a={1} and b="?".
 */
package com.tibco.bw.palette.graphdb.design.utils;

public class Neo4jPreparedStatementCreator {
	public static final String replacePlaceholders(String statement) {
		int paramIndex = 1;

		boolean inQuote = false;
		boolean escaped = false;
		StringBuffer sb = new StringBuffer(statement.length());
		for (char c : statement.toCharArray()) {
			if (inQuote) {
				if (escaped) {
					escaped = false;
					sb.append('\\').append(c);

				} else {
					switch (c) {
					case '\\':
						escaped = true;
						continue;
					case '"':
						inQuote = false;
						break;

					}
					sb.append(c);
				}

			} else {
				switch (c) {
				case '"':
					inQuote = true;
					break;
				case '?':
					sb.append(String.format("{%d}", paramIndex++));
					continue;
				}
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
