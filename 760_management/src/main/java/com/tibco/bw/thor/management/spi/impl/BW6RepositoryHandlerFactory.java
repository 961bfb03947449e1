/*
 * Creates the handler for repository type "bw6", choosing BW6LocalRepositoryHandler when the
 * system property "standalone" parses as true (case-insensitive), and BW6RepositoryHandler
 * otherwise.
 */
package com.tibco.bw.thor.management.spi.impl;

import com.tibco.bw.thor.management.spi.RepositoryHandler;
import com.tibco.bw.thor.management.spi.RepositoryHandlerFactory;

import java.util.Map;

public class BW6RepositoryHandlerFactory implements RepositoryHandlerFactory
{
	

	public BW6RepositoryHandlerFactory() {	
		
	}
	
	@Override
	public String getType()
	{
		return "bw6";
	}

	@Override
	public RepositoryHandler createRepositoryHandler(Map<String, String> configuration)
	{
		// A missing property defaults to "false", so the non-standalone handler is used.
		String isStandalone = System.getProperty("standalone", "false");
		if(Boolean.parseBoolean(isStandalone)) {
			return new BW6LocalRepositoryHandler(configuration);
		}else {
			return new BW6RepositoryHandler(configuration);
		}
		
	}

}
