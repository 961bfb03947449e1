/*
 * Service contract loaded through ServiceLoader: an implementation names its type, runs a command,
 * then reports the process exit code.
 */
package com.tibco.bw.thor.bootstrap.spi;

import com.tibco.bw.thor.bootstrap.command.util.ConsoleCommand;

import java.util.Map;

/**
 * Product handler
 * 
 */
public interface ProductHandler {
    /**
     * Key under which the parser stores the -config location in the properties map.
     */
    public static final String CONFIG_FILE_LOCATION_KEY = ".configFileLocation";
	String getType();
	int getExitCode();
    void handleCommand( ConsoleCommand command, Map<String,String> props);
}
