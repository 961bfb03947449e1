/*
 * Byte ids, 11 to 16, that EJBRemoteActivityConfigPropsProvider switches on to choose which EJB
 * Remote activity setting to read from the configuration.
 */
package com.tibco.bw.plugin.config.ejb;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * 
 * EJB Remote activity configuration properties.
 * 
 * 
 */
public interface EJBRemoteActivityConfigProps extends CommonProps{

	public byte EJBHOMEACTIVITY = 11;

	public byte REMOTECLASS = 12;

	public byte REMOTEMETHOD = 13;

	public byte EJBREMOTEMETHODRETURN = 14;

	public byte EJBREMOTEPARAMETERS = 15;
	
	public byte RELEASEEJB2REMOTE = 16;

}
