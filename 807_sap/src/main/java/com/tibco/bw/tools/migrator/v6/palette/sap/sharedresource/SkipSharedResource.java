/*
 * Implements the adapter shared-resource service as a no-op for SAP shared resources that are not
 * migrated: writing a resource does nothing, and activity migration yields no attribute map.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.sharedresource;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.sharedresource.AdpSharedResourceService;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public class SkipSharedResource implements AdpSharedResourceService{

	public void migrateAndWriteResource(IMigrationContext iMigrationContext,
			String uri, String displayName, String systemName, String qName,
			ConfigProps configProps, XiNode xiNode) throws UnSupportedMigrationException 
	{
		//These shared resources are skipped, so nothing is migrated or written here.
	}

	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport actyReport) throws UnSupportedMigrationException 
	{
		// Returns null rather than an empty map, so a caller gets no byte-keyed attribute mappings
		// for the activity.
		return null;
	}

}
