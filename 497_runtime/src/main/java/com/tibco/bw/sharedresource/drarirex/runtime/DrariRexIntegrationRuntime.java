/*
 * Root of the parsed schema tree: component interface and integration broker lists, each created
 * empty on first getter call so callers can add to them without null checks.
 */
package com.tibco.bw.sharedresource.drarirex.runtime;

public class DrariRexIntegrationRuntime {

	private java.util.List<ComponentInterfaceRuntime> ciList;

	private java.util.List<IntegrationBrokerRuntime> ibList;

	/**Get method for ciList.
	*/
	public java.util.List<ComponentInterfaceRuntime> getCiList() {
		if (ciList == null) {
			ciList = new java.util.ArrayList<ComponentInterfaceRuntime>();
		}
		return ciList;
	}

	/**Get method for ibList.
	*/
	public java.util.List<IntegrationBrokerRuntime> getIbList() {
		if (ibList == null) {
			ibList = new java.util.ArrayList<IntegrationBrokerRuntime>();
		}
		return ibList;
	}

}
