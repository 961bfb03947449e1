/*
 * Loads the activity's fault schema from the classpath and returns the fault element declarations
 * it defines, through one shared instance.
 */
package com.tibco.bw.palette.saphanadb.odata.design.exception;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class SapHanaDbODataException extends BWExtensionActivitySchema{

	public static final SapHanaDbODataException INSTANCE = new SapHanaDbODataException();

	/**
	 * Names looked up in the loaded schema; a name that does not resolve is skipped, so the
	 * returned list can hold fewer than two elements.
	 */
	private String[] FAULT_SCHEMA = { "SapHanaDatabaseODataSystemException", "SapHanaDatabaseODataPluginException" };

	protected InputStream getSchemaAsInputStream() {
		return this.getClass().getResourceAsStream("/schema/SapHanaDbODataException.xsd");
	}

	public List<XSDElementDeclaration> getFaultTypes() {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();

		for (int i = 0; i < FAULT_SCHEMA.length; i++) {
			String name = FAULT_SCHEMA[i];
			// The schema is loaded through INSTANCE rather than this, for each name in turn.
			XSDElementDeclaration faultTypesElement = INSTANCE.loadSchema().resolveElementDeclaration(name);

			if (null != faultTypesElement) {
				faultTypeElements.add(faultTypesElement);
			}
		}

		return faultTypeElements;
	}
}
