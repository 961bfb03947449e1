package com.tibco.bw.migration.util;

/** File name helpers of the migrations. */
public class FileUtils {

	/** The extension of a file name, without its dot: "a/b.process" gives "process"; none gives "". */
	public static String getExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		return dot > slash ? fileName.substring(dot + 1) : "";
	}
}
