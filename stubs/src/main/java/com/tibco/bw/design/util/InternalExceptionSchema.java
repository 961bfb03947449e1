// Stand-in for the designer's schema of the engine's own faults (the engine is not here): the fault that an activity
// raises when it does not finish in its time.
package com.tibco.bw.design.util;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDConstants;

import com.tibco.bw.core.model.util.BWExtensionElementUtil;

public final class InternalExceptionSchema {

	private static XSDElementDeclaration activityTimeoutFault;

	private InternalExceptionSchema() {
	}

	/** The timeout fault's element, in the engine's fault namespace: its message and message code. */
	public static synchronized XSDElementDeclaration getActivityTimeoutFault() {
		if (activityTimeoutFault == null) {
			XSDFactory f = XSDFactory.eINSTANCE;
			XSDSchema schema = f.createXSDSchema();
			schema.setSchemaForSchemaQNamePrefix("xsd");
			schema.getQNamePrefixToNamespaceMap().put("xsd", XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
			schema.setTargetNamespace(BWExtensionElementUtil.FAULT_NS);
			XSDModelGroup sequence = f.createXSDModelGroup();
			sequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			for (String name : new String[] { "msg", "msgCode" }) {
				XSDElementDeclaration child = f.createXSDElementDeclaration();
				child.setName(name);
				child.setTypeDefinition(schema.getSchemaForSchema().resolveSimpleTypeDefinition("string"));
				XSDParticle particle = f.createXSDParticle();
				particle.setContent(child);
				sequence.getContents().add(particle);
			}
			XSDParticle content = f.createXSDParticle();
			content.setContent(sequence);
			XSDComplexTypeDefinition type = f.createXSDComplexTypeDefinition();
			type.setContent(content);
			XSDElementDeclaration fault = f.createXSDElementDeclaration();
			fault.setName("ActivityTimeoutFault");
			fault.setAnonymousTypeDefinition(type);
			schema.getContents().add(fault);
			schema.updateElement();
			activityTimeoutFault = fault;
		}
		return activityTimeoutFault;
	}
}
