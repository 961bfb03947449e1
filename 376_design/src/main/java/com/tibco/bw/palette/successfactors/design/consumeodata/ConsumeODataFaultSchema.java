/*
 * Reads the SuccessFactors schema from the classpath and picks out the element declarations for
 * the two fault names in a fixed list. A shared instance serves callers, and getFaultTypes
 * resolves each name against the schema that instance loads. Names the schema does not declare are
 * skipped, so the returned list may be shorter or empty.
 */
package com.tibco.bw.palette.successfactors.design.consumeodata;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.successfactors.design.SFConstants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class ConsumeODataFaultSchema extends BWExtensionActivitySchema implements
		SFConstants {
	public static final ConsumeODataFaultSchema INSTANCE = new ConsumeODataFaultSchema();

	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash resolves the path from the classpath root, and the call returns null
		// when no such resource exists.
		return getClass().getResourceAsStream(CONSUME_ODATA_SCHEMA_PATH);
	}

	private String[] FAULT_SCHEMA = { "SuccessFactorsSystemException", "SuccessFactorsPluginException" };

	public List<XSDElementDeclaration> getFaultTypes() {

		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();

		for (int i = 0; i < FAULT_SCHEMA.length; i++) {
			String name = FAULT_SCHEMA[i];
			// Resolution goes through the shared INSTANCE rather than this, so every caller looks
			// names up in that one instance's schema.
			XSDElementDeclaration faultTypesElement = INSTANCE.loadSchema()
					.resolveElementDeclaration(name);
			if (faultTypesElement != null) {
				faultTypeElements.add(faultTypesElement);
			}
		}

		return faultTypeElements;
	}

}
