package com.tibco.bw.palette.snowflake.runtime.bulkload.dataload;

import java.util.StringJoiner;

/**
 * The copy options of a COPY command: what to do on an error, whether loaded stage files are
 * purged, and how columns are matched by name. Options left unset are not written.
 */
public class CopyOptions {

	private String onError;
	private Boolean purge;
	private MatchByColumnName matchByColumnName;

	public void setOnError(String onError) {
		this.onError = onError;
	}

	public void setPurge(Boolean purge) {
		this.purge = purge;
	}

	public void setMatchByColumnName(MatchByColumnName matchByColumnName) {
		this.matchByColumnName = matchByColumnName;
	}

	/**
	 * The options as the COPY command takes them after its FILE_FORMAT clause, e.g.
	 * {@code ON_ERROR = 'SKIP_FILE_3' PURGE = TRUE }; empty when none is set.
	 */
	@Override
	public String toString() {
		StringJoiner options = new StringJoiner(" ", "", " ");
		options.setEmptyValue("");
		if (onError != null) options.add("ON_ERROR = '" + onError + "'");
		if (purge != null) options.add("PURGE = " + (purge ? "TRUE" : "FALSE"));
		if (matchByColumnName != null) options.add("MATCH_BY_COLUMN_NAME = " + matchByColumnName.getMatchByColumnName());
		return options.toString();
	}
}
