/*
 * Lazily created singleton that maps project locations to their migration stats collectors in a
 * synchronized Hashtable. The map is static and is replaced whenever a new registry is built.
 * destroy clears it and drops the instance, so the next getInstance starts with an empty registry.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.migration.IProjectMigrationStatsCollector;
import com.tibco.bw.tools.migrator.v6.IProjectMigrationStatsCollectorRegistry;

import java.util.Hashtable;
import java.util.Map;

public class ProjectMigrationStatsCollectorRegistry
		implements IProjectMigrationStatsCollectorRegistry {

	private static Map<String, IProjectMigrationStatsCollector> projectMigrationStatsCollectors;
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a reference before
	 * construction has finished.
	 */
	private static volatile ProjectMigrationStatsCollectorRegistry projectMigrationStatsCollectorRegistry;

	public static ProjectMigrationStatsCollectorRegistry getInstance() {
		if (projectMigrationStatsCollectorRegistry==null){
			synchronized (ProjectMigrationStatsCollectorRegistry.class) {
				if (projectMigrationStatsCollectorRegistry==null){
					projectMigrationStatsCollectorRegistry = new ProjectMigrationStatsCollectorRegistry();
				}
			}
		}
		return projectMigrationStatsCollectorRegistry;
	}
	
	private ProjectMigrationStatsCollectorRegistry() {
		// Assigns the static field, so any older registry object also sees this new map through
		// its getters.
		projectMigrationStatsCollectors = new Hashtable<String, IProjectMigrationStatsCollector>();
	}
	/**
	 * Returns the live map, so changes made through it show up in the registry.
	 */
	@Override
	public Map<String, IProjectMigrationStatsCollector> getProjectMigrationStatsCollectors() {
		return projectMigrationStatsCollectors;
	}

	@Override
	public IProjectMigrationStatsCollector getProjectMigrationStatsCollector(
			String projectLocation) {
		// Returns null when no collector was added under that exact location.
		return projectMigrationStatsCollectors.get(projectLocation);
	}
	@Override
	public void add(IProjectMigrationStatsCollector migrationStatsCollector) {
		// Keyed by the collector's own location, so a later collector for the same location
		// replaces the earlier one. A null location or collector makes the Hashtable throw
		// NullPointerException.
		projectMigrationStatsCollectors.put(migrationStatsCollector.getProjectLocation(), migrationStatsCollector);
		
	}
	@Override
	public void destroy() {
		// The instance is cleared only after the map is emptied. getInstance then builds a new
		// registry and a new map.
		projectMigrationStatsCollectors.clear();
		projectMigrationStatsCollectorRegistry = null;
	}

}
