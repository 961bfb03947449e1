/*
 * Checked exception carrying only a message, declared by migrators for configuration problems.
 */
package com.tibco.bw.tools.migrator.exceptions;

public class BwMigratorConfigurationException extends Exception {

	public BwMigratorConfigurationException(String msg) {
		super(msg);
	}

}
