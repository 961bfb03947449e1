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
		if (!signedIn().hasBusObject(name)) {
			throw new SiebelException(SiebelServer.NO_BUS_OBJECT, "Business object '" + name + "' is not defined"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return new SiebelBusObject(name, signedIn());
	}

	public SiebelPropertySet newPropertySet() {
		return new SiebelPropertySet();
	}

	private java.io.PrintWriter trace;

	/** Writes the session's trace to the file, appending. */
	public boolean traceOn(String fileName) throws SiebelException {
		try {
			trace = new java.io.PrintWriter(new java.io.FileWriter(fileName, true), true);
		} catch (java.io.IOException e) {
			throw new SiebelException(0, "Cannot open trace file " + fileName + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		trace.println("trace on"); //$NON-NLS-1$
		return true;
	}

	public boolean traceOff() throws SiebelException {
		if (trace != null) {
			trace.println("trace off"); //$NON-NLS-1$
			trace.close();
			trace = null;
		}
		return true;
	}

	private SiebelServer signedIn() throws SiebelException {
		if (server == null) {
			throw new SiebelException(SiebelServer.NOT_SIGNED_IN, "Not signed in");
		}
		return server;
	}
}
