/*
 * Immutable description of one package import: its name, an optionality flag and a version range.
 */
package com.tibco.bw.migration.impl;

import com.tibco.bw.migration.IImportPackage;
import com.tibco.bw.migration.IVersion;

public class ImportPackage implements IImportPackage {

	private String packageName;
	private IVersion version;
	private Boolean isOptional;


	public ImportPackage(String name, String minimumVersion, String maximumVersion, Boolean isOptional){
		
		this.packageName = name;
		// Both bounds are stored as given in a Version range. isOptional returns the Boolean as
		// passed, so it may be null.
		this.version = new Version(minimumVersion, maximumVersion);
		this.isOptional = isOptional;
	}
	
	public String getPackageName(){
		
		return this.packageName;
	}
	
	public IVersion getVersion(){
		
		return this.version;
	}
	
	public Boolean isOptional(){
		
		return this.isOptional;
	}

}
