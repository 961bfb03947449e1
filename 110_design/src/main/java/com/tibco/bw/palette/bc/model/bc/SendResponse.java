package com.tibco.bw.palette.bc.model.bc;

import org.eclipse.emf.ecore.EObject;

/** The Send Response activity: the BC connection, the operation or a custom request. */
public interface SendResponse extends EObject {

	String getServerDetails();

	void setServerDetails(String value);

	String getOperationName();

	void setOperationName(String value);

	boolean isParseXmlPayload();

	void setParseXmlPayload(boolean value);

	boolean isCustomRequest();

	void setCustomRequest(boolean value);

	String getRequestName();

	void setRequestName(String value);
}
