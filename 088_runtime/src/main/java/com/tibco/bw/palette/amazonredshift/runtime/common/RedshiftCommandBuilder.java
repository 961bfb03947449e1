/*
 * Builds Redshift SQL statements as plain strings for a bulk-load and polling flow. Table
 * creation, COPY, delete, insert and drop cover a staging table and its target. The remaining
 * builders produce max, count, select, lock, truncate and process_status update statements, keyed
 * either on a sort column compared as a quoted value or on a numeric id. No method runs SQL or
 * keeps state; each call returns a new string. Only values placed inside single-quoted literals
 * pass through toLiteral; table, column and key names are inserted exactly as given.
 */
package com.tibco.bw.palette.amazonredshift.runtime.common;

import com.tibco.bw.palette.amazonredshift.runtime.bulkload.dataload.FormatTypeOptions;
import com.tibco.bw.palette.amazonredshift.runtime.util.Utils;

public class RedshiftCommandBuilder {

	/**
	 * Formats are compared with equals, so case and the comma with no spaces must match exactly;
	 * "csv" or "CSV, MANIFEST" match none of these constants.
	 */
	private static final String FORMAT_CSV = "CSV";
	private static final String FORMAT_CSV_MANIFEST = "CSV,MANIFEST";
	private static final String FORMAT_JSON = "JSON";
	private static final String FORMAT_JSON_PATHFILE = "JSON,PATHFILE";
	private static final String FORMAT_JSON_MANIFEST = "JSON,MANIFEST";

