package com.tibco.bw.sharedresource.sapconnection.design;

/**
 * Util class to handle business objects
 */

public class SAPConnectionUtil {

	public static final String KEY_BO_TYPE = "businessObjectType"; //$NON-NLS-1$

	public static final String IDOC_BO_TYPE = "idoc"; //$NON-NLS-1$

	public static final String RFC_BAPI_BO_TYPE = "rfcBapi"; //$NON-NLS-1$

	public static final String UNKNOWN = "unknown"; //$NON-NLS-1$

	/**
	 * Each row is name, one-letter language code, code page.
	 */
	private static final String[][] languageTable = new String[][] {
			{ "Afrikaans", "a", "1100" },
			{ "Arabic", "A", "8700" },
			{ "Bulgarian", "W", "1500" },
			{ "Catalan", "c", "1100" },
			{ "Chinese", "1", "8400" },
			{ "Chinese Trad.", "M", "8300" },
			{ "Croatian", "6", "1401" },
			{ "Czech", "C", "1401" },
			{ "Danish", "K", "1100" },
			{ "Dutch", "N", "1100" },
			{ "English", "E", "1100" },
			{ "Estonian", "9", "1900" },
			{ "Finnish", "U", "1100" },
			{ "French", "F", "1100" },
			{ "German", "D", "1100" },
			{ "Greek", "G", "1700" },
			{ "Hebrew", "B", "1800" },
			{ "Hungarian", "H", "1401" },
			{ "Icelandic", "b", "1100" },
			{ "Indonesian", "i", "1100" },
			{ "Italian", "I", "1100" },
			{ "Japanese", "J", "8000" },
			{ "Korean", "3", "8500" },
			{ "Latvian", "Y", "1900" },
			{ "Lithuanian", "X", "1900" },
			{ "Macedonian", "\uBD0B", "" },
			{ "Malaysian", "7", "1100" },
			{ "Norwegian", "O", "1100" },
			{ "Polish", "L", "1401" },
			{ "Portuguese", "P", "1100" },
			{ "Romanian", "4", "1401" },
			{ "Russian", "R", "1500" },
			{ "Serbian", "0", "1500" },
			{ "Serbian (Latin)", "d", "1401" },
			{ "Slovakian", "Q", "1401" },
			{ "Slovenian", "5", "1401" },
			{ "Spanish", "S", "1100" },
			{ "Swedish", "V", "1100" },
			{ "Thai", "2", "8600" },
			{ "Turkish", "T", "1610" },
			{ "Ukrainian", "8", "1500" } };

	/**
	 * Return the table index by the language code
	 * 
	 * @param languageCode
	 *            One letter language code
	 * @return Index corresponded to Language code
	 */
	public static int getLanguageIndexByLanguageCode(String languageCode) {

		for (int i = 0; i < languageTable.length; i++) {
			// Matching is exact, case included, since codes such as "a" and "A" name different
			// languages. A null code matches nothing and gives -1.
			if (languageTable[i][1].equals(languageCode))
				return i;
		}
		// No match returns -1, not an exception.
		return -1;
	}

	/**
	 * Return code page by Language
	 * 
	 * @param language
	 *            Langauge
	 * @return Code page corresponded to Langauge
	 */
	public static String getCodePage(String language) {
		for (int i = 0; i < languageTable.length; i++) {
			// Names match ignoring case; null or unlisted names fall through to "unknown".
			if (languageTable[i][0].equalsIgnoreCase(language)) {
				return languageTable[i][2];
			}
		}
		return SAPConnectionUtil.UNKNOWN;
	}

	/**
	 * Returns the language supported
	 * 
	 * @return Supported languages
	 */
	public static String[] getLanguages() {

		// A new array on each call, in table order, so an index into it is a valid argument to
		// getLanguageCode(int).
		String[] languages = new String[languageTable.length];

		for (int i = 0; i < languageTable.length; i++) {
			languages[i] = languageTable[i][0];
		}

		return languages;
	}

	/**
	 * Convenience method that returns language code for requested index of the
	 * table.
	 * 
	 * @param index
	 *            Index of the table.
	 * @return Language code for specified index in table.
	 * @exception java.lang.IllegalArgumentException
	 *                The index is out of range.
	 */
	public static String getLanguageCode(int index) {

		int len = languageTable.length;

		// Valid indexes are 0 to length - 1, here 0 to 40.
		if ((index < 0) || (index > len - 1)) {
			throw new IllegalArgumentException("The language code index is out of range.");
		}

		return languageTable[index][1];
	}

	/**
	 * Convenience method that returns language code for requested language.
	 * 
	 * @param lang
	 *            Language name.
	 * @return Language code for specified language name.
	 */
	public static String getLanguageCode(String lang) {
		for (int i = 0; i < languageTable.length; i++) {
			if (languageTable[i][0].equalsIgnoreCase(lang)) {
				return languageTable[i][1];
			}
		}
		// The literal "unknown" is returned, not null, when the name is not in the table.
		return SAPConnectionUtil.UNKNOWN;
	}

