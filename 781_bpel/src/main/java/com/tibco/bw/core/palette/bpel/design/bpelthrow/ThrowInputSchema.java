package com.tibco.bw.core.palette.bpel.design.bpelthrow;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

import com.tibco.bw.core.model.util.BWExtensionElementUtil;
import com.tibco.bw.design.util.XSDUtility;

/**
 * The schema of the fault that a throw activity raises when it names none of its own: a message and a message code.
 */
public final class ThrowInputSchema {

	/** The name of the default fault's element, in the engine's fault namespace. */
	public static final QName DEFAULT_FAULT = new QName(BWExtensionElementUtil.FAULT_NS, "DefaultFault");

	private static XSDElementDeclaration defaultFault;

	private ThrowInputSchema() {
	}

	/** The default fault's element. */
	public static synchronized XSDElementDeclaration getDefaultFault() {
		if (defaultFault == null) {
			XSDSchema schema = XSDUtility.createSchema(DEFAULT_FAULT.getNamespaceURI());
			XSDModelGroup fault = XSDUtility.addComplexTypeElement(schema, DEFAULT_FAULT.getLocalPart(), DEFAULT_FAULT.getLocalPart(),
					XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(fault, "msg", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(fault, "msgCode", "string", 0, 1);
			schema.updateElement();
			defaultFault = schema.resolveElementDeclaration(DEFAULT_FAULT.getLocalPart());
		}
		return defaultFault;
	}
}
