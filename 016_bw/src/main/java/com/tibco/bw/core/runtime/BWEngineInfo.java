package com.tibco.bw.core.runtime;

import com.tibco.bw.core.runtime.api.BWEngine;

import org.slf4j.Logger;

/**
 * Provide information about engine instance.
 */
public interface BWEngineInfo {
	/**
	 * Returns the name of the application node, on which this engine is running 
	 */
	public String getAppNodeName();
	/**
	 * Returns the name of the application space, on which this engine is running 
	 */
	public String getAppSpaceName();
	/**
	 * Returns the go live alias name of the Engine  
	 */
	public String getBWEngineAliasName();
	
	/**
	 * Returns the engine alias name of an activation
	 * @param activationName	
	 */
	public String getActivationBWEngineAliasName(String activationName);
	
	/**
	 * Returns the Unique EngineKey
	 */
	public String getBWEngineKey();
	/**
	 * Returns the Name of the Engine 
	 */
	public String getBWEngineName();

	/**
	 * Returns the name of the domain in which engine is deployed
	 */
	public String getDomainName();

	/**
	 * Returns the Engine group name. 
	 * If the engine does not participate in a group configuration this function will return null.
	 */
	public String getBWEngineGroupName();

	/** 
	 * Get the configured persistence mode of this engine
	 */
	public BWEngine.BWEnginePersistenceMode getBWEnginePersistenceMode();

	/**
	 * Get an unmodifiable copy of the engine configuration data for the specified key.
	 * @param configKey
	 */

	public Object getBWEngineConfigData(String configKey);

	/**
	 * Returns a logger instance for a given engine. The contents of any log messages reported through this
	 * logger are captured in auditing journal and can be recovered for inspection by engine administrators and
	 * developers through management console. 
	 *     
	 * @return a handle to the <code>org.slf4j.Logger</code> instance, which may be used by the caller to report log messages through 
	 *    the engine.
	 */
	public Logger getBWEngineLogger();
	
	/**
	 * Returns the BW version of the engine.
	 */
	public String getBWVersion();


    /**
     * Returns the BX Runtime version of the engine.
     */
	public String getBXVersion();

	/**
	 * Returns the PVM version
	 *
	 * @return String
	 */
	public String getPVMVersion();
}
