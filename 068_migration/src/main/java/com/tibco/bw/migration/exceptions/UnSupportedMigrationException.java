/*
 * Checked exception for a migration that cannot be performed, carrying a message and optionally a
 * cause.
 */
package com.tibco.bw.migration.exceptions;

public class UnSupportedMigrationException extends Exception {

	private static final long serialVersionUID = 3207234915844540337L;

	public UnSupportedMigrationException(String msg) {
		super(msg);
	}

	public UnSupportedMigrationException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
