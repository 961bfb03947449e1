package com.tibco.bw.sharedresource.ftl.model.ftlsr;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * The realm server connection shared resource: where the realm server is, and the application,
 * credentials and trust file that a connection to it uses.
 */
public interface FTLRealmServerConnection extends SubstitutableObject {
	String getRealmServerURL();

	void setRealmServerURL(String value);

	String getSecondaryRealmServerURL();

	void setSecondaryRealmServerURL(String value);

	String getApplicationName();

	void setApplicationName(String value);

	String getApplicationInstanceIdentifier();

	void setApplicationInstanceIdentifier(String value);

	String getUsername();

	void setUsername(String value);

	String getPassword();

	void setPassword(String value);

	String getClientLabel();

	void setClientLabel(String value);

	String getRealmServerTrustFile();

	void setRealmServerTrustFile(String value);

} // FTLRealmServerConnection
