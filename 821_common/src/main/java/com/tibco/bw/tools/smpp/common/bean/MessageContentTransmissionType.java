package com.tibco.bw.tools.smpp.common.bean;

/**
 * Selects how message content is carried: BODY, PAYLOAD, or AUTOMATIC (the body when the message
 * fits it, else the payload).
 */
public enum MessageContentTransmissionType
{
	BODY, PAYLOAD, AUTOMATIC;
}
