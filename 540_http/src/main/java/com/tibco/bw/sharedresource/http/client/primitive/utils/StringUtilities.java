package com.tibco.bw.sharedresource.http.client.primitive.utils;

import com.tibco.bw.sharedresource.http.impl.io.CollapseWhitespaceProcessor;
import com.tibco.bw.sharedresource.http.impl.io.FastStringBuffer;
import com.tibco.bw.sharedresource.http.impl.io.ReplaceWhitespaceProcessor;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.text.Collator;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class StringUtilities {
	

	
	
	
    /**
     * Produces a HTML-encoded String. If you take a String and run it through this function, it
     * will return the original string, but the result will be safe to include in a web browser,
     * regardless of what text the String may contain. It will censor/remove things like linefeeds,
     * tabs, and so on.
     * <p>
     * Note also that the following characters will be replaced, which could be undesired:
     * 
     * <li>ampersands will be replaced with a <code>&amp;</code> entity.</li>
     * <li>single quotes will be replaced with a <code>&apos;</code> entity.</li>
     * <li>less than angle brackets <code>&lt;</code> will be replaced with a <code>&amp;lt;</code>
     * entity.</li>
     * <li>greater than brackets <code>&gt;</code> will be replaced with a
     * <code>&amp;gt;</code> entity.</li>
     * <li>double quotes will be replaced with a <code>&quot;</code> entity.</li>
     */
    public static String htmlEncode(String val) {
        FastStringBuffer buf = new FastStringBuffer(val.length() + 8);
        for (int i = 0; i < val.length(); i++) {
            char c = val.charAt(i);
            switch (c) {
            case '<':
                buf.append("&lt;");
                break;
            case '>':
                buf.append("&gt;");
                break;
            case '&':
                buf.append("&amp;");
                break;
            case '"':
                buf.append("&quot;");
                break;
            case '\'':
                buf.append("&apos;");
                break;
            case '\t':
            // Tab, CR and LF are dropped rather than encoded. Example: "a<b\n" -> "a&lt;b".
            case '\r':
            case '\n':
                break;
            default:
                buf.append(c);
            }
        }
        return buf.toString();
    }
	

	public static String toArrayString(String[] arr) {
		// A null array prints as "[]".
		if (arr == null)
			arr = new String[0];
		FastStringBuffer sb = new FastStringBuffer();
		sb.append('[');
		for (int i = 0, max = arr.length; i < max; i++) {
			sb.append(arr[i]);
			if (i + 1 < max) {
				sb.append(", ");
			}
		}
		sb.append(']');
		return sb.toString();
	}

	/**
	 * Joins and array of strings by spaces
	 */
	public static String join(String[] arr) {
		return join(arr, " ");
	}

	/**
	 * Joins an array of strings. The delimiter parameter specifies by which
	 * string each string would be appended. This operation is not lengthy. It
	 * does not start createing a new array of strings. It just takes one string
	 * buffer and append.
	 */
	public static String join(String[] arr, String delimiter) {
		FastStringBuffer sb = new FastStringBuffer();
		if (arr != null) {
			if (delimiter == null) {
				delimiter = " ";
			}
			final int c = arr.length;
			for (int i = 0; i < c; i++) {
				sb.append(arr[i]);
				if (i + 1 < c) {
					sb.append(delimiter);
				}
			}
		} else {
			// A null array throws; a null delimiter falls back to a single space.
			throw new IllegalArgumentException();
		}
		return sb.toString();
	}

	/**
	 * Splits a string on the given delimiter string, skipping empty parts.
	 */

	public static Vector vectorFromString(String str, String delimiter) {
		Vector<String> dynaArr = new Vector<String>();
		int curdex = 0, lastdex = 0;
		if (str != null) {
			int strlen = str.length();
			if (delimiter == null) {
				delimiter = " ";
			}
			int dellength = delimiter.length();
			try {
				while (lastdex != -1) {
					lastdex = str.indexOf(delimiter, curdex);
					if (lastdex == -1) {
						if ((strlen - curdex) > 0)
							dynaArr.addElement(str.substring(curdex, strlen));
					} else if ((lastdex - curdex) > 0) {
						dynaArr.addElement(str.substring(curdex, lastdex));
					}
					curdex = lastdex + dellength;
				}
			} catch (StringIndexOutOfBoundsException e) {
				// just catch and return
				dynaArr.addElement(str.substring(curdex, strlen));
			}
		} else {
			throw new IllegalArgumentException();
		}
		return dynaArr;
	}

	public static String[] splitOnCharacters(String str, String delimiter) {
		if (str == null) {
			throw new IllegalArgumentException();
		}

		if (delimiter == null) {
			delimiter = " ";
		}

		// Every character of delimiter is a separator on its own, unlike split, which matches the
		// whole delimiter string.
		StringTokenizer st = new StringTokenizer(str, delimiter);
		String[] arr = new String[st.countTokens()];
		int c = arr.length;
		for (int i = 0; i < c; i++) {
			arr[i] = st.nextToken();
		}
		return arr;
	}

	/**
	 * Concat arrays of strings.
	 * 
	 * TODO: Optimize this by counting the length of all strings.
	 */

	public static String concat(String[] strings, String before, String between, String after) {
		FastStringBuffer sb = new FastStringBuffer(before);
		for (int i = 0, max = strings.length; i < max; i++) {
			if (i > 0)
				sb.append(between);

			sb.append(strings[i]);
		}
		sb.append(after);
		return sb.toString();
	}

	/**
	 * Split space delimited string into array of strings.
	 */
	public static String[] split(String str) {
		return split(str, " ");
	}

	/**
	 * Split a string on the given delimiter string into array of strings.
	 */
	public static String[] split(String str, String delimiter) {
		Vector dynaArr = vectorFromString(str, delimiter);
		int max = dynaArr.size();
		String[] strings = new String[max];
		for (int i = 0; i < max; i++) {
			strings[i] = (String) dynaArr.elementAt(i);
		}
		return strings;
	}

	/**
	 * Decodes %XX escapes in a string. If chars is not null, only escaped
	 * characters contained in chars, or not above the space character, are
	 * decoded; other escapes are kept as they are. A percent sign that is not
	 * followed by two hex digits is kept.
	 * 
	 * @param text
	 *            the string to decode
	 * @param chars
	 *            the characters to decode, or null to decode all escapes
	 * @return the decoded string
	 */
	public static String unescape(String text, String chars) {
		FastStringBuffer out = new FastStringBuffer();
		int start = 0;
		while (true) {
			int percent = text.indexOf("%", start);
			if (percent == -1) {
				out.append(text.substring(start, text.length()));
				return out.toString();
			}
			out.append(text.substring(start, percent));
			char es;
			try {
				// This reads exactly the two characters after '%'. If fewer than two remain,
				// substring throws; if they are not hex, parseInt throws. In both cases the catch
				// keeps the '%' literally and resumes scanning right after it.
				es = (char) Integer
						.parseInt(text.substring(percent + 1, percent + 3),
								16);
				if (chars == null
						|| chars.indexOf(es) >= 0
						|| es <= ' ') // characters outside the set stay escaped
					out.append(es);
				else
					out.append(text.substring(percent, percent + 3));
				// The escape is consumed whether it was decoded or kept.
				start = percent + 3;
			} catch (Exception e) {
				out.append("%");
				start = percent + 1;
			}
		}
	}


	public static String removeWhitespace(String string, boolean exceptQuoted) {
		FastStringBuffer sb = new FastStringBuffer();
		char isQuoted = 0;
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			if (exceptQuoted) {
				// The quote character opening a run is the only one that closes it, so a ' inside
				// "..." does not end the quoted run. Quote characters themselves are kept.
				// Example: ("a b 'c d'", true) -> "ab'c d'".
				if (((c == '"') || (c == '\'')) && isQuoted == 0) {
					isQuoted = c;
				} else if (c == isQuoted) {
					isQuoted = 0;
				}
			}
			if (!isWhiteChar(c) || (exceptQuoted && (isQuoted != 0))) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static Vector parseList(String list, char delimit) {
		Vector<String> result = new Vector<String>();
		int start = 0;
		for (int i = 0; i < list.length(); i++) {
			if (list.charAt(i) == delimit) {
				// Empty parts are kept and every part is trimmed. Example: "a, ,b" -> [a, "", b];
				// an empty list gives [""].
				result.addElement(list.substring(start, i).trim());
				start = i + 1;
			}
		}
		result.addElement(list.substring(start).trim());
		return result;
	}


	public static String stripCommon(String a, String b) {
		int pos = 0;
		while (pos < a.length() && pos < b.length() && a.charAt(pos) == b.charAt(pos)) {
			pos++;
		}
		// Returns what follows the common prefix. Example: ("abcx", "abcy") -> "x"; if a is a
		// prefix of b, the result is "".
		return pos >= a.length() ? "" : a.substring(pos);
	}

	public static String stripCommonUpTo(String a, String b, char last) {
		int iLast = -1;
		int pos = 0;
		while (pos < a.length() && pos < b.length()) {
			// Only a `last` character inside the common prefix counts. Example: ("p/q/r", "p/q/s",
			// '/') -> "r"; with no shared `last`, a is returned whole.
			if (a.charAt(pos) == b.charAt(pos) && a.charAt(pos) == last) {
				iLast = pos;
			}
			if (a.charAt(pos) != b.charAt(pos)) {
				break;
			}
			pos++;
		}
		return pos >= a.length() ? "" : a.substring((iLast == -1) ? 0 : iLast + 1);
	}
	
	

	public static String concatWithWhitespace(String[] strings, boolean removeWhitespace, boolean exceptQuoted) {
		FastStringBuffer sb = new FastStringBuffer();
		boolean first = true;
		for (String string : strings) {
			if (!first) {
				sb.append(' ');
			} else {
				first = false;
			}
			sb.append(removeWhitespace ? removeWhitespace(string, exceptQuoted) : string);
		}
		return sb.toString();
	}

	public static String concat(Enumeration strings, String before, String between, String after) {
		FastStringBuffer sb = new FastStringBuffer(before);
		boolean first = true;
		while (strings.hasMoreElements()) {
			if (!first) {
				sb.append(between);
			} else {
				first = false;
			}
			sb.append((String) strings.nextElement());
		}
		sb.append(after);
		return sb.toString();
	}

	public static String quoted(String s, char quote) {
		if (quote == '\'') {
			return "'" + escapeSingleQuotes(s) + "'";
		} else {
			return "\"" + escapeDoubleQuotes(s) + "\"";
		}
	}

	public static String doubleQuoted(String s) {
		return "\"" + escapeDoubleQuotes(s) + "\"";
	}

	public static String singleQuoted(String s) {
		return "'" + escapeSingleQuotes(s) + "'";
	}

	public static String replace(String source, String find, String replaceWith) {
		int pos = 0;
		if (source.indexOf(find) < 0) {
			return source;
		}
		FastStringBuffer sb = new FastStringBuffer(source.length() * 2);
		while (true) {
			int newPos = source.indexOf(find, pos);
			if (newPos == -1) {
				sb.append(source.substring(pos));
				return sb.toString();
			}
			sb.append(source.substring(pos, newPos) + replaceWith);
			// Matches are replaced left to right without overlap.
			pos = newPos + find.length();
		}
	}

	public static String escapeSingleQuotes(String s) {
		int pos = 0;
		
		// A null input yields "", not "''" contents of null.
		if (s == null)
			return "";
		FastStringBuffer sb = new FastStringBuffer();
		while (true) {
			int f = s.indexOf('\'', pos);
			if (f == -1) {
				sb.append(s.substring(pos));
				return sb.toString();
			}
			sb.append(s.substring(pos, f) + "&apos;");
			pos = f + 1;
		}
	}

	public static String escapeDoubleQuotes(String s) {
		int pos = 0;
		if (s == null)
			return "";
		FastStringBuffer sb = new FastStringBuffer();
		while (true) {
			int f = s.indexOf('"', pos);
			if (f == -1) {
				sb.append(s.substring(pos));
				return sb.toString();
			}
			sb.append(s.substring(pos, f) + "&quot;");
			pos = f + 1;
		}
	}

	public static String unescapeSingleQuotes(String s) {
		int pos = 0;
		FastStringBuffer sb = new FastStringBuffer();
		while (true) {
			int f = s.indexOf("&apos;", pos);
			if (f == -1) {
				sb.append(s.substring(pos));
				return sb.toString();
			}
			sb.append(s.substring(pos, f) + "'");
			// 6 is the length of "&apos;".
			pos = f + 6;
		}
	}

	public static Vector extract(String string, char startChar, char endChar) {
		Vector<String> result = new Vector<String>();
		int start;
		int end = 0;
		// Pairs do not nest; an unmatched start character, or one in the last position, ends the
		// scan. Example: "x[a]y[b" -> [a].
		while ((start = string.indexOf(startChar, end)) >= 0 && start != string.length() - 1) {
			end = string.indexOf(endChar, start + 1);
			if (end < 0) {
				break;
			}
			result.addElement(string.substring(start + 1, end));
		}
		return result;
	}

	public static Vector extract(String s, String delimit) {
		Vector<String> result = new Vector<String>();
		if (s.length() == 0) {
			return result;
		}
		int start;
		int end = 0;
		while (true) {
			start = end;
			// Unlike vectorFromString, empty parts are kept. Example: "a,,b," -> [a, "", b, ""].
			end = s.indexOf(delimit, end);
			if (end < 0) {
				result.addElement(s.substring(start));
				break;
			} else {
				result.addElement(s.substring(start, end));
			}
			end += delimit.length();
		}
		return result;
	}

	public static Vector extractLine(String s, String delimit) {
		Vector<String> result = new Vector<String>();
		if (s.length() == 0) {
			return result;
		}
		int dl = delimit.length();
		int start;
		int end;
		start = 0;
		end = 0;
		while (true) {
			end = s.indexOf(delimit, end);
			if (end < 0) {
				if (start < s.length() - 1) {
					result.addElement(s.substring(start));
				}
				break;
			} else {
				// A delimiter only splits when it stands on its own line. It must be preceded by
				// CR or LF (or sit at index 0), and be followed by CR or LF. Delimiters inside
				// text are passed over.
				if(end>0 && s.charAt(end-1)!='\r' && s.charAt(end-1)!='\n'){
					// not return
					end += dl;
					continue;	
				}
				if(end <s.length()-dl-1 && s.charAt(end+dl)!='\r' && s.charAt(end+dl)!='\n'){
					// not a return
					end += dl;
					continue;
				}
				int oneEnd = end;
				// Line-break characters before the delimiter are not part of the returned line.
				while(oneEnd>1 && 
						 (s.charAt(oneEnd-1)=='\r' || s.charAt(oneEnd-1)=='\n') ) oneEnd--;
				result.addElement(s.substring(start, oneEnd));
				start=end+dl;
				// Line-break characters after the delimiter are skipped, so the next line starts
				// at its first real character.
				while(start<s.length()-1 &&
						((s.charAt(start)=='\r' || s.charAt(start)=='\n' )))start++;
				end = start;
			}
		}
		return result;
	}

	/**
	 * Get an array of strings extracted from a string, respecting quoted
	 * substrings.
	 */
	public static String[] extract(String string) {
		char inQuoteChar = 0;
		Vector<String> result = new Vector<String>();
		int start = -1;
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			// Whitespace inside quotes does not split a token, and the quote characters stay in
			// it. Example: a "b c" d -> [a, "b c", d].
			if (c == inQuoteChar) {
				inQuoteChar = 0;
			} else if (c == '"' || c == '\'') {
				inQuoteChar = c;
				if (start == -1) {
					start = i;
				}
			} else if (inQuoteChar == 0) {
				if (isWhiteChar(c)) {
					if (start >= 0) {
						result.addElement(string.substring(start, i));
					}
					start = -1;
				} else if (start == -1) {
					start = i;
				}
			}
		}
		if (start != -1) {
			result.addElement(string.substring(start));
		}
		String out[] = new String[result.size()];
		for (int i = 0; i < result.size(); i++) {
			out[i] = result.elementAt(i);
		}
		return out;
	}

	/**
	 * Returns a string with any trailing whitespace removed
	 */
	public static String trimTrailingWhitespace(String s) {
		for (int i = s.length() - 1; i >= 0; i--) {
			if (!isWhiteChar(s.charAt(i)))
				return s.substring(0, i + 1);
		}
		return "";
	}

	/**
	 * Return the first word of a string (i.e. everything up to the first whitespace)
	 */

	public static String firstWord(String string) {
		for (int i = 0; i < string.length(); i++) {
			if (isWhiteChar(string.charAt(i))) {
				return string.substring(0, i);
			}
		}
		return string;
	}

	/**
	 * Get the first word, with specified list of separators optionally
	 * terminating the word
	 */

	public static String firstWord(String string, String separators) {
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			if (isWhiteChar(c) || separators.indexOf(c) >= 0) {
				return string.substring(0, i);
			}
		}
		return string;
	}

	/**
	 * Test if a character is one of the whitespace characters defined in XML
	 */

	public static boolean isWhiteChar(char c) {
		switch (c) {
		// These are only the four XML whitespace characters, not Character.isWhitespace.
		case ' ':
		case '\r':
		case '\n':
		case '\t':
			return true;
		default:
			return false;
		}
	}

	/**
	 * Test if a string contains only whitespace characters
	 */

	public static boolean isWhitespace(String string) {
		// null is not whitespace, but an empty string is.
		if (string == null)
			return false;
		for (int c = 0; c < string.length(); c++) {
			if (!isWhiteChar(string.charAt(c)))
				return false;
		}
		return true;
	}

	/**
	 * Test if a character array contains only whitespace characters
	 */

	public static boolean isWhitespace(char[] ch, int start, int length) {
		while (length-- > 0) {
			if (!isWhiteChar(ch[start])) {
				return false;
			}
			start++;
		}
		return true;
	}

	/**
	 * Replaces whitespace using the ReplaceWhitespaceProcessor
	 */

	public static String normalizeWhitespace(String s) {
		return ReplaceWhitespaceProcessor.getInstance().process(s);
	}

	/**
	 * Collapses whitespace using the CollapseWhitespaceProcessor
	 */

	public static String collapseWhitespace(String s) {
		return CollapseWhitespaceProcessor.getInstance().process(s);
	}

	/**
	 * Implement the XQuery normalize-space() function
	 */

	public static String normalizeWhitespace(String s, boolean trimTrailing) {
		int p = 0;
		int len = s.length();
		if (len == 0) {
			return s;
		}
		FastStringBuffer sb = new FastStringBuffer();
		// Starting in the whitespace state drops leading whitespace, and each run collapses to one
		// space. Example: "  a \t b  " -> "a b" with trimTrailing, "a b " without.
		boolean inWhite = true;
		while (p < len) {
			char c = s.charAt(p);
			switch (c) {
			case 0x9:
			case 0xD:
			case 0xA:
			case 0x20:
				if (!inWhite) {
					sb.append(' ');
					inWhite = true;
				}
				break;

			default:
				inWhite = false;
				sb.append(c);
			}
			p++;
		}
		if (trimTrailing && inWhite) {
			// strip a trailing space if any
			if (sb.length() > 0) {
				sb.setLength(sb.length() - 1);
			}
		}
		return sb.toString();
	}

	/**
	 * Trim characters with ASCII value less than 32 from both ends of a string
	 */

	public static String trimControlChars(String s) {
		int start = 0;
		int end = s.length();
		while (start < end) {
			char c = s.charAt(start);
			// Values below 32 include tab, CR and LF but not space.
			if (c < 32)
				start++;
			else
				break;
		}
		while (start < end) {
			char c = s.charAt(end - 1);
			if (c < 32)
				end--;
			else
				break;
		}
		return s.substring(start, end);
	}

	public static String replaceWhitespaceChars(String s) {
		return s.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
	}

	public interface StringAccessor {
		public String getString(Object obj);
	}

	public static void sortStrings(Vector v, StringAccessor accessor) {
		sortStrings(v, accessor, true);
	}

	public static void sortStrings(Vector v, StringAccessor accessor, boolean ascending) {
		int n = v.size();

		// quick and dirty sort
		int gap = 1;
		// This builds the 3h+1 gap sequence (1, 4, 13, ...) past n; the loop below divides by 3
		// first. For n = 10 the gaps used are 4, then 1. This is a shell sort and is not stable.
		do {
			gap = 3 * gap + 1;
		} while (gap <= n);
		if (ascending) {
			for (gap /= 3; gap > 0; gap /= 3) {
				for (int i = gap; i < n; ++i) {
					Object temp = v.elementAt(i);
					String tempString = accessor.getString(temp);
					int j = i - gap;
					// getString is called again on every comparison, so the accessor must return
					// the same string for the same element throughout the sort.
					while (j >= 0 && accessor.getString(v.elementAt(j)).compareTo(tempString) > 0) {
						v.setElementAt(v.elementAt(j), j + gap);
						j -= gap;
					}
					v.setElementAt(temp, j + gap);
				}
			}
		} else {
			for (gap /= 3; gap > 0; gap /= 3) {
				for (int i = gap; i < n; ++i) {
					Object temp = v.elementAt(i);
					String tempString = accessor.getString(temp);
					int j = i - gap;
					// Descending order only flips the comparison; the rest matches the ascending
					// branch.
					while (j >= 0 && accessor.getString(v.elementAt(j)).compareTo(tempString) < 0) {
						v.setElementAt(v.elementAt(j), j + gap);
						j -= gap;
					}
					v.setElementAt(temp, j + gap);
				}
			}
		}
	}

	public static void sortStrings(List v, StringAccessor accessor, boolean ascending) {
		int n = v.size();

		// quick and dirty sort
		int gap = 1;
		do {
			gap = 3 * gap + 1;
		} while (gap <= n);
		if (ascending) {
			for (gap /= 3; gap > 0; gap /= 3) {
				for (int i = gap; i < n; ++i) {
					Object temp = v.get(i);
					String tempString = accessor.getString(temp);
					int j = i - gap;
					while (j >= 0 && accessor.getString(v.get(j)).compareTo(tempString) > 0) {
						v.set(j + gap, v.get(j));
						j -= gap;
					}
					v.set(j + gap, temp);
				}
			}
		} else {
			for (gap /= 3; gap > 0; gap /= 3) {
				for (int i = gap; i < n; ++i) {
					Object temp = v.get(i);
					String tempString = accessor.getString(temp);
					int j = i - gap;
					while (j >= 0 && accessor.getString(v.get(j)).compareTo(tempString) < 0) {
						v.set(j + gap, v.get(j));
						j -= gap;
					}
					v.set(j + gap, temp);
				}
			}
		}
	}

	public static void sortStringsWithDefaultLocale(List v, StringAccessor accessor, boolean ascending) {
		int n = v.size();
		// The default-locale Collator orders by language rules, while the other sortStrings
		// overloads compare UTF-16 code units with compareTo.
		Collator collator = Collator.getInstance();
		// quick and dirty sort
		int gap = 1;
		do {
			gap = 3 * gap + 1;
		} while (gap <= n);
		if (ascending) {
			for (gap /= 3; gap > 0; gap /= 3) {
				for (int i = gap; i < n; ++i) {
					Object temp = v.get(i);
					String tempString = accessor.getString(temp);
					int j = i - gap;
					while (j >= 0 && collator.compare(accessor.getString(v.get(j)), tempString) > 0) {
						v.set(j + gap, v.get(j));
						j -= gap;
					}
					v.set(j + gap, temp);
				}
			}
		} else {
			for (gap /= 3; gap > 0; gap /= 3) {
				for (int i = gap; i < n; ++i) {
					Object temp = v.get(i);
					String tempString = accessor.getString(temp);
					int j = i - gap;
					while (j >= 0 && collator.compare(accessor.getString(v.get(j)), tempString) < 0) {
						v.set(j + gap, v.get(j));
						j -= gap;
					}
					v.set(j + gap, temp);
				}
			}
		}
	}

	public static int skipWhite(String string, int index) {
		while (index < string.length() && isWhiteChar(string.charAt(index))) {
			index++;
		}
		return index;
	}

	/**
	 * Parse a list names separated by whitespace
	 */

	public static Vector parseNames(String nameList) {
		Vector<String> result = new Vector<String>();
		boolean inWhite = true;
		int nameStart = 0;
		for (int i = 0; i < nameList.length(); i++) {
			if (isWhiteChar(nameList.charAt(i))) {
				if (!inWhite) {
					result.addElement(nameList.substring(nameStart, i));
				}
				inWhite = true;
			} else {
				if (inWhite) {
					nameStart = i;
				}
				inWhite = false;
			}
		}
		if (!inWhite) {
			result.addElement(nameList.substring(nameStart));
		}
		return result;
	}

	/**
	 * Rejoins single-quoted strings that were split at spaces.
	 * 
	 * @param v
	 * @return Spaced strings, if necessary, are fixed.
	 */
	public static String[] getSingleQuotedStrings(Vector v) {
		if (v == null || v.size() == 0) {
			return new String[0];
		}
		String tmp;
		// The result keeps the input size, so slots left after merging stay null.
		String[] strs = new String[v.size()];
		Vector<String> strsWithSpaces = new Vector<String>();
		boolean inSpace = false;
		int iIdx = 0;
		for (int i = 0; i < v.size(); i++) {
			tmp = (String) v.elementAt(i);
			if (tmp != null && tmp.startsWith("'")) {
				strsWithSpaces.addElement(tmp.substring(1));
				inSpace = true;
			} else if (inSpace) {
				if (tmp != null && tmp.endsWith("'")) {
					String newTmp = "";
					for (int j = 0; j < strsWithSpaces.size(); j++) {
						if (j != 0) {
							newTmp = newTmp + " ";
						}
						newTmp = newTmp + strsWithSpaces.elementAt(j);

					}
					newTmp = newTmp + " " + tmp.substring(0, tmp.length() - 1);
					strs[iIdx] = newTmp;
					iIdx++;
					strsWithSpaces = new Vector<String>();
					inSpace = false;
				} else {
					strsWithSpaces.addElement(tmp);
				}
			} else {
				strs[iIdx] = tmp;
				iIdx++;
			}
		}

		// An unclosed quote puts its pieces back as separate entries, the first without its
		// leading quote.
		if (inSpace && strsWithSpaces.size() > 0) {
			// we have a single quote not closed
			for (int j = 0; j < strsWithSpaces.size(); j++) {
				strs[iIdx] = strsWithSpaces.elementAt(j);
				iIdx++;
			}
		}
        return strs;
	}

	public static String convertLineEndings(String s, String newLineEnding) {

		if (s == null)
			return null;

		StringBuffer sb = new StringBuffer();

		char[] sa = s.toCharArray();
		 convertLineEndings(sa, 0, sa.length, newLineEnding, sb, (char) 0);
		return sb.toString();
	}

	/**
	 * @param input the input character array
	 * @param offset the offset of the first character to consider in the input array
	 * @param length the number of characters to consider in the input array
	 * @param newLineEnding the new line ending sequence to use
	 * @param output a StringBuffer which will contain the converted string
	 * @param previousChar the last character considered in the previous batch of a larger sequence of characters, or zero
	 *     if there is no preceding character. This is used because line endings in batched input may be split between batches.
	 * @return the last character considered of this batch of characters (to be passed as previousChar in the next batch)
	 */
	public static char convertLineEndings(char[] input, int offset, int length, String newLineEnding, StringBuffer output, char previousChar) {

		// Example with "\n" as newLineEnding: "a\r\nb" writes "a\n" at the \r, skips the \n, then
		// flushes "b", giving "a\nb".
		int lineStart = offset;
		int endOffset = offset + length;

		for (int i=offset; i<endOffset; i++) {

			char c = input[i];

            // Cope with Windows line endings
			if (c=='\r') {
			    output.append(input, lineStart, i-lineStart);

				output.append(newLineEnding);
				lineStart = i+1;

			}

            // Cope with UNIX line endings unless we've already seen \r
			else if (c=='\n') {
				// A \n right after \r is the second half of a CRLF pair, and the \r has already
				// written the line ending. Only lineStart moves past it, so CRLF becomes one
				// ending, not two. Because previousChar carries over from the previous batch, a \r
				// ending one batch and a \n starting the next still count as one break.
				if (previousChar == '\r') {
					lineStart += 1;
				}
				else {
				    output.append(input, lineStart, i-lineStart);

					output.append(newLineEnding);
					lineStart = i+1;
				}

			}

			// This is updated for every character, so at each step it holds the immediately
			// preceding input character.
			previousChar = c;
		}

		// Text after the last break is copied without a line ending; whether it ends a line is
		// decided by the next batch.
		if (lineStart < endOffset) {
			output.append(input, lineStart, endOffset - lineStart);
		}

		// The caller passes this back in as previousChar for the next batch.
		return previousChar;
	}

	/**
	 *
	 * @param w write to which the output is sent
	 * @param newLineEnding the string to use between lines in the output file
	 * @return a writer that converts all line endings in the output to the specified line ending sequence
	 */
	public static Writer getLineEndingFilterWriter(Writer w, String newLineEnding) {
		return new LineEndingFilterWriter(w, newLineEnding);
	}

	

	/**
	 * Check if string is null or zero length
	 */
	public static boolean isNullOrEmpty(String s) {
		if (s == null || s.length() == 0)
			return true;
		return false;
	}


