// Stand-in for the vendor installer's file helpers: only what the product panels call.
package com.tibco.installer.util;

import java.io.File;

public class TIBCOFileUtilities {

	public static boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}

	public static boolean directoryExists(String path) {
		return path != null && new File(path).isDirectory();
	}

	public static boolean isDirectoryEmpty(File dir) {
		String[] names = dir.list();
		return names == null || names.length == 0;
	}
}
