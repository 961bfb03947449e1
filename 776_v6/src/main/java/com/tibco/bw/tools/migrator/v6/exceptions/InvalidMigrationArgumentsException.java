package com.tibco.bw.tools.migrator.v6.exceptions;

/**
 * Indicates that the arguments given for a migration are invalid.
 */
public class InvalidMigrationArgumentsException extends Exception
{
	/**
	 * A fixed serial version keeps serialized instances readable across builds.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Construct InvalidMigrationArgumentsException with the specified msg.
	 *  
	 * @param msg - Details of this exception.
	 */
	public InvalidMigrationArgumentsException(String msg)
	{
		super(msg);
	}
}
