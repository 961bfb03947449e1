/*
 * Static lookups for SAP logon languages. The main table holds language name, language code and
 * code page, and is searched linearly by name, by code or by index. A second pair of parallel
 * arrays holds the same names and code pages for a separate exact-match lookup. Business-object
 * type keys and the "unknown" fallback are shared constants, and the private constructor keeps the
 * class from being instantiated.
 */
package com.tibco.bw.sharedresource.sapconnection.design;

public class SAPConnectionUtil {

	
	public static final String KEY_BO_TYPE = "businessObjectType";

	public static final String IDOC_BO_TYPE = "idoc";

	public static final String RFC_BAPI_BO_TYPE = "rfcBapi";

	public static final String UNKNOWN = "unknown";

	
	
	
	/**
	 * Each row is {display name, language code, code page}. getLanguages, getLanguageCode and
	 * getCodePage read columns 0, 1 and 2. Row order fixes the indexes used by
	 * getLanguageCode(int) and getLanguageIndexByLanguageCode.
	 */
	private static final String[][] languageTable = { 
		{"Afrikaans", "a", "1100"},
		{"Arabic", "A", "8700"},
		{"Bulgarian", "W", "1500"},
		{"Catalan", "c", "1100"},
		{"Chinese", "1", "8400"},
		{"Chinese Trad.", "M", "8300"},
		{"Croatian", "6", "1401"},
		{"Czech", "C", "1401"},
		{"Danish", "K", "1100"},
		{"Dutch", "N", "1100"},
		{"English", "E", "1100"},
		{"Estonian", "9", "1900"},
		{"Finnish", "U", "1100"},
		{"French", "F", "1100"},
		{"German", "D", "1100"},
		{"Greek", "G", "1700"},
		{"Hebrew", "B", "1800"},
		{"Hungarian", "H", "1401"},
		{"Icelandic", "b", "1100"},
		{"Indonesian", "i", "1100"},
		{"Italian", "I", "1100"},
		{"Japanese", "J", "8000"},
		{"Korean", "3", "8500"},
		{"Latvian", "Y", "1900"},
		{"Lithuanian", "X", "1900"},
		{"Macedonian", "\uBD0B", ""},
		{"Malaysian", "7", "1100"},
		{"Norwegian", "O", "1100"},
		{"Polish", "L", "1401"},
		{"Portuguese", "P", "1100"},
		{"Romanian", "4", "1401"},
		{"Russian", "R", "1500"},
		{"Serbian", "0", "1500"},
		{"Serbian (Latin)", "d", "1401"},
		{"Slovakian", "Q", "1401"},
		{"Slovenian", "5", "1401"},
		{"Spanish", "S", "1100"},
		{"Swedish", "V", "1100"},
		{"Thai", "2", "8600"},
		{"Turkish", "T", "1610"},
		{"Ukrainian", "8", "1500"}
	};
	
	/**
	 * Codes compare exactly, case included. Returns -1 when no row matches, including for a null code.
	 */
	public static int getLanguageIndexByLanguageCode(String code) {
    	for (int i = 0; i < languageTable.length; i++) {
    		if (languageTable[i][1].equals(code)) {
    			return i;
    		}
    	}
		return -1;
	}
	
	/**
	 * The name match ignores case, so "german" finds the German row and returns "1100". An
	 * unmatched or null name gives UNKNOWN.
	 */
	public static String getCodePage(String language) {
		for (int i = 0; i < languageTable.length; i++) {
			if (languageTable[i][0].equalsIgnoreCase(language)) {
				return languageTable[i][2];
			}
		}
		return UNKNOWN;
	}	
	
	

	/**
	 * Builds a new array of the names in table order, so position i matches the index taken by
	 * getLanguageCode(int).
	 */
	public static String[] getLanguages() {
	
		String[] languages = new String[languageTable.length];
		for (int i = 0; i < languageTable.length; i++) {
			languages[i] = languageTable[i][0];
		}
		return languages;
	}
	

	/**
	 * Valid indexes run from 0 to length-1. Anything else throws instead of returning a fallback,
	 * unlike the name lookups.
	 */
	public static String getLanguageCode(int index) {
		
		int arraySize = languageTable.length;
	    if ((index < 0) || (index > (arraySize - 1))) {
	    	throw new IllegalArgumentException("The language code index is out of range.");
	    }
	    
		return languageTable[index][1];
	}

	/**
	 * Case-insensitive lookup of column 1. For example, "english" gives "E", and an unknown or
	 * null name gives UNKNOWN.
	 */
	public static String getLanguageCode(String language) {
		for (int i = 0; i < languageTable.length; i++) {
			if (languageTable[i][0].equalsIgnoreCase(language)) {
				return languageTable[i][1];
			}
		}		
		return UNKNOWN;
	}
	
	/**
	 * Kept in the same order as codePages: the code page for languageLiterals[i] is codePages[i],
	 * so both arrays must be edited together.
	 */
	private static final String[] languageLiterals = new String[] { "Afrikaans",
			"Arabic", "Bulgarian", "Catalan", "Chinese", "Chinese Trad.",
			"Croatian", "Czech", "Danish", "Dutch", "English", "Estonian",
			"Finnish", "French", "German", "Greek", "Hebrew", "Hungarian",
			"Icelandic", "Indonesian", "Italian", "Japanese", "Korean",
			"Latvian", "Lithuanian", "Macedonian", "Malaysian", "Norwegian",
			"Polish", "Portuguese", "Romanian", "Russian", "Serbian",
			"Serbian (Latin)", "Slovakian", "Slovenian", "Spanish", "Swedish",
			"Thai", "Turkish", "Ukrainian" };

	private static final String[] codePages = new String[] { "1100", "8700",
			"1500", "1100", "8400", "8300", "1401", "1401", "1100", "1100",
			"1100", "1900", "1100", "1100", "1100", "1700", "1800", "1401",
			"1100", "1100", "1100", "8000", "8500", "1900", "1900", "", "1100",
			"1100", "1401", "1100", "1401", "1500", "1500", "1401", "1401",
			"1401", "1100", "1100", "8600", "1610", "1500" };

	private static final String defaultCodePage = "unknown";
	
	private SAPConnectionUtil() {
		 
	}
	
	public static String[] getLanguageLiterals() {
		return languageLiterals;
	}

	/**
	 * Unlike getCodePage, the name must match exactly, case included, so "german" falls through to
	 * defaultCodePage while "German" returns "1100". Null or empty input returns the default
	 * before any search.
	 */
	public static String getCodePageForLanguage(String language) {
		int pos = -1, i, maxPos = languageLiterals.length;
		if (language == null || language.equals(""))
			return defaultCodePage;
		for (i = 0; i < maxPos; i++) {
			if (language.equals(languageLiterals[i])) {
				pos = i;
				break;
			}
		}
		if (pos > -1) {
			return codePages[pos];
		}
		return defaultCodePage;
	}

}
