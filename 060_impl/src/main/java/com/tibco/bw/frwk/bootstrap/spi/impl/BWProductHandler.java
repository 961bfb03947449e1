/*
 * Handles console commands for the "bw6" product type, passing only the setup action to a new
 * BWSetupActionHandler, and records the outcome in the exit code that getExitCode reports: 0 on
 * success, 1 for any other action, 2 when setup throws.
 */
package com.tibco.bw.frwk.bootstrap.spi.impl;

import com.tibco.bw.thor.bootstrap.command.util.ConsoleCommand;
import com.tibco.bw.thor.bootstrap.spi.ProductHandler;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWProductHandler implements ProductHandler
{
    private final Logger logger = LoggerFactory.getLogger(getClass().getName());
    private int exitCode = 0;
    
	public String getType() 
	{
		return "bw6";
	}
	
	@Override
	public int getExitCode()
	{
		return exitCode;
	}
	
    @Override
	public void handleCommand(final ConsoleCommand cmd, final Map<String, String> productProperties)
    {
		// Comparing from the literal side makes a null action count as unsupported instead of
		// throwing.
		if(!"setup".equalsIgnoreCase(cmd.getAction()))
		{
			logger.error("Unsupported action {} in the command : {}, type help to list all supported actions", cmd.getAction(), cmd.getFullCommand());
			exitCode = 1;
			return;
		}	
				
		try
        {	
            BWSetupActionHandler actionHandler = new BWSetupActionHandler();
            actionHandler.setup(cmd, productProperties);
        } 
        catch (Exception e) 
        {
            logger.error("Failed to execute command " + cmd.getAction(), e);
            exitCode = 2;
        }
			
	}	
}
