// Stand-in for the designer's report of a catch-all (the designer is not here): the FaultDetails element that a
// catch-all's fault variable holds, declared as the engine builds it (unqualified children in its order).
package com.tibco.bw.core.design.model.report.impl;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDConstants;

import com.tibco.bw.core.model.util.BWExtensionElementUtil;

public class CatchAllReportImpl {

	private static final String[] CHILDREN = { "ActivityName", "Data", "Msg", "MsgCode", "ProcessStack", "StackTrace",
			"FullClass", "Class" };

	public XSDElementDeclaration createCatchAllFaultDetailsElement() {
		XSDFactory f = XSDFactory.eINSTANCE;
		XSDSchema schema = f.createXSDSchema();
		schema.setSchemaForSchemaQNamePrefix("xsd");
		schema.getQNamePrefixToNamespaceMap().put("xsd", XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
		schema.setTargetNamespace(BWExtensionElementUtil.FAULT_NS);
		schema.getQNamePrefixToNamespaceMap().put("tns", BWExtensionElementUtil.FAULT_NS);
		XSDModelGroup sequence = f.createXSDModelGroup();
		sequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		for (String name : CHILDREN) {
			XSDElementDeclaration child = f.createXSDElementDeclaration();
			child.setName(name);
			child.setTypeDefinition(schema.getSchemaForSchema().resolveTypeDefinition(
					"Data".equals(name) ? "anyType" : "string"));
			XSDParticle particle = f.createXSDParticle();
			particle.setMinOccurs(0);
			particle.setContent(child);
			sequence.getContents().add(particle);
		}
		XSDParticle content = f.createXSDParticle();
		content.setContent(sequence);
		XSDComplexTypeDefinition type = f.createXSDComplexTypeDefinition();
		type.setContent(content);
		XSDElementDeclaration faultDetails = f.createXSDElementDeclaration();
		faultDetails.setName("FaultDetails");
		faultDetails.setAnonymousTypeDefinition(type);
		schema.getContents().add(faultDetails);
		return faultDetails;
	}
}
