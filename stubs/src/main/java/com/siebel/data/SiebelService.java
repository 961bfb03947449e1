// Stand-in for the Siebel Java data bean's business service: only what the project calls.
package com.siebel.data;

import com.tibco.bw.runtime.host.SiebelServer;

/** A business service of the object manager that the data bean signed in to. */
public class SiebelService {

	private final SiebelServer.BusinessService service;
	private final String name;
	private boolean released;

	SiebelService(String name, SiebelServer.BusinessService service) {
		this.name = name;
		this.service = service;
	}

	/** Runs a method of the service on the input, filling the output; false when the service says so. */
	public boolean invokeMethod(String method, SiebelPropertySet input, SiebelPropertySet output) throws SiebelException {
		if (released) {
			throw new SiebelException(SiebelServer.RELEASED, "Business service " + name + " was released");
		}
		return service.invoke(method, input, output);
	}

	public String getName() {
		return name;
	}

	public void release() {
		released = true;
	}
}
