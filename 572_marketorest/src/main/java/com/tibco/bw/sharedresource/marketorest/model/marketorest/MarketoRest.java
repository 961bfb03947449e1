package com.tibco.bw.sharedresource.marketorest.model.marketorest;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * The Marketo REST connection's configuration, as the shared resource's editor edits it and its factory
 * reads it at run time (by the attributes' names): the REST and identity endpoints, the client's
 * credentials, the retries, and the object metadata that the editor refreshed from the service.
 */
public interface MarketoRest extends SubstitutableObject {
	String getRESTEndpoint();

	void setRESTEndpoint(String value);

	String getIdentityURL();

	void setIdentityURL(String value);

	String getClientId();

	void setClientId(String value);

	String getClientSecret();

	void setClientSecret(String value);

	int getRetryCount();

	void setRetryCount(int value);

	int getRetryInterval();

	void setRetryInterval(int value);

	String getMetadataContent();

	void setMetadataContent(String value);

	String getSRIdentifier();

	void setSRIdentifier(String value);
}
