package com.tibco.bw.sharedresource.pijdbc.model.pijdbc;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * The PI System JDBC connection: the data access server's host, the PI server (or AF server, by the
 * server type) and the user that signs in, each of which a module property may give.
 */
public interface PIAPI extends SubstitutableObject {

	String getHost();

	void setHost(String value);

	String getServer();

	void setServer(String value);

	String getUser();

	void setUser(String value);

	String getPassword();

	void setPassword(String value);

	String getServerType();

	void setServerType(String value);
}
