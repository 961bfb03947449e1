/*
 * File filter for listings: a null mode accepts everything, only-directories and only-files select
 * by isDirectory, files-and-directories accepts all, and any other mode string rejects every
 * entry.
 */
package com.tibco.bw.palette.file.runtime.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts files and/or directories depending on the configured list mode.
 */
public class FileFilterByMode implements FileFilter, FileConstants 
{
	protected String mode;

	public boolean accept(File file) {
		if (mode == null)
			return true;
		if (mode.equals(ONLY_DIRS_MODE)) {
			if (file.isDirectory())
				return true;
		} else if (mode.equals(ONLY_FILES_MODE)) {
			if (!file.isDirectory())
				return true;
		} else {
			if (mode.equals(FILES_AND_DIRS_MODE)) 
				return true;
		}
		return false;
	}
	
	public FileFilterByMode(String mode) { 
		this.mode = mode;
	}
}
