/*
 * Describes an imported package by name, version and whether it is optional.
 */
package com.tibco.bw.migration;

public interface IImportPackage {
	
	public String getPackageName();
	
	public IVersion getVersion();
	
	public Boolean isOptional();

}
