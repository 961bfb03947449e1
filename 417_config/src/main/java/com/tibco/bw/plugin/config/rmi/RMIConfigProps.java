/*
 * Names four byte codes, 11 to 14, for RMI settings, alongside whatever CommonProps declares.
 */
package com.tibco.bw.plugin.config.rmi;

import com.tibco.bw.plugin.config.CommonProps;

public interface RMIConfigProps extends CommonProps
{
	public final static byte ALIAS_LIBRARY = 11;
	public final static byte REMOTE_OBJECT_NAME = 12;
	public final static byte REGISTRY_HOSTNAME = 13 ;
	public final static byte REGISTRY_SERVER_PORT = 14 ;
}