/**
 * @param fully qualified name array 
 * @param index to test
 * @return true if there is a duplicate name elsewhere in the array
 */
public static boolean hasDuplicateName(String[] name, int index) {
	for (int i = 0; i < name.length; i++)
		if (i != index && name[i].equals(name[index]))
			return true;
		return false;
}

/**
 * @param name to test
 * @param index of the element to compare against
 * @return true if any entry after `index' duplicates name[index].
 */
public static boolean hasDuplicateNameAfter(String[] name, int index) {
	for (int i = index+1; i < name.length; i++)
		if (name[i].equals(name[index]))
			return true;

	return false;
}

/**
 * @param name
 * @return true if there are no duplicates in name
 */
public static boolean allUnique(String[] name) {
	int n = name.length;
	// This is a quadratic pairwise check; the last index has nothing after it to compare.
	for (int i = 0; i < n-1; i++)
		if (hasDuplicateNameAfter(name, i))
			return false;
		return true;
}

/**
 * @param c
 * @return true if a character denotes the end of a name token
 */
public static boolean isNameTokenSeparator(char c) {
	if (c == ':' || c == '/' || c == '\\')
		return true;
	else
		return false;
}


/**
 * @param longName
 * @param shortName
 * @return the next longer short name given the previous short name as a starting point
 */
