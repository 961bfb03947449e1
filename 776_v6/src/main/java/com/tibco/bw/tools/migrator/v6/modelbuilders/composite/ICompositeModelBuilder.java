/*
 * Builds an SCA Composite either from a service definition or from a BPEL process.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.composite;

import com.tibco.ae.tools.palettes.servicepalette.ServiceDefinition;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;

/**
 * Composite model builder interface.
 */
public interface ICompositeModelBuilder {

	/**
	 * Takes a general migration context, while the other overload needs a BW6-specific one.
	 */
	Composite build(IMigrationContext context, ServiceDefinition serviceDefinition);

	Composite build(IBw6MigrationContext context, org.eclipse.bpel.model.Process bpelProcess);

}
