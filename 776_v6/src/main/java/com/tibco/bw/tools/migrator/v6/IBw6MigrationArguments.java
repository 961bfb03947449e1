/*
 * Setter side of the migration arguments: target directory, project name, BW5 location, version,
 * classpath, and the folder names for composites, mediation flows, service descriptors, shared
 * resources and deploy artifacts. It also sets a DTL2 shared module project name map and keeps
 * source locations that are changed one at a time by add and remove.
 */
package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.migration.IMigrationArguments;

import java.util.Map;

public interface IBw6MigrationArguments extends IMigrationArguments {
	
	public void setTargetProjectDir(String targetProjectDir);
	public void setProjectName(String targetProjectDir);
	public void setBW5ProjectLocation(String bw5ProjectLocation );
	public void addSourceProjectLocation(String projectLocation);
	public void removeSourceProjectLocation(String projectLocation);
	public void setVersion(String version);
	public void setCompositeFolderName(String folderName);
	public void setMediationFlowFolderName(String folderName);
	public void setServiceDescriptorFolderName(String folderName);
	public void setSharedResourceFolderName(String folderName);
	public void setDeployArtifactsFolderName(String folderName);
	public void setClasspath(String classpath);
	public void setDTL2SharedModuleProjectNameMap(Map<String, String> dtl2SMProjNameMap);
	
	
}
