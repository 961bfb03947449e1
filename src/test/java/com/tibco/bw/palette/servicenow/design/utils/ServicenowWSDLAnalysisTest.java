/*
 * Tests how the WSDL analysis reads a table WSDL file from disk into a cache. It checks the
 * operations in name order, the port type, the service name, the path part of the SOAP address and
 * the file's name. A missing file yields an empty operation list, and the test declares no checked
 * exception. A second analysis class reports a WSDL as no ServiceNow module when its definitions
 * element is unprefixed or when it declares no service. The WSDL resource factory is registered
 * once for the class because these tests run outside the platform.
 */
package com.tibco.bw.palette.servicenow.design.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.servicenow.design.store.ServicenowWSDLCache;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The wrapper invoke's reading of a ServiceNow table WSDL: the operations it offers and the service's address. */
class ServicenowWSDLAnalysisTest {

	/**
	 * The port type declares its operations as update, get, insert, so that the sorted result can
	 * be told apart from the declared order; there is one service with one SOAP port.
	 */
	private static final String WSDL = "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/'"
			+ " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:tns='http://www.service-now.com/incident'"
			+ " targetNamespace='http://www.service-now.com/incident'>"
			+ "<wsdl:message name='req'/><wsdl:message name='resp'/>"
			+ "<wsdl:portType name='ServiceNowSoap'>"
			+ "<wsdl:operation name='update'><wsdl:input message='tns:req'/><wsdl:output message='tns:resp'/></wsdl:operation>"
			+ "<wsdl:operation name='get'><wsdl:input message='tns:req'/><wsdl:output message='tns:resp'/></wsdl:operation>"
			+ "<wsdl:operation name='insert'><wsdl:input message='tns:req'/><wsdl:output message='tns:resp'/></wsdl:operation>"
			+ "</wsdl:portType>"
			+ "<wsdl:binding name='ServiceNowSoapBinding' type='tns:ServiceNowSoap'>"
			+ "<soap:binding transport='http://schemas.xmlsoap.org/soap/http' style='document'/></wsdl:binding>"
			+ "<wsdl:service name='ServiceNow_incident'>"
			+ "<wsdl:port name='ServiceNowSoap' binding='tns:ServiceNowSoapBinding'>"
			+ "<soap:address location='https://dev1.service-now.com/incident.do?SOAP'/></wsdl:port>"
			+ "</wsdl:service></wsdl:definitions>";

	/**
	 * The factory registry is global to the JVM, so putIfAbsent keeps a factory that another test
	 * class has already registered.
	 */
	@BeforeAll
	static void registerWsdlResources() {
		// what the platform does for the WSDL plug-in
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().putIfAbsent("wsdl", new WSDLResourceFactoryImpl());
	}

	@Test
	void readsSortedOperationsServiceAndAddressPath(@TempDir Path dir) throws Exception {
		Path wsdl = dir.resolve("incident.wsdl");
		// The analysis is given the file's path as a string, and the cache's WSDL name is taken
		// from it.
		Files.writeString(wsdl, WSDL);
		ServicenowWSDLCache cache = new ServicenowWSDLAnalysis(wsdl.toString()).getWdslCahe();
		// The declared order update, get, insert comes back as get, insert, update.
		assertEquals(List.of("get", "insert", "update"), cache.getOperations());
		assertEquals("ServiceNowSoap", cache.getPortTypeName());
		assertEquals("ServiceNow_incident", cache.getServiceName());
		// Only the path and query of the SOAP address are kept; the scheme and host are dropped.
		assertEquals("/incident.do?SOAP", cache.getEndPointURI());
		assertEquals("incident.wsdl", cache.getWsdlName());
	}

	@Test
	void aMissingFileLeavesNoOperations(@TempDir Path dir) {
		// The path names a file that does not exist in the fresh temp directory.
		ServicenowWSDLCache cache = new ServicenowWSDLAnalysis(new File(dir.toFile(), "none.wsdl").getPath()).getWdslCahe();
		assertTrue(cache.getOperations().isEmpty());
	}

	@Test
	void aWsdlWithoutPrefixedDefinitionsOrWithoutServiceIsNoModule(@TempDir Path dir) throws Exception {
		Path plain = dir.resolve("plain.wsdl");
		// The definitions element is in the WSDL namespace, but through a default namespace
		// instead of a wsdl: prefix.
		Files.writeString(plain, "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' targetNamespace='urn:orders'/>");
		Path abstractOnly = dir.resolve("abstract.wsdl");
		// This one is prefixed but declares no service, only the bare definitions element.
		Files.writeString(abstractOnly, "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' targetNamespace='urn:orders'/>");
		assertFalse(new WsdlDefinitionAnalysis(plain.toFile()).getCacheModel().isServicenowWdsl());
		assertFalse(new WsdlDefinitionAnalysis(abstractOnly.toFile()).getCacheModel().isServicenowWdsl());
	}
}
