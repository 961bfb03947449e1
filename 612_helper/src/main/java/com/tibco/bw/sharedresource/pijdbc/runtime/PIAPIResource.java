package com.tibco.bw.sharedresource.pijdbc.runtime;

/**
 * The PI System JDBC connection at run time: the data access server's host, the PI server, the
 * user that signs in and the server type, as PIAPIResourceFactory reads them from the shared
 * resource's configuration.
 */
public class PIAPIResource {

	private String host;
	private String server;
	private String user;
	private String password;
	private String serverType;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getServerType() {
		return serverType;
	}

	public void setServerType(String serverType) {
		this.serverType = serverType;
	}

	/**
	 * The connection's model holds no database name, so the AF searches' URL names none.
	 */
	public String getDBName() {
		return null;
	}
}
