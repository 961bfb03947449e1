/*
 * Byte keys, numbered upward from 0xb, that name each setting of an EJB home activity, such as
 * JNDI name, home class and method, caching and cleanup flags, for lookup in a ConfigProps; it
 * also inherits every CommonProps member.
 */
package com.tibco.bw.tools.migrator.v6.palette.ejb.activities.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface EJBHomeActivityConfigProps extends CommonProps {
	final static byte EJBGLOBALINSTANCE = 0xb;
	final static byte JNDINAME = 0xc;
	final static byte HOMECLASSNAME = 0xd;
	final static byte HOMEMETHODNAME = 0xe;
	final static byte HOMEMETHODRETURN = 0xf;
	final static byte CACHEHOME = 0x10;
	final static byte CACHESTATELESSREMOTE = 0x11;
	final static byte INVOKECLEANUPMETHOD = 0x12;
	final static byte CLEANUPMETHOD = 0x13;
	final static byte CLASSNAME = 0x14;
	final static byte CONSTRUCTDECLAREDCLASS = 0x15;
	final static byte CACHEDECLAREDCLASS = 0x16;
	final static byte METHODNAME = 0x17;
	final static byte EXCEPTIONTYPES = 0x18;
	final static byte REMOTEINTERFACENAME = 0x19;
	final static byte HOMEMETHODPARAMETERS = 0x1a;
}
