/*
 * Builds the Salesforce palette's install paths, each layered on the previous one, starting from
 * the BW home directory.
 */
package com.tibco.bw.palette.salesforce.design.util;

import com.tibco.bw.design.util.BWResourceUtil;

public class ProductHelper {

	public static String getPluginVersion()
	{
		return "6.9";
	}

	public static String getBWHome()
	{
		return BWResourceUtil.getBWHome();
		
	}
    public static String getExtensionPaletteHome() {
        String bwHome = getBWHome();
        // Drops the last path segment of BW home, so "/opt/bw/6.x" becomes "/opt/bw/palettes";
        // with no "/", lastIndexOf returns -1 and substring throws.
        return bwHome.substring(0, bwHome.lastIndexOf("/")) + "/palettes";
    }

	public static String getPluginHome()
	{
		return getExtensionPaletteHome() + "/salesforce/" + getPluginVersion();
	}

	public static String getWSDLDir()
	{
		return getPluginHome()+"/wsdls/";
	}
	
	public static String getWSDLConfigFile()
	{
		return getWSDLDir()+"/SalesforceWSDLs.xml";
	}
}
