/*
 * Runs console commands for the product type reported by getType. Only the setup action is run, by
 * a new setup handler for each call, and the outcome is kept as an exit code that getExitCode
 * reports afterwards.
 */
package com.tibco.bw.cloud.frwk.bootstrap.spi.impl;

import com.tibco.bw.thor.bootstrap.command.util.ConsoleCommand;
import com.tibco.bw.thor.bootstrap.spi.ProductHandler;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CloudProductHandler implements ProductHandler {

	private final Logger logger = LoggerFactory.getLogger( getClass().getName() );
	
	/**
	 * Set to 1 for an unsupported action and to 2 when setup throws; it is never reset to 0, so a
	 * later successful command still reports an earlier failure code.
	 */
	private int exitCode = 0;
	
	public CloudProductHandler() {
		
	}
	
	@Override
	public String getType() {
		return "bwcloud";
	}

	@Override
	public int getExitCode() {
		return exitCode;
	}

	@Override
	public void handleCommand(ConsoleCommand command, Map<String, String> props) {
		// The comparison ignores case, so SETUP and Setup are accepted as well.
		if( !"setup".equalsIgnoreCase(command.getAction()) ) {
			logger.error( "Unsupported action {} in the command : {}, type help to list all supported actions", 
					command.getAction(), command.getFullCommand() );
			exitCode = 1;
			return;
		}
		try {
			CloudSetupActionHandler handler = new CloudSetupActionHandler();
			handler.setup(command, props);
		} catch( Exception e ) {
			logger.error( new StringBuilder()
					.append( "Failed to execute command ")
					.append(command.getAction()).toString(), e);
			exitCode = 2;
		}
	}

}
