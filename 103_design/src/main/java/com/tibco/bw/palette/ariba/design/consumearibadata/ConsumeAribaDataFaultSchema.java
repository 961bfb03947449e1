/*
 * Loads the Ariba XSD from the classpath and resolves a fixed list of fault element names from it,
 * giving the fault types that the activity signature reports.
 */
package com.tibco.bw.palette.ariba.design.consumearibadata;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.ariba.design.AribaConstants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class ConsumeAribaDataFaultSchema extends BWExtensionActivitySchema implements AribaConstants {
	public static final ConsumeAribaDataFaultSchema INSTANCE = new ConsumeAribaDataFaultSchema();
	/**
	 * The element names are looked up in this order, and a name the schema does not declare is
	 * left out, so the result may hold fewer than two entries.
	 */
	private String[] FAULT_SCHEMA = new String[]{"SAPAribaSystemException", "SAPAribaPluginException"}; 
	
	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(CONSUME_ARIBA_SCHEMA_PATH);
	}
	
	public List<XSDElementDeclaration> getFaultTypes() {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		for (int i = 0; i < FAULT_SCHEMA.length; i++) {
			String name = FAULT_SCHEMA[i];
			// Resolves through the shared INSTANCE rather than this object, and loadSchema is
			// called again on each pass of the loop.
			XSDElementDeclaration faultTypesElement = INSTANCE.loadSchema().resolveElementDeclaration(name);
			if(faultTypesElement != null) {
				faultTypeElements.add(faultTypesElement);
			}
		}
		return faultTypeElements;
	}
	
}
