package com.tibco.bw.palette.migrationsupport.utils;

/**
 * Maintains a context of resources available in this palette. This context does not get saved.
 * 
 */
public interface IMigrationPaletteContext {
	
	/**
	 * Interface fields are implicitly static and final, so this is one shared context. Every
	 * caller sees the same vaults until a clear or reset is called.
	 */
	IMigrationPaletteContext INSTANCE = new MigrationPaletteContext();

	/**
	 * This searches the main vault
	 * 
	 * @param type
	 * @param resourceName
	 * @return
	 */
	<T> T getResourceFromVault(MigrationPaletteResourceType type,
			String resourceName, Class<T> clazz);
	
	/**
	 * This adds resources to the main vault
	 * @param type
	 * @param resourceName
	 * @param resource
	 */
	void addResourceToVault(MigrationPaletteResourceType type,
			String resourceName, Object resource);
	
	/**
	 * This searches the process scoped vault
	 * 
	 * @param type
	 * @param resourceName
	 * @return
	 */
	<T> T getResourceFromProcessVault(MigrationPaletteResourceType type,
			String resourceName, Class<T> clazz);
	
	/**
	 * This adds resources to the process scoped vault
	 * @param type
	 * @param resourceName
	 * @param resource
	 */
	void addResourceToProcessVault(MigrationPaletteResourceType type,
			String resourceName, Object resource);
	
	/**
	 * This allows us to clear the main vault
	 */
	void clearMainVault();
	
	/**
	 * This allows us to clear the process vault
	 */
	void clearProcessVault();
	
	/**
	 * This allows us to clear all vaults
	 */
	void reset();

}
