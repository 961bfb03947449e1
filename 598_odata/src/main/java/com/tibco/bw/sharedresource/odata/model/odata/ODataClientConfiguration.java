/*
 * EMF model object carrying HTTP client settings, namely redirect handling, retry count, cookie
 * header mode, connection manager mode and connection limits, each exposed as a getter and setter
 * pair.
 */
package com.tibco.bw.sharedresource.odata.model.odata;

import org.eclipse.emf.ecore.EObject;

public interface ODataClientConfiguration extends EObject {
	boolean isAcceptRedirect();

	void setAcceptRedirect(boolean value);

	int getRetryCount();

	void setRetryCount(int value);

	boolean isUseSingleCookieHeader();

	void setUseSingleCookieHeader(boolean value);

	boolean isUseSingleThreadConnectionManager();

	void setUseSingleThreadConnectionManager(boolean value);

	int getMaxTotalConnections();

	void setMaxTotalConnections(int value);

	int getMaxTotalConnectionsPerHost();

	void setMaxTotalConnectionsPerHost(int value);

}
