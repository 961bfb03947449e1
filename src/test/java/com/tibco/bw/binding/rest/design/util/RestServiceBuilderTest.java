/*
 * Checks that the service builder writes the expected REST extension attributes onto WSDL port
 * types, both in migration mode and outside it. It also checks that a settings object's resource
 * name follows the name derived from the API path unless it is locked. Finally it checks which
 * response statuses count as success and how JSON data types map to XSD types.
 */
package com.tibco.bw.binding.rest.design.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerWorkspace;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The REST service settings and port type, as the migrator's REST converter fills and builds them per API path. */
class RestServiceBuilderTest {

	@Test
	void migratedServiceIsMarkedWithItsApiDocument(@TempDir Path dir) throws Exception {
		IProject project = DesignerWorkspace.project(dir.toFile());
		// Two empty port types are enough, because only the extension attributes written onto them
		// are read back: the first gets the migrated settings and the second the designed ones.
		Files.writeString(dir.resolve("Orders.wsdl"), "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' targetNamespace='urn:orders'>"
				+ "<wsdl:portType name='OrdersService'/><wsdl:portType name='ItemsService'/></wsdl:definitions>");
		WSDLResourceImpl wsdl = new WSDLResourceImpl(URI.createFileURI(dir.resolve("Orders.wsdl").toString()));
		wsdl.load(null);
		Definition definition = wsdl.getDefinition();
		RestSettings settings = new RestSettings();
		// The JSON file is only named and never created; the location read back later is its
		// project-relative path.
		settings.setJsonFile(project.getFile("Resources/api.json"));
		settings.setHost("localhost:8080");
		settings.setResourceServiceURL("/orders/{id}");
		// The resource name is derived from the same path as the service URL; the base path
		// expected below is "Orders".
		settings.setRestResourceNameBasedOnApiPath(RestUtil.INSTANCE.deriveRestResourceNameFromApiPath("/orders/{id}", "Default"));

		RestServiceBuilder builder = new RestServiceBuilder();
		// With migration on, the port type is expected to be marked as having an external REST
		// definition.
		builder.setMigration(true);
		PortType portType = definition.getEPortTypes().get(0);
		builder.setPortTypeExtensionAttributes(settings, portType);

		assertTrue(RestUtil.INSTANCE.isRestDefinitionForService(portType));
		assertEquals("Resources/api.json", RestUtil.INSTANCE.getRestDefinitionLocation(portType));
		assertTrue(RestUtil.INSTANCE.isRestDefinitionExternal(portType));
		assertEquals("Orders", RestUtil.INSTANCE.getRestBasePath(portType));
		assertEquals("/orders/{id}", RestUtil.INSTANCE.getRestApiPath(portType));
		assertEquals("localhost:8080", RestUtil.INSTANCE.getRestHost(portType));

		// The same settings with migration off, written onto the second port type, leave it
		// unmarked.
		builder.setMigration(false);
		PortType designed = definition.getEPortTypes().get(1);
		builder.setPortTypeExtensionAttributes(settings, designed);
		assertFalse(RestUtil.INSTANCE.isRestDefinitionExternal(designed));
	}

	@Test
	void resourceNameFollowsApiPathUnlessLocked() {
		RestSettings settings = new RestSettings();
		// The root path has nothing to name a resource after, so the fallback "Default" is
		// expected.
		settings.setRestResourceNameBasedOnApiPath(RestUtil.INSTANCE.deriveRestResourceNameFromApiPath("/", "Default"));
		assertEquals("Default", settings.getRestResourceName());

		settings.setRestResourceName("Existing");
		// Once the name is locked, a later path-based name is ignored and the hand-set name stays.
		settings.setRestResourceNameLocked(true);
		settings.setRestResourceNameBasedOnApiPath(RestUtil.INSTANCE.deriveRestResourceNameFromApiPath("/orders", "Default"));
		assertEquals("Existing", settings.getRestResourceName());
	}

	@Test
	void successStatusesAndJsonTypes() {
		assertTrue(ResponseStatusHelper.INSTANCE.isSuccessStatusCode("201"));
		assertFalse(ResponseStatusHelper.INSTANCE.isSuccessStatusCode("404"));
		// The "default" response key is not a numeric status and is not counted as success.
		assertFalse(ResponseStatusHelper.INSTANCE.isSuccessStatusCode("default"));

		// A JSON type may carry its format after "#": "integer#int64" gives "long" and
		// "string#date-time" gives "dateTime", while a bare "number" gives "decimal" and an empty
		// type falls back to "string".
		assertEquals("long", RestFormParametersHelper.INSTANCE.getXsdTypeFromJsonDataType("integer#int64"));
		assertEquals("decimal", RestFormParametersHelper.INSTANCE.getXsdTypeFromJsonDataType("number"));
		assertEquals("dateTime", RestFormParametersHelper.INSTANCE.getXsdTypeFromJsonDataType("string#date-time"));
		assertEquals("string", RestFormParametersHelper.INSTANCE.getXsdTypeFromJsonDataType(""));
	}
}
