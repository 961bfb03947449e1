package com.tibco.bw.sharedresource.smpp.runtime;

import org.jsmpp.bean.DeliverSm;

/**
 * The receiver keeps implementations in a HashSet, so equals and hashCode decide whether a
 * registration is a duplicate.
 */
public interface SmppMessageListener {
	
	/**
	 * Called for a deliver_sm of the default message type, with its text bytes (a concatenated
	 * message's segments joined, their headers taken off).
	 */
	public void onDefaultMessage(byte[] message, DeliverSm deliverSm);

	/**
	 * Called for a delivery receipt from the SMSC.
	 */
	public void onDeliveryReceipt(DeliverSm dr);

}
