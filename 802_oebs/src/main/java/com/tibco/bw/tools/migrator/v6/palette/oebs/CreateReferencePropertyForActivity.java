/*
 * Turns a shared-connection path stored in an activity's ConfigProps into a process property, and
 * returns that property's name. The leading slash is dropped and folder separators become dots.
 * For "oebsProperty", the part before the last dot becomes an NCName and is paired with the OEBS
 * connection QName. MigrationUtils then creates the property from these values.
 */
package com.tibco.bw.tools.migrator.v6.palette.oebs;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;

import javax.xml.namespace.QName;

public class CreateReferencePropertyForActivity {

	/**
	 * Shared by every call. It is assigned only in the "oebsProperty" branch and is then passed to
	 * createProcessProperty.
	 */
	private static QName qname = null;
	public final static String OEBSCONNECTION_SHARED_RESOURCE_NAME = "OEBSConnection";//$NON-NLS-1$
	public final static QName OEBSCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/oebs",OEBSCONNECTION_SHARED_RESOURCE_NAME, "oebs");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$

	/*
	 * (non-Javadoc)
	 * @param propertyName "oebsProperty"
	 * Create reference property according the shared resource.
	 */
	public static String createReferenceProperty(ConfigProps configProps,byte propertyIndex,IMigrationContext context,String propertyName){
		String referenceProperty = "";//$NON-NLS-1$
		String sharedResourceConfig = configProps.getPropertyValueAsString(propertyIndex);
		if(sharedResourceConfig!=null&&!"".equals(sharedResourceConfig)) {//$NON-NLS-1$
			if(sharedResourceConfig.startsWith("/")) {//$NON-NLS-1$
				sharedResourceConfig = sharedResourceConfig.substring(1);
			}
			// The value must contain a dot, because with none, index is -1 and substring throws
			// StringIndexOutOfBoundsException. Example: "/Shared/Conn.ext" becomes
			// "Shared/Conn.ext", so index is 11, pointFront is "Shared/Conn" and pointBehind is
			// ".ext".
			int index = sharedResourceConfig.lastIndexOf(".");//$NON-NLS-1$
			String pointFront = sharedResourceConfig.substring(0,index);
			String pointBehind = sharedResourceConfig.substring(index);
			// turn the folder path in front of the extension into a dotted name
			if(pointFront.contains("/")) {//$NON-NLS-1$
				String[] values = pointFront.split("/");//$NON-NLS-1$
				String pointFrontValueTemp =values[0];
				for(int i=1;i<values.length;i++) {
					pointFrontValueTemp += "."+values[i];//$NON-NLS-1$
				}
				sharedResourceConfig = pointFrontValueTemp+pointBehind;
			}
			String propertyValue = "";//$NON-NLS-1$
			if(propertyName.equals("oebsProperty")){//$NON-NLS-1$
				 // index still fits the rewritten string because each "/" was replaced by exactly
				 // one ".". The example gives "Shared.Conn", which becomes "Shared_Conn" before
				 // makeNCName.
				 propertyValue = sharedResourceConfig.substring(0,index);
			     propertyValue = propertyValue.replace('.', '_');
			     propertyValue = NCNameUtils.makeNCName(propertyValue);
			     qname = OEBSCONNECTION_QNAME;
			}
			if(propertyValue.startsWith("/")) {//$NON-NLS-1$
				propertyValue = propertyValue.substring(1);
			}
			ProcessProperty processProperty = MigrationUtils.createProcessProperty(context, propertyName, qname, propertyValue);
			referenceProperty = processProperty.getName();
		}
		// Stays empty when the configured value is null or empty.
		return referenceProperty;
	}
}
