/*
 * Runs an OSGi framework with the WSDL cache factory started against it, installs
 * application-module bundles built in memory, and fetches each module's cache service from the
 * bundle's own context. One test reads an element, its complex type, an enumeration, an attribute
 * and the port types from a WSDL's embedded schema, plus a schema inlined in a process whose
 * prefix is declared only on the process root. The other checks that an import which no WSDL of
 * the module supplies makes the schema cache fail. The framework and the factory are started once
 * for the class and stopped after all tests.
 */
package com.tibco.bw.cache.runtime.wsdl.loc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.runtime.bx.CacheUtils;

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
import org.genxdm.wsdl.components.Interface;
import org.genxdm.wsdl.v11.Definitions;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;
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
 * The WSDL cache of an application module, in an OSGi framework: the cache factory tracks the
 * module's bundle, and the module asks its cache service for the schemas of a WSDL (and of the WSDL
 * inlined in a process) the way the bindings do, through CacheUtils.
 */
class LocWsdlCacheTest {

	static final String TNS = "http://example.com/orders";

	/**
	 * The embedded schema declares Order of type OrderType: a sequence of id and an unbounded list
	 * of Status, plus an int priority attribute. Status is restricted to open and shipped. The
	 * portType Orders has one operation, place.
	 */
	static final String WSDL = "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:xs='http://www.w3.org/2001/XMLSchema'"
			+ " xmlns:tns='" + TNS + "' targetNamespace='" + TNS + "'>"
			+ "<wsdl:types><xs:schema targetNamespace='" + TNS + "' elementFormDefault='qualified'>"
			+ "<xs:element name='Order' type='tns:OrderType'/>"
			+ "<xs:complexType name='OrderType'><xs:sequence>"
			+ "<xs:element name='id' type='xs:string'/><xs:element name='status' type='tns:Status' maxOccurs='unbounded'/>"
			+ "</xs:sequence><xs:attribute name='priority' type='xs:int'/></xs:complexType>"
			+ "<xs:simpleType name='Status'><xs:restriction base='xs:string'>"
			+ "<xs:enumeration value='open'/><xs:enumeration value='shipped'/></xs:restriction></xs:simpleType>"
			+ "</xs:schema></wsdl:types>"
			+ "<wsdl:message name='OrderMessage'><wsdl:part name='order' element='tns:Order'/></wsdl:message>"
			+ "<wsdl:portType name='Orders'><wsdl:operation name='place'><wsdl:input message='tns:OrderMessage'/></wsdl:operation></wsdl:portType>"
			+ "</wsdl:definitions>";

	/** A process with a WSDL inlined; its schema uses a prefix declared on the process only. */
	static final String BWP = "<bpws:process xmlns:bpws='http://docs.oasis-open.org/wsbpel/2.0/process/executable'"
			+ " xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:xs='http://www.w3.org/2001/XMLSchema'"
			+ " xmlns:ship='http://example.com/shipping' name='Shipping'>"
			+ "<wsdl:definitions targetNamespace='http://example.com/shipping'><wsdl:types>"
			+ "<xs:schema targetNamespace='http://example.com/shipping'><xs:element name='Parcel' type='ship:ParcelType'/>"
			+ "<xs:complexType name='ParcelType'><xs:sequence><xs:element name='weight' type='xs:decimal'/></xs:sequence></xs:complexType>"
			+ "</xs:schema></wsdl:types><wsdl:message name='ParcelMessage'><wsdl:part name='parcel' element='ship:Parcel'/></wsdl:message>"
			+ "</wsdl:definitions></bpws:process>";

	/**
	 * Set by startFramework and shared by every test.
	 */
	static Framework framework;
	static LocWsdlCacheFactory factory;

