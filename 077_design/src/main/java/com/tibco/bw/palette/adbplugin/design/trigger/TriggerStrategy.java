/*
 * Connect, create a trigger, disconnect; isGenerate and getTriggerLocation describe the result.
 */
package com.tibco.bw.palette.adbplugin.design.trigger;

public interface TriggerStrategy {
	boolean createTrigger() throws Exception;

	void connect() throws Exception;

	void disconnect() throws Exception;
	
	boolean isGenerate();
	
	String getTriggerLocation();
}
