/*
 * Looks up the resource reference migrator for an activity type, and maps a namespace string to an
 * activity type ID.
 */
package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;

/**
 * Interface to store IActivityTypeReferenceMigrator .
 * 
 *
 */
public interface IBw5xActivityTypeReferenceMigratorRegistry {

	IBw5xActivityTypeResourceReferenceMigrator getActivityTypeReferenceMigrator(String activityType);
	String getActivityTypeID(String xmlNS);
}