	@BeforeAll
	static void startFramework(@TempDir Path dir) throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		// Bundle storage goes in a temporary directory that lives for the whole class.
		config.put(Constants.FRAMEWORK_STORAGE, dir.toString());
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		// Delegating every package to the application class loader lets the bundles see the
		// classpath's classes, including the cache types the tests cast to.
		config.put("osgi.parentClassloader", "app");
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		// The factory is started before any module bundle is installed by the tests.
		factory = new LocWsdlCacheFactory();
		factory.start(framework.getBundleContext());
	}

	@AfterAll
	static void stopFramework() throws Exception {
		framework.stop();
		framework.waitForStop(10_000);
	}

	/** An application module's bundle holding the files given, by path. */
	static Bundle module(String name, Map<String, String> files) throws Exception {
		// No Bundle-Version is set, so the bundle gets the default version 0.0.0.
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_MANIFESTVERSION, "2");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_SYMBOLICNAME, name);
		manifest.getMainAttributes().putValue("TIBCO-BW-ApplicationModule", "true");
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		try (JarOutputStream out = new JarOutputStream(jar, manifest)) {
			for (Map.Entry<String, String> file : files.entrySet()) {
				// Entries are named by the map keys exactly as given, so paths must use forward
				// slashes.
				out.putNextEntry(new ZipEntry(file.getKey()));
				out.write(file.getValue().getBytes(StandardCharsets.UTF_8));
			}
		}
		// The name is also the install location; the two tests pass different names, orders.module
		// and broken.module.
		Bundle bundle = framework.getBundleContext().installBundle(name, new ByteArrayInputStream(jar.toByteArray()));
		bundle.start();
		return bundle;
	}

	/** The module's own WSDL cache service, as a binding of the module gets it. */
	@SuppressWarnings("unchecked")
	static LocWsdlCacheService service(Bundle bundle) {
		// Looked up through the module bundle's context rather than the framework's, as a binding
		// of that bundle would look it up.
		BundleContext context = bundle.getBundleContext();
		ServiceReference<?> reference = context.getServiceReference(LocWsdlCacheService.class.getName());
		return (LocWsdlCacheService) context.getService(reference);
	}

	static String location(Bundle bundle, String path) {
		// getEntry returns null for a path the bundle lacks, which would fail here. Otherwise the
		// entry URL is turned into the URI string that the tests pass to CacheUtils.
		return StringToURIParser.parse(bundle.getEntry(path).toString()).toString();
	}

	@Test
	void embeddedSchemasOfAWsdlAndOfAProcessResolve() throws Exception {
		Map<String, String> files = new HashMap<String, String>();
		files.put("Service/Orders.wsdl", WSDL);
		files.put("Processes/Shipping.bwp", BWP);
		Bundle bundle = module("orders.module", files);
		LocWsdlCacheService service = service(bundle);
		String wsdl = location(bundle, "Service/Orders.wsdl");

		// The schema cache is looked up by target namespace together with the location of the WSDL
		// that holds it.
		ComponentProvider schema = CacheUtils.getSchemaCache(service, TNS, wsdl).getComponentProvider();
		ElementDefinition order = schema.getElementDeclaration(new QName(TNS, "Order"));
		assertNotNull(order);
		ComplexType orderType = (ComplexType) order.getType();
		assertEquals(new QName(TNS, "OrderType"), orderType.getName());
		assertTrue(orderType.getContentType().isElementOnly());
		// Index 1 is the second particle of the sequence, status, after id.
		List<SchemaParticle> particles = orderType.getContentType().getContentModel().getTerm().getParticles();
		ElementDefinition status = (ElementDefinition) particles.get(1).getTerm();
		assertEquals(new QName(TNS, "status"), status.getName());
		assertTrue(particles.get(1).isMaxOccursUnbounded());
		List<String> values = new ArrayList<String>();
		((SimpleType) status.getType()).getEnumerations().forEach(e -> values.add(e.toString()));
		assertEquals(List.of("open", "shipped"), values);
		// The attribute is unqualified, so its key has the empty namespace.
		assertEquals("int", orderType.getAttributeUses().get(new QName("", "priority")).getAttribute().getType().getLocalName());

		// The WSDL cache for the same namespace and location is cast to the WSDL 1.1 Definitions
		// model; Orders must be its only port type.
		Definitions definitions = (Definitions) CacheUtils.getWsdlCache(service, TNS, wsdl);
		List<String> portTypes = new ArrayList<String>();
		for (Interface portType : definitions.getInterfaces(true)) {
			portTypes.add(portType.getName());
		}
		assertEquals(List.of("Orders"), portTypes);

		// The shipping schema's ship prefix is bound only on bpws:process, so resolving ParcelType
		// depends on prefixes in scope from elements outside the schema.
		ComponentProvider inlined = CacheUtils.getSchemaCache(service, "http://example.com/shipping",
				location(bundle, "Processes/Shipping.bwp")).getComponentProvider();
		ElementDefinition parcel = inlined.getElementDeclaration(new QName("http://example.com/shipping", "Parcel"));
		assertEquals("ParcelType", parcel.getType().getLocalName());
	}

	@Test
	void anImportThatNoWsdlOfTheModuleDefinesFailsTheCache() throws Exception {
		// Adds, before wsdl:types, an import of the missing namespace at Missing.wsdl, a file the
		// module does not contain.
		String importing = WSDL.replace("<wsdl:types>", "<wsdl:import namespace='http://example.com/missing' location='Missing.wsdl'/><wsdl:types>");
		Bundle bundle = module("broken.module", Map.of("Service/Orders.wsdl", importing));
		RuntimeException fault = assertThrows(RuntimeException.class,
				() -> CacheUtils.getSchemaCache(service(bundle), TNS, location(bundle, "Service/Orders.wsdl")));
		// The failure is a RuntimeException whose cause names the missing namespace.
		// String.valueOf turns a null message into the text null instead of throwing.
		assertTrue(String.valueOf(fault.getCause().getMessage()).contains("http://example.com/missing"), fault.getCause().toString());
	}
}
