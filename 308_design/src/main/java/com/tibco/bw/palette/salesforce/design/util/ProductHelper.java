/*
 * Derives the Salesforce palette's paths from BW home: the parent directory of BW home, then
 * "/palettes/salesforce/", the plugin version and "/wsdls/". For example, BW home "/x/bw" gives
 * "/x/palettes/salesforce/6.10/wsdls/".
 */
package com.tibco.bw.palette.salesforce.design.util;

import com.tibco.bw.design.util.BWResourceUtil;

public class ProductHelper
{
  public static String getPluginVersion()
  {
    return "6.10";
  }

  public static String getBWHome()
  {
    return BWResourceUtil.getBWHome();
  }

  public static String getExtensionPaletteHome()
  {
    final String bwHome = getBWHome();
    return bwHome.substring(0, bwHome.lastIndexOf("/")) + "/palettes";
  }

  public static String getPluginHome()
  {
    return getExtensionPaletteHome() + "/salesforce/" + getPluginVersion();
  }

  public static String getWSDLDir()
  {
    return getPluginHome() + "/wsdls/";
  }

  public static String getWSDLConfigFile()
  {
    return getWSDLDir() + "/SalesforceWSDLs.xml";
  }
}