	private SAPConnectionUtil() {
	}

	/**
	 * Parallel to codePages: both arrays have 41 entries, and position i in one belongs with
	 * position i in the other. Adding, removing or reordering a language must change both.
	 */
	private static final String[] languageLiterals = new String[] { "Afrikaans", //$NON-NLS-1$
			"Arabic", "Bulgarian", "Catalan", "Chinese", "Chinese Trad.", "Croatian", "Czech", "Danish", "Dutch",
			"English", "Estonian", "Finnish", "French", "German", "Greek", "Hebrew", "Hungarian", "Icelandic",
			"Indonesian", "Italian", "Japanese", "Korean", "Latvian", "Lithuanian", "Macedonian", "Malaysian",
			"Norwegian", "Polish", "Portuguese", "Romanian", "Russian", "Serbian", "Serbian (Latin)", "Slovakian", //$NON-NLS-1$
			"Slovenian", "Spanish", "Swedish", "Thai", "Turkish", "Ukrainian" }; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$
	private static final String[] codePages = new String[] { "1100", //$NON-NLS-1$
			"8700", // arabic //$NON-NLS-1$
			"1500", // bulgarian //$NON-NLS-1$
			"1100", // catalan //$NON-NLS-1$
			"8400", // chinese simple //$NON-NLS-1$
			"8300", // chinese trad. //$NON-NLS-1$
			"1401", // croatian //$NON-NLS-1$
			"1401", // czech //$NON-NLS-1$
			"1100", // danish //$NON-NLS-1$
			"1100", // dutch //$NON-NLS-1$
			"1100", // english //$NON-NLS-1$
			"1900", // estonian //$NON-NLS-1$
			"1100", // finnish //$NON-NLS-1$
			"1100", // french //$NON-NLS-1$
			"1100", // german //$NON-NLS-1$
			"1700", // greek //$NON-NLS-1$
			"1800", // hebrew //$NON-NLS-1$
			"1401", // hungarian //$NON-NLS-1$
			"1100", // icelandic //$NON-NLS-1$
			"1100", // indonesian //$NON-NLS-1$
			"1100", // italian //$NON-NLS-1$
			"8000", // japanese //$NON-NLS-1$
			"8500", // korean //$NON-NLS-1$
			"1900", // latvian //$NON-NLS-1$
			"1900", // lithuanian //$NON-NLS-1$
			"", "1100", // malaysian //$NON-NLS-1$
			"1100", // norwegian //$NON-NLS-1$
			"1401", // polish //$NON-NLS-1$
			"1100", // portuguese //$NON-NLS-1$
			"1401", // romanian //$NON-NLS-1$
			"1500", // russian //$NON-NLS-1$
			"1500", // serbian //$NON-NLS-1$
			"1401", // serbian (latin) //$NON-NLS-1$
			"1401", // slovakian //$NON-NLS-1$
			"1401", // slovenian //$NON-NLS-1$
			"1100", // spanish //$NON-NLS-1$
			"1100", // swedish //$NON-NLS-1$
			"8600", // thai //$NON-NLS-1$
			"1610", // turkish //$NON-NLS-1$
			"1500" // ukranian //$NON-NLS-1$
	};

	/**
	 * Returns the languages supported for metadata translation.
	 * 
	 * @return String array
	 */
	public static String[] getLanguageLiterals() {
		// Callers get this array itself, not a copy; writing into it changes what
		// getCodePageForLanguage matches.
		return SAPConnectionUtil.languageLiterals;
	}

	/**
	 * The language names and respective code pages are all hard-coded in here.
	 * Change as SAP changes things.
	 * 
	 * @param languageName
	 *            - for example, "Japanese"
	 * @return the code page or "unknown" if the language name is empty or not
	 *         in the literal language array.
	 */
	public static String getCodePageForLanguage(String languageName) {
		String codePage = "unknown"; //$NON-NLS-1$
		// Null or empty names return "unknown" before the search.
		if ((languageName == null) || languageName.equals("")) { //$NON-NLS-1$
			return codePage;
		}

		int index = -1;
		for (int i = 0, size = SAPConnectionUtil.languageLiterals.length; i < size; i++) {
			// Unlike getCodePage, this match is case-sensitive. For example, "Japanese" is found
			// at index 21 and gives codePages[21], "8000".
			if (languageName.equals(SAPConnectionUtil.languageLiterals[i])) {
				index = i;
				break;
			}
		}
		if (index > -1) {
			// we have valid code page
			codePage = SAPConnectionUtil.codePages[index];
		}
		return codePage;
	}
}
