/*
 * Contract for building a BPEL process from a WADL location and a service definition within a
 * migration context.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.ae.tools.palettes.servicepalette.ServiceDefinition;
import com.tibco.bw.migration.IMigrationContext;

public interface IRestDispatchAndReplyConverter {
	public  org.eclipse.bpel.model.Process convert(IMigrationContext context, String wadlLoc, ServiceDefinition svcDefn);

}
