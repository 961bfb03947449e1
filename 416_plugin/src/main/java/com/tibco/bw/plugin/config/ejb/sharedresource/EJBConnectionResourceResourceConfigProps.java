/*
 * Byte ids, 11 to 19, that EJBConnectionResourceResourceConfigPropsProvider switches on to choose
 * which setting of the EJB connection shared resource to return as a string.
 */
package com.tibco.bw.plugin.config.ejb.sharedresource;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * 
 * EJB resource configuration properties.
 * 
 * 
 */
public interface EJBConnectionResourceResourceConfigProps extends CommonProps {

	public byte CONTEXTFACTORY = 11;

	public byte CONTEXTURL = 12;

	public byte USERNAME = 13;

	public byte PASSWORD = 14;

	public byte MAXCONNECTION = 15;

	public byte CONNRETRIES = 16;

	public byte TESTCONNECTION = 17;

	public byte USESHAREDJNDICONFIG = 18;

	public byte JNDISHAREDCONFIGURATION = 19;


}
