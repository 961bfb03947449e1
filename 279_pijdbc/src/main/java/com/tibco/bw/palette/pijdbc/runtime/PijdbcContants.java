/*
 * Holds the string literals shared by the pijdbc runtime: output and input element names,
 * start-run keys, server kind labels, and the allowed boundary and merge-type values. As interface
 * fields, all of them are implicitly public, static and final.
 */
package com.tibco.bw.palette.pijdbc.runtime;

public interface PijdbcContants {

	public static final String ACTIVITY_OUTPUT_ROOT_ELEMENT_NAME = "root";

	public static final String ACTIVITY_OUTPUT_ELEMENT_NAME = "output";

	public static final String ACTIVITY_INPUT_REQUIRED_ELEMENT_NAME = "required";

	public static final String ACTIVITY_INPUT_OPTIONAL_ELEMENT_NAME = "optional";

	public static final String START_RUN_SUCCESSFULLY = "Succeed";

	public static final String START_RUN_STATUS = "Status";

	public static final String START_RUN_SLEEP_TIME = "SleepTime";

	public static final String PI_DATA_ARCHIVE = "PI Data Archive";

	public static final String PI_AF_SERVER = "PI AF Server";

	public static final String SET_TAG_VALUES_OUTPUT = "setTagValues_output";
	
	/**
	 * Boundary and merge-type values are uppercase words with no separators. Input is compared
	 * against these exact strings.
	 */
	public static final String BOUNDARY_INSIDE = "INSIDE";
	public static final String BOUNDARY_OUTSIDE = "OUTSIDE";
	public static final String BOUNDARY_INTERPOLATED = "INTERPOLATED";
	
	public static final String MERGE_TYPE_INSERT = "INSERT";
	public static final String MERGE_TYPE_INSERT_NO_COMPRESSION = "INSERTNOCOMPRESSION";
	public static final String MERGE_TYPE_REPLACE_ONLY = "REPLACEONLY";
	public static final String MERGE_TYPE_REPLACE = "REPLACE";
	public static final String MERGE_TYPE_REMOVE = "REMOVE";
	public static final String MERGE_TYPE_NO_REPLACE = "NOREPLACE";
}
