package com.tibco.bw.palette.bc.model.bc;

import org.eclipse.emf.ecore.EObject;

/** The Receive Response activity: the BC connection, the operation, and smart routing. */
public interface ReceiveResponse extends EObject {

	String getServerDetails();

	void setServerDetails(String value);

	String getOperationName();

	void setOperationName(String value);

	boolean isParseXmlPayload();

	void setParseXmlPayload(boolean value);

	boolean isUseSmartRouting();

	void setUseSmartRouting(boolean value);

	boolean isSharedSmartId();

	void setSharedSmartId(boolean value);

	String getSmartRoutingId();

	void setSmartRoutingId(String value);
}