	/**
	 * Escapes a value for use inside a single-quoted string literal.
	 */
	private static String toLiteral(String value) {
		// Doubles every backslash and every single quote, so a'b\c becomes a''b\\c; null stays
		// null.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Creates the staging table with the layout of the given table,
	 * using CREATE TABLE ... (LIKE ... INCLUDING DEFAULTS)
	 */
	public static String createStageTableCommand(String tableName, String stageTableName) {
		StringBuilder command = new StringBuilder();
		// LIKE with INCLUDING DEFAULTS gives the stage table the column layout and column defaults
		// of tableName, and IF NOT EXISTS leaves an existing stage table and its rows as they are;
		// the doubled space after TABLE does not change the statement.
		command.append(new StringBuilder("CREATE TABLE  IF NOT EXISTS ")
									.append(stageTableName).append(" (LIKE ").append(tableName)
									.append(" INCLUDING DEFAULTS)").toString());

		return command.toString();
	}

	/**
	 * The format must match one of the constants exactly. Unknown formats get a
	 * copy, credentials and region clause but no format clause. authType is not read.
	 */
	public static String createCopyCommandWithFormatOptions(FormatTypeOptions formatTypeOptions, String selectedCols, String region, String roleArn, String format, String bucketUri, String stagingTable,
			boolean isValidateMode, int maxErrorCount, String authType) {
		StringBuilder command = new StringBuilder();
		//With CSV we have explicit list of columns and with JSON we do implicit mapping
		if (FORMAT_CSV.equals(format) || FORMAT_CSV_MANIFEST.equals(format)) {
			// For stagingTable st, selectedCols a,b and bucket URI u this yields copy st(a,b) from
			// 'u' followed by a space.
			command.append(new StringBuilder("copy ").append(stagingTable).append("(")
					.append(selectedCols).append(") from '").append(toLiteral(bucketUri)).append("' ").toString());
		} else {
			// Every format other than the two CSV constants takes this branch, unknown ones
			// included, so no column list is sent.
			command.append(new StringBuilder("copy ").append(stagingTable)
					.append(" from '").append(toLiteral(bucketUri)).append("' ").toString());

		}

		// The role ARN is embedded as aws_iam_role=<arn> inside one quoted credentials string.
		command.append(new StringBuilder("credentials 'aws_iam_role=")
				.append(toLiteral(roleArn)).append("' ").toString());
		// The region clause is added only for a non-null, non-empty value.
		if (region != null && !region.isEmpty()) {
			command.append(new StringBuilder("region '").append(toLiteral(region)).append("' ")
					.toString());
		}
		// Date and time formats are fixed to 'auto' for every format this builder handles.
		command.append("dateformat 'auto' ");
		command.append("timeformat 'auto' ");

		if (FORMAT_CSV.equals(format) || FORMAT_CSV_MANIFEST.equals(format)) {
			command.append("delimiter ',' ");

			// formatTypeOptions is read only in the CSV and JSON branches, so it must be non-null
			// for a known format.
			if(formatTypeOptions.isEmptyFieldAsNull()) {
				command.append("BLANKSASNULL ");
			}
			
			// The compression value is appended lower-cased as a bare keyword, so GZIP becomes
			// gzip.
			if(!Utils.isEmptyString(formatTypeOptions.getCompression())) {
				command.append(formatTypeOptions.getCompression().toLowerCase()).append(" ");
			}
			
			if(formatTypeOptions.isEscape()) {
				command.append("escape ");
			}
			
			// The skip-header value is unboxed here, so it must not be null for CSV formats; 0
			// adds nothing, while 2 adds IGNOREHEADER 2.
			if(formatTypeOptions.getSkipHeader().intValue() != 0) {
				command.append("IGNOREHEADER ").append(String.valueOf(formatTypeOptions.getSkipHeader())).append(" ");
			}
			
			if(!Utils.isEmptyString(formatTypeOptions.getQuote())) {
				// The quote character is escaped like any other literal, so ' becomes quote as '''
				// in the output.
				command.append("quote as '").append(toLiteral(formatTypeOptions.getQuote())).append("' ");
			}
			
			// When escape is set, "csv" is not appended; a manifest format still appends "manifest".
			if(FORMAT_CSV.equals(format) && !formatTypeOptions.isEscape()) {
				command.append("csv ");
			} else if(FORMAT_CSV_MANIFEST.equals(format)) {
				// No trailing space is added, so the MAXERROR clause depends on its own leading
				// space.
				command.append(formatTypeOptions.isEscape() ? "manifest" : "csv manifest");
			}
		} else if (FORMAT_JSON.equals(format) || FORMAT_JSON_PATHFILE.equals(format) || FORMAT_JSON_MANIFEST.equals(format)){

			if(!Utils.isEmptyString(formatTypeOptions.getCompression())) {
				command.append(formatTypeOptions.getCompression().toLowerCase()).append(" ");
			}
			
			if(FORMAT_JSON.equals(format) || FORMAT_JSON_MANIFEST.equals(format)) {
				// For JSON,MANIFEST with ignore-case set, the tail reads json 'auto ignorecase'
				// manifest.
				command.append("json ");
				if(formatTypeOptions.isIgnoreColumnCase()) {
					command.append("'auto ignorecase'");
				} else {
					command.append("'auto'");
				}
				if(FORMAT_JSON_MANIFEST.equals(format)) {
					command.append(" manifest");
				}
			}
			
			else if (FORMAT_JSON_PATHFILE.equals(format)) {
				// The JSON path file location from the options replaces 'auto' as the quoted
				// argument of json.
				command.append("json '").append(toLiteral(formatTypeOptions.getJsonPathFile())).append("'");
			}
		}
		

		// MAXERROR is left out in validate mode; otherwise a count of 10 appends MAXERROR 10.
		if (!isValidateMode)
			command.append(new StringBuilder(" MAXERROR ").append(maxErrorCount)
					.toString());

		return command.toString();
	}
	
	/**
	 * Always lists selectedCols, including for JSON, and takes empty-as-null as a flag instead of
	 * format options; authType is not read and no dateformat or timeformat is added. Any format
	 * other than the three checked here, such as JSON,PATHFILE, falls through to json 'auto
	 * ignorecase'.
	 */
	public static String createCopyCommand(String region, String selectedCols, String roleArn, String format, String bucketUri, String stagingTable,
			boolean emptyAsNull, boolean isValidateMode, int maxErrorCount, String authType) {
		StringBuilder command = new StringBuilder();
		command.append(new StringBuilder("copy ").append(stagingTable).append("(")
									.append(selectedCols).append(") from '").append(toLiteral(bucketUri)).append("' ").toString());
		command.append(new StringBuilder("credentials 'aws_iam_role=")
									.append(toLiteral(roleArn)).append("' ").toString());
		if (region != null && !region.isEmpty()) {
			command.append(new StringBuilder("region '").append(toLiteral(region)).append("' ")
					.toString());
		}
		if (emptyAsNull) {
			// This one flag turns on three clauses: blank and empty fields load as NULL, and the
			// text NULL is read as NULL.
			command.append("BLANKSASNULL EMPTYASNULL NULL as 'NULL' ");
		}
		if (FORMAT_CSV.equals(format)) {

			command.append("delimiter ',' ");

			// Handling quoted string in csv.
			command.append("csv ");
		} else if (FORMAT_CSV_MANIFEST.equals(format)) {
			command.append("csv manifest");

		} else if (FORMAT_JSON_MANIFEST.equals(format)) {
			command.append("json manifest 'auto ignorecase'");
		} else {
			command.append("json 'auto ignorecase'");
		}
				
		if (!isValidateMode)
			command.append(new StringBuilder(" MAXERROR ").append(maxErrorCount)
					.toString());

		return command.toString();
	}

	/**
	 * Delete command removing the rows of the table that match the staging table on the compare key
	 */
	public static String createDeleteDataCommand(String dbTableName, String stagingTableName, String compareKey) {
		// With t, st and key id this gives delete from t using st where t.id = st.id, removing
		// every target row whose key matches a staged row. An insert from the staging table
		// afterwards then replaces those rows instead of adding duplicates.
		StringBuilder command = new StringBuilder();
		command.append(new StringBuilder("delete from ").append(dbTableName)
									.append(" using ").append(stagingTableName).toString());

		command.append(new StringBuilder(" where ").append(dbTableName).append(".")
									.append(compareKey).append(" = ").append(stagingTableName)
									.append(".").append(compareKey).toString());

		return command.toString();
	}

	/**
	 * Insert command - passing the selected columns to formulate
	 * the insert statement properly.
	 */
	public static String createInsertDataCommand(String dbTableName, String selectedCols, String stagingTableName) {
		// selectedCols serves as both the target column list and the select list, so its order
		// defines the mapping; a,b gives insert into t(a,b) select a,b from st.
		StringBuilder command = new StringBuilder();
		command.append(new StringBuilder("insert into ").append(dbTableName)
									.append("(").append(selectedCols).append(") ").toString());

		command.append(new StringBuilder("select ").append(selectedCols).append(" from ")
									.append(stagingTableName).toString());

		return command.toString();
	}

	/**
	 * Drop command for the staging table
	 */
	public static String createDropTableCommand(String stagingTableName) {
		StringBuilder command = new StringBuilder();
		command.append(new StringBuilder("drop table if exists ").append(stagingTableName).toString());

		return command.toString();
	}
	
	/**
	 * Reads load error rows for one query id from tableName, which must have the listed columns;
	 * the id is written unquoted, so 123 gives where query=123.
	 */
	public static String buildErrorDetailsCommand(final long rsQueryId, final String tableName) {
		StringBuilder command = new StringBuilder();
		command.append(
				"select filename, line_number, colname, raw_line, ");
		command.append(new StringBuilder("raw_field_value, err_reason from ")
									.append(tableName).toString());
		command.append(new StringBuilder(" where query=").append(String.valueOf(rsQueryId))
									.toString());

		return command.toString();
	}

	/**
	 * Returns the largest sortCol value; on an empty table SQL max yields NULL.
	 */
	public static String buildLastPollingTimeQuery(String tableName, String sortCol) {
		StringBuilder command = new StringBuilder();
		command.append(new StringBuilder("select max(").append(sortCol)
									.append(") from ").append(tableName).toString());

		return command.toString();
	}

	public static String buildMaxIdentityQuery(String tableName, String idColumn) {
		StringBuilder command = new StringBuilder();
		command.append("select max(%s) from %s");
		// idColumn fills the first %s and tableName the second; both are format arguments, so any
		// % inside them is copied unchanged.
		return String.format(command.toString(), idColumn, tableName);
	}

	public static String tableLockCommand(String fromTable, String toTable) {
		StringBuilder command = new StringBuilder();
		// Locks both tables in one statement, for example lock a, b.
		command.append("lock %s, %s");
		return String.format(command.toString(), fromTable, toTable);
	}

	/**
	 * Copies all rows of fromTable into toTable. The sortColumn filter is added only when
	 * replaceOldRec is false and maxModTime is neither empty nor the text null. With ts and m the
	 * result is insert into to (select * from from  where ts > 'm').
	 */
	public static String storePolledDataCommand(String fromTable,
			String toTable, String sortColumn, String maxModTime,
			boolean replaceOldRec) {
		String whereClause = new StringBuilder(" where ").append(sortColumn)
				.append(" > '").append(toLiteral(maxModTime)).append("'").toString();
		StringBuilder command = new StringBuilder();
		command.append(new StringBuilder("insert into ").append(toTable)
				.append(" (select * from ").append(fromTable).toString());
		if (!replaceOldRec && !Utils.isEmptyString(maxModTime)
				&& !"null".equals(maxModTime)) {
			command.append(new StringBuilder(" ").append(whereClause)
					.toString());
		}
		command.append(")");

		return command.toString();
	}

	/**
	 * A maxId of 0 or less copies every row; 5 limits the copy to rows where idColumn > 5.
	 */
	public static String storePolledDataWithIdCommand(String fromTable,
			String toTable, String idColumn, long maxId) {
		String whereClause = new StringBuilder(" where ").append(idColumn).append(" > ").append(maxId).toString();
		StringBuilder command = new StringBuilder();
		command.append(new StringBuilder("insert into ").append(toTable)
				.append(" (select * from ").append(fromTable).toString());
		if (maxId > 0) {
			command.append(new StringBuilder(" ").append(whereClause).toString());
		}
		command.append(")");

		return command.toString();
	}

	/**
	 * Counts rows that are newer than maxModTime and still have process_status 'N'; unlike the
	 * other time-based builders, the time filter is always added and maxModTime is not checked for
	 * empty.
	 */
	public static String changedRecordsCountCommand(String targetTable,
			String sortCol, String maxModTime) {
		String whereClause = new StringBuilder(" where ").append(sortCol)
				.append(" > '").append(toLiteral(maxModTime)).append("'")
				.append(" and process_status = 'N'").toString();
		StringBuilder command = new StringBuilder();
		command.append(new StringBuilder("select count(*) from ")
				.append(targetTable).toString());
		command.append(whereClause);

		return command.toString();
	}

	/**
	 * The format becomes select count(*) from %s where idCol > %d, filled with targetTable and
	 * maxId, so 42 gives > 42.
	 */
	public static String changedRecordsCountWithIdCommand(String targetTable, String idCol, long maxId) {
		String whereClause = new StringBuilder(" where ").append(idCol)
				.append(" > %d").toString();
		StringBuilder command = new StringBuilder();
		command.append("select count(*) from %s");
		command.append(whereClause);
		return String.format(command.toString(), targetTable, maxId);
	}

	/**
	 * An empty maxModTime or the text null selects every row with process_status 'N'; any other
	 * value also requires colName > maxModTime. tableName is the only format argument.
	 */
	public static String queryChangedRefRecordsCommand(String tableName,
			String colName, String maxModTime) {
		String whereClause = new StringBuilder(" where ").append(colName).append(" > '").append(toLiteral(maxModTime)).append("'").append(" and process_status = 'N'").toString();
		String whereClause2 = " where process_status = 'N'";
		StringBuilder command = new StringBuilder();
		command.append("select * from %s");
		if (Utils.isEmptyString(maxModTime) || "null".equals(maxModTime)) {
			command.append(whereClause2);
		} else {
			command.append(whereClause);
		}
		return String.format(command.toString(), tableName);
	}

	/**
	 * The filter is always applied, so with maxId 0, rows whose ids are 0 or less are left out;
	 * the id-based insert and update builders drop the filter when maxId is not positive.
	 */
	public static String queryChangedRefRecordsWithIdCommand(String tableName, String colName, long maxId) {
		String whereClause = new StringBuilder(" where ").append(colName).append(" > ").append(maxId).toString();
		StringBuilder command = new StringBuilder();
		command.append("select * from %s");
		command.append(whereClause);
		return String.format(command.toString(), tableName);
	}

	public static String truncateTableCommand(String tableName) {
		StringBuilder command = new StringBuilder();
		command.append("truncate table %s");
		return String.format(command.toString(), tableName);
	}

	/**
	 * Marks rows 'N', the status the changed-record queries select; an empty maxModTime or the
	 * text null skips the filter, so every row is marked.
	 */
	public static String updateRefTableStatusToNew(String tableName,
			String sortColumn, String maxModTime) {
		String whereClause = new StringBuilder(" where ").append(sortColumn)
				.append(" > '").append(toLiteral(maxModTime)).append("'").toString();
		StringBuilder command = new StringBuilder();
		command.append("update %s set process_status='N'");
		if (!Utils.isEmptyString(maxModTime) && !"null".equals(maxModTime)) {
			command.append(whereClause);
		}
		return String.format(command.toString(), tableName);
	}

	/**
	 * The filter column is fixed to id rather than passed in; a maxId of 0 or less marks every
	 * row, while 7 gives where id > 7.
	 */
	public static String updateRefTableStatusToNewForIdentity(String tableName,
			long maxId) {
		String whereClause = new StringBuilder(" where id > ").append(maxId).toString();
		StringBuilder command = new StringBuilder();
		command.append("update %s set process_status='N'");
		if (maxId > 0) {
			command.append(whereClause);
		}
		return String.format(command.toString(), tableName);
	}

	/**
	 * Follows the same filter rules as updateRefTableStatusToNew but sets 'C', which removes those
	 * rows from the process_status = 'N' queries.
	 */
	public static String updateRefTableStatusToComplete(String tableName,
			String sortColumn, String maxModTime) {
		String whereClause = new StringBuilder(" where ").append(sortColumn)
				.append(" > '").append(toLiteral(maxModTime)).append("'").toString();
		StringBuilder command = new StringBuilder();
		command.append("update %s set process_status='C'");
		if (!Utils.isEmptyString(maxModTime) && !"null".equals(maxModTime)) {
			command.append(whereClause);
		}
		return String.format(command.toString(), tableName);
	}

	/**
	 * Mirrors the identity-based 'N' update with status 'C', again on the fixed id column.
	 */
	public static String updateRefTableStatusToCompleteForIdentity(
			String tableName, long maxId) {
		String whereClause = new StringBuilder(" where id > ").append(maxId).toString();
		StringBuilder command = new StringBuilder();
		command.append("update %s set process_status='C'");
		if (maxId > 0) {
			command.append(whereClause);
		}
		return String.format(command.toString(), tableName);
	}

}
