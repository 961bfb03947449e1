/*
 * Starts an OSGi framework from the first FrameworkFactory on the class path, starts the XSD cache
 * factory with the system bundle's context, and installs in-memory module bundles that each hold
 * one schema. Each test builds a module, gets the cache service through that module's own bundle
 * context, and asks for the cache of its schema by URI location and target namespace. One test
 * checks that an element and its complex type resolve and agree. The other checks that an
 * unresolved type reference makes getCache return null and report an error.
 */
package com.tibco.bw.cache.runtime.xsd.loc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import javax.xml.namespace.QName;

import org.genxdm.bridgekit.misc.StringToURIParser;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.ComplexType;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The XSD cache of an application module, in an OSGi framework: the cache factory tracks the
 * module's bundle, and the module asks its cache service for the components of one of its schemas.
 */
class LocXsdCacheTest {

	static final String TNS = "http://example.com/customers";

	/**
	 * Customer's type refers to CustomerType through the tns prefix, so the failing test can break
	 * that reference by a text replacement alone.
	 */
	static final String XSD = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:tns='" + TNS + "' targetNamespace='" + TNS + "'>"
			+ "<xs:element name='Customer' type='tns:CustomerType'/>"
			+ "<xs:complexType name='CustomerType'><xs:sequence><xs:element name='name' type='xs:string'/></xs:sequence></xs:complexType>"
			+ "</xs:schema>";

	/**
	 * Shared by every test: startFramework sets it and stopFramework stops it once after all
	 * tests.
	 */
	static Framework framework;

	@BeforeAll
	static void startFramework(@TempDir Path dir) throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, dir.toString());
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		// Together with boot delegation of every package, this parent class loader setting lets
		// bundles load classes from the application class path, so the bundles built here need no
		// Import-Package header.
		config.put("osgi.parentClassloader", "app");
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		// The factory runs on the system bundle's context rather than as a bundle of its own, and
		// it is started before any module is installed.
		new LocXsdCacheFactory().start(framework.getBundleContext());
	}

	@AfterAll
	static void stopFramework() throws Exception {
		framework.stop();
		framework.waitForStop(10_000);
	}

	/** An application module's bundle holding one schema. */
	static Bundle module(String name, String xsd) throws Exception {
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_MANIFESTVERSION, "2");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_SYMBOLICNAME, name);
		manifest.getMainAttributes().putValue("TIBCO-BW-ApplicationModule", "true");
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		try (JarOutputStream out = new JarOutputStream(jar, manifest)) {
			out.putNextEntry(new ZipEntry("Schemas/Customers.xsd"));
			out.write(xsd.getBytes(StandardCharsets.UTF_8));
		}
		// The symbolic name also serves as the install location, and OSGi returns the existing
		// bundle for a location already installed, so each test needs a distinct name.
		Bundle bundle = framework.getBundleContext().installBundle(name, new ByteArrayInputStream(jar.toByteArray()));
		// Starting the bundle gives it a bundle context, which service needs; an installed bundle
		// that has not been started has none.
		bundle.start();
		return bundle;
	}

	static LocXsdCacheService service(Bundle bundle) {
		BundleContext context = bundle.getBundleContext();
		ServiceReference<?> reference = context.getServiceReference(LocXsdCacheService.class.getName());
		return (LocXsdCacheService) context.getService(reference);
	}

	static String location(Bundle bundle) {
		// The entry's URL is run through the string-to-URI parser and turned back into text, which
		// gives the location in URI form.
		return StringToURIParser.parse(bundle.getEntry("Schemas/Customers.xsd").toString()).toString();
	}

	@Test
	void anElementAndItsTypeOfTheModulesSchemaResolve() throws Exception {
		Bundle bundle = module("customers.module", XSD);
		ComponentProvider schema = service(bundle).getCache(location(bundle), TNS).getComponentProvider();
		ElementDefinition customer = schema.getElementDeclaration(new QName(TNS, "Customer"));
		assertNotNull(customer);
		ComplexType type = schema.getComplexType(new QName(TNS, "CustomerType"));
		// The element's type is the same component the provider returns for CustomerType, which
		// shows the tns reference resolved within the cache.
		assertEquals(type, customer.getType());
		// A sequence holding one name element makes the content element-only.
		assertTrue(type.getContentType().isElementOnly());
	}

	@Test
	void aTypeThatNoSchemaDefinesFailsTheCache() throws Exception {
		// Only the element's type reference changes, to a name that no schema defines;
		// CustomerType itself stays in the schema.
		Bundle bundle = module("broken.customers", XSD.replace("tns:CustomerType'/>", "tns:Missing'/>"));
		List<String> errors = new ArrayList<String>();
		// This overload reports into the list instead of throwing, and returns null for the schema
		// that failed.
		assertNull(service(bundle).getCache(location(bundle), TNS, errors));
		// The list's text is passed as the assertion message, so a failure shows what was
		// reported.
		assertTrue(errors.toString().contains("Cannot parse the schema "), errors.toString());
	}
}
