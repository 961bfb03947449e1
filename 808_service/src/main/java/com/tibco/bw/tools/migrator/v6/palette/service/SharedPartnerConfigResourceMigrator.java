/*
 * Handles shared partner configuration resources during migration by registering each one with the
 * migration context under its source path, rather than writing a migrated file. isInitialized is
 * set true in the constructor, so every call registers the resource.
 */
package com.tibco.bw.tools.migrator.v6.palette.service;

import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiSerializer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;

public class SharedPartnerConfigResourceMigrator implements IBw5xSharedResourceTypeMigrator {
		
	private final boolean isInitialized;

	public SharedPartnerConfigResourceMigrator() {
		this.isInitialized = true;
	}
	
	/**
	 * Only sharedResourcePath and the parsed sharedResource reach the context.
	 */
	public void migrateAndWriteResource(IMigrationContext migrationContext,
			String sharedResourcePath, String migratedResourcePath,
			String resourceName, String resourceType,
			ConfigProps sharedResourceConfig, XiNode sharedResource)
			throws UnSupportedMigrationException {			
		if(isInitialized){
			// Register the shared partner config with the migration context
			migrationContext.addSharedPartnerConfig(sharedResourcePath, sharedResource);
		}

	}
	
	private void writeSharedResourceToConsole(XiNode sharedResource, OutputStream console){
		StringWriter sw = new StringWriter();
		try {
			XiSerializer.serialize(sharedResource, sw, null, true);
			console.write(sw.toString().getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
