/*
 * Shared values for the event poller: a default of one record per event, the polling, trigger and
 * update mode choices, and the connection resource QName.
 */
package com.tibco.bw.palette.adbplugin.design;

import javax.xml.namespace.QName;

public class DataEventPollerConstants 
{
	public static int recordPerEventDefault = 1;
	
	public static String[] pollingMethodValues = new String[] { "Timer" };
	
	public static String[] triggerMethodValues = new String[]{"Apply","Generate"};
	
	public static String[] updateModeValues = new String[]{"Update","Upsert"};
	
	public static QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/adbplugin", "ADBPluginConnection");

}
