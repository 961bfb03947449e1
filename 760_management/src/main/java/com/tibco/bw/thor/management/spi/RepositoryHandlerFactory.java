package com.tibco.bw.thor.management.spi;

import java.util.Map;

/**
 * Factories are told apart by getType. Each call builds a handler for one configuration.
 */
public interface RepositoryHandlerFactory
{
	/** The unique type for this handler
	 * @return
	 */
	String getType();

	/**
	 * @param configuration
	 * @return the handler for this config
	 */
	RepositoryHandler createRepositoryHandler(Map<String, String> configuration);
	
}
