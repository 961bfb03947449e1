// Stand-in for the Siebel Java data bean (the client's session with an object manager): only what the project calls.
package com.siebel.data;

import com.tibco.bw.runtime.host.SiebelServer;

public class SiebelDataBean {

	private SiebelServer server;

	/** Signs in to the object manager that the connect string names ({@code siebel://host:port/enterprise/objectManager}). */
	public boolean login(String connectString, String user, String password, String language) throws SiebelException {
		SiebelServer found = SiebelServer.find(connectString);
		if (found == null) {
			throw new SiebelException(SiebelServer.NO_SERVER, "No object manager answers at " + connectString);
		}
		found.authenticate(user, password);
		server = found;
		return true;
	}

	public boolean logoff() throws SiebelException {
		signedIn();
		server = null;
		return true;
	}

	public SiebelService getService(String name) throws SiebelException {
		SiebelServer.BusinessService service = signedIn().service(name);
		if (service == null) {
			throw new SiebelException(SiebelServer.NO_SERVICE, "Cannot get service named '" + name + "'");
		}
		return new SiebelService(name, service);
	}

	public SiebelBusObject getBusObject(String name) throws SiebelException {
		return new SiebelBusObject(name, signedIn());
	}

	public SiebelPropertySet newPropertySet() {
		return new SiebelPropertySet();
	}

	private SiebelServer signedIn() throws SiebelException {
		if (server == null) {
			throw new SiebelException(SiebelServer.NOT_SIGNED_IN, "Not signed in");
		}
		return server;
	}
}
