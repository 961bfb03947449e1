/*
 * Starts an OSGi framework in a temporary folder once for the whole class and starts the
 * shared-resource and cache activators on it. It installs each test module folder as an in-memory
 * bundle and deploys two processes in one engine: a server module whose REST binding listens on a
 * free loopback port, and a client module whose REST reference calls a local JDK HTTP server. All
 * of this is kept in static fields that every test shares. The setup order matters: the framework
 * comes before the bundles, the connector before the binding, the binding's start before the
 * documentation consumer looks up the description service, and the client last. Tests either speak
 * HTTP to the binding and documentation ports or serve the client component's operation directly
 * through the engine.
 */
package com.tibco.bw.binding.rest.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.composite.SCDLDocument;
import com.tibco.amf.sca.model.composite.util.CompositeResourceFactoryImpl;
import com.tibco.bw.binding.rest.ParameterMapping;
import com.tibco.bw.binding.rest.RestFactory;
import com.tibco.bw.binding.rest.RestOperation;
import com.tibco.bw.binding.rest.RestPackage;
import com.tibco.bw.binding.rest.RestReferenceBinding;
import com.tibco.bw.binding.rest.RestServiceBinding;
import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.ReferenceBinding;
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
import com.tibco.bw.rest.swagger.service.config.SwaggerServiceHostingConfiguration;
import com.tibco.bw.rest.swagger.service.impl.SwaggerHostingConfigurationConsumer;
import com.tibco.bw.sharedresource.http.client.runtime.HTTPClientResourceFactory;
import com.tibco.bw.sharedresource.http.runtime.inbound.jetty.HttpConnectorManager;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.thor.common.util.CompositeUtil;
import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.bx.api.BxProcessInfo;
import com.tibco.bx.api.services.BxEndpointReference;
import com.tibco.bx.api.services.BxExtExecServiceAgent;
import com.tibco.bx.bw.container.api.BxEndpointFactory;
import com.tibco.bx.core.BxSystemImpl;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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
 * The REST service binding of a module (test data orders.rest: its composite's binding, the WSDL
 * with its schema, and the process that receives the operation and replies): the engine deploys
 * the module's process, the binding factory makes the binding, which deploys its resource on the
 * HTTP connector, and the engine's service endpoint hands each request to the process, whose reply
 * goes back to the client. The test plays the framework's part between them, as BWComponentImpl
 * does (binding configuration, binding context, the endpoint of the component's service), and
 * declarative services' part in binding the documentation server to the description that the
 * binding registers.
 */
class RestServiceBindingTest {

	/**
	 * A path relative to the working directory, so the tests expect to be run from the project
	 * root.
	 */
	static final String MODULE = "src/test/resources/com/tibco/bw/binding/rest/runtime/orders.rest";

	static final String CLIENT = "src/test/resources/com/tibco/bw/binding/rest/runtime/orders.client";

	/**
	 * One engine holds both the server and client modules.
	 */
	static BxSystemImpl engine;

	static BxExtExecServiceAgent client;

	/**
	 * Kept so that undeploy can stop it.
	 */
	static HttpServer stockServer;

	/**
	 * Static, so JUnit creates it once for the class, and the framework's storage lives in it.
	 */
	@TempDir
	static Path dir;

	static Framework framework;

	/**
	 * The server module's REST service binding, stopped first in undeploy.
	 */
	static ServiceEndpointRegulator binding;

	/**
	 * The loopback port of the binding's HTTP connector, on which get, post and postForm send
	 * their requests.
	 */
	static int port;

	/**
	 * Handed to the framework as the documentation port property; the documentation tests request
	 * this port.
	 */
	static int docPort;

	static SwaggerHostingConfigurationConsumer<Object> docs;

	@BeforeAll
	static void deploy() throws Throwable {
		Map<String, String> config = new HashMap<String, String>();
		// Storage in the temporary folder gives each run an empty bundle cache.
		config.put(Constants.FRAMEWORK_STORAGE, dir.resolve("framework").toString());
		// Boot delegation of every package, with the application class loader as parent, lets the
		// installed bundles and the test load the same classes from the test classpath.
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		config.put("osgi.parentClassloader", "app");
		docPort = freePort();
		config.put("bw.rest.docApi.port", String.valueOf(docPort));
		config.put("bw.rest.docApi.hostName", "127.0.0.1");
		// Takes the first framework factory found on the classpath.
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		// These activators are started directly on the system bundle's context, so their services
		// are registered before any module bundle or binding is created.
		new com.tibco.bw.sharedresource.runtime.Activator().start(context);
		new com.tibco.bw.sharedresource.http.runtime.Activator().start(context);
		new LocWsdlCacheFactory().start(context);
		new com.tibco.bw.cache.runtime.xsd.loc.LocXsdCacheFactory().start(context);
		Bundle module = module(MODULE, "orders.rest");
		// the node's application properties: the module has none that the binding's parameters name
		Hashtable<String, Object> properties = new Hashtable<String, Object>();
		// The service property maps the module's symbolic name to its version, here "1.0.0" from
		// the generated manifest.
		properties.put(module.getSymbolicName(), module.getVersion().toString());
		// The proxy answers false for each boolean-returning method and null for every other
		// method.
		context.registerService(ApplicationProperties.class, (ApplicationProperties) Proxy.newProxyInstance(
				ApplicationProperties.class.getClassLoader(), new Class<?>[] { ApplicationProperties.class },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null), properties);

		// The socket used to find the port is closed again, so the connector can bind the port
		// afterwards.
		port = freePort();
		// The connector is created and started before the binding that names it.
		Object connector = connector(port);

		// the engine deploys the module's process as a component
		engine = new BxSystemImpl(new BWBxEngineContext());
		// The system must be started before any module is created in it.
		engine.startSystem();
		// Its name "orders.application" and version "1.0" are the same strings that the
		// connector's deployment settings, the binding context and the documentation URLs use.
		BWBxApplicationContext application = new BWBxApplicationContext("orders.application", "1.0", "6.5.0");
		// The process info answers its process and module names, and every other method, the
		// version among them, answers "1.0.0".
		BxProcessInfo process = (BxProcessInfo) Proxy.newProxyInstance(BxProcessInfo.class.getClassLoader(),
				new Class<?>[] { BxProcessInfo.class }, (proxy, method, args) -> "getProcessName".equals(method.getName()) ? "orders.Orders"
						: "getModuleName".equals(method.getName()) ? "orders.rest" : "1.0.0");
		// The module context answers only the application and the process info; every other call
		// gets null.
		BxExtModuleContext moduleContext = (BxExtModuleContext) Proxy.newProxyInstance(BxExtModuleContext.class.getClassLoader(),
				new Class<?>[] { BxExtModuleContext.class }, (proxy, method, args) -> "getAppContext".equals(method.getName()) ? application
						: "getProcessTemplateInfo".equals(method.getName()) ? process : null);
		// The file URI needs an absolute path, so the module-relative path is resolved against the
		// working directory.
		Resource bwp = new BWProcessResourceFactory().createResource(org.eclipse.emf.common.util.URI.createFileURI(
				Path.of(MODULE, "Processes/orders/Orders.bwp").toAbsolutePath().toString()));
		bwp.load(null);
		// The module is created from its process model first; only then is its executable
		// component created, initialised and started.
		engine.createBWModule("orders.rest", "1.0.0", List.of((org.eclipse.bpel.model.Process) bwp.getContents().get(0)), moduleContext);
		BxExtExecServiceAgent component = engine.createBWExecModule("orders.rest", "1.0.0", moduleContext);
		component.init();
		component.start();
		// Gives the component's service "orders" an endpoint whose messages use the Txdm data
		// model; the binding hands requests to this endpoint.
		ServiceEndpoint endpoint = BxEndpointFactory.createEndpointFactory(BxEndpointFactory.createServiceRegistry(null))
				.createServiceEndpoint(engine, component, "orders", Endpoint.MessageDataModel.Txdm);

		// the composite's REST binding, made by the binding factory, on the engine's endpoint
		RestPackage.eINSTANCE.eClass();
		// read as the node reads a composite, without the process models (the engine has read the process)
		ResourceSet resources = CompositeUtil.createCompositeResourceSet(false);
		// Maps the module's ".bwm" extension to the composite factory so that module.bwm parses as
		// a composite.
		resources.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwm", new CompositeResourceFactoryImpl());
		// The document's first content is the SCDL document; its composite's first service and
		// that service's first binding are taken as the REST binding.
		Composite composite = ((SCDLDocument) CompositeUtil.loadCompositeResource(resources,
				Path.of(MODULE, "META-INF/module.bwm").toUri().toURL()).getContents().get(0)).getComposite();
		PromotedService service = composite.getServices().get(0);
		RestServiceBinding model = (RestServiceBinding) service.getBindings().get(0);
		// The factory is activated with the framework's context before it makes any binding, and
		// the same factory later makes the client's reference.
		RestBindingFactory<Object> factory = new RestBindingFactory<Object>();
		factory.activate(context);
		// The binding context answers a resource lookup only for the name "httpConnector", which
		// is also the connector's configured name.
		binding = factory.createServiceBinding(configuration(model, service.getName(), module, new QName("http://xmlns.example.com/orders/rest", "Orders")),
				bindingContext("httpConnector", connector, new BWModuleSchemaWsdlResolverImpl("orders.rest", "1.0.0", module)));
		// The binding is first initialised with the engine's endpoint and then started with an
		// empty set.
		binding.init(endpoint);
		binding.start(Collections.<String>emptySet());

		// the documentation server, bound to the description that the binding registers
		docs = new SwaggerHostingConfigurationConsumer<Object>();
		// The consumer looks the description service up once, at this point, so this step must
		// come after the binding has started.
		docs.activate(context);
		docs.addSwaggerHostingConfig(context.getService(context.getServiceReference(SwaggerServiceHostingConfiguration.class)));

		// The client module reuses the engine, the application and the binding factory.
		client = client(engine, application, factory);
	}

	/**
	 * The outside stock service that the client module's process calls: an item's quantity as
	 * JSON, 404 for an unknown item, 500 for the item "broken".
	 */
	static HttpServer stock() throws Exception {
		// Port 0 makes the server choose a free loopback port, which client() later reads from its
		// address.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		Map<String, Integer> items = Map.of("7", 12, "8", 3);
		server.createContext("/stock/", exchange -> {
			// The id is whatever follows "/stock/", so "/stock/7" gives "7".
			String id = exchange.getRequestURI().getPath().substring("/stock/".length());
			// "broken" is checked before the table, so it always gets 500; for example "7" gives
			// 200 and "99" gives 404.
			int status = "broken".equals(id) ? 500 : items.containsKey(id) ? 200 : 404;
			// For "7" the body is {"id":"7","quantity":12}, and for "99" it is "No item 99".
			byte[] body = (status == 200 ? "{\"id\":\"" + id + "\",\"quantity\":" + items.get(id) + "}" : status == 404 ? "No item " + id : "Stock is down")
					.getBytes(java.nio.charset.StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", status == 200 ? "application/json" : "text/plain");
			// Sending the body's exact length fixes the content length before the body is written;
			// closing the exchange ends the response.
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	/**
	 * The client module: its process receives get, invokes the stock service through the
	 * composite's REST reference, whose endpoint the engine's reference hands the invoke, and
	 * replies with the item's quantity.
	 */
	static BxExtExecServiceAgent client(BxSystemImpl engine, BWBxApplicationContext application, RestBindingFactory<Object> factory) throws Throwable {
		stockServer = stock();
		Map<String, Object> config = new HashMap<String, Object>();
		// The shared HTTP client is named "stockClient", the name the reference model's connector
		// and its binding context use.
		config.put(".name", "stockClient");
		config.put(".bundle.name", framework.getSymbolicName());
		config.put(".bundle.version", framework.getVersion().toString());
		config.put("host", "127.0.0.1");
		// Points the HTTP client at the stock server's chosen port.
		config.put("port", Integer.valueOf(stockServer.getAddress().getPort()));
		config.put("httpClientVersion", "commons");
		config.put("maxTotalConnections", Integer.valueOf(20));
		config.put("maxTotalConnectionsPerHost", Integer.valueOf(20));
		config.put("cookiePolicy", "BEST_MATCH");
		config.put("httpProtocolVersion", "HTTP1");
		config.put(".identityReferences", new ArrayList<String[]>());
		HTTPClientResourceFactory clients = new HTTPClientResourceFactory();
		BWSharedResourceContext resource = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, clients.getClass()));
		// As in connector(), the handler is created, set on the context, and only then is the
		// resource started.
		ResourceDependencyHandler handler = clients.create(resource);
		resource.setDependencyHandler(handler);
		clients.start(resource);

		// the composite's reference "stock": its REST binding, as the composite model holds it
		RestReferenceBinding model = RestFactory.eINSTANCE.createRestReferenceBinding();
		model.setName("RestReference");
		// The path template's "{id}" is filled from the path parameter "id" declared below.
		model.setPath("/stock/{id}");
		model.setConnector("stockClient");
		RestOperation get = RestFactory.eINSTANCE.createRestOperation();
		get.setOperationName("get");
		get.setHttpMethod("GET");
		get.getClientFormat().add("json");
		model.getOperation().add(get);
		ParameterMapping id = RestFactory.eINSTANCE.createParameterMapping();
		id.setParameterName("id");
		id.setParameterType("path");
		model.setParameters(RestFactory.eINSTANCE.createParameters());
		model.getParameters().getParameterMapping().add(id);

		Bundle module = module(CLIENT, "orders.client");
		// The reference's name "stock" is the key under which the module context hands the process
		// this reference.
		ReferenceBinding binding = factory.createReferenceBinding(configuration(model, "stock", module,
				new QName("http://xmlns.example.com/orders/stock", "Stock")), bindingContext("stockClient",
						handler.getResourceReferenceDescriptor().getResource(), new BWModuleSchemaWsdlResolverImpl("orders.client", "1.0.0", module)));
		// Unlike the service binding, the reference binding is initialised without an endpoint; it
		// makes its own, which the engine wraps below.
		binding.init();
		BxEndpointReference stock = BxEndpointFactory.createEndpointFactory(BxEndpointFactory.createServiceRegistry(null))
				.createReference(binding.createReferenceEndpoint(), null);

		BxProcessInfo process = (BxProcessInfo) Proxy.newProxyInstance(BxProcessInfo.class.getClassLoader(),
				new Class<?>[] { BxProcessInfo.class }, (proxy, method, args) -> "getProcessName".equals(method.getName()) ? "orders.Client"
						: "getModuleName".equals(method.getName()) ? "orders.client" : "1.0.0");
		BxExtModuleContext moduleContext = (BxExtModuleContext) Proxy.newProxyInstance(BxExtModuleContext.class.getClassLoader(),
				new Class<?>[] { BxExtModuleContext.class }, (proxy, method, args) -> "getAppContext".equals(method.getName()) ? application
						: "getProcessTemplateInfo".equals(method.getName()) ? process
								: "getReferences".equals(method.getName()) ? Map.of("stock", stock) : null);
		Resource bwp = new BWProcessResourceFactory().createResource(org.eclipse.emf.common.util.URI.createFileURI(
				Path.of(CLIENT, "Processes/orders/Client.bwp").toAbsolutePath().toString()));
		bwp.load(null);
		// As for the server module: the module is created first, then its component is initialised
		// and started.
		engine.createBWModule("orders.client", "1.0.0", List.of((org.eclipse.bpel.model.Process) bwp.getContents().get(0)), moduleContext);
		BxExtExecServiceAgent component = engine.createBWExecModule("orders.client", "1.0.0", moduleContext);
		component.init();
		component.start();
		return component;
	}

	@AfterAll
	static void undeploy() throws Exception {
		// The binding stops before the framework whose services and connector it uses; the stock
		// server stops without delay.
		binding.stop(Collections.<String>emptySet());
		stockServer.stop(0);
		docs.deactivate(framework.getBundleContext());
		framework.stop();
		// Waits at most 10 seconds for the framework to finish stopping.
		framework.waitForStop(10000);
	}

	/** The module's bundle, holding the test module's files. */
	static Bundle module(String folder, String name) throws Exception {
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
		// Manifest version 2 lets the framework read the symbolic name and version headers that
		// follow.
		manifest.getMainAttributes().putValue(Constants.BUNDLE_MANIFESTVERSION, "2");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_SYMBOLICNAME, name);
		manifest.getMainAttributes().putValue(Constants.BUNDLE_VERSION, "1.0.0");
		manifest.getMainAttributes().putValue("TIBCO-BW-ApplicationModule", "true");
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		// The jar is built in memory, and the file walk's stream is closed together with the jar
		// stream.
		try (JarOutputStream out = new JarOutputStream(jar, manifest); Stream<Path> files = Files.walk(Path.of(folder))) {
			// The cast turns the filtered stream into an Iterable so it can be used in a for-each
			// loop.
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				// Entry names are relative to the folder and use forward slashes even where the
				// platform separator is a backslash.
				out.putNextEntry(new ZipEntry(Path.of(folder).relativize(file).toString().replace('\\', '/')));
				out.write(Files.readAllBytes(file));
			}
		}
		// The bundle's location is its name.
		Bundle bundle = framework.getBundleContext().installBundle(name, new ByteArrayInputStream(jar.toByteArray()));
		bundle.start();
		return bundle;
	}

	/** The HTTP connector that the binding names, on a free loopback port. */
	static Object connector(int port) throws Exception {
		HttpConnectorManager manager = new HttpConnectorManager();
		// The manager is activated on the framework's context before it creates a connector.
		manager.activate(framework.getBundleContext());
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "httpConnector");
		config.put(".bundle.name", framework.getSymbolicName());
		config.put(".bundle.version", framework.getVersion().toString());
		// Deployment name and version match the engine's application context.
		config.put(".deployment.name", "orders.application");
		config.put(".deployment.version", "1.0");
		config.put("host", "127.0.0.1");
		config.put("port", Integer.valueOf(port));
		config.put("minThreads", Integer.valueOf(4));
		config.put("maxThreads", Integer.valueOf(20));
		config.put("hideErrorResponse", Boolean.FALSE);
		config.put("httpProtocolVersion", "HTTP1");
		config.put("useSSL", Boolean.FALSE);
		// no useJWT: the model stores none for a connector whose JWT box was never ticked
		config.put(".identityReferences", new ArrayList<String[]>());
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, manager.getClass()));
		ResourceDependencyHandler handler = manager.create(context);
		context.setDependencyHandler(handler);
		// The connector object is taken from the handler before the manager starts it, and it is
		// what bindingContext later hands the binding as its resource.
		Object connector = handler.getResourceReferenceDescriptor().getResource();
		manager.start(context);
		return connector;
	}

	/** The binding's configuration: the binding model and the endpoint of the component's service, as the framework makes them. */
	static BindingConfiguration configuration(com.tibco.bw.binding.rest.RestBinding model, String serviceName, Bundle module, QName port) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		// The binding finds its module bundle under the parameter ".bundle".
		parameters.put(".bundle", module);
		// The endpoint answers the port's QName for the interface, the parameters map, and true
		// for inbound, also for the client's reference; every other method answers the service
		// name.
		ServiceEndpointConfiguration endpoint = (ServiceEndpointConfiguration) Proxy.newProxyInstance(
				ServiceEndpointConfiguration.class.getClassLoader(), new Class<?>[] { ServiceEndpointConfiguration.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getInterface":
						return port;
					case "getParameters":
						return parameters;
					case "isInbound":
						return Boolean.TRUE;
					default:
						return serviceName;
					}
				});
		return new BindingConfiguration() {
			public com.tibco.amf.sca.model.extensionpoints.Binding getBindingModel() {
				return model;
			}

			public com.tibco.bw.binding.runtime.config.EndpointConfiguration getEndpointConfiguration() {
				return endpoint;
			}
		};
	}

	/** The binding's context: the module's WSDL and schemas, and the HTTP connector as the binding's resource. */
	static BindingContext bindingContext(String name, Object connector, BWModuleSchemaWsdlResolver wsdls) {
		// The resource reference answers the connector for getResource and the name for getName,
		// and null for every other method.
		ResourceReference reference = (ResourceReference) Proxy.newProxyInstance(RestServiceBindingTest.class.getClassLoader(),
				new Class<?>[] { ResourceReference.class },
				(proxy, method, args) -> method.getName().equals("getResource") ? connector : method.getName().equals("getName") ? name : null);
		return new BindingContext() {
			public LocCacheService getGenXdmWSDLModuleCache() {
				// No module WSDL cache is given; the binding gets WSDL and schemas only through
				// the resolver.
				return null;
			}

			public BWModuleSchemaWsdlResolver getBwModuleSchemaWsdlResolver() {
				return wsdls;
			}

			// The type is ignored and only the name is compared, so any other name gets null.
			public ResourceReference getResourceDependency(String resourceName, String type) {
				return name.equals(resourceName) ? reference : null;
			}

			public String getApplicationName() {
				return "orders.application";
			}

			public String getApplicationVersion() {
				return "1.0";
			}

			public long getAppModuleBundleID() {
				// The module bundle ID is 0 for both modules.
				return 0;
			}

			public String getBindingId(BindingConfiguration configuration) {
				// For the client's reference model, named "RestReference", this gives
				// "orders.application:1.0/orders/RestReference".
				return "orders.application:1.0/orders/" + configuration.getBindingModel().getName();
			}
		};
	}

	static int freePort() throws Exception {
		// A backlog of 1 on the loopback address; the socket is closed on return, leaving the port
		// free for whoever binds it next.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}

	static HttpResponse<String> get(String path, String accept) throws Exception {
		// A new HTTP client per call; the Accept header chooses the reply's format.
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + path)).header("Accept", accept)
				.build(), HttpResponse.BodyHandlers.ofString());
	}

	@Test
	void aRequestReachesTheProcessAndItsReplyComesBack() throws Exception {
		HttpResponse<String> json = get("/orders/7?lines=2", "application/json");
		assertEquals(200, json.statusCode(), json.body());
		// Spaces are stripped before comparing, so the JSON's layout does not matter; the values
		// themselves contain no spaces.
		assertEquals("{\"id\":\"7\",\"lines\":\"2\",\"status\":\"open\"}", json.body().replace(" ", ""));

		HttpResponse<String> xml = get("/orders/8?lines=3", "application/xml");
		assertEquals(200, xml.statusCode(), xml.body());
		// The XML reply is checked only for its tns-prefixed element sequence, wherever it appears
		// in the body.
		assertTrue(xml.body().contains("<tns:id>8</tns:id><tns:lines>3</tns:lines><tns:status>open</tns:status></tns:Order>"), xml.body());
	}

	static HttpResponse<String> post(String path, String json) throws Exception {
		// Both the request and the reply are JSON.
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + path))
				.header("Content-Type", "application/json").header("Accept", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofString());
	}

	@Test
	void theDocumentationServerDescribesTheBindingsResourceFromItsSchema() throws Exception {
		// The description is served under the application's name on the documentation port, not on
		// the binding's port.
		HttpResponse<String> swagger = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + docPort
				+ "/orders.application/swagger.json")).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(200, swagger.statusCode(), swagger.body());
		JsonNode description = new ObjectMapper().readTree(swagger.body());
		assertEquals("2.0", description.get("swagger").asText());
		JsonNode path = description.get("paths").get("/orders/{id}");
		assertEquals("#/definitions/Order", path.get("get").get("responses").get("200").get("schema").get("$ref").asText(), swagger.body());
		assertEquals("body", path.get("post").get("parameters").get(0).get("in").asText(), swagger.body());
		// The required list is compared as JSON text, so its order id, lines, status must also
		// match.
		assertEquals("[\"id\",\"lines\",\"status\"]", description.get("definitions").get("Order").get("required").toString());
		JsonNode line = description.get("definitions").get("Order").get("properties").get("line");
		assertEquals("array", line.get("type").asText(), swagger.body());
		assertTrue(line.get("items").get("properties").has("sku"), swagger.body());
	}

	@Test
	void theDocumentationPageLoadsTheSwaggerUiOnTheDescription() throws Exception {
		HttpResponse<String> page = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + docPort
				+ "/orders.application/")).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(200, page.statusCode(), page.body());
		// The page must point the Swagger UI at the description on the same host and port.
		assertTrue(page.body().contains("url: \"http://127.0.0.1:" + docPort + "/orders.application/swagger.json\""), page.body());
		HttpResponse<String> script = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + docPort
				+ "/orders.application/swagger-ui-bundle.js")).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(200, script.statusCode());
		assertTrue(script.body().contains("SwaggerUIBundle"));
	}

	@Test
	void aPostedBodyReachesTheProcessAsItsSchemasElement() throws Exception {
		// The process is expected to answer the posted "new" status with "received" and to keep
		// the id and lines.
		HttpResponse<String> json = post("/orders/9", "{\"id\":\"9\",\"lines\":\"4\",\"status\":\"new\"}");
		assertEquals(200, json.statusCode(), json.body());
		assertEquals("{\"id\":\"9\",\"lines\":\"4\",\"status\":\"received\"}", json.body().replace(" ", ""));
	}

	static HttpResponse<String> postForm(String form) throws Exception {
		// Always posts to "/orders/9"; only the form body varies.
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/orders/9"))
				.header("Content-Type", "application/x-www-form-urlencoded").header("Accept", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
	}

	/** A form's fields, in any order, become the schema's element in its order (824_extras's schema model); a required one missing gets 400. */
	@Test
	void aPostedFormReachesTheProcessAsItsSchemasElement() throws Exception {
		HttpResponse<String> form = postForm("status=new&lines=4&id=9");
		assertEquals(200, form.statusCode(), form.body());
		assertEquals("{\"id\":\"9\",\"lines\":\"4\",\"status\":\"received\"}", form.body().replace(" ", ""));
		// The form without "status" is the required field left out.
		HttpResponse<String> missing = postForm("lines=4&id=9");
		assertEquals(400, missing.statusCode(), missing.body());
	}

	@Test
	void aMissingParameterAMalformedBodyOrAnUnknownPathGetsTheBindingsError() throws Exception {
		// Without the "lines" query parameter that the successful get passes, the binding answers
		// 400.
		HttpResponse<String> missing = get("/orders/7", "application/json");
		assertEquals(400, missing.statusCode(), missing.body());

		// A JSON body cut off after its first key.
		HttpResponse<String> malformed = post("/orders/9", "{\"id\":");
		assertEquals(400, malformed.statusCode(), malformed.body());
		// An XML body whose root element is never closed.
		HttpResponse<String> malformedXml = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/orders/9"))
				.header("Content-Type", "application/xml").header("Accept", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString("<Order xmlns='http://xmlns.example.com/orders/rest'><id>9</id>")).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(400, malformedXml.statusCode(), malformedXml.body());

		// An extra path segment matches no resource, so the binding answers 404.
		HttpResponse<String> unknown = get("/orders/7/items", "application/json");
		assertEquals(404, unknown.statusCode(), unknown.body());
	}

	/** The binding's own OPTIONS answer allows the headers that a preflight asks for, else its default ones. */
	@Test
	void aPreflightGetsTheHeadersItAsksFor() throws Exception {
		// The builder is copied for the first request, so the second request is built from it
		// without the added header.
		HttpRequest.Builder preflight = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/orders/7")).method("OPTIONS", HttpRequest.BodyPublishers.noBody());
		HttpResponse<String> asking = HttpClient.newHttpClient().send(preflight.copy().header("Access-Control-Request-Headers", "X-Trace").build(), HttpResponse.BodyHandlers.ofString());
		assertEquals("X-Trace", asking.headers().firstValue("Access-Control-Allow-Headers").orElse(null), asking.body());
		HttpResponse<String> plain = HttpClient.newHttpClient().send(preflight.build(), HttpResponse.BodyHandlers.ofString());
		assertEquals("Content-Type, api_key, Authorization", plain.headers().firstValue("Access-Control-Allow-Headers").orElse(null), plain.body());
	}

	/** A request of the client module's get operation, as its service binding hands it on. */
	static Object[] lookup(String id) throws Exception {
		// Namespace awareness makes the parsed elements carry the tns namespace that the process's
		// operation expects.
		javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		// The lines value is always 1; the single document element is the one argument that
		// engine.serve passes to the operation.
		return new Object[] { factory.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(
				"<tns:getParameters xmlns:tns='http://xmlns.example.com/orders/rest'><tns:id>" + id + "</tns:id><tns:lines>1</tns:lines></tns:getParameters>")))
				.getDocumentElement() };
	}

	@Test
	void aProcessCallsTheOutsideServiceThroughItsReferenceAndGetsItsAnswer() throws Exception {
		// The engine serves the client's get directly, without HTTP in front; the process calls
		// the stock server for item 7.
		org.w3c.dom.Element order = (org.w3c.dom.Element) engine.serve(client, "get", lookup("7"));
		assertEquals("7", order.getElementsByTagNameNS("http://xmlns.example.com/orders/rest", "id").item(0).getTextContent());
		// The stock server's quantity for item 7, which is 12, is expected in the reply's lines
		// element.
		assertEquals("12", order.getElementsByTagNameNS("http://xmlns.example.com/orders/rest", "lines").item(0).getTextContent());
	}

	@Test
	void anUnknownItemOrAFailingServiceGivesTheReferencesFault() throws Exception {
		// The reference's fault is the cause of the thrown exception; item 99 is not in the stock
		// table, so a 404 client fault carrying the server's text is expected.
		Throwable unknown = assertThrows(RuntimeException.class, () -> engine.serve(client, "get", lookup("99"))).getCause();
		assertTrue(unknown.getMessage().contains("clientFault") && unknown.getMessage().contains(">404</statusCode>")
				&& unknown.getMessage().contains(">No item 99</message>"),
				unknown.getMessage());

		// "broken" always makes the stock server answer 500, which is expected as a server fault.
		Throwable failing = assertThrows(RuntimeException.class, () -> engine.serve(client, "get", lookup("broken"))).getCause();
		assertTrue(failing.getMessage().contains("serverFault") && failing.getMessage().contains(">500</statusCode>"), failing.getMessage());
	}
}
