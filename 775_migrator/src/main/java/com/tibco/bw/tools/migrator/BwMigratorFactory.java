/*
 * Looks up the migrator factory for a version through the shared registry singleton, returning
 * null when no factory was registered under it.
 */
package com.tibco.bw.tools.migrator;

import com.tibco.bw.tools.migrator.impl.BwMigratorFactoryRegistry;

public class BwMigratorFactory {

	
	public static IBwMigratorFactory getInstance(String version) {
		
		BwMigratorFactoryRegistry registry = BwMigratorFactoryRegistry.getInstance(); 
		return registry.getMigratorFactory(version);
	}
	
}
