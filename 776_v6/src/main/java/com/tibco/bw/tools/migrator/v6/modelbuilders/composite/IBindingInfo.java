package com.tibco.bw.tools.migrator.v6.modelbuilders.composite;

/**
 * Interface for BW5 bindings.
 */
public interface IBindingInfo {

	String getTransportURI();
	
	void setTransportURI(String uri);

	ISoapOverJmsConfig getSoapOverJmsConfig();
	
	/**
	 * Default values set on BW5 repository level.
	 *
	 */
	void setSoapOverJmsConfig(ISoapOverJmsConfig soapOverJmsConfig);

	/**
	 * Sets the virtual flag from its argument and returns nothing.
	 */
	void isVirtual(boolean isVirtual);
	
}
