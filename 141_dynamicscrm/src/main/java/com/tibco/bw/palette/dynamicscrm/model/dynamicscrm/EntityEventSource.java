/*
 * Declares an event-source model object on the shared CRM base type: three boolean flags and four
 * HTTP-related strings, each read and written through a getter and setter pair.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm;

/** The model object '<em><b>EntityEventSource</b></em>'. */
public interface EntityEventSource extends AbstractDynamicsCRMObject {
	boolean isCreation();

	void setCreation(boolean newCreation);

	boolean isUpdating();

	void setUpdating(boolean newUpdating);

	boolean isDeletion();

	void setDeletion(boolean newDeletion);

	String getHttpSharedResource();

	void setHttpSharedResource(String newHttpSharedResource);

	String getHttpRelativePath();

	void setHttpRelativePath(String newHttpRelativePath);

	String getHttpBasicUserName();

	void setHttpBasicUserName(String newHttpBasicUserName);

	String getHttpBasicPassword();

	void setHttpBasicPassword(String newHttpBasicPassword);
}
