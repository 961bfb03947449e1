/*
 * Loads the plugin's fault XSD from the classpath and turns a fixed list of fault names into their
 * element declarations. getFaultTypes passes FAULT_TYPE_ELEMENT_NAMES to getFaultElements, which
 * loads the schema through the shared INSTANCE and resolves each name in turn.
 */
package com.tibco.bw.palette.facebook.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class FacebookExceptionSchema extends BWExtensionActivitySchema {

	/* path to xsd file for facebook */
	public static String SCHEMA_FACEBOOK_PATH = "/schema/FBPluginExceptions.xsd";
	public static FacebookExceptionSchema INSTANCE = new FacebookExceptionSchema();

	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes the path absolute, so it is looked up from the root of
		// Facebook's class loader rather than from this package.
		return Facebook.class.getResourceAsStream(SCHEMA_FACEBOOK_PATH);
	}
	
	public static final String[] FAULT_TYPE_ELEMENT_NAMES = { "FBPluginException", "FBConnectionException", "FBOauthException" };
	
	
	public List<XSDElementDeclaration> getFaultTypes() {
		return getFaultElements(FAULT_TYPE_ELEMENT_NAMES);
	}
	
	private List<XSDElementDeclaration> getFaultElements(String[] names) {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		final XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		if(fileExceptionsSchema != null) {
			for(String faultElementName : names) {
				final XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
				// Names the schema does not resolve are skipped, so the list can be shorter than
				// the input, and a null schema gives an empty list.
				if(faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
		}
		return faultTypeElements;
	}
}
