package com.tibco.bw.palette.snowflake.runtime.bulkload.dataload;

/**
 * The formats in which the bulk load writes its rows to the stage; the name is the COPY command's
 * file format TYPE.
 */
public enum FileFormats {
	CSV, JSON
}
