/*
 * Extends the activity migrator without adding any methods.
 */
package com.tibco.bw.migration;

public interface IBw5xBxEventSourceTypeMigrator 
	extends IBw5xActivityTypeMigrator {

}
