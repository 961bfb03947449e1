/*
 * Shared base for command handlers that need the installation root; initTibcoHome resolves
 * TIBCO_HOME and checks that the path exists.
 */
package com.tibco.bw.thor.bootstrap.command.handler;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public abstract class BaseActionHandler {

    public static final String LS = System.getProperty("line.separator");

    protected Path initTibcoHome(Map<String, String> props) throws Exception {
        
        // Lookup order is the given props, then the system property, then the environment. A
        // relative value such as "tibco" becomes <cwd>/tibco. A missing value or nonexistent path
        // throws.
        String tibcoHomeProp = props.get("TIBCO_HOME");
        if (tibcoHomeProp == null) {
        	tibcoHomeProp = System.getProperty("TIBCO_HOME");    
        }
        if (tibcoHomeProp == null) {
        	tibcoHomeProp = System.getenv("TIBCO_HOME");
        }
        
        if (tibcoHomeProp == null) {
            throw new Exception("TIBCO_HOME property is not set but mandatory for setup");
        }
        
        Path tibco_home = Paths.get(tibcoHomeProp).toAbsolutePath();
        if (!Files.exists(tibco_home)) {
            throw new Exception(tibco_home + " does not exist");
        }

        return tibco_home;
    }

}
