/*
 * Accepts a File by mode: null or "files-and-directories" accepts everything, "only-directories"
 * accepts directories, "only-files" accepts non-directories, and any other mode rejects all.
 */
package com.tibco.bw.palette.ftp.runtime.primitive;

import com.tibco.bw.palette.ftp.model.helper.FTPPaletteConstants;

import java.io.File;
import java.io.FileFilter;

public class FileFilterByMode implements FileFilter, FTPPaletteConstants {
	protected String mode;

	public boolean accept(File file) {
		if(mode == null) return true;
		if (
				(mode.equals("only-directories") && file.isDirectory()) || 
		    (mode.equals("only-files") && !file.isDirectory()) || 
		    (mode.equals("files-and-directories")) ) 
		    {
			return true;
		}
		else
			return false;
	}

	public FileFilterByMode(String mode) {
		this.mode = mode;
	}

}
