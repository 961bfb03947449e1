/*
 * Accepts only regular files whose entire name matches the regex; String.matches compiles the
 * pattern on every call.
 */
package com.tibco.bw.palette.fileplugin.runtime.utils;

import java.io.File;
import java.io.FileFilter;

class RegexFileFilter implements FileFilter{
	private String regex;

	public RegexFileFilter(final String regex) {
		this.regex = regex;
	}

	@Override
	public boolean accept(final File file) {
		if (file.isFile() && file.getName().matches(this.regex)) {
			return true;
		}
		return false;
	}		
}
