/*
 * Accepts only regular files whose name starts with the prefix, compared case-sensitively; an
 * empty prefix accepts every regular file.
 */
package com.tibco.bw.palette.fileplugin.runtime.utils;

import java.io.File;
import java.io.FileFilter;

class PrefixFileFilter implements FileFilter{
	private String prefix;

	public PrefixFileFilter(final String prefix) {
		this.prefix = prefix;
	}

	@Override
	public boolean accept(final File file) {
		if (file.isFile() && file.getName().indexOf(this.prefix) == 0) {
			return true;
		}
		return false;
	}
}
