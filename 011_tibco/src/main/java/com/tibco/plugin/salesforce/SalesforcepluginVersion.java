/*
 * Supplies the plugin's version string and its company and component names. The labels are read
 * once from a resource bundle when the class initializes, with hard-coded defaults used otherwise.
 */
package com.tibco.plugin.salesforce;

import java.util.ResourceBundle;

public final class SalesforcepluginVersion {
    public static final String version   = "2.4.0";
    public static final String build     = "Dev";
    public static final String buildDate = "${${_TIBCO_DATE_}}";

    private static String company;
    private static String component;
    private static String versionName;
    private static String buildName;
    
    /*
     * default property name of resource file.
     */
    private static final String RESOURCE_PROPERTY_NAME = "com.tibco.plugin.salesforce.resources";

    static {
	// if possible override default values from resource bundle
	company = "TIBCO Software Inc.";
	component = "TIBCO BusinessWorks Salesforce.com Plugin";	
	versionName = "version";
	buildName = "build";
	
	// Keys are read in order, and a missing bundle or key throws an exception that is silently
	// swallowed; fields read before the failure keep their bundle values and the rest keep the
	// defaults set above.
	try {
	    ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_PROPERTY_NAME);
	    component = bundle.getString("salesforce.resources.component.name");                  
	    company = bundle.getString("salesforce.resources.company.name");
	    buildName = bundle.getString("salesforce.resources.build.name");
	    versionName = bundle.getString("salesforce.resources.version.name");                  
	} catch (Exception e) {
	}
    }

    public static String getVersion() {
	
	// With the default labels this gives version 2.4.0, build Dev, followed by buildDate exactly
	// as declared.
	StringBuilder sb = new StringBuilder();
	sb.append(versionName).append(" ").append(version)
	.append(", ").append(buildName).append(" ").append(build)
	.append(", ").append(buildDate);
	return sb.toString();
    }

    public static String getCompany() {
	return company;
    }

    public static String getComponent() {
	return component;
    }

    /**
     * Prints a fixed product prefix rather than getCompany() or getComponent(), so bundle
     * overrides change only the version and build labels in this output.
     */
    public static void main(String[] argv) {
	System.out.println("TIBCO Software Inc. BusinessWorks Salesforce.com Plugin " + getVersion());
    }
}
