/*
 * Maps free-form text for a match-by-column-name setting to one of three constants, each carrying
 * its keyword string.
 */
package com.tibco.bw.palette.snowflake.runtime.bulkload.dataload;

public enum MatchByColumnName {

	CASE_SENSITIVE("CASE_SENSITIVE"), CASE_INSENSITIVE("CASE_INSENSITIVE"), NONE("NONE");

	private String matchByColumnName;

	private MatchByColumnName(String matchByColumnName) {
		this.matchByColumnName = matchByColumnName;
	}

	public String getMatchByColumnName() {
		return matchByColumnName;
	}

	public void setMatchByColumnName(String matchByColumnName) {
		this.matchByColumnName = matchByColumnName;
	}

	/**
	 * Only the listed spellings match, since the switch compares exact strings. Any unlisted text,
	 * such as "Case_Sensitive" or "None", falls to the default and yields CASE_INSENSITIVE. A null
	 * argument throws NullPointerException.
	 */
	public static MatchByColumnName getMatchByColumnName(String matchByColumnName) {
		switch (matchByColumnName) {
		case "none":
		case "NONE":
			return MatchByColumnName.NONE;

		case "casesensitive":
		case "CaseSensitive":
		case "Case Sensitive":
		case "case_sensitive":
		case "CASESENSITIVE":
		case "CASE_SENSITIVE":
		case "CASE SENSITIVE":
		case "case sensitive":
			return MatchByColumnName.CASE_SENSITIVE;

		case "CASE_INSENSITIVE":
		case "CASEINSENSITIVE":
		case "caseinsensitive":
		case "CaseInsensitive":
		case "Case Insensitive":
		case "case_insensitive":
		case "CASE INSENSITIVE":
		case "case insensitive":
			return MatchByColumnName.CASE_INSENSITIVE;

		default:
			return MatchByColumnName.CASE_INSENSITIVE;
		}
	}
}
