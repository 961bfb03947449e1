package com.tibco.bw.thor.bootstrap.command.util;

import com.tibco.bw.thor.bootstrap.spi.ProductHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns raw arguments into a ConsoleCommand. -D arguments go into the command properties, not into
 * system properties.
 */
public class CommandlineParser {

    /**
     * No args means "start". One arg is an archive URL (deploy and start), a -D (start), or a bare
     * action.
     */
    public static ConsoleCommand parse(String[] args) {
        Map<String,String> props = new HashMap();
        ArrayList<String> originalArgs = new ArrayList();
        ConsoleCommand consoleCommand = new BW6ConsoleCommand();
        String configFileLocation = null; 
        if (args.length == 0) {
            //Default to engine start if no config location is specified. 
            consoleCommand.setAction("start");
        } else if (args.length == 1){
                /* This is primarily for the command run archive - in the form
                 * bw6.sh reference:file://<   > or bw6.sh file:// <>    
                */ 
                if (args[0].startsWith("reference:") || args[0].startsWith("file:")) {
                    consoleCommand.setAction("deploy");
                    consoleCommand.getCommandParameters().put( BW6ConsoleCommandParameters.RUNSPACE_LOCATION, args[0]); 
                    consoleCommand.getCommandParameters().put( BW6ConsoleCommandParameters.START, "true"); 
                }
                else if (args[0].startsWith("-D")) {
                	// Splits on the first "=": "-Da=b=c" stores a=b=c, and "-Da" or "-Da=" stores nothing.
                	String[] prop = args[0].substring(2).split("=", 2);
                	String key = prop[0];
                	String value = prop.length > 1 && !prop[1].isEmpty() ? prop[1] : null;
                	if (value != null) {
                		props.put(key, value);
                	}
                	consoleCommand.setAction("start");
                }
                else {
                    consoleCommand.setAction(args[0]);
                    originalArgs.add(args[0]);
                }
            } else {
                
              /*
                 * Establish that the list of arguments that were 
               * passed to the engine contained the -config. This is 
               * required so that the first parameter is not used as the
               * command.
               */
                int indexOfActionString = 0; 
                boolean preActionInputPresent = false; 
                // -config and -D are found anywhere. indexOfActionString ends on the last one, so
                // they must come before the action. -config must be followed by a value, or parsing
                // fails with an IllegalArgumentException.
                for( int i=0; i<args.length; i++) {
                    String arg = args[i];
                    if ("-config".equals(arg)) {
                        i++; 
                        if (i >= args.length) {
                            throw new IllegalArgumentException("-config requires a configuration file location");
                        }
                        configFileLocation = args[i]; 
                        props.put(ProductHandler.CONFIG_FILE_LOCATION_KEY, configFileLocation);
                        // This points at the config value rather than at "-config", so the action
                        // is the token after it.
                        indexOfActionString = i;
                        preActionInputPresent = true; 
                    } else if (arg.startsWith("-D")) {
                    	String[] prop = arg.substring(2).split("=", 2);
                    	String key = prop[0];
                    	String value = prop.length > 1 && !prop[1].isEmpty() ? prop[1] : null;
                    	if (value != null) {
                    		props.put(key, value);
                    	}
                    	indexOfActionString = i;
                    	preActionInputPresent = true; 
                    }
                }
                /*
                 * If the length of the arguments is -config <location> length
                 * then the command was assumed to be start. 
                 */
                if ( args.length == indexOfActionString+1) {
                    consoleCommand.setAction("start");
                } else {

                    // Otherwise skip the -config <location> if it was present to start at the command part of the command line input 
                    // for e.g. bw.sh -config /engine -start, bw.sh /myengine -Dkey=value build -trace .
                    if ( indexOfActionString > 0 || preActionInputPresent ) {
                        indexOfActionString++; 
                    }
                    /*
                     * This is primarily for the command run archive - in the form
                     * bw6.sh -config /opt/eval/engine2 reference:file://< > or bw6.sh -config /opt/eval/engine2/ file:// <>   
                     */ 
                    if (args[indexOfActionString].startsWith("reference:") || args[indexOfActionString].startsWith("file:")) {
                        consoleCommand.setAction("deploy");
                        consoleCommand.getCommandParameters().put( BW6ConsoleCommandParameters.RUNSPACE_LOCATION, args[indexOfActionString]); 
                        consoleCommand.getCommandParameters().put( BW6ConsoleCommandParameters.START, "true");
                    } else {
                        consoleCommand.setAction(args[indexOfActionString]);
                    }

                    String key = null;
                    String value = null;
                    // The remaining tokens pair up as flag and value, and the last flag alone gets
                    // "". "-name app -clean" gives {-name=app, -clean=""}, but "-clean -name app"
                    // gives {-clean=-name, app=""}. A repeated flag keeps its last value.
                    for (int i=indexOfActionString+1; i<args.length; i+=2) {
                        key = args[i];
                        if ( i+1 == args.length ) {
                            value = "";
                        } else {
                            value = args[i+1];
                        }
                        consoleCommand.getCommandParameters().put( key, value); 
                    }
                    // Raw args exclude the action and everything before it.
                    for (int i=indexOfActionString+1; i<args.length; i++) {
                        originalArgs.add(args[i]); 
                    }
                }
        }
        
        // Both are always set, possibly empty, so later getters never see null.
        consoleCommand.setRawInputArgs(originalArgs);
        consoleCommand.setCommandProperties(props);
        
        return consoleCommand; 
    }
}
