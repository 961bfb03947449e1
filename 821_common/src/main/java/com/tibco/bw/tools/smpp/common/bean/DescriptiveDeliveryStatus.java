/*
 * Translates a jsmpp delivery receipt state into the plugin's own status names. A null state gives
 * null, and any state not matched by a case gives UNKNOWN rather than failing.
 */
package com.tibco.bw.tools.smpp.common.bean;

import org.jsmpp.util.DeliveryReceiptState;

public enum DescriptiveDeliveryStatus
{
	DELIVERED, EXPIRED, DELETED, UNDELIVERED, ACCEPTED, REJECTED, UNKNOWN;

	public static DescriptiveDeliveryStatus parse(final DeliveryReceiptState state)
	{
		if (state == null)
		{
			return null;
		}
		switch (state)
		{
		case DELIVRD:
			return DELIVERED;
		case EXPIRED:
			return EXPIRED;
		case DELETED:
			return DELETED;
		case UNDELIV:
			return UNDELIVERED;
		case ACCEPTD:
			return ACCEPTED;
		case REJECTD:
			return REJECTED;
		default:
			return UNKNOWN;
		}
	};
}
