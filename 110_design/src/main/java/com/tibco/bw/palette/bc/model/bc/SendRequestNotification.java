package com.tibco.bw.palette.bc.model.bc;

import org.eclipse.emf.ecore.EObject;

/** The Send Request/Notification activity: the BC connection (a module property), the operation, and how the response is awaited. */
public interface SendRequestNotification extends EObject {

	String getServerDetails();

	void setServerDetails(String value);

	String getOperationName();

	void setOperationName(String value);

	boolean isParseXmlPayload();

	void setParseXmlPayload(boolean value);

	boolean isGenerateUniqueTransactionID();

	void setGenerateUniqueTransactionID(boolean value);

	boolean isNotWaitForResponse();

	void setNotWaitForResponse(boolean value);

	int getResponseWaitTime();

	void setResponseWaitTime(int value);
}
