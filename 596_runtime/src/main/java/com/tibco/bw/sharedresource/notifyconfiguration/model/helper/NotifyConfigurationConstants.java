package com.tibco.bw.sharedresource.notifyconfiguration.model.helper;

import javax.xml.namespace.QName;

/**
 * Names of the Notify Configuration shared resource, in the form of the data format resource's
 * DataFormatConstants: its type is registered under this QName.
 */
public class NotifyConfigurationConstants {

	public final static String SHARED_RESOURCE_NAME = "NotifyConfiguration"; //$NON-NLS-1$

	public final static QName NOTIFY_CONFIGURATION_QNAME = new QName(
			"http://ns.tibco.com/bw/palette/notifyconfiguration", SHARED_RESOURCE_NAME, "notifyconfiguration");
}
