package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.migration.IBw5xActivityTypeMigrator;

/**
 * The Registry class responsible for managing 
 * activity type migrator extension 
 *
 */
public interface IBw5xActivityTypeMigratorRegistry {

	/**
	 * Gets {@link IBw5xActivityTypeMigrator} for a given activity type
	 * @param activityType
	 * @return
	 */
	IBw5xActivityTypeMigrator getActivityTypeMigrator(String activityType);

	/**
	 * Gets activity type id for given activity type
	 * @param activityType
	 * @return
	 */
	String getActivityTypeID(String activityType);
}
