package com.tibco.bw.tools.migrator.v6.modelbuilders.composite;

/**
 * Default SOAP over JMS binding attributes provided in BW5 repository.
 */
public interface ISoapOverJmsDefaultBindingAttributes extends IDefaultServiceBindingAttributes {

	String getHost();
	
	void setHost(String host);

	/**
	 * The port is kept as a string next to the host, not as a number.
	 */
	String getPort();

	void setPort(String port);
	
}
