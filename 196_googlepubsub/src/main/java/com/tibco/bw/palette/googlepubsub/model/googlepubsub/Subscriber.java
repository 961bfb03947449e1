/*
 * Typed get/set access to a subscriber's settings: five strings and an int fetch count, which the
 * package defaults to 1.
 */
package com.tibco.bw.palette.googlepubsub.model.googlepubsub;

import org.eclipse.emf.ecore.EObject;

public interface Subscriber extends EObject {
	String getDescription();

	void setDescription(String value);

	String getSubscriptionname();

	void setSubscriptionname(String value);

	String getSharedconnection();

	void setSharedconnection(String value);

	int getMaxmsgfetchcount();

	void setMaxmsgfetchcount(int value);

	String getProjectID();

	void setProjectID(String value);
	
	String getAckmode();
	
	void setAckmode(String value);

}
