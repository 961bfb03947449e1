/*
 * Defines a contract that works on an existing BPEL process together with its 5.x process report
 * and returns nothing; the second overload also receives a WSDL port type and operation.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ProcessReport;

import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

public interface IBw6ProcessServiceBuilder 
{
	public void build(IBw6MigrationContext context, ProcessReport processReport, org.eclipse.bpel.model.Process process);
	public void build(IBw6MigrationContext context, ProcessReport processReport, org.eclipse.bpel.model.Process process, PortType portType, Operation operation);
}
