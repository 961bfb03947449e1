/*
 * Contract for the outbound listener's configuration: WSDL location and content, keystore and
 * trusted-certificate settings, HTTP connection, context path and endpoint URI, plus two boolean
 * switches.
 */
package com.tibco.bw.palette.salesforce.model.bwsalesforce;

import org.eclipse.emf.ecore.EObject;

public interface SalesforceOutboundListener extends EObject {
	String getOutboundWsdl();

	void setOutboundWsdl(String value);

	String getKeystoreFile();

	void setKeystoreFile(String value);

	String getKeystorePassword();

	void setKeystorePassword(String value);

	/**
	 * This is one of two boolean features, so it has an is-prefixed getter.
	 */
	boolean isRequireClientAuth();

	void setRequireClientAuth(boolean value);

	String getTrustedCertFolder();

	void setTrustedCertFolder(String value);

	String getHttpConnection();

	void setHttpConnection(String value);

	String getContextPath();

	void setContextPath(String value);

	String getEndpointUri();

	void setEndpointUri(String value);

	String getWsdlContentString();

	void setWsdlContentString(String value);

	boolean isManualConfirm();

	void setManualConfirm(boolean value);

}
