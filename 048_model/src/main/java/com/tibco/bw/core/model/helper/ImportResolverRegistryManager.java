/*
 * Keeps one shared ImportResolverRegistryProvider, reached through INSTANCE. It is null until
 * setRegistryProvider is called, and each later call replaces it.
 */
package com.tibco.bw.core.model.helper;

public class ImportResolverRegistryManager {

	public static ImportResolverRegistryManager INSTANCE = new ImportResolverRegistryManager();
	
	protected ImportResolverRegistryProvider registryProvider;
	
	
	public ImportResolverRegistryProvider getRegistryProvider() {
		return registryProvider;
	}

	public void setRegistryProvider(ImportResolverRegistryProvider registryProvider) {
		this.registryProvider = registryProvider;
	}
	
	
	
}