public static String makeLongerShortName(String longName, String shortName) {
	// shortName must be a suffix of longName. The first loop steps back over separators in front
	// of the current short name; the second extends to just after the previous separator or to the
	// start. Example: ("a/x/f", "f") -> "x/f".
	int shortNamePos = longName.length() - shortName.length();
	int pos = shortNamePos;
	while (pos > 0 && isNameTokenSeparator(longName.charAt(pos-1)))
		pos--;
	while (pos > 0 && !isNameTokenSeparator(longName.charAt(pos-1)))
		pos--;
	return longName.substring(pos);
}

/**
 * Make unique fully-qualified symbolic names. Each short name is a postfix of the corresponding long
 * file name. The length of the short name is minimized.
 * @param originalLongName: the fully qualified names, possibly containing %XX escapes
 * @return an array of uniqueShortNames giving the corresponding unique short name
 *
 */
public static String[] makeUniqueShortNames(String[] originalLongName) {
	int n = originalLongName.length;

	String[] longName = new String[n];
	for (int i = 0; i < n; i++) {
		// Escapes are decoded first, so short names are compared and returned in decoded form.
		longName[i] = StringUtilities.unescape(originalLongName[i], null);
	}

	String[] shortName = new String[n];

	// Easy case
	if (n == 1) {
		// A single name needs no disambiguation and gets only its last token, e.g. "a/x/f" -> "f".
		shortName[0] = makeLongerShortName(longName[0], "");
		return shortName;
	}
	// Initialize to the empty name, which is the shortest choice
	for (int i = 0; i < n; i++)
		shortName[i] = "";

	// Increase the length of all the non-unique names until they become unique.
	while( !allUnique(shortName) ) {
		String[] medName = new String[n];
		boolean changed = false;
		for (int i = 0; i < n; i++) {
			if (hasDuplicateName(shortName, i) && !shortName[i].equals(longName[i])) {
				medName[i] = makeLongerShortName(longName[i], shortName[i]);
				changed = true;

			}
			else
				medName[i] = shortName[i];
		}
		if (changed)
			shortName = medName;
		else
			break;
	}
    return shortName;
}

