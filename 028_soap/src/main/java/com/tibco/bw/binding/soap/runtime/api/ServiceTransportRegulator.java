/*
 * Service-side transport contract that adds endpoint activation, deactivation and URI to
 * TransportRegulator.
 */
package com.tibco.bw.binding.soap.runtime.api;

public interface ServiceTransportRegulator extends TransportRegulator
{

	public void activateEndpoint() throws Exception;

	public void deactivateEndpoint() throws Exception;

	public String getURI();

}
