package com.tibco.bw.tools.migrator.v6.exceptions;

/**
 * Indicates that a configured BW6 project location in the BW6 migration
 * configuration does not exist.
 */
public class InvalidBw6ProjectLocationException extends Exception
{
	
	/**
	 * Construct InvalidBw6ProjectLocationException with the specified msg. 
	 * @param msg - Details of this exception.
	 */
	public InvalidBw6ProjectLocationException(String msg)
	{
		// msg becomes the standard message returned by getMessage.
		super(msg);
	}
}
