package com.tibco.bw.frwk.api;

import com.tibco.bw.thor.management.model.node.BWEngineInfo;

import java.util.Collection;
import java.util.Map;

/**
 * BW Engine Manager supports enabling and disabling in debugging mode for Process Engine. 
 */
public interface BWEngineManager {
	public Collection<String> listBWEngines();
	
	/**
	 * Options arrive as an untyped map; the interface fixes no keys, so the implementation decides
	 * which ones matter.
	 */
	public void enableDebugger(String bwEngineName, Map<String, Object> options) throws Exception;
	
	public void disableDebugger(String bwEngineName) throws Exception;
	
	public void enableUnitTestMode(String bwEngineName) throws Exception;
	
	public void disableUnitTestMode(String bwEngineName) throws Exception;
		
	Collection<BWEngineInfo> getBWEnginesInfo();
}
