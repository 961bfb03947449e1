/*
 * Defines a contract that turns a service palette ServiceDefinition into a BPEL process under a
 * folder name, and that returns a map of string keys to string lists for a process.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process;

import com.tibco.ae.tools.palettes.servicepalette.ServiceDefinition;
import com.tibco.bw.migration.IMigrationContext;

import java.util.List;
import java.util.Map;

public interface IServiceDefinitionConverter 
{
	public org.eclipse.bpel.model.Process convert(IMigrationContext context, String folderNcName, ServiceDefinition serviceDefinition);
	public Map<String, List<String>> getCustomDiagramActivityList(IMigrationContext context, org.eclipse.bpel.model.Process process);
}
