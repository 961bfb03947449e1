/*
 * Contract between the argument parser and product handlers for one command: the parser fills the
 * action, parameters, properties and raw arguments through the setters, and handlers read them
 * through the getters.
 */
package com.tibco.bw.thor.bootstrap.command.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public interface ConsoleCommand {

	public String getAction(); 
    
    void setAction( String action ); 

    String getConfigLocation(); 

    void setConfigLocation( String location );

    HashMap<String, String> getCommandParameters(); 
   
    void setCommandParameters( HashMap<String, String> params ); 
    
    Map<String,String> getCommandProperties();
    
    void setCommandProperties( Map<String,String> props ); 
    
    String getFullCommand();

    void setRawInputArgs( ArrayList<String> args ); 

    ArrayList<String> getRawInputArgs(); 
}
