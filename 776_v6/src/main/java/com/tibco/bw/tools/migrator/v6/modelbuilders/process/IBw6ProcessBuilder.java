/*
 * Defines a contract for building a BPEL process from a 5.x process model, with one overload that
 * also receives an AMF composite and another that targets a given WSDL port type and operation.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ProcessModel;

import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

public interface IBw6ProcessBuilder 
{
	public org.eclipse.bpel.model.Process build(IBw6MigrationContext context, Composite amfComposite, ProcessModel processModel);
	public org.eclipse.bpel.model.Process build(IBw6MigrationContext context, ProcessModel processModel, PortType wsdlPortType, Operation operation);
}
