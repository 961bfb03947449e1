/*
 * Writes a WSDL with one service and a port type of two operations, then gets the port type and
 * the service from the builder's shared instance. It builds a role from the port type and adds two
 * partner links for that role to a new process. The checks cover the partner role, that insert is
 * the first operation, that the process holds both links in creation order, and that the two names
 * share the service name as a prefix but differ.
 */
package com.tibco.bw.palette.servicenow.design.partnerlink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.design.resource.builder.WsdlxBuilder;
import com.tibco.bw.palette.servicenow.design.utils.PartnerLinkUtils;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The reference partner link that a ServiceNow invoke gets for its table's WSDL. */
class PartnerLinkBuilderTest {

	/**
	 * Maps .wsdl to the WSDL resource factory once for the class, before getPortType and
	 * getService load the file.
	 */
	@BeforeAll
	static void registerWsdlResources() {
		// what the platform does for the WSDL plug-in
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().putIfAbsent("wsdl", new WSDLResourceFactoryImpl());
	}

	@Test
	void makesReferenceLinksNamedAfterTheServiceEachUnique(@TempDir Path dir) throws Exception {
		Path wsdl = dir.resolve("incident.wsdl");
		Files.writeString(wsdl, "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/'"
				+ " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:tns='http://www.service-now.com/incident'"
				+ " targetNamespace='http://www.service-now.com/incident'><wsdl:message name='req'/>"
				+ "<wsdl:portType name='ServiceNowSoap'><wsdl:operation name='insert'><wsdl:input message='tns:req'/></wsdl:operation>"
				+ "<wsdl:operation name='get'><wsdl:input message='tns:req'/></wsdl:operation></wsdl:portType>"
				+ "<wsdl:binding name='ServiceNowSoapBinding' type='tns:ServiceNowSoap'/><wsdl:service name='ServiceNow_incident'>"
				+ "<wsdl:port name='ServiceNowSoap' binding='tns:ServiceNowSoapBinding'>"
				+ "<soap:address location='https://dev1.service-now.com/incident.do?SOAP'/></wsdl:port></wsdl:service></wsdl:definitions>");
		PortType portType = PartnerLinkBuilder.INSTANCE.getPortType(wsdl.toString());
		Service service = PartnerLinkBuilder.INSTANCE.getService(wsdl.toString());
		// Builds the partner link type role for the port type. getRole is read only after build.
		WsdlxBuilder roles = new WsdlxBuilder(portType);
		roles.build();
		Role role = roles.getRole();
		Process process = BPELFactory.eINSTANCE.createProcess();

		// Both calls pass the same process, role, service and flags, so only the link names can
		// tell the two links apart.
		PartnerLink link = PartnerLinkUtils.createPartnerLink(process, role, service, false, false, false, false, false);
		PartnerLink second = PartnerLinkUtils.createPartnerLink(process, role, service, false, false, false, false, false);

		assertSame(role, link.getPartnerRole());
		// insert is declared before get in the port type, so it is the first operation.
		assertEquals("insert", PartnerLinkBuilder.INSTANCE.getFirstOperation(link, role).getName());
		// Each call appends its link to the process's partner links in creation order.
		assertEquals(java.util.List.of(link, second), process.getPartnerLinks().getChildren());
		assertTrue(link.getName().startsWith("ServiceNow_incident"), link.getName());
		// The same service name twice still gives two distinct link names.
		assertNotEquals(link.getName(), second.getName());
	}
}
