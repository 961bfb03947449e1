/*
 * Default "thor" product handler. It accepts only the setup action, checks its parameters and
 * delegates to another ServiceLoader-discovered handler named by -productType, copying that
 * handler's exit code. Any other action, an empty parameter list, or a missing or invalid product
 * type logs an error and calls System.exit(1) directly, so Main never reaches getExitCode in those
 * cases.
 */
package com.tibco.bw.thor.bootstrap.spi.impl;

import com.tibco.bw.thor.bootstrap.command.util.BW6ConsoleCommandParameters;
import com.tibco.bw.thor.bootstrap.command.util.ConsoleCommand;
import com.tibco.bw.thor.bootstrap.spi.ProductHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThorProductHandler implements ProductHandler {
    private final Logger logger = LoggerFactory.getLogger(getClass());
    private final String VERSION = "1.0.0";
    /**
     * Stays 0 unless a delegate runs; Main passes this value to System.exit.
     */
    private int exitCode = 0;
    @Override
    public String getType() {
        return "thor";
    }

    @Override
    public int getExitCode() {
        // The delegate's exit code after setup. Errors here exit with 1 directly instead.
        return exitCode;
    }

    @Override
    public void handleCommand(ConsoleCommand command, Map<String, String> props) {
        String setupHelp = "\n setup -productType <bw6/??>"
                + "\nCreate the basic folder structure of the product in $TIBCO_HOME";
        
        String action = command.getAction();
        HashMap<String, String> params = command.getCommandParameters();

        // The guard skips building the full command string when INFO logging is off.
        if (this.logger.isInfoEnabled()) {
            this.logger.info("Executing command :  {}", command.getFullCommand());
        }
        
        // The match ignores case, so "SETUP" is accepted too.
        if (action.equalsIgnoreCase("setup")) {
            // A bare "setup" with no parameters exits with 1 before -help is checked.
            if (params.size() == 0 ) {
                this.logger.error("Missing commandline parameters required for the command: setup");
                System.out.println("Syntax for deploy : " + setupHelp);
                System.exit(1);
                return;
            }
            String help = params.get(BW6ConsoleCommandParameters.HELP);
            // -help only has to be present; printing the syntax returns with exit code 0.
            if (help != null ) {
                System.out.println("Syntax for setup : " + setupHelp);
                return;
            }

            String productType = params.get(BW6ConsoleCommandParameters.PRODUCT_TYPE);
            if (productType == null ) {
                this.logger.error("Missing " + BW6ConsoleCommandParameters.PRODUCT_TYPE + " <value>" + " in the command line parameters.");
                this.logger.error("Syntax for setup : {}", setupHelp);
                // Exiting here guarantees that productType is non-null in the comparison below.
                System.exit(1); 
            }
            
            // Rejects "thor" itself, because the lookup below would return another instance of
            // this handler and setup would re-enter it.
            if (getType().equals(productType)) {
                this.logger.error("Invalid " + BW6ConsoleCommandParameters.PRODUCT_TYPE + " {} for the command: setup", productType);
                System.exit(1);
            }
            ProductHandler handler = getProductHandler(productType);
            // When no handler has that type, nothing runs and exitCode keeps 0.
            if (handler != null) {
            	handler.handleCommand(command, props);
            	exitCode = handler.getExitCode();
            }
     
        } else {
        	
            this.logger.error("Unknown command to thor {}", action);
            System.exit(1); 

        }
    }

	/**
	 * Each call builds a new ServiceLoader and map, keyed by getType with later duplicates
	 * winning, so the delegate is a new instance separate from the ones Main loaded.
	 */
	private ProductHandler getProductHandler(String type) {
		ServiceLoader<ProductHandler> producthandlersl = ServiceLoader
                .load(ProductHandler.class, getClass().getClassLoader());
        Map<String, ProductHandler> producthandlers = new HashMap<>();
        for (Iterator<ProductHandler> it = producthandlersl.iterator(); it
                .hasNext();) {
            ProductHandler rh = it.next();
            producthandlers.put(rh.getType(), rh);
        }
        
        // Now find and setup product
        ProductHandler handler = producthandlers.get(type);
        return handler;
	}



}
