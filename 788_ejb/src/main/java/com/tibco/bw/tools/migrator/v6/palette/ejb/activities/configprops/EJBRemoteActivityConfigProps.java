/*
 * Byte keys, numbered from 0xb to 0x10, that name the settings of an EJB remote activity when they
 * are read from a ConfigProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.ejb.activities.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface EJBRemoteActivityConfigProps extends CommonProps {
	final static byte EJBHOMEACTIVITY = 0xb;
	final static byte REMOTECLASS = 0xc;
	final static byte REMOTEMETHOD = 0xd;
	final static byte EJBREMOTEMETHODRETURN = 0xe;
	final static byte EJBREMOTEPARAMETERS = 0xf;
	final static byte RELEASEEJB2REMOTE = 0x10;
}
