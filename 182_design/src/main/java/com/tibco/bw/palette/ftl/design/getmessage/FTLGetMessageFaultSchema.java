/*
 * Loads the Get Message fault schema from a classpath resource and exposes the fault element
 * declarations it defines, for use as the activity's fault types.
 */
package com.tibco.bw.palette.ftl.design.getmessage;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class FTLGetMessageFaultSchema extends BWExtensionActivitySchema  {
	
	private static String schemaPath = "/schema/FTLGetMessageFault.xsd";
	
	public static final String[] FTL_GETMESSAGE_FAULT_NAMES = {
		"FTLGetMessageFault",
		};
	
	// Singleton
	public static final FTLGetMessageFaultSchema INSTANCE = new FTLGetMessageFaultSchema();
	
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes the path resolve from the classpath root, not from this class's
		// package.
		return this.getClass().getResourceAsStream(schemaPath);
	}
	
	/**
	 * Each listed name is resolved against the loaded schema; names that don't resolve are
	 * skipped, so the list can be empty.
	 */
	public List<XSDElementDeclaration> getFaultTypes(){
		List<XSDElementDeclaration> list = new ArrayList<XSDElementDeclaration>();
		for (String name : FTL_GETMESSAGE_FAULT_NAMES) {
			XSDElementDeclaration elementDeclaration = INSTANCE.loadSchema().resolveElementDeclaration(name); 
			if (elementDeclaration != null) {
				list.add(elementDeclaration);
			}
		}
		return list;
	}
}
