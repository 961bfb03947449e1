/*
 * Accepts regular files whose name starts with the prefix (case-sensitive) but does not end in "."
 * plus the trigger extension (case-insensitive). For example, with prefix data and extension done,
 * data1.csv is accepted and data1.DONE is rejected.
 */
package com.tibco.bw.palette.fileplugin.runtime.utils;

import java.io.File;
import java.io.FileFilter;

class TriggerFileFilter implements FileFilter{
	private String triggerExtension;
	private String prefix;

	public TriggerFileFilter(final String prefix,final String triggerExtension) {
		this.prefix = prefix;
		this.triggerExtension = triggerExtension;
	}

	@Override
	public boolean accept(final File file) {
		if (file.isFile() && !file.getName().toLowerCase().endsWith("." + this.triggerExtension.toLowerCase()) && file.getName().indexOf(this.prefix) == 0) {
			return true;
		}
		return false;
	}
}