/*
 *  Get rid of extra commas
 */
public static String removeExtraCommas(String src) {
	// Text is rewritten only when hasExtraCommas finds a stray comma or pipe; otherwise src is
	// returned unchanged.
	if (src.indexOf(',') != -1 && hasExtraCommas(src)) {
	char[] chars = new char[src.length()];
	boolean[] remove = new boolean[src.length()];
	int i;
	int k;
	for(i=0;i<src.length();i++){
		remove[i] = false;
	}
	src.getChars(0, src.length(), chars, 0);
	for(i=0;i<src.length();i++){
        if(chars[i] == ','){
        	//check if it is the last char
        	if(i==src.length()-1){
        		 chars[i] = ' ';
        		 remove[i] = true;
        		break;
        		
        	}
        	k = i+1;
        	while( k < src.length()-1 ){
        		
        		if(isWhiteChar(chars[k]) || chars[k] == ','){
        			//Check if its a comma or not if it is comma remove it
        			if(chars[k] == ','){
        				chars[k] = ' ';
        				remove[k] = true;
        				break;
        			}
        			//it is a white space continue
        			if(k == src.length()-1 ){
        				 chars[i] = ' ';
                		 remove[i] = true;
                		 break;
                	}
        			k++;
        		}else{
        			// its not a comma not white space
        			//continue to outside while
        			break;
        		}
        	}
        }
	}
	for(i=src.length()-1 ; i>=0;i--){
		if(remove[i]){
			for(k=i;k<src.length()-1;k++){
				chars[k] = chars[k+1];
			}
			chars[src.length()-1] = ' ';
		}
	}
	// trim removes the spaces that were put in place of removed commas and shifted to the end.
	src = new String(chars).trim();
	return src;
}else 
	return src;
}

