/*
 * Starts an OSGi framework inside the test, installs the test module as a bundle, runs its process
 * on a real engine and builds the SOAP binding through its factory, then sends HTTP requests to
 * the loopback connector and checks the replies and faults. deploy runs once before all tests and
 * fills the static fields framework, binding and port, which call and undeploy then read. Each
 * setup step hands its product to a later one: the connector goes into the binding context, and
 * the engine's endpoint goes into binding.init, which runs before start. Two tests call helpers
 * directly, with no HTTP round trip.
 */
package com.tibco.bw.binding.soap.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.composite.SCDLDocument;
import com.tibco.amf.sca.model.composite.util.CompositeResourceFactoryImpl;
import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.runtime.config.ServiceEndpointConfiguration;
import com.tibco.bw.binding.soap.axis2.runtime.impl.SoapBindingFactory;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;
import com.tibco.bw.binding.soap.runtime.common.utils.Utils;
import com.tibco.bw.binding.soap.runtime.message.RPCEncodedConvertor;
import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.cache.runtime.wsdl.loc.LocWsdlCacheFactory;
import com.tibco.bw.cache.runtime.wsdl.loc.LocWsdlCacheService;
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
 * The SOAP service binding of a module (test data orders.soap: its composite's SOAP binding over
 * HTTP, the WSDL with its schema, and the process that receives the operation and replies): the
 * engine deploys the module's process, the binding factory makes the binding, which deploys its
 * Axis2 service on the HTTP connector, and the engine's service endpoint hands each request to the
 * process, whose reply goes back to the client in a SOAP envelope. The test plays the framework's
 * part between them, as the REST binding's test does.
 */
class SoapServiceBindingTest {

	/**
	 * Relative path, resolved against the working directory. module() packs every regular file
	 * under it, and deploy reads the process and the composite from it on disk.
	 */
	static final String MODULE = "src/test/resources/com/tibco/bw/binding/soap/runtime/orders.soap";

	/**
	 * The namespace of the Orders interface given in configuration, of the request elements, and
	 * of the operation named in the expected fault string.
	 */
	static final String NS = "http://xmlns.example.com/orders/soap";

	/**
	 * Static, so all tests share one directory; the framework's bundle storage goes in its
	 * framework subdirectory.
	 */
	@TempDir
	static Path dir;

	/**
	 * Started in deploy and stopped in undeploy. module() and connector() work against its bundle
	 * context, so they run only after it has started.
	 */
	static Framework framework;

	/**
	 * Set only once the factory has built the binding. undeploy stops it only when it is not null,
	 * so the framework is still stopped after a failed setup.
	 */
	static ServiceEndpointRegulator binding;

	/**
	 * Picked by freePort. The connector's configuration and call() both use it.
	 */
	static int port;

	/**
	 * Runs once before any test; a failure here fails every test in the class.
	 */
	@BeforeAll
	static void deploy() throws Throwable {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, dir.resolve("framework").toString());
		// Delegating every package to the parent, with the application class loader as that
		// parent, lets bundle code load classes from the test's classpath. The activators and
		// factories made here with `new` then share types with the bundles.
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		config.put("osgi.parentClassloader", "app");
		// Uses the first FrameworkFactory that ServiceLoader finds on the classpath; if there is
		// none, next() throws and setup fails.
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		// The activators are started directly against the framework's own context, not through
		// bundles installed for them.
		new com.tibco.bw.sharedresource.runtime.Activator().start(context);
		new com.tibco.bw.sharedresource.http.runtime.Activator().start(context);
		// The factory is started before the LocWsdlCacheService lookup further down, which uses
		// whatever reference the context returns.
		LocWsdlCacheFactory wsdlCache = new LocWsdlCacheFactory();
		wsdlCache.start(context);
		// Installed and started here because its symbolic name and version key the properties
		// service below, and its id goes into the binding context.
		Bundle module = module();
		// the node's application properties: the module has none that the binding's parameters name
		Hashtable<String, Object> properties = new Hashtable<String, Object>();
		// One service property, keyed by the module's symbolic name with its version as the value:
		// orders.soap to 1.0.0.
		properties.put(module.getSymbolicName(), module.getVersion().toString());
		// Every boolean method of this proxy answers false and every other method answers null, so
		// no property value is ever found.
		context.registerService(ApplicationProperties.class, (ApplicationProperties) Proxy.newProxyInstance(
				ApplicationProperties.class.getClassLoader(), new Class<?>[] { ApplicationProperties.class },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null), properties);

		port = freePort();
		Object connector = connector(port);

