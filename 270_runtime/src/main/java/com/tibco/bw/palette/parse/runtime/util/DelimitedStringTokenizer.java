/*
 * Splits one string into fields separated by a delimiter, which is a comma unless another is
 * given, with double-quote quoting, and ends at the line separator. read() steps one character at
 * a time and records its class in ctype. The current character c and ctype carry over between
 * nextToken calls, so each call resumes where the last one stopped. Callers loop on hasMoreTokens
 * and nextToken and then take the field text from sval. After the first line separator is classed
 * as end of line, hasMoreTokens stays false.
 */
package com.tibco.bw.palette.parse.runtime.util;

import com.tibco.bw.sharedresource.dataformat.model.helper.DataFormatConstants;

import java.io.IOException;

public class DelimitedStringTokenizer {

	private int mCurrentPosition;
	private int mMaxPosition;
	private String mStr;
	private String mDelimiters = COL_SEPARATOR;
	private String mDelimitersRule;
	/**
	 * Must hold at least one character, because read() compares against index 0 without a length
	 * check.
	 */
	private char[] mLineSeparator;
	private String mQuoteChars;
	private boolean mReturnDelimiters;
	private boolean mEscapedDoubleQuotes;

	private static String LINE_DELIMITERS = "\r\n";
	private static String COL_SEPARATOR = ",";

	private StringBuffer cb;
	char c;

	private int ctype;
	private int ptype;

	private static final int CT_DELIMITER = 1;

	private static final int CT_ALPHA = 4;

	private static final int CT_QUOTE = 8;

	private static final int CT_EOL = 16;

	public static final int TT_EOL = '\n';

	public static final int TT_WORD = -3;

	public static final int TT_DELIMITER = -4;

	private static final int TT_NOTHING = -5;

	/**
	 * After a call to the <code>nextToken</code> method, if the current token
	 * is a word token, this field contains a string giving the characters of
	 * the word token.
	 */
	public String sval;

	private DelimitedStringTokenizer() {
		quoteChar('"');
	}

	public DelimitedStringTokenizer(String str, char[] lineSeparator,
			String delim, String delimRule, boolean returnTokens) {

		this();
		mCurrentPosition = 0;
		this.mStr = str;
		mMaxPosition = str.length();
		// A null or empty delimiter keeps the comma default.
		if (delim != null && !delim.equals(""))
			mDelimiters = delim;
		mReturnDelimiters = returnTokens;
		mDelimitersRule = delimRule;
		mLineSeparator = lineSeparator;
	}

	public void quoteChar(char ch) {
		mQuoteChars = ch + "";
	}

	private char read() throws IOException {
		if (mCurrentPosition >= mMaxPosition) {
			ctype = CT_EOL;
			return '\0';
		}
		char c = mStr.charAt(mCurrentPosition);
		if (isDelimiter(c)) {
			ctype = CT_DELIMITER;
		} else if (mQuoteChars.indexOf(c) >= 0) {
			ctype = CT_QUOTE;
		} else if (c == this.mLineSeparator[0]) {
			boolean lineSep = false;
			StringBuffer sb = new StringBuffer();
			sb.append(c);
			for (int i = 0; i < mLineSeparator.length - 1 && mCurrentPosition + i + 1 < mMaxPosition; i++) {
				char d = mStr.charAt(mCurrentPosition + i + 1);
				if (d != this.mLineSeparator[i + 1]) {
					break;
				}
				sb.append(d);
			}
			if (sb.toString().equals(String.valueOf(this.mLineSeparator))) {
				lineSep = true;
			}
			if (lineSep) {
				ctype = CT_EOL;
			} else {
				ctype = CT_ALPHA;
			}
		} else {
			ctype = CT_ALPHA;
		}
		mCurrentPosition++;
		return c;
	}

