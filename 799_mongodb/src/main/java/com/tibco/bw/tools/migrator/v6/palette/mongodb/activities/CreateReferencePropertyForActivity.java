/*
 * Turns a shared-resource path from the activity config into a process property that references
 * that resource, and returns the property's name, or "" when no path is set. For example,
 * "/Resources/Conn.sharedmongodb" yields the value "Resources.Conn", which is then made an NCName.
 */
package com.tibco.bw.tools.migrator.v6.palette.mongodb.activities;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.mongodb.model.helper.MongoDBConstants;

import javax.xml.namespace.QName;

public class CreateReferencePropertyForActivity {

	/**
	 * Shared across calls and set only in the "MongoDBProperty" branch, so any other property name
	 * reuses the last value, which is null before the first call.
	 */
	private static QName qname = null;

	public static String createReferenceProperty(ConfigProps configprops, byte propertyId, IMigrationContext context,
			String propertyName) {
		String referenceProperty = "";
		String sharedResourceConfig = configprops.getPropertyValueAsString(propertyId);
		// A null or empty config skips all work, and the method returns "".
		if (sharedResourceConfig != null && !"".equals(sharedResourceConfig)) {
			if (sharedResourceConfig.startsWith("/")) {
				sharedResourceConfig = sharedResourceConfig.substring(1);
			}
			int index = sharedResourceConfig.lastIndexOf(".");
			String pointFront = sharedResourceConfig.substring(0, index);
			String pointBehind = sharedResourceConfig.substring(index);
			if (pointFront.contains("/")) {
				String[] values = pointFront.split("/");
				String pointFrontValueTemp = values[0];
				for (int i = 1; i < values.length; i++) {
					pointFrontValueTemp += ("." + values[i]);
				}
				sharedResourceConfig = pointFrontValueTemp + pointBehind;
			}
			String propertyValue = "";
			if (propertyName.equals("MongoDBProperty")) {
				// index was taken before the slashes became dots, and the swap keeps the length,
				// so for "Resources/Conn.sharedmongodb" index 14 still cuts out "Resources.Conn".
				propertyValue = sharedResourceConfig.substring(0, index);
				propertyValue = NCNameUtils.makeNCName(propertyValue);
				qname = MongoDBConstants.MONGODBCONNECTION_QNAME;
			} 
			if (propertyValue.startsWith("/")) {
				propertyValue = propertyValue.substring(1);
			}
			ProcessProperty processProperty = MigrationUtils.createProcessProperty(context, propertyName, qname,
					propertyValue);
			referenceProperty = processProperty.getName();
		}
		return referenceProperty;
	}
}
