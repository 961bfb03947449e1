/*
 * Deploys the module once for all tests. It gets a framework and starts the shared-resource, HTTP
 * and WSDL/XSD cache activators on its context. It installs the module bundle, registers
 * application properties and starts an HTTP connector on a free loopback port. It then deploys the
 * process in a BxSystemImpl engine, and creates and starts the binding on that engine's service
 * endpoint. The steps follow their inputs: the bundle comes before the properties, resolver and
 * binding context that use it, and the connector and endpoint come before the binding. Static
 * fields carry the framework, bundle, port and binding from setup to the tests and to undeploy.
 * Several framework interfaces are dynamic proxies that answer by method name. The tests send
 * plain HTTP GETs and check the metadata, JSON bodies, query options and error statuses.
 */
package com.tibco.bw.odata.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.composite.SCDLDocument;
import com.tibco.amf.sca.model.composite.util.CompositeResourceFactoryImpl;
import com.tibco.bw.binding.odata.ODataBindingPackage;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.runtime.config.ServiceEndpointConfiguration;
import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.cache.runtime.wsdl.loc.LocWsdlCacheFactory;
import com.tibco.bw.core.model.process.resource.BWProcessResourceFactory;
import com.tibco.bw.core.runtime.api.BWModuleSchemaWsdlResolver;
import com.tibco.bw.core.runtime.api.Endpoint;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bw.core.runtime.api.ServiceEndpointRegulator;
import com.tibco.bw.core.runtime.bx.BWBxApplicationContext;
import com.tibco.bw.core.runtime.bx.BWBxEngineContext;
import com.tibco.bw.core.runtime.schemaresolver.BWModuleSchemaWsdlResolverImpl;
import com.tibco.bw.sharedresource.http.runtime.inbound.jetty.HttpConnectorManager;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.thor.common.util.CompositeUtil;
import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.bx.api.BxProcessInfo;
import com.tibco.bx.api.services.BxExtExecServiceAgent;
import com.tibco.bx.bw.container.api.BxEndpointFactory;
import com.tibco.bx.core.BxSystemImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The OData service binding of a module (test data products.odata: its composite's binding, the
 * service's metadata document Shop.edmx, the WSDL with its schema, and the process that receives
 * the entity set's query and replies with its products): the engine deploys the module's process,
 * the binding factory makes the binding, which deploys its OData servlet on the HTTP connector,
 * and the engine's service endpoint hands each query to the process. The test plays the
 * framework's part between them, as BWComponentImpl does.
 */
class ODataServiceBindingTest {

	/**
	 * A relative path, resolved against the working directory, so the tests must run from the
	 * project root.
	 */
	static final String MODULE = "src/test/resources/com/tibco/bw/odata/runtime/products.odata";

	/**
	 * Static, so one directory serves all tests; JUnit deletes it after the class.
	 */
	@TempDir
	static Path dir;

	static Framework framework;

	static ServiceEndpointRegulator binding;

	static int port;

	static Bundle module;

	/**
	 * True only when framework() started its own framework. undeploy then stops that framework
	 * whole; otherwise it removes only what the test added and leaves the host's framework
	 * running.
	 */
	static boolean ownFramework;

	/**
	 * Kept so undeploy can unregister it from a framework that it does not stop.
	 */
	static org.osgi.framework.ServiceRegistration<ApplicationProperties> applicationProperties;

	/**
	 * The framework that the module is deployed in. Equinox opens a bundle entry's URL given by its name (as
	 * the WSDL cache and the binding open the module's files) in the first framework started in the JVM, and
	 * the activity host keeps its own running for the rest of a run: when it runs, the module goes there.
	 */
	static Framework framework() throws Exception {
		// Reads ActivityHost's private static `framework` field by reflection; a non-null value
		// means the host's framework is running.
		java.lang.reflect.Field host = com.tibco.bw.runtime.host.ActivityHost.class.getDeclaredField("framework");
		host.setAccessible(true);
		if (host.get(null) != null) {
			return (Framework) host.get(null);
		}
		ownFramework = true;
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, dir.resolve("framework").toString());
		// Boot delegation of every package and the application class loader as parent let bundles
		// load classes from the test's class path.
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		config.put("osgi.parentClassloader", "app");
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		return framework;
	}

	@BeforeAll
	static void deploy() throws Throwable {
		framework = framework();
		BundleContext context = framework.getBundleContext();
		// The activators are called directly on the framework's context, not installed as bundles.
		new com.tibco.bw.sharedresource.runtime.Activator().start(context);
		new com.tibco.bw.sharedresource.http.runtime.Activator().start(context);
		new LocWsdlCacheFactory().start(context);
		new com.tibco.bw.cache.runtime.xsd.loc.LocXsdCacheFactory().start(context);
		module = module();
		// the node's application properties: the module has none that the binding's parameters name
		Hashtable<String, Object> properties = new Hashtable<String, Object>();
		// A service property keyed by the module's symbolic name, with its version `1.0.0` as the
		// value.
		properties.put(module.getSymbolicName(), module.getVersion().toString());
		// The proxy answers FALSE to every boolean method and null to any other, so no property
		// lookup finds a value.
		applicationProperties = context.registerService(ApplicationProperties.class, (ApplicationProperties) Proxy.newProxyInstance(
				ApplicationProperties.class.getClassLoader(), new Class<?>[] { ApplicationProperties.class },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null), properties);
		// The port is picked first so that the connector binds it and get() addresses it.
		port = freePort();
		Object connector = connector(port);

		// the engine deploys the module's process as a component
		BxSystemImpl engine = new BxSystemImpl(new BWBxEngineContext());
		engine.startSystem();
		// Application name and version match those given in connector() and bindingContext().
		BWBxApplicationContext application = new BWBxApplicationContext("products.application", "1.0", "6.5.0");
		// Answers getProcessName and getModuleName; every other method gets `1.0.0`.
		BxProcessInfo process = (BxProcessInfo) Proxy.newProxyInstance(BxProcessInfo.class.getClassLoader(),
				new Class<?>[] { BxProcessInfo.class }, (proxy, method, args) -> "getProcessName".equals(method.getName()) ? "products.Products"
						: "getModuleName".equals(method.getName()) ? "products.odata" : "1.0.0");
		// getAppContext gives the application above and getProcessTemplateInfo gives the process;
		// all other methods return null.
		BxExtModuleContext moduleContext = (BxExtModuleContext) Proxy.newProxyInstance(BxExtModuleContext.class.getClassLoader(),
				new Class<?>[] { BxExtModuleContext.class }, (proxy, method, args) -> "getAppContext".equals(method.getName()) ? application
						: "getProcessTemplateInfo".equals(method.getName()) ? process : null);
		// The process file is read from disk through a file URI, not from the bundle.
		Resource bwp = new BWProcessResourceFactory().createResource(org.eclipse.emf.common.util.URI.createFileURI(
				Path.of(MODULE, "Processes/products/Products.bwp").toAbsolutePath().toString()));
		bwp.load(null);
		// createBWModule takes the process model. createBWExecModule then makes the component,
		// which is initialised and started before an endpoint is made on it.
		engine.createBWModule("products.odata", "1.0.0", List.of((org.eclipse.bpel.model.Process) bwp.getContents().get(0)), moduleContext);
		BxExtExecServiceAgent component = engine.createBWExecModule("products.odata", "1.0.0", moduleContext);
		component.init();
		component.start();
		// The endpoint for service `products` passes messages in the XiNode data model.
		ServiceEndpoint endpoint = BxEndpointFactory.createEndpointFactory(BxEndpointFactory.createServiceRegistry(null))
				.createServiceEndpoint(engine, component, "products", Endpoint.MessageDataModel.XiNode);

		// the composite's OData binding, made by the binding factory, on the engine's endpoint
		ODataBindingPackage.eINSTANCE.eClass();
		ResourceSet resources = CompositeUtil.createCompositeResourceSet(false);
		// Maps the `bwm` extension to the composite resource factory so module.bwm loads as an
		// SCDL document.
		resources.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwm", new CompositeResourceFactoryImpl());
		Composite composite = ((SCDLDocument) CompositeUtil.loadCompositeResource(resources,
				Path.of(MODULE, "META-INF/module.bwm").toUri().toURL()).getContents().get(0)).getComposite();
		// Uses the first promoted service and its first binding; the cast fails if that binding is
		// not an OData one.
		PromotedService service = composite.getServices().get(0);
		OdataBindingFactory<Object> factory = new OdataBindingFactory<Object>();
		// The factory is activated on the context before it creates the binding.
		factory.activate(context);
		binding = factory.createServiceBinding(configuration((ODataServiceBinding) service.getBindings().get(0), service.getName(), module),
				bindingContext(connector, module));
		// init takes the engine's endpoint; start then runs with an empty set.
		binding.init(endpoint);
		binding.start(Collections.<String>emptySet());
	}

	@AfterAll
	static void undeploy() throws Exception {
		// The binding stops first, in both branches, before the framework or module goes away.
		binding.stop(Collections.<String>emptySet());
		if (ownFramework) {
			framework.stop();
			framework.waitForStop(10000);
		} else {
			applicationProperties.unregister();
			module.uninstall();
		}
	}

	/** The module's bundle, holding the test module's files. */
	static Bundle module() throws Exception {
		// A bundle manifest with manifest version 2, symbolic name `products.odata` and version
		// 1.0.0. It also carries the header that marks the bundle as an application module.
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_MANIFESTVERSION, "2");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_SYMBOLICNAME, "products.odata");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_VERSION, "1.0.0");
		manifest.getMainAttributes().putValue("TIBCO-BW-ApplicationModule", "true");
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		// try closes both the jar stream and the directory walk; only regular files become
		// entries.
		try (JarOutputStream out = new JarOutputStream(jar, manifest); Stream<Path> files = Files.walk(Path.of(MODULE))) {
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				// Entry names are relative to the module directory, with backslashes turned into
				// the slashes that zip entries use.
				out.putNextEntry(new ZipEntry(Path.of(MODULE).relativize(file).toString().replace('\\', '/')));
				out.write(Files.readAllBytes(file));
			}
		}
		// Installed from the in-memory jar under the location `products.odata`, then started.
		Bundle bundle = framework.getBundleContext().installBundle("products.odata", new ByteArrayInputStream(jar.toByteArray()));
		bundle.start();
		return bundle;
	}

	/** The HTTP connector that the binding names, on a free loopback port. */
	static Object connector(int port) throws Exception {
		HttpConnectorManager manager = new HttpConnectorManager();
		manager.activate(framework.getBundleContext());
		Map<String, Object> config = new HashMap<String, Object>();
		// Keys with a leading dot give the resource's name, owning bundle and deployment; the
		// deployment matches the application name and version.
		config.put(".name", "httpConnector");
		config.put(".bundle.name", framework.getSymbolicName());
		config.put(".bundle.version", framework.getVersion().toString());
		config.put(".deployment.name", "products.application");
		config.put(".deployment.version", "1.0");
		config.put("host", "127.0.0.1");
		config.put("port", Integer.valueOf(port));
		config.put("minThreads", Integer.valueOf(4));
		config.put("maxThreads", Integer.valueOf(20));
		config.put("hideErrorResponse", Boolean.FALSE);
		config.put("httpProtocolVersion", "HTTP1");
		config.put("useSSL", Boolean.FALSE);
		config.put("useJWT", Boolean.FALSE);
		// An empty list of identity references; with SSL and JWT off, none are needed.
		config.put(".identityReferences", new ArrayList<String[]>());
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, manager.getClass()));
		// create returns the dependency handler. The context must hold that handler, and the
		// connector object is read from it before start.
		ResourceDependencyHandler handler = manager.create(context);
		context.setDependencyHandler(handler);
		Object connector = handler.getResourceReferenceDescriptor().getResource();
		manager.start(context);
		return connector;
	}

	/** The binding's configuration: the binding model and the endpoint of the component's service, as the framework makes them. */
	static BindingConfiguration configuration(ODataServiceBinding model, String serviceName, Bundle module) {
		// The `.bundle` parameter hands the binding the module's bundle.
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(".bundle", module);
		ServiceEndpointConfiguration endpoint = (ServiceEndpointConfiguration) Proxy.newProxyInstance(
				ServiceEndpointConfiguration.class.getClassLoader(), new Class<?>[] { ServiceEndpointConfiguration.class },
				(proxy, method, args) -> {
					// The proxy answers getInterface, getParameters and isInbound by name; every
					// other method returns the service name.
					switch (method.getName()) {
					case "getInterface":
						return new QName("http://xmlns.example.com/shop", "Products");
					case "getParameters":
						return parameters;
					case "isInbound":
						return Boolean.TRUE;
					default:
						return serviceName;
					}
				});
		// The configuration pairs the composite's binding model with the endpoint proxy.
		return new BindingConfiguration() {
			public com.tibco.amf.sca.model.extensionpoints.Binding getBindingModel() {
				return model;
			}

			public com.tibco.bw.binding.runtime.config.EndpointConfiguration getEndpointConfiguration() {
				return endpoint;
			}
		};
	}

	/** The binding's context: the module's bundle, WSDL and schemas, and the HTTP connector as the binding's resource. */
	static BindingContext bindingContext(Object connector, Bundle module) {
		// Resolves WSDL and schemas from the module bundle, under the same module name and version
		// as the engine's.
		BWModuleSchemaWsdlResolver wsdls = new BWModuleSchemaWsdlResolverImpl("products.odata", "1.0.0", module);
		// getResource gives the connector, getName gives `httpConnector`, and any other method
		// returns null.
		ResourceReference reference = (ResourceReference) Proxy.newProxyInstance(ODataServiceBindingTest.class.getClassLoader(),
				new Class<?>[] { ResourceReference.class },
				(proxy, method, args) -> method.getName().equals("getResource") ? connector : method.getName().equals("getName") ? "httpConnector" : null);
		return new BindingContext() {
			// No generated WSDL cache is provided; this returns null.
			public LocCacheService getGenXdmWSDLModuleCache() {
				return null;
			}

			public BWModuleSchemaWsdlResolver getBwModuleSchemaWsdlResolver() {
				return wsdls;
			}

			// Only `httpConnector` resolves, whatever the type; any other name gets null.
			public ResourceReference getResourceDependency(String resourceName, String type) {
				return "httpConnector".equals(resourceName) ? reference : null;
			}

			public String getApplicationName() {
				return "products.application";
			}

			public String getApplicationVersion() {
				return "1.0";
			}

			public long getAppModuleBundleID() {
				return module.getBundleId();
			}

			// For example, `products.application:1.0/products/` followed by the binding model's
			// name.
			public String getBindingId(BindingConfiguration configuration) {
				return "products.application:1.0/products/" + configuration.getBindingModel().getName();
			}
		};
	}

	static int freePort() throws Exception {
		// Bound on loopback with a backlog of 1 and closed at once, so the connector can take the
		// same port.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}

	static HttpResponse<String> get(String path, String accept) throws Exception {
		// A new client per request. The Accept header picks the response format, and the path is
		// appended after the application's OData prefix.
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port
				+ "/products.application/odata/shop/" + path)).header("Accept", accept).build(), HttpResponse.BodyHandlers.ofString());
	}

	@Test
	void theMetadataDocumentDescribesTheServicesEntitySets() throws Exception {
		HttpResponse<String> metadata = get("$metadata", "application/xml");
		assertEquals(200, metadata.statusCode(), metadata.body());
		assertTrue(metadata.body().contains("<edmx:Edmx"), metadata.body());
		assertTrue(metadata.body().contains("<EntityType Name=\"Product\">"), metadata.body());
		// The entity set refers to its type by its namespace-qualified name,
		// `Example.Shop.Product`.
		assertTrue(metadata.body().contains("<EntitySet Name=\"Products\" EntityType=\"Example.Shop.Product\""), metadata.body());
	}

	@Test
	void aQueryOfTheEntitySetAnswersTheProcesssEntitiesAsJson() throws Exception {
		HttpResponse<String> products = get("Products", "application/json");
		assertEquals(200, products.statusCode(), products.body());
		JsonNode value = new ObjectMapper().readTree(products.body()).get("value");
		// Compared as compact JSON text, so the order of the entities and of their fields must
		// match exactly.
		assertEquals("[{\"ID\":1,\"Name\":\"Bread\",\"Stock\":12},{\"ID\":2,\"Name\":\"Milk\",\"Stock\":0},{\"ID\":3,\"Name\":\"Eggs\",\"Stock\":30}]",
				value.toString(), products.body());
	}

	static String ids(String query) throws Exception {
		HttpResponse<String> products = get("Products?" + query, "application/json");
		assertEquals(200, products.statusCode(), products.body());
		// findValuesAsText collects every ID in the tree, and the list prints as, for example,
		// `[1, 3]`.
		return new ObjectMapper().readTree(products.body()).get("value").findValuesAsText("ID").toString();
	}

	@Test
	void theBindingFiltersAndPagesTheProcesssEntities() throws Exception {
		// Milk has Stock 0 and is dropped, leaving Bread (1) and Eggs (3). Skipping 1 and taking 1
		// gives the second entity, ID 2.
		assertEquals("[1, 3]", ids("$filter=Stock%20gt%200"));
		assertEquals("[2]", ids("$skip=1&$top=1"));
		// the filter and the order come before the count and the page
		assertEquals("[1, 3]", ids("$filter=Stock%20gt%200&$top=2"));
		// Stock descending gives Eggs 30, Bread 12, Milk 0; the first of these is ID 3.
		assertEquals("[3]", ids("$orderby=Stock%20desc&$top=1"));
		HttpResponse<String> counted = get("Products?$filter=Stock%20gt%200&$count=true", "application/json");
		// The count is 2: Bread and Eggs, the two entities with Stock above 0.
		assertEquals(2, new ObjectMapper().readTree(counted.body()).get("@odata.count").asInt(), counted.body());
	}

	@Test
	void anEntitySetThatNoProcessServesOrThatTheServiceLacksGetsTheBindingsError() throws Exception {
		HttpResponse<String> unbound = get("Orders", "application/json");
		// Orders gets 501 with exactly this text as its body, while Customers below gets 404.
		assertEquals(501, unbound.statusCode(), unbound.body());
		assertEquals("GET operation is not implemented for Orders", unbound.body());

		HttpResponse<String> unknown = get("Customers", "application/json");
		assertEquals(404, unknown.statusCode(), unknown.body());
	}
}
