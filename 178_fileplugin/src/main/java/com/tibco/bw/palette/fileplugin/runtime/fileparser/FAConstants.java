/*
 * Holds parser defaults. The first three are mutable statics, so any assignment changes them for
 * every user in the process.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

public class FAConstants {
	public static int FIXED_REC_LEN = 20;
	public static String CLASS_TYPE = "delimited";
	public static String DLI_IDENTIFIER_TYPE = "fieldsNumber";
	
	public static final String AESDK_DATETIME_STRING = "yyyy-MM-dd'T'HH:mm:ss";
}
