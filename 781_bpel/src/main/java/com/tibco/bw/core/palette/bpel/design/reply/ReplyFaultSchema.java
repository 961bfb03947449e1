package com.tibco.bw.core.palette.bpel.design.reply;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.migration.MigrationConstants;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The schema of the fault that a reply returns when its operation declares none: the undeclared
 * fault, holding the message that the service answers with.
 */
public final class ReplyFaultSchema {

	private static XSDElementDeclaration undeclaredFault;

	private ReplyFaultSchema() {
	}

	/** The undeclared fault's element. */
	public static synchronized XSDElementDeclaration getUndeclaredFault() {
		if (undeclaredFault == null) {
			XSDSchema schema = XSDUtility.createSchema(MigrationConstants.UN_DECLARED_FAULT_NS);
			XSDModelGroup fault = XSDUtility.addComplexTypeElement(schema, MigrationConstants.UN_DECLARED_FAULT,
					MigrationConstants.UN_DECLARED_FAULT, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(fault, "message", "string", 0, 1);
			schema.updateElement();
			undeclaredFault = schema.resolveElementDeclaration(MigrationConstants.UN_DECLARED_FAULT);
		}
		return undeclaredFault;
	}
}
