/*
 * Runs the module-properties generator as a command on a temporary project, using a one-operation
 * WSDL written to disk, and collects the composite properties it leaves in the module by name, in
 * the composite's order. user.home is pointed at the test's directory so the generator looks for
 * its config file there, and it is restored after each test. The second test runs the generator
 * twice to show that no property is added twice and that the user name comes from that config
 * file.
 */
package com.tibco.bw.palette.servicenow.design.moduleproperties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.palette.servicenow.design.store.ServicenowWSDLCache;
import com.tibco.bw.palette.servicenow.design.utils.ServicenowWSDLAnalysis;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The module properties that choosing a ServiceNow table adds to the module: its endpoint, credentials and HTTP client. */
class ModulePropertiesGeneratorTest {

	/**
	 * The real home, read when the instance is created and before any test changes it, so that
	 * restoreHome can put it back.
	 */
	private final String home = System.getProperty("user.home");

	/**
	 * Runs once for the class. putIfAbsent keeps any factory that is already registered for .wsdl.
	 */
	@BeforeAll
	static void registerWsdlResources() {
		// what the platform does for the WSDL plug-in
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().putIfAbsent("wsdl", new WSDLResourceFactoryImpl());
	}

	@AfterEach
	void restoreHome() {
		System.setProperty("user.home", home);
	}

	/**
	 * Writes the WSDL, analyses it into a cache, and executes the generator on the editing
	 * domain's command stack, so the model change runs as a command.
	 */
	private static Map<String, CompositeProperty> generate(Path dir, String module) throws Exception {
		Path wsdl = dir.resolve("incident.wsdl");
		Files.writeString(wsdl, "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/'"
				+ " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:tns='http://www.service-now.com/incident'"
				+ " targetNamespace='http://www.service-now.com/incident'><wsdl:message name='req'/>"
				+ "<wsdl:portType name='ServiceNowSoap'><wsdl:operation name='get'><wsdl:input message='tns:req'/></wsdl:operation></wsdl:portType>"
				+ "<wsdl:binding name='ServiceNowSoapBinding' type='tns:ServiceNowSoap'/><wsdl:service name='ServiceNow_incident'><wsdl:port name='ServiceNowSoap' binding='tns:ServiceNowSoapBinding'>"
				+ "<soap:address location='https://dev1.service-now.com/incident.do?SOAP'/></wsdl:port></wsdl:service></wsdl:definitions>");
		ServicenowWSDLCache cache = new ServicenowWSDLAnalysis(wsdl.toString()).getWdslCahe();
		// The cache gets the WSDL's path as well as the analysed content.
		cache.setWsdlPath(wsdl.toString()); // as the section does on a module's choice
		// The project directory SnowApp sits under dir, which is where the profile read in the
		// first test is expected.
		IProject project = DesignerWorkspace.project(Files.createDirectories(dir.resolve("SnowApp")).toFile());
		TransactionalEditingDomain domain = XpdResourcesPlugin.getDefault().getEditingDomain();
		domain.getCommandStack().execute(new ModulePropertiesGenerator(domain, project, module, cache));
		Map<String, CompositeProperty> properties = new LinkedHashMap<>();
		// The properties are collected in the composite's order, so the key-set string in the
		// first test checks their order as well.
		for (CompositeProperty property : BWEModel.of(project).getModule().getComposite().getProperties()) {
			properties.put(property.getName(), property);
		}
		return properties;
	}

	@Test
	void addsTheTablesEndpointCredentialsAndHttpClientProperties(@TempDir Path dir) throws Exception {
		System.setProperty("user.home", dir.toString());
		Map<String, CompositeProperty> properties = generate(dir, "Incident");
		// Four shared properties come first, then three under the module name Incident.
		assertEquals("[SNOW/KEYSTORE_URL, SNOW/KEYSTORE_PASSWORD, SNOW/HTTP_CLIENT_PORT, SNOW/HTTP_CLIENT_HOST,"
				+ " SNOW/Incident/ENDPOINT_URI, SNOW/Incident/USERNAME, SNOW/Incident/PASSWORD]", properties.keySet().toString());
		// The host is taken from the WSDL's SOAP address, and the endpoint keeps only the path and
		// query of that address.
		assertEquals("dev1.service-now.com", properties.get("SNOW/HTTP_CLIENT_HOST").getSimpleValue());
		assertEquals("/incident.do?SOAP", properties.get("SNOW/Incident/ENDPOINT_URI").getSimpleValue());
		assertEquals(ModulePropertiesGenerator.INTEGER_TYPE, properties.get("SNOW/HTTP_CLIENT_PORT").getType());
		assertEquals(ModulePropertiesGenerator.PASSWORD_TYPE, properties.get("SNOW/Incident/PASSWORD").getType());
		// The password is stored with the encryption prefix rather than as plain text.
		assertTrue(ObfuscationEngine.hasEncryptionPrefix(properties.get("SNOW/Incident/PASSWORD").getSimpleValue()));
		// The user name property is also written to the project's default substitution profile.
		String profile = Files.readString(dir.resolve("SnowApp/META-INF/default.substvar"));
		assertTrue(profile.contains("name=\"SNOW/Incident/USERNAME\""), profile);
	}

	@Test
	void takesTheUserFromTheConfigFileAndAddsNoPropertyTwice(@TempDir Path dir) throws Exception {
		System.setProperty("user.home", dir.toString());
		// A USERNAME line in this file, under the faked home, supplies the user name value.
		Files.writeString(dir.resolve("SNOWModulePropertiesConfig.property"), "USERNAME=admin\n");
		generate(dir, "Incident");
		// The second run on the same module still yields seven properties, not fourteen.
		Map<String, CompositeProperty> properties = generate(dir, "Incident");
		assertEquals(7, properties.size());
		assertEquals("admin", properties.get("SNOW/Incident/USERNAME").getSimpleValue());
	}
}
