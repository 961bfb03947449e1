/*
 * Defines a contract that builds a WSDL definition for a process interface from a 5.x process
 * report, at the supplied interface URI.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ProcessReport;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.wsdl.Definition;

public interface IBw6ProcessInterfaceBuilder 
{
	public Definition build(IBw6MigrationContext context, ProcessReport processReport, URI interfaceURI);
}
