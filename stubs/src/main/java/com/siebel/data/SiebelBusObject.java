// Stand-in for the Siebel data bean's business object: only what the project calls.
package com.siebel.data;

import com.tibco.bw.runtime.host.SiebelServer;

/** A business object of the object manager that the data bean signed in to. */
public class SiebelBusObject {

	private final String name;
	private final SiebelServer server;

	SiebelBusObject(String name, SiebelServer server) {
		this.name = name;
		this.server = server;
	}

	public SiebelBusComp getBusComp(String businessComponent) throws SiebelException {
		return new SiebelBusComp(businessComponent, name, server);
	}

	public String name() {
		return name;
	}

	public void release() {
	}
}
