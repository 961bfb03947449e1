package com.tibco.bw.palette.migrationsupport.utils;

/**
 * Enum defining palette resource types
 * 
 */
public enum MigrationPaletteResourceType {
	/**
	 * Each constant keys its own name-to-resource map in both vaults.
	 */
	JMS_ANYELEMEMT, PROCESSES
}