/*
 *  Check for extra commas or pipes
 */
public static boolean hasExtraCommas(String src) {
	char[] chars = new char[src.length()];
	int i;
	int k;

	src.getChars(0, src.length(), chars, 0);
	for(i=0;i<src.length();i++){
        // A leading ',' or '|', or one right after an opening '(', counts as extra.
        if(i==0 && (chars[i] == ',' || chars[i] == '|')){
        	return true;
        }
        if(i== 1 && chars[0] == '(' && (chars[i]==',' || chars[i]=='|') ){
        	return true;
        }
        if(chars[i] == ','){
        	//check if it is the last char
        	if(i==src.length()-1){
        		return true;        		
        	}
        	k = i+1;
        	while( k < src.length()-1 ){
        		
        		if(isWhiteChar(chars[k]) || chars[k] == ','){
        			//Check if it is another comma
        			if(chars[k] == ','){
        				return true;
        			}
        			//it is a white space continue
        			if(k == src.length()-1 ){
        				return true;
                	}
        			k++;
        		}else{
        			// its not a comma not white space
        			//continue to outside while
        			break;
        		}
        	}
        }
	}
	
	// A second ',' or '|' separated from the first only by whitespace also counts as extra.
	for(i=0;i< src.length()-1;i++){
		if(chars[i] == ',' || chars[i] == '|'){
			k = i;
			while(++k != src.length()-1){
				if(isWhiteChar(chars[k])){
					continue;
				}
				if(chars[k] == ',' || chars[k]=='|'){
					return true;
				}
				break;
			}
		}
	}
	return false;
}

	public static String createStringFromReader(Reader reader) throws IOException{
		FastStringBuffer sb = new FastStringBuffer() ;
		if( reader != null ){
			// Reads in 10 KB chunks until end of stream. A null reader yields an empty string.
			final char tempBuff[] = new char[10 * 1024] ;
			int charsRead ;
			do{
				charsRead = reader.read(tempBuff, 0 , tempBuff.length) ;
				if( charsRead == -1 )
					break ;
				sb.append(tempBuff, 0, charsRead);
			}while( true ) ;			
		}
		// strip a leading byte order mark
		if(sb.length() >= 2 && (sb.charAt(0) == 0xFEFF || sb.charAt(0) == 0xFFFE)){
			return sb.toString().substring(1);
		}else{
			return sb.toString() ;
		}
	}

	

}
