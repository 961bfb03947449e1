/*
 * Loads the bundled SAP XSD from the classpath and offers its SAPPluginException element as the
 * fault list for the IDoc acknowledgment activity.
 */
package com.tibco.bw.palette.sap.design.idocacknowledgment;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class IDocAcknowledgmentFaultSchema extends BWExtensionActivitySchema {
	
	private static final String schemaPath = "/schema/SAPSchema.xsd";
	public static final IDocAcknowledgmentFaultSchema INSTANCE = new IDocAcknowledgmentFaultSchema();
	
	public IDocAcknowledgmentFaultSchema() {
		
	}
	
	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(schemaPath);
	}
	
	/**
	 * Builds a new list on each call, going through INSTANCE's loaded schema. The list holds the
	 * one resolved declaration, or is empty when resolution gives null, so callers get a list and
	 * never null.
	 */
	public List<XSDElementDeclaration> getFaultTypes() {
		List<XSDElementDeclaration> fEList = new ArrayList<XSDElementDeclaration>();
		XSDElementDeclaration fED = IDocAcknowledgmentFaultSchema.INSTANCE.loadSchema().resolveElementDeclaration("SAPPluginException");
		if(fED != null)
			fEList.add(fED);
		return fEList;
	}

}
