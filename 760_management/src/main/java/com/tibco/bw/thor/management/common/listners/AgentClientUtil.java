/*
 * Decides the admin mode and the local agent HTTP port once, when the class loads, and callers
 * read them through the getters. The defaults are "local" and 56565. They change only when the
 * bwce.edition system property is absent and bwagent.ini in the configuration folder under the BW6
 * home sets bw.admin.mode to enterprise.
 */
package com.tibco.bw.thor.management.common.listners;

import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.neo.exception.BaseException;

import java.nio.file.Path;
import java.util.Properties;

public class AgentClientUtil
{
    private static int internalPort = 56565;

    private static String mode = "local";
    private static String BW_APPNODE_AGENT_HTTP_COMMUNICATION_PORT = "bw.appnode.agent.http.communication.port";
    private static String CONTAINER_EDITION = "bwce.edition";
    
    static
    {
    	// Only the presence of the property counts, so any value, even an empty one, skips reading
    	// the file.
    	boolean isBWCE = System.getProperty(AgentClientUtil.CONTAINER_EDITION) != null;
    
    	if(!isBWCE){    		
    		
	        Properties agentConfig = getAgentConfig();
	        if (agentConfig != null){
	    		String adminMode = agentConfig.getProperty("bw.admin.mode");
	    		if ( "enterprise".equalsIgnoreCase(adminMode)){
	    			mode = "enterprise";
	    			String port = agentConfig.getProperty(BW_APPNODE_AGENT_HTTP_COMMUNICATION_PORT);
	    			if (port != null && !port.trim().isEmpty()){
	    				// The port is read only in enterprise mode. A non-numeric value makes
	    				// parseInt throw inside the static initializer, and the class then fails
	    				// to load.
	    				internalPort = Integer.parseInt(port.trim());
	    			}
	    		}
	        }
        }
    }
    
    private static Properties getAgentConfig(){
        Path configFolder =  SetupUtils.getConfigurationPath(SetupUtils.getBW6Home());
        Path agentConfig = configFolder.resolve("bwagent.ini");
        Properties agentconfig = null;
        try
        {
        	agentconfig = FileUtils.loadPropertiesIfFileExists(agentConfig.toFile());
        }
        catch (BaseException e)
        {
            // A load failure is printed and null is returned, which leaves both defaults in place.
            e.printStackTrace();
        }
        return agentconfig;
    }
    
	public static int getInternalPort()
	{
		return internalPort;
	}

	public static String getMode()
	{
		return mode;
	}
}
