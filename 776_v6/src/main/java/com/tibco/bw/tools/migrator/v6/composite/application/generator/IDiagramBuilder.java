/*
 * Declares a builder that turns a BPEL Process and its VirtualRoot into a GMF notation Diagram,
 * with a flag for page-flow processes.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator;

import com.tibco.bw.core.design.model.virtual.VirtualRoot;
import com.tibco.bw.migration.IMigrationContext;

import org.eclipse.gmf.runtime.notation.Diagram;

public interface IDiagramBuilder {

	public Diagram build(IMigrationContext context, org.eclipse.bpel.model.Process bpProcess,
			VirtualRoot root, boolean isPageFlowProcess);

}
