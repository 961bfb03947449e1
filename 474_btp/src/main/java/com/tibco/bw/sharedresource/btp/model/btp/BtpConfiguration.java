package com.tibco.bw.sharedresource.btp.model.btp;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * The SAP BTP configuration shared resource: the service manager's URL that lists the service instances, and the
 * OAuth grant and response type with which it is asked (its OAuth configuration is a named reference).
 */
public interface BtpConfiguration extends SubstitutableObject {

	String getServiceManagerURL();

	void setServiceManagerURL(String value);

	String getGrantType();

	void setGrantType(String value);

	String getResponseType();

	void setResponseType(String value);

	String getId();

	void setId(String value);
}
