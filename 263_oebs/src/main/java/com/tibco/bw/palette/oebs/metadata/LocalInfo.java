package com.tibco.bw.palette.oebs.metadata;

/**
 * LocalInfo Entries.
 *
 */
public class LocalInfo {
	/**
	 * Simple holder with no checks. Each value is stored and returned as given, and is null until
	 * set.
	 */
	private String language_code;
	private String nls_language;
	private String nls_territory;
	/**
	 * Get Language_code.
	 * 
	 * @return language_code language_code
	 */
	public String getLanguage_code() {
		return language_code;
	}

	/**
	 * Set Language_code.
	 * 
	 * @param language_code
	 *            language_code
	 */
	public void setLanguage_code(String language_code) {
		this.language_code = language_code;
	}

	/**
	 * Get Nls_language.
	 * 
	 * @return nls_language nls_language
	 */
	public String getNls_language() {
		return nls_language;
	}

	/**
	 * Set Nls_language.
	 * 
	 * @param nls_language
	 *            nls_language
	 */
	public void setNls_language(String nls_language) {
		this.nls_language = nls_language;
	}

	/**
	 * Get Nls_territory.
	 * 
	 * @return nls_territory nls_territory
	 */
	public String getNls_territory() {
		return nls_territory;
	}

	/**
	 * Set Nls Territory.
	 * 
	 * @param nls_territory
	 *            nls_territory
	 */
	public void setNls_territory(String nls_territory) {
		this.nls_territory = nls_territory;
	}
}
