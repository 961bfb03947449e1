// Stand-in for the designer's schema of the engine's own faults: only the activity timeout fault,
// built in memory.
package com.tibco.bw.design.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.util.XSDConstants;
import org.eclipse.xsd.util.XSDResourceImpl;

public class InternalExceptionSchema {

	public static final String NAMESPACE = "http://schemas.tibco.com/bw/pe/plugin/5.0/exceptions";

	private static XSDElementDeclaration activityTimeoutFault;

	/** The fault that an activity gives when it does not finish in its time: a message and a message code. */
	public static synchronized XSDElementDeclaration getActivityTimeoutFault() {
		if (activityTimeoutFault == null) {
			XSDFactory factory = XSDFactory.eINSTANCE;
			XSDSchema schema = factory.createXSDSchema();
			schema.setTargetNamespace(NAMESPACE);
			schema.setSchemaForSchemaQNamePrefix("xsd");
			schema.getQNamePrefixToNamespaceMap().put("xsd", XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
			schema.getQNamePrefixToNamespaceMap().put("tns", NAMESPACE);
			XSDModelGroup sequence = factory.createXSDModelGroup();
			sequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			for (String name : new String[] { "msg", "msgCode" }) {
				XSDElementDeclaration field = factory.createXSDElementDeclaration();
				field.setName(name);
				field.setTypeDefinition(schema.getSchemaForSchema().resolveSimpleTypeDefinition("string"));
				XSDParticle particle = factory.createXSDParticle();
				particle.setContent(field);
				sequence.getContents().add(particle);
			}
			XSDParticle content = factory.createXSDParticle();
			content.setContent(sequence);
			XSDComplexTypeDefinition type = factory.createXSDComplexTypeDefinition();
			type.setContent(content);
			XSDElementDeclaration fault = factory.createXSDElementDeclaration();
			fault.setName("ActivityTimedOutException");
			fault.setAnonymousTypeDefinition(type);
			schema.getContents().add(fault);
			new XSDResourceImpl(URI.createURI(NAMESPACE + ".xsd")).getContents().add(schema);
			schema.updateElement();
			activityTimeoutFault = fault;
		}
		return activityTimeoutFault;
	}
}
