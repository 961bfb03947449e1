/*
 * Adds to the activity migrator a flag asking whether the project nature should change to Java.
 */
package com.tibco.bw.migration;

public interface IBw5xJavaActivityTypeMigrator 
	extends IBw5xActivityTypeMigrator {

	public boolean changeProjectNatureToJava();
}
