/*
 * Mutable holder for one parsed command line: the action, a flag-to-value parameter map, the -D
 * properties and the raw arguments after the action. The parser fills it through the setters and
 * product handlers read it.
 */
package com.tibco.bw.thor.bootstrap.command.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BW6ConsoleCommand implements ConsoleCommand {

    String action;
    String configLocation;
    /**
     * Starts as an empty map so the parser can put entries without calling a setter;
     * setCommandParameters replaces it.
     */
    HashMap<String, String> commandParameters = new HashMap();
    Map<String,String> commandProperties;

    /**
     * Null until setRawInputArgs runs, and getFullCommand iterates it, so that setter must come
     * first.
     */
    ArrayList rawArgs; 
    
    @Override
    public String getAction() {
        return action;
	}

    public void setAction( String action ) {
        this.action = action; 
    }

    public HashMap<String, String> getCommandParameters() {
        return commandParameters;
    }

    public void setCommandParameters( HashMap<String, String> params ) {
        this.commandParameters = params; 
    }

    /**
     * Puts a space on both sides of each raw argument, e.g. action start with [-x, 1] gives "start
     * -x  1 ".
     */
    public String getFullCommand() {
        String commandLineInput = this.action;
		for (Object arg : rawArgs) {
			commandLineInput = commandLineInput + " " + arg + " ";
		}
        return commandLineInput;
    }
  
    public String getConfigLocation() {
        return this.configLocation;
    }

    public void setConfigLocation( String location ) {
        this.configLocation = location; 
    }

    @Override
    public Map<String, String> getCommandProperties() {
        return this.commandProperties ;
    }

    @Override
    public void setCommandProperties(Map<String, String> props) {
        this.commandProperties = props; 

    }

    @Override
    public void setRawInputArgs( ArrayList<String> args ) {
       this.rawArgs = args; 

    }

    @Override
    public ArrayList<String> getRawInputArgs() {
        return rawArgs;  
    }

}
