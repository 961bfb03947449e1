package com.tibco.bw.tools.smpp.common.bean;

/**
 * Selects how message content is carried: BODY or PAYLOAD.
 */
public enum MessageContentTransmissionType
{
	BODY, PAYLOAD;
}
