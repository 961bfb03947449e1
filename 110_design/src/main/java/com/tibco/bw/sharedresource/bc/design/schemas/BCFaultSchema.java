package com.tibco.bw.sharedresource.bc.design.schemas;

import com.tibco.bw.design.util.XSDUtility;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The fault of the BusinessConnect activities: one element that holds the message and code of the error, and the
 * transaction that it is about.
 */
public class BCFaultSchema {

	public static final String NAMESPACE = "http://schemas.tibco.com/bw/plugins/bc/BCExceptions"; //$NON-NLS-1$

	private static final String ROOT_ELEMENT_NAME = "BCPluginException"; //$NON-NLS-1$

	public String getRootElementName() {
		return ROOT_ELEMENT_NAME;
	}

	/** A new schema of the fault (each signature compiles its own). */
	public XSDSchema getSchema() {
		XSDSchema schema = XSDUtility.createSchema(NAMESPACE);
		XSDModelGroup fault = XSDUtility.addComplexTypeElement(schema, ROOT_ELEMENT_NAME, ROOT_ELEMENT_NAME + "Type", //$NON-NLS-1$
				XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(fault, "msg", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(fault, "msgCode", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(fault, BCIOSchema.TRANSACTION_ID, "string", 0, 1); //$NON-NLS-1$
		return schema;
	}
}
