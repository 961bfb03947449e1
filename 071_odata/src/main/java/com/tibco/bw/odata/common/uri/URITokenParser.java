package com.tibco.bw.odata.common.uri;

import java.util.BitSet;

import org.apache.http.message.ParserCursor;
import org.apache.http.util.CharArrayBuffer;

/**
 * Reads the names and values of a query string. A delimiter ends a token only outside a quoted
 * literal: inside '...' (with '' for a quote) every character belongs to the value.
 */
public class URITokenParser {

	public static final URITokenParser INSTANCE = new URITokenParser();

	public String parseToken(CharArrayBuffer buffer, ParserCursor cursor, BitSet delimiters, ParseState state) {
		return read(buffer, cursor, delimiters, state);
	}

	public String parseValue(CharArrayBuffer buffer, ParserCursor cursor, BitSet delimiters, ParseState state) {
		return read(buffer, cursor, delimiters, state);
	}

	private String read(CharArrayBuffer buffer, ParserCursor cursor, BitSet delimiters, ParseState state) {
		StringBuilder token = new StringBuilder();
		int pos = cursor.getPos();
		for (; pos < cursor.getUpperBound(); pos++) {
			char c = buffer.charAt(pos);
			if (state == ParseState.QUOT_LEVEL) {
				token.append(c);
				if (c == '\'') {
					state = ParseState.PARAM_VALUE_LEVEL;
				}
			} else if (c == '\'' && state == ParseState.PARAM_VALUE_LEVEL) {
				token.append(c);
				state = ParseState.QUOT_LEVEL;
			} else if (delimiters.get(c)) {
				break;
			} else {
				token.append(c);
			}
		}
		cursor.updatePos(pos);
		return token.toString();
	}
}
