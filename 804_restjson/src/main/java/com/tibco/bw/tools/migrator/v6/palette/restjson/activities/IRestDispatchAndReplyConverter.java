/*
 * Contract for turning a service type and its definition, within a migration context, into a BPEL
 * process model.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.ae.tools.palettes.servicepalette.ServiceDefinition;
import com.tibco.bw.migration.IMigrationContext;

public interface IRestDispatchAndReplyConverter {

	org.eclipse.bpel.model.Process convert(IMigrationContext migrationContext,
			String serviceType,
			ServiceDefinition serviceTypeDefinition);
}
