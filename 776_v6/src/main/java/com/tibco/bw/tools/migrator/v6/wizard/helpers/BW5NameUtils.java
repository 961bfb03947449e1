/*
 * Turns an existing directory path into an NCName-compliant name built from its last path segment.
 */
package com.tibco.bw.tools.migrator.v6.wizard.helpers;

import com.tibco.bw.migration.util.NCNameUtils;

import java.io.File;

public class BW5NameUtils {
	
	public static String getBW5ProjectName(String projectPath){
		File file = new File(projectPath);
		if(file.isDirectory()){
			return NCNameUtils.makeNCNameCompliant(file.getName());
		}
		// A path that is a file or does not exist gives an empty string.
		return "";
		
	}
	
}
