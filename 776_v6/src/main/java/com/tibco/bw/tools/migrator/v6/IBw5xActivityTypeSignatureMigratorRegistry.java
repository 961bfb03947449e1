package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;

/**
 * The Registry class responsible for managing theptovider
 * which will provide a {@link IBw5xActivityTypeSignatureMigrator} instance for the bw5.x
 * activity signature migratino
 * 
 *
 */
public interface IBw5xActivityTypeSignatureMigratorRegistry {

	/**
	 * Looked up by activity ID, whereas the other activity registries take an activity type.
	 */
	IBw5xActivityTypeSignatureMigrator getActivityTypeSignatureMigrator(String activityID);
}