		// the engine deploys the module's process as a component
		BxSystemImpl engine = new BxSystemImpl(new BWBxEngineContext());
		engine.startSystem();
		// The same application name and version, orders.application and 1.0, are reported by the
		// connector configuration and the binding context.
		BWBxApplicationContext application = new BWBxApplicationContext("orders.application", "1.0", "6.5.0");
		// Answers orders.Orders and orders.soap to the two named getters and the string 1.0.0 to
		// any other method. Only String-returning methods can therefore be called on it.
		BxProcessInfo process = (BxProcessInfo) Proxy.newProxyInstance(BxProcessInfo.class.getClassLoader(),
				new Class<?>[] { BxProcessInfo.class }, (proxy, method, args) -> "getProcessName".equals(method.getName()) ? "orders.Orders"
						: "getModuleName".equals(method.getName()) ? "orders.soap" : "1.0.0");
		// Returns the application context and the process info for their getters, and null for any
		// other method.
		BxExtModuleContext moduleContext = (BxExtModuleContext) Proxy.newProxyInstance(BxExtModuleContext.class.getClassLoader(),
				new Class<?>[] { BxExtModuleContext.class }, (proxy, method, args) -> "getAppContext".equals(method.getName()) ? application
						: "getProcessTemplateInfo".equals(method.getName()) ? process : null);
		// The process is loaded from the module directory on disk, not from the bundle. The cast
		// below expects the resource's first root object to be the BPEL process.
		Resource bwp = new BWProcessResourceFactory().createResource(org.eclipse.emf.common.util.URI.createFileURI(
				Path.of(MODULE, "Processes/orders/Orders.bwp").toAbsolutePath().toString()));
		bwp.load(null);
		engine.createBWModule("orders.soap", "1.0.0", List.of((org.eclipse.bpel.model.Process) bwp.getContents().get(0)), moduleContext);
		// The exec module is initialized and then started before an endpoint is created over it.
		BxExtExecServiceAgent component = engine.createBWExecModule("orders.soap", "1.0.0", moduleContext);
		component.init();
		component.start();
		// The endpoint is bound to the component's service named orders and carries messages in
		// the Txdm data model. It is what binding.init receives.
		ServiceEndpoint endpoint = BxEndpointFactory.createEndpointFactory(BxEndpointFactory.createServiceRegistry(null))
				.createServiceEndpoint(engine, component, "orders", Endpoint.MessageDataModel.Txdm);

