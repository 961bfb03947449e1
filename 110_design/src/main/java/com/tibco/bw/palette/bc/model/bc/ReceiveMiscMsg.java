package com.tibco.bw.palette.bc.model.bc;

import org.eclipse.emf.ecore.EObject;

/** The Receive Miscellaneous Message event source: the BC connection, the message, and smart routing. */
public interface ReceiveMiscMsg extends EObject {

	String getServerDetails();

	void setServerDetails(String value);

	String getMessageName();

	void setMessageName(String value);

	boolean isUseSmartRouting();

	void setUseSmartRouting(boolean value);

	boolean isSharedSmartId();

	void setSharedSmartId(boolean value);

	String getSmartRoutingId();

	void setSmartRoutingId(String value);
}
