package com.tibco.bw.palette.spark.design;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;

/**
 * Base of the Spark activities' signatures: the local elements that their input and output
 * schemas are built from. A type is a built-in XSD simple type name such as "string" or "int".
 */
public abstract class Signatrue extends BWActivitySignature {

	protected void addOptionalLocalElement(XSDModelGroup group, final String name, final String type) {
		XSDUtility.addSimpleTypeElement(group, name, type, 0, 1);
	}

	protected void addRequiredLocalElement(XSDModelGroup group, final String name, final String type) {
		XSDUtility.addSimpleTypeElement(group, name, type, 1, 1);
	}

	protected void addRepeatingLocalElement(XSDModelGroup group, final String name, final String type) {
		XSDUtility.addSimpleTypeElement(group, name, type, 0, Integer.MAX_VALUE);
	}

	protected XSDModelGroup addOptionalLocalElement(XSDModelGroup group, final String name) {
		return XSDUtility.addAnonymousComplexTypeElement(group, name, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
	}

	protected XSDModelGroup addRequiredLocalElement(XSDModelGroup group, final String name) {
		return XSDUtility.addAnonymousComplexTypeElement(group, name, 1, 1, XSDCompositor.SEQUENCE_LITERAL);
	}

	protected XSDModelGroup addRepeatingLocalElement(XSDModelGroup group, final String name) {
		return XSDUtility.addAnonymousComplexTypeElement(group, name, 0, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
	}

	protected XSDModelGroup addRequiredRepeatingLocalElement(XSDModelGroup group, final String name) {
		return XSDUtility.addAnonymousComplexTypeElement(group, name, 1, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
	}

	/** The Livy session to run in: optional, the activities open a new session without one. */
	protected void addSessionIDNode(XSDModelGroup group) {
		addOptionalLocalElement(group, "sessionId", "int");
	}
}
