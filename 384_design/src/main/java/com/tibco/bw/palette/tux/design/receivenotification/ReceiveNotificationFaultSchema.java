/*
 * Loads the activity's fault XSD from the bundled schema resource and picks out its fault element
 * declarations; the shared INSTANCE supplies both the stream and the loaded schema.
 */
package com.tibco.bw.palette.tux.design.receivenotification;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ReceiveNotificationFaultSchema extends BWExtensionActivitySchema {
	private static final String SCHEMA_PATH = "/schema/ReceiveNotification.xsd";
	public static final ReceiveNotificationFaultSchema INSTANCE = new ReceiveNotificationFaultSchema();

	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(SCHEMA_PATH);
	}
	
	public List<XSDElementDeclaration> getFaultTypes() {
		List<XSDElementDeclaration> faultItems = new ArrayList<XSDElementDeclaration>();
		// Loads through the shared INSTANCE rather than this object, so every instance reports the
		// same faults.
		XSDSchema faultSchema = INSTANCE.loadSchema();

		String faultItemNameTuxedoPluginException = "TuxedoPluginException";

		XSDElementDeclaration item = faultSchema.resolveElementDeclaration(faultItemNameTuxedoPluginException);
		// A schema without that element yields an empty list, not null.
		if (item != null) {
			faultItems.add(item);
		}

		return faultItems;
	}


}
