/*
 * Turns a Java date pattern into an XPath picture string, for example "yyyy-MM-dd" into
 * "[Y0001]-[M01]-[D01]". convert scans left to right and hands each run of one pattern letter to
 * one of three helpers. Each helper appends a bracketed component and returns the index just past
 * the run. Quoted text and other characters are copied as they are.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

public class PictureStringConverter {

	public String convert(String dateFormatString) {

		int i = 0;
		char ch = ' ';

		StringBuilder pictureString = new StringBuilder();

		// Any failure, including a null input, returns the input unchanged.
		try {

			while (i < dateFormatString.length()) {

				ch = dateFormatString.charAt(i);

				if (ch == 'Y' || ch == 'y' || ch == 'D' || ch == 'd' || ch == 'H' || ch == 'h' || ch == 'm' || ch == 's'
						|| ch == 'S') {
					// Numeric components: repeated letters become a zero-padded width
					i = parseDateFormat1(dateFormatString, pictureString, ch, i);

				} else if (ch == 'M' || ch == 'z' || ch == 'Z' || ch == 'E') {

					// Month, zone and day-name letters: the length of the run picks the form.
					i = parseDateFormat2(dateFormatString, pictureString, ch, i);
				} else if (ch == 'G' || ch == 'a') {

					// Era becomes [E] and am/pm becomes [PN]. Repeats of the letter are consumed
					// without effect.
					i = parseDateFormat3(dateFormatString, pictureString, ch, i);
				} else if (ch == '\'') {

					// Copies the quote and everything up to and including the closing quote, so
					// letters inside quotes are not converted. An unclosed quote copies the rest
					// of the string.
					pictureString.append(ch);

					i++;

					char nextCh;
					while (i < dateFormatString.length()) {
						nextCh = dateFormatString.charAt(i);
						pictureString.append(nextCh);
						i++;

						if (nextCh == '\'') {
							break;
						}
					}
				} else {

					pictureString.append(ch);

					i++;
				}
			}

		} catch (Throwable t) {

			return dateFormatString;
		}

		return pictureString.toString();
	}

	private int parseDateFormat1(String dateFormatString, StringBuilder pictureString, char ch, int i) {

		// Letters are remapped where the two notations differ: y to Y, d to D, D to d, S to f.
		// Others keep their letter.
		if (ch == 'y') {

			pictureString.append("[Y");

		} else if (ch == 'd') {

			pictureString.append("[D");

		} else if (ch == 'D') {

			pictureString.append("[d");

		} else if (ch == 'S') {

			pictureString.append("[f");
		} else {

			pictureString.append("[").append(ch);
		}

		i = i + 1;

		boolean moreDateFormatChar = false;

		while (i < dateFormatString.length()) {

			char nextCh = dateFormatString.charAt(i);

			if (nextCh != ch) {
				break;
			}

			moreDateFormatChar = true;

			pictureString.append("0");
			i++;
		}

		// A single letter gives a bare component, e.g. "d" gives "[D]". A run of n letters gives
		// n-1 zeros plus 1, e.g. "yyyy" gives "[Y0001]".
		if (moreDateFormatChar) {

			pictureString.append("1]");
		} else {
			pictureString.append("]");
		}

		return i;
	}

	private int parseDateFormat2(String dateFormatString, StringBuilder pictureString, char ch, int i) {

		if (ch == 'E') {
			pictureString.append("[F");
		} else {
			pictureString.append("[").append(ch);

		}

		i = i + 1;

		int moreDateFormatChar = 1;

		while (i < dateFormatString.length()) {

			char nextCh = dateFormatString.charAt(i);

			if (nextCh != ch) {
				break;
			}

			moreDateFormatChar = moreDateFormatChar + 1;

			i++;
		}

		// A run of 1 gives "[M]", 2 gives "[M01]", 3 gives the name cut to three characters
		// "[MNn,*-3]", and 4 or more gives the full name "[MNn]".
		if (moreDateFormatChar == 1) {

			pictureString.append("]");

		} else if (moreDateFormatChar == 2) {

			pictureString.append("01]");

		} else if (moreDateFormatChar == 3) {

			pictureString.append("Nn,*-3]");

		} else if (moreDateFormatChar >= 4) {

			pictureString.append("Nn]");
		}

		return i;
	}

	private int parseDateFormat3(String dateFormatString, StringBuilder pictureString, char ch, int i) {

		if (ch == 'G') {
			pictureString.append("[E]");

		} else if (ch == 'a') {

			pictureString.append("[PN]");

		}

		i = i + 1;

		while (i < dateFormatString.length()) {

			char nextCh = dateFormatString.charAt(i);

			if (nextCh != ch) {
				break;
			}

			i++;
		}

		return i;
	}

}
