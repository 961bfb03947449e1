package com.tibco.bw.palette.snowflake.design;

/**
 * The choices of the bulk load's combos, worded as the runtime reads them (its stage types, file
 * formats and COPY command ON_ERROR options, in that order).
 */
public class JdbcPaletteConstants {

	public static final String[] STAGE_TYPES = { "User Stage", "Table Stage", "Named Stage", "Amazon S3" };

	public static final String[] FILE_FORMAT_OPTIONS = { "CSV", "JSON" };

	/** ON_ERROR[2] takes an error count, ON_ERROR[3] an error percentage. */
	public static final String[] ON_ERROR = { "CONTINUE", "SKIP_FILE", "SKIP_FILE_<num>", "SKIP_FILE_<num>%", "ABORT_STATEMENT" };
}
