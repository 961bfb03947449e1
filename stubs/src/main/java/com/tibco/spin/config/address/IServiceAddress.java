// Stand-in for the older SOAP plug-in's endpoint address of a service: only what the project calls.
package com.tibco.spin.config.address;

public interface IServiceAddress {

	/** The endpoint's location (its URL). */
	String getLocation();
}
