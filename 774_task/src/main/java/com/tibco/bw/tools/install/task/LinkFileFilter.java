/*
 * Filename filter that accepts only non-null names ending in ".link", ignoring the directory
 * argument.
 */
package com.tibco.bw.tools.install.task;

import java.io.File;
import java.io.FilenameFilter;

class LinkFileFilter implements FilenameFilter {
	public boolean accept(File dir, java.lang.String name) {
		if (name != null && name.endsWith(".link")) {
			return true;
		} else {
			return false;
		}
	}
}
