package com.tibco.bw.tools.migrator.v6.modelbuilders.composite;

/**
 * Default HTTP binding attributes provided in BW5 repository.
 */
public interface ISoapOverHttpDefaultBindingAttributes extends IDefaultServiceBindingAttributes {

	/**
	 * Name of the HTTP connector used by the SOAP over HTTP binding.
	 */
	String getHttpConnectorName();
	
	void setHttpConnectorName(String httpConnectorName);
	
}
