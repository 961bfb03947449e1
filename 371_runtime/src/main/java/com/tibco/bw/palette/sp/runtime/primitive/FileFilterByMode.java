/*
 * Accepts files by a mode string: "only-directories" keeps directories, "only-files" keeps
 * everything else, and "files-and-directories" or a null mode keeps all.
 */
package com.tibco.bw.palette.sp.runtime.primitive;

import com.tibco.bw.palette.sp.model.helper.SFTPPaletteConstants;

import java.io.File;
import java.io.FileFilter;

public class FileFilterByMode implements FileFilter,SFTPPaletteConstants {
	
	protected String mode;
	
	public FileFilterByMode(String mode) {
		this.mode = mode;
	}
	public boolean accept(File file) {
		if (mode == null)
			return true;
		
		// Any other mode string rejects every file.
		if ( (mode.equals("only-directories") && file.isDirectory()) 
				|| ((mode.equals("only-files") && !(file.isDirectory()))) 
				|| (mode.equals("files-and-directories"))){
			return true;
		}
		return false;
	}

}
