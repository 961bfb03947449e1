/*
 * Requester values: the connection shared-resource QName and a minimum timeout spinner value of
 * 180.
 */
package com.tibco.bw.palette.adbplugin.design;

import javax.xml.namespace.QName;

public class DataRequesterConstants
{
	public static QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/adbplugin",
			"ADBPluginConnection");
	
	public static int TIMEOUT_SPINNER_MINIMUM_VALUE = 180;
}
