package com.tibco.bw.palette.fileplugin.runtime.utils;

import java.io.File;
import java.io.FileFilter;

/**
 * Prefix and extension are trimmed and matched ignoring case. The extension is given without its
 * dot: "file" and "txt" accept "File1.TXT".
 */
class PreExtFileFilter implements FileFilter{
	private String prefix;
	private String extension;

	public PreExtFileFilter(final String prefix, final String extension) {
		this.prefix = prefix .trim();
		this.extension = extension.trim();
	}

	@Override
	public boolean accept(final File file) {

		// Accept files ending with the extension (e.g. .txt) and starting with the prefix (e.g. file), ignoring case
		if (file.isFile() && file.getName().toLowerCase().endsWith("." + this.extension.toLowerCase()) && file.getName().toLowerCase().indexOf(this.prefix.toLowerCase()) == 0) {
			return true;
		}

		return false;
	}
}
