package com.tibco.bw.tools.migrator.v6.exceptions;

import com.tibco.bw.tools.migrator.exceptions.BwMigratorConfigurationException;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;

import java.util.List;

/**
 * Exception that indicates a problem with a BW6 migration configuration.
 * Instances of BwMigratorConfigurationException are thrown when one exists
 * in the configuration of a BW6 migration.
 */
public class Bw6MigratorConfigurationException extends BwMigratorConfigurationException
{
	/**
	 * Construct a Bw6MigratorConfigurationException with the specified
	 * list of exceptions.
	 * 
	 * @param exceptions - List of exceptions that caused this Bw6MigratorConfigurationException. 
	 */
	public Bw6MigratorConfigurationException(List<Exception> exceptions)
	{
		// Only the combined message built from all the causes is passed on; the list itself is not
		// stored here.
		super(Bw6MigratorUtils.convertExceptionsToStringMsg(exceptions));
	}
}
