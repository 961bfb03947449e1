/*
 * Byte keys for the listener's event type, host, port and HTTP credentials, paired with
 * ExpandedName element names for the same settings. The interface also inherits every key of
 * NetsuiteConfigProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.netsuite;

import com.tibco.xml.data.primitive.ExpandedName;

public interface RecordListenerActivityConfigProps extends NetsuiteConfigProps {
	byte EVENT_TYPE = 31;
	byte HOST_NAME = 32; 
	byte LISTENER_PORT = 33;
	byte LISTENER_USER_NAME = 34;
	byte LISTENER_USER_PWD = 35;

	ExpandedName EVENT_TYPE_EN = ExpandedName.makeName("netSuiteEventType");
	ExpandedName HOST_NAME_EN = ExpandedName.makeName("hostname");
	ExpandedName LISTENER_PORT_EN = ExpandedName.makeName("port");
	ExpandedName LISTENER_USER_NAME_EN = ExpandedName.makeName("httpusername");
	ExpandedName LISTENER_USER_PWD_EN = ExpandedName.makeName("httppassword");
}
