package com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl;

import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.IBindingInfo;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.ISoapOverJmsConfig;

/**
 * This class represents a BindingInfo which contains information about the type of binding and other information 
 * when the component is for a service endpoint.
 *
 */
public class BindingInfo implements IBindingInfo {
	/**
	 * Not virtual until isVirtual(true) is called. The transport URI and SOAP-over-JMS config stay
	 * null until set.
	 */
	private boolean isVirtual = false; 
	private String transportURI;
	private ISoapOverJmsConfig soapOverJMSConfig;

	public boolean isVirtual() {
		return isVirtual;
	}
	
	/**
	 * The boolean overload is the setter. The no-argument isVirtual() reads the flag.
	 */
	@Override
	public void isVirtual(boolean isVirtual){
		this.isVirtual = isVirtual;
	}
	@Override
	public String getTransportURI(){
		return this.transportURI;
	}
	@Override
	public void setTransportURI(String transportURI){
		this.transportURI = transportURI;
	}
	
	@Override
	public ISoapOverJmsConfig getSoapOverJmsConfig(){
		return this.soapOverJMSConfig; 
	}
	
	@Override
	public void setSoapOverJmsConfig(ISoapOverJmsConfig soapOverJMSConfig){
		this.soapOverJMSConfig = soapOverJMSConfig;
	}
}
