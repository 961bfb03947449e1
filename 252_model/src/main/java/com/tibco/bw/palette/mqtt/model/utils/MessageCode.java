package com.tibco.bw.palette.mqtt.model.utils;

/**
 * 
 * Code used for validation.
 */

public interface MessageCode
{
	/**
	 * Validation message codes; each value must stay unique.
	 */
	String PARAMETER_NOT_SPECIFIED = "BW-MQTT-100001";//$NON-NLS-1$

	String PUB_TOPIC_NAME_VALIDATION = "BW-MQTT-100002";//$NON-NLS-1$
	
	String SUB_TOPIC_NAME_VALIDATION = "BW-MQTT-100003";//$NON-NLS-1$
	
	
}