		// the composite's SOAP binding, made by the binding factory, on the engine's endpoint
		soapaxis2Package.eINSTANCE.eClass();
		// The package touched just above is now registered with EMF, so the composite's binding
		// element can load as a SOAPServiceBinding. The .bwm extension is mapped to the composite
		// factory because the module file uses it.
		ResourceSet resources = CompositeUtil.createCompositeResourceSet(false);
		resources.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwm", new CompositeResourceFactoryImpl());
		Composite composite = ((SCDLDocument) CompositeUtil.loadCompositeResource(resources,
				Path.of(MODULE, "META-INF/module.bwm").toUri().toURL()).getContents().get(0)).getComposite();
		// Only the first promoted service and its first binding are used; the cast fails if that
		// binding is not a SOAP service binding.
		PromotedService service = composite.getServices().get(0);
		SOAPServiceBinding model = (SOAPServiceBinding) service.getBindings().get(0);
		SoapBindingFactory factory = new SoapBindingFactory();
		// The factory is activated on the framework context before it creates any binding.
		factory.activate(context);
		@SuppressWarnings("unchecked")
		LocCacheService<?, ?> cache = (LocCacheService<?, ?>) context.getService(context.getServiceReference(LocWsdlCacheService.class.getName()));
		// The resolver serves the schemas and WSDLs of module orders.soap 1.0.0 from the installed
		// bundle. The bundle id becomes the binding context's module bundle id.
		binding = factory.createServiceBinding(configuration(model, service.getName(), module),
				bindingContext(connector, new BWModuleSchemaWsdlResolverImpl("orders.soap", "1.0.0", module), cache, module.getBundleId()));
		// init must receive the engine's endpoint before start. start gets an empty set here, as
		// stop does in undeploy.
		binding.init(endpoint);
		binding.start(Collections.<String>emptySet());
	}

	@AfterAll
	static void undeploy() throws Exception {
		if (binding != null) {
			binding.stop(Collections.<String>emptySet());
		}
		framework.stop();
		// Waits up to ten seconds for the framework to stop; the returned event is not checked.
		framework.waitForStop(10000);
	}

	/** The module's bundle, holding the test module's files. */
	static Bundle module() throws Exception {
		// Builds the bundle jar in memory. Its manifest makes it an OSGi bundle with manifest
		// version 2, symbolic name orders.soap and version 1.0.0, marked with the
		// application-module header.
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_MANIFESTVERSION, "2");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_SYMBOLICNAME, "orders.soap");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_VERSION, "1.0.0");
		manifest.getMainAttributes().putValue("TIBCO-BW-ApplicationModule", "true");
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		// The try closes both the jar stream and the directory walk, even when a read fails.
		try (JarOutputStream out = new JarOutputStream(jar, manifest); Stream<Path> files = Files.walk(Path.of(MODULE))) {
			// The cast turns the stream's iterator method into an Iterable so that a for-each
			// loop, which can throw checked exceptions, can walk it.
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				// Each entry is named by its path relative to MODULE, with backslashes turned into
				// slashes. On Windows, Processes\orders\Orders.bwp becomes
				// Processes/orders/Orders.bwp, the form that bundle entry paths use.
				out.putNextEntry(new ZipEntry(Path.of(MODULE).relativize(file).toString().replace('\\', '/')));
				out.write(Files.readAllBytes(file));
			}
		}
		Bundle bundle = framework.getBundleContext().installBundle("orders.soap", new ByteArrayInputStream(jar.toByteArray()));
		// Started so that the bundle has a bundle context; a bundle that is only installed has
		// none.
		bundle.start();
		return bundle;
	}

	/** The HTTP connector that the binding names, on a free loopback port. */
	static Object connector(int port) throws Exception {
		// Builds the connector the way the shared-resource manager does at run time: activate,
		// create with a configuration context, attach the handler, take the resource, then start.
		HttpConnectorManager manager = new HttpConnectorManager();
		manager.activate(framework.getBundleContext());
		Map<String, Object> config = new HashMap<String, Object>();
		// The dotted keys identify the resource and its owner. The name httpConnector is the one
		// bindingContext answers to; the bundle is the framework's; the deployment is
		// orders.application 1.0.
		config.put(".name", "httpConnector");
		config.put(".bundle.name", framework.getSymbolicName());
		config.put(".bundle.version", framework.getVersion().toString());
		config.put(".deployment.name", "orders.application");
		config.put(".deployment.version", "1.0");
		// The connector listens on loopback at the free port with 4 to 20 threads, over plain
		// HTTP/1 without SSL or JWT. Error responses are not hidden, so fault bodies reach the
		// tests.
		config.put("host", "127.0.0.1");
		config.put("port", Integer.valueOf(port));
		config.put("minThreads", Integer.valueOf(4));
		config.put("maxThreads", Integer.valueOf(20));
		config.put("hideErrorResponse", Boolean.FALSE);
		config.put("httpProtocolVersion", "HTTP1");
		config.put("useSSL", Boolean.FALSE);
		config.put("useJWT", Boolean.FALSE);
		// An empty list of identity references.
		config.put(".identityReferences", new ArrayList<String[]>());
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, manager.getClass()));
		ResourceDependencyHandler handler = manager.create(context);
		// The handler is set on the context before the resource is read and the manager started.
		// The returned object is what the binding context's reference hands out.
		context.setDependencyHandler(handler);
		Object connector = handler.getResourceReferenceDescriptor().getResource();
		manager.start(context);
		return connector;
	}

	/** The binding's configuration: the binding model and the endpoint of the component's service. */
	static BindingConfiguration configuration(SOAPServiceBinding model, String serviceName, Bundle module) {
		// The only endpoint parameter is .bundle, mapped to the module bundle.
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(".bundle", module);
		// getInterface gives the Orders interface in NS, getParameters the map above and isInbound
		// true. Any other method gets the service name, so only String-returning methods can be
		// called beyond those three.
		ServiceEndpointConfiguration endpoint = (ServiceEndpointConfiguration) Proxy.newProxyInstance(
				ServiceEndpointConfiguration.class.getClassLoader(), new Class<?>[] { ServiceEndpointConfiguration.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getInterface":
						return new QName(NS, "Orders");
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

	/** The binding's context: the module's WSDL and schemas, their cache, and the HTTP connector as the binding's resource. */
	static BindingContext bindingContext(Object connector, BWModuleSchemaWsdlResolver wsdls, LocCacheService<?, ?> cache, long bundleId) {
		// getResource gives the connector and getName gives httpConnector; any other method
		// returns null.
		ResourceReference reference = (ResourceReference) Proxy.newProxyInstance(SoapServiceBindingTest.class.getClassLoader(),
				new Class<?>[] { ResourceReference.class },
				(proxy, method, args) -> method.getName().equals("getResource") ? connector : method.getName().equals("getName") ? "httpConnector" : null);
		return new BindingContext() {
			public LocCacheService getGenXdmWSDLModuleCache() {
				return cache;
			}

			public BWModuleSchemaWsdlResolver getBwModuleSchemaWsdlResolver() {
				return wsdls;
			}

			// Only a dependency named httpConnector is resolved, whatever its type; any other name
			// gives null.
			public ResourceReference getResourceDependency(String name, String type) {
				return "httpConnector".equals(name) ? reference : null;
			}

			public String getApplicationName() {
				return "orders.application";
			}

			public String getApplicationVersion() {
				return "1.0";
			}

			public long getAppModuleBundleID() {
				return bundleId;
			}

			public String getBindingId(BindingConfiguration configuration) {
				// For a binding model named SOAPService this returns
				// orders.application:1.0/orders/SOAPService.
				return "orders.application:1.0/orders/" + configuration.getBindingModel().getName();
			}
		};
	}

	/**
	 * Binds a server socket to port 0 on loopback so the system assigns a free port, reads it, and
	 * closes the socket on return so the connector can bind that port.
	 */
	static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}

	/**
	 * Posts to /orders on the loopback port with a text/xml body and a quoted getOrder SOAPAction,
	 * the SOAP 1.1 form. A new client is made for each call, and the reply body is read as a
	 * string.
	 */
	static HttpResponse<String> call(String body) throws Exception {
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/orders"))
				.header("Content-Type", "text/xml; charset=UTF-8").header("SOAPAction", "\"getOrder\"")
				.POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
	}

	/**
	 * Order id 7 must come back as an Order with id 7 and status shipped inside the reply's Body.
	 * Each assertion shows the reply body as its message when it fails.
	 */
	@Test
	void aSoapRequestReachesTheProcessAndItsReplyComesBackInTheEnvelope() throws Exception {
		HttpResponse<String> response = call("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ "<tns:OrderRequest xmlns:tns=\"" + NS + "\"><tns:id>7</tns:id></tns:OrderRequest></soapenv:Body></soapenv:Envelope>");
		assertEquals(200, response.statusCode(), response.body());
		assertTrue(response.body().contains("<soapenv:Body><tns:Order><tns:id>7</tns:id><tns:status>shipped</tns:status></tns:Order></soapenv:Body>"),
				response.body());
	}

	@Test
	void aBundleWithoutApplicationPropertiesKeepsItsEndpointParameters() throws Exception {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(".bundle", framework);
		parameters.put("destination", "orders");
		Utils.resolveModuleProperties(parameters, framework.getBundleContext());
		assertEquals("orders", parameters.get("destination"));
	}

	@Test
	void aRequestThatIsNoSoapEnvelopeGetsASoapFault() throws Exception {
		HttpResponse<String> response = call("<order><id>7</id></order>");
		assertEquals(500, response.statusCode(), response.body());
		assertTrue(response.body().contains("<soapenv:Fault><faultcode>"), response.body());
	}

	@Test
	void aRequestWhoseBodyIsNotWellFormedGetsTheBindingsFault() throws Exception {
		HttpResponse<String> response = call("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ "<tns:OrderRequest xmlns:tns=\"" + NS + "\"><tns:id>7</tns:id></tns:Order></soapenv:Body></soapenv:Envelope>");
		assertEquals(500, response.statusCode(), response.body());
		assertTrue(response.body().contains("<faultstring>Error processing the request of operation {" + NS
				+ "}getOrder of service binding SOAPService in application orders.application:1.0: "), response.body());
	}

	@Test
	void anRpcEncodedRequestHasItsMultiRefsPutInPlace() throws Exception {
		String multiRef = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ "<ns1:getOrder xmlns:ns1=\"" + NS + "\"><order href=\"#id0\"/></ns1:getOrder>"
				+ "<multiRef id=\"id0\" xmlns:ns2=\"" + NS + "\"><ns2:id>7</ns2:id></multiRef></soapenv:Body></soapenv:Envelope>";

		// Parses the string into an Axiom element and converts it directly, without going through
		// HTTP.
		String dereferenced = RPCEncodedConvertor.transformRPCEncodedMessage(
				org.apache.axiom.om.util.AXIOMUtil.stringToOM(multiRef)).toString();

		assertTrue(dereferenced.contains("<ns2:id>7</ns2:id></order></ns1:getOrder></soapenv:Body>"), dereferenced);
	}
}
