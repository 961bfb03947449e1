package com.tibco.bw.palette.bc.model.bc;

import org.eclipse.emf.ecore.EObject;

/** The Send Miscellaneous Message activity: the BC connection and the message. */
public interface SendMiscMsg extends EObject {

	String getServerDetails();

	void setServerDetails(String value);

	String getMessageName();

	void setMessageName(String value);
}
