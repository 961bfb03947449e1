/*
 * Declares the process-generation steps. generate works against a target IProject and a Composite.
 * The two buildProcess overloads turn a ProcessModel into a BPEL Process while given a
 * ProcessReport, and writeProcess writes a built Process under a name.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

public interface IBw6ProcessGenerator {

	public void generate(IBw6MigrationContext context, RepoAgent repoAgent,
			IProject bw6Project, Composite cmp);

	public org.eclipse.bpel.model.Process buildProcess(
			IBw6MigrationContext context, RepoAgent repoAgent, Composite cmp,
			ProcessModel pm, ProcessReport report);

	public void writeProcess(IBw6MigrationContext context, String processName,
			org.eclipse.bpel.model.Process bpProcess);

	/**
	 * This overload takes a process interface ID, a WSDL PortType and an Operation in place of a
	 * Composite.
	 */
	public org.eclipse.bpel.model.Process buildProcess(
			IBw6MigrationContext context, RepoAgent agent,
			String bw5ProcInterfaceId, ProcessModel pm, ProcessReport report,
			PortType porttypeExt, Operation operationExt);

}
