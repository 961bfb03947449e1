package com.tibco.bw.frwk.engine;

import java.util.Map;

/**
 * The Interface BWEngineConfiguration defines the configuration for the BW Engine that needs to be created for a specific Engine.
 */
interface BWEngineConfiguration {
	
	/**
	 *  
	 * @return engineName - engine name
	 */
	public String getName();

	/**
	 * 
	 * @return the debugger port number
	 */
	public String getDebuggerPort();

	/**
	 * 
	 * @return java.util.Map - the engine configuration properties
	 */
	
	public Map<String, Object> getEngineConfiguration();
	
}
