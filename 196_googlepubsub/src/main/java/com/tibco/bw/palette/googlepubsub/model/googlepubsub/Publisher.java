/*
 * Typed get/set access to the six string settings of a publishing activity, matching the Publisher
 * attributes defined by the package; the validator reads three of them.
 */
package com.tibco.bw.palette.googlepubsub.model.googlepubsub;

import org.eclipse.emf.ecore.EObject;

public interface Publisher extends EObject {
	String getDescription();

	void setDescription(String value);

	String getMessageType();

	void setMessageType(String value);

	String getMessage();

	void setMessage(String value);

	String getSharedconnection();

	void setSharedconnection(String value);

	String getTopicID();

	void setTopicID(String value);

	String getProjectID();

	void setProjectID(String value);

}
