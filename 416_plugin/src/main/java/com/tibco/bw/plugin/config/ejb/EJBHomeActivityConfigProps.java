/*
 * Byte ids, 11 to 17 and then 25 and 26, that EJBHomeActivityConfigPropsProvider switches on to
 * choose which EJB Home activity setting to read.
 */
package com.tibco.bw.plugin.config.ejb;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * 
 * EJB Home activity configuration properties.
 * 
 * 
 */
public interface EJBHomeActivityConfigProps extends CommonProps {

	public byte EJBGLOBALINSTANCE = 11;

	public byte JNDINAME = 12;

	public byte HOMECLASSNAME = 13;

	public byte HOMEMETHODNAME = 14;

	public byte HOMEMETHODRETURN = 15;
	
	public byte CACHEHOME = 16;

	public byte CACHESTATELESSREMOTE = 17;

	public byte REMOTEINTERFACENAME = 25;

	public byte HOMEMETHODPARAMETERS = 26;

}
