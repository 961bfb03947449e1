package com.tibco.plugin.sp;

import java.io.File;
import java.io.FileFilter;

/**
 * A FileFilter that accepts files by a mode string: a null mode accepts every file, and other
 * modes keep only directories, only non-directories, or both.
 */
public class FileFilterByMode implements FileFilter , SFTPPluginConstants{
    protected String mode;

    public boolean accept(File file){
	// A mode outside the three known strings makes every call return false.
	if (mode == null) return true;
	else {
           return (mode.equals("only-directories") && file.isDirectory()) ||
               (mode.equals("only-files") && !file.isDirectory())||
               mode.equals("files-and-directories");
        }
    }

    
    
    public FileFilterByMode(String mode){
        this.mode = mode;
    }
}