	/**
	 * With a single-character delimiter, or the rule at index 1 of the parse-rule types, any
	 * character in mDelimiters counts. Otherwise the full multi-character string must match here.
	 * For "||" in "a||b", a match at index 1 moves the position to 2, and read() then steps to 3.
	 */
	private boolean isDelimiter(char c) {
		int len = mDelimiters.length();
		if (len == 1
				|| (mDelimitersRule != null && mDelimitersRule
						.equals(DataFormatConstants.COL_SEPARATOR_PARSE_RULE_TYPES[1]))) {
			if (mDelimiters.indexOf(c) >= 0) {
				return true;
			} else {
				return false;
			}
		} else {
			if (mCurrentPosition + len > mMaxPosition) {
				return false;
			}
			String s = mStr.substring(mCurrentPosition, mCurrentPosition + len);
			if (s.equals(mDelimiters)) {
				mCurrentPosition += len - 1;
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Unlike read(), this does not advance and ignores multi-character delimiters and the line
	 * separator.
	 */
	private char peek() throws IOException {

		if (mCurrentPosition >= mMaxPosition) {
			ptype = CT_EOL;
			return '\0';
		}
		char c = mStr.charAt(mCurrentPosition);
		if (mDelimiters.indexOf(c) >= 0) {
			ptype = CT_DELIMITER;
		} else if (mQuoteChars.indexOf(c) >= 0) {
			ptype = CT_QUOTE;
		} else {
			ptype = CT_ALPHA;
		}
		return c;
	}

	public boolean hasMoreTokens() {
		if (ctype == CT_EOL)
			return false;
		if (mCurrentPosition <= mMaxPosition) {
			return true;
		} else {
			return false;
		}
	}

	private void skipDelimiters() {
		if (!mReturnDelimiters) {
			while ((mCurrentPosition < mMaxPosition)
					&& (mDelimiters.indexOf(mStr.charAt(mCurrentPosition)) >= 0)) {
				mCurrentPosition++;
			}
		}
	}

	public int nextToken() throws IOException {

		sval = null;
		boolean firstChar = true;
		cb = new StringBuffer(1024);

		int pos = 0;

		// The end-of-line character was already classed, so this returns TT_EOL and steps one
		// further.
		if (ctype == CT_EOL) {
			sval = "";
			mCurrentPosition++;
			return TT_EOL;
		}

		// Loads the first character on the first call. Later calls start from the c left by the
		// previous call.
		if (mCurrentPosition == 0) { 
			c = read();
        }

		while (ctype != CT_DELIMITER) {
			if (firstChar && ctype == CT_QUOTE) {
				firstChar = false;
				pos = processQuoteChars();
				break;
			} else {
				firstChar = false;
				// Inside an unquoted field a doubled quote "" yields one quote: peek sees the
				// second quote and read consumes it.
				if (ctype == CT_QUOTE) {
					peek();
					if (ptype == CT_QUOTE) {
						c = read();
					}
				}

				cb.append(c);
				pos++;
				c = read();
				if (ctype == CT_EOL) {
					break;
				}
			}
		}

		// No characters means an empty field at a delimiter. With returnTokens it comes back as
		// TT_DELIMITER; otherwise TT_NOTHING is returned after moving past it.
		if (pos > 0) {
			sval = cb.substring(0, pos);
			return TT_WORD;
		} else if (mReturnDelimiters) {
			sval = c + "";
			c = read();
			return TT_DELIMITER;
		}

		c = read();
		return TT_NOTHING;

	}

	/**
	 * Entered with c on the opening quote and returns the number of characters appended to cb. ""
	 * adds one quote, and a quote followed by a delimiter ends the field. Any other character
	 * after a closing quote switches endChar so text runs on to the next delimiter. For "a""b",x
	 * the result is a"b with pos 3. An exception is printed and the count so far is returned.
	 */
	private int processQuoteChars() {

		sval = null;
		int endChar = CT_EOL;
		int pos = 0;
		try {

			c = read();
			while (true) {
				if (ctype == endChar || ctype == CT_EOL) {
					break;
				}
				if (ctype == CT_QUOTE) {
					c = read();
					if (ctype == CT_QUOTE) {
						cb.append(c);
						c = read();
						pos++;
					} else if (ctype == CT_DELIMITER) {
						break;
					} else {
						endChar = CT_DELIMITER;
					}
				} else {
					cb.append(c);
					pos++;
					c = read();
					if (ctype == CT_EOL) {
						break;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return pos;
	}

}
