/*
 * Holds two fixed tables of SAP connection properties, with static lookups over them. The first
 * table lists each module property as name, type and default value, and backs the name, type,
 * default and full-row lookups. The second pairs a module property name with the binding template
 * it fills. The connection wizard reads both tables whole: one to create module properties and
 * substitution variables, the other to create substitution bindings.
 */
package com.tibco.bw.sharedresource.sapconnection.design.wizard.sapconnection;

public class SAPConnectionModulePropertyUtil {
	/**
	 * Rows are {name, type, default}. Only SAPPassword has type Password, and only SAPLogonGroup
	 * and SAPGatewayService have non-empty defaults.
	 */
	private static final String[][] defaultModuleProperties = new String[][] {
			{ "SAPAppServer", "String", "" }, { "SAPSystemNumber", "String", "" },
			{ "SAPClient", "String", "" }, { "SAPUserName", "String", "" },
			{ "SAPPassword", "Password", "" }, {
					"SAPSystemName", "String", "" }, {
					"SAPMsgServer", "String", "" }, {
					"SAPLogonGroup", "String", "PUBLIC" }, { 
					"SAPProgramID", "String", "" }, {
					"SAPGatewayService", "String", "sapgw00" }, {
					"SAPGatewayHost", "String", "" }, {
					"SAPSncMode", "String", "" }, {
					"SAPSncPartnername", "String", "" }, {
					"SAPSncQop", "String", "" }, {
					"SAPSncMyname", "String", "" },
					{"SAPSncLib", "String", "" } };

	/**
	 * Rows are {module property, template}. SAPSncMode, SAPSncQop and SAPSncLib each appear twice,
	 * once with a plain template and once with an s_ prefixed one.
	 */
	private static final String[][] bindingProperties = new String[][] {
            { "SAPAppServer", "appServer" }, { "SAPSystemNumber", "systemNumber" },
            { "SAPClient", "client" }, { "SAPUserName", "userName" },
            { "SAPPassword", "password" }, { "SAPSystemName", "systemName" },
            { "SAPMsgServer", "msgServer" }, { "SAPLogonGroup", "groupName" },
            { "SAPSncMode", "snc_mode" }, {
					"SAPSncPartnername", "snc_partnername" }, { "SAPSncQop",
            	"snc_qop" }, { "SAPSncLib", "snc_lib" },
            	{ "SAPProgramID", "s_programID" }, { "SAPGatewayService", "s_gatewayService" }, 
            	{ "SAPGatewayHost", "s_gatewayHost" }, { "SAPSncMode", "s_snc_mode" }, 
            	{ "SAPSncQop", "s_snc_qop" }, { "SAPSncMyname", "s_snc_myname" },
            	{ "SAPSncLib", "s_snc_lib" }  };

    /**
     * Matches case-sensitively and returns the first row found, so SAPSncMode yields snc_mode,
     * never s_snc_mode. An unknown name yields an empty string.
     */
    public static String getBindingTemplateByPropName(String name) {
    	for (int i = 0; i < bindingProperties.length; i++) {
            if (bindingProperties[i][0].equals(name)) {
                return bindingProperties[i][1];
            }
    	}
		return ""; //$NON-NLS-1$
    }


	public static String[][] getSAPDefaultModuleProperty() {
		return defaultModuleProperties;
	}

	public static String[][] getSAPBindingProperty() {
        return bindingProperties;
    }

	public static final String UNKNOWN = "unknown"; //$NON-NLS-1$

	/**
	 * Matches ignoring case, so sapgatewayservice yields sapgw00. Names not in the table yield
	 * UNKNOWN rather than null.
	 */
	public static String getDefaultValueByName(String name) {
		int l = defaultModuleProperties.length;
		for (int i = 0; i < l; ++i) {
			if (defaultModuleProperties[i][0].equalsIgnoreCase(name)) {
				return defaultModuleProperties[i][2];
			}
		}
		return UNKNOWN;
	}

	public static String[] getPropertyByName(String name) {
		for (int i = 0; i < defaultModuleProperties.length; ++i) {
			if (defaultModuleProperties[i][0].equalsIgnoreCase(name))
				return defaultModuleProperties[i];
		}
		return null;
	}

	public static String[] getPropertyNames() {
		String r[] = new String[defaultModuleProperties.length];
		for (int i = 0; i < defaultModuleProperties.length; ++i) {
			r[i] = defaultModuleProperties[i][0];
		}
		return r;
	}

	public static String getTypeByName(String name) {
		for (int i = 0; i < defaultModuleProperties.length; ++i) {
			if (defaultModuleProperties[i][0].equalsIgnoreCase(name))
				return defaultModuleProperties[i][1];
		}
		return UNKNOWN;
	}

	private SAPConnectionModulePropertyUtil() {
	}
}
