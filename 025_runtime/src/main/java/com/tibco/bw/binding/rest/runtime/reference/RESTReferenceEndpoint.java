/*
 * Turns a WSDL-described REST reference into HTTP calls made with a Jersey client. Construction
 * reads the shared HTTP client configuration to set the base URL, timeouts, connector,
 * credentials, proxy, Kerberos, JWT and cookie policy. It then walks the WSDL port type and fills
 * one RestOperationMetaData per operation with its payload, parameter, header and fault parts plus
 * the request content type. invoke wraps each message in a RestInvokeRunnable and runs it on a
 * cached thread pool, or through a Hystrix command when one is configured. The runnable finds its
 * metadata by operation name, builds the path, query, headers and body from the input nodes, sends
 * the request and turns the response into reply or fault nodes. The client, base target, token and
 * metadata list are set once during construction and read by every runnable.
 */
package com.tibco.bw.binding.rest.runtime.reference;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.binding.rest.ParameterMapping;
import com.tibco.bw.binding.rest.RestOperation;
import com.tibco.bw.binding.rest.RestReferenceBinding;
import com.tibco.bw.binding.rest.runtime.exceptions.FormFileException;
import com.tibco.bw.binding.rest.runtime.reference.interceptors.RestReferenceClientRequestFilter;
import com.tibco.bw.binding.rest.runtime.reference.interceptors.RestReferenceClientResponseFilter;
import com.tibco.bw.binding.rest.runtime.utils.FaultResponseMetadata;
import com.tibco.bw.binding.rest.runtime.utils.HTTPHeaderUtils;
import com.tibco.bw.binding.rest.runtime.utils.MediaTypeUtils;
import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.core.runtime.api.BWModuleSchemaWsdlResolver;
import com.tibco.bw.core.runtime.api.Endpoint;
import com.tibco.bw.core.runtime.api.MessageContext;
import com.tibco.bw.core.runtime.api.ReferenceEndpoint;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommand;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandFactory;
import com.tibco.bw.platformservices.hystrix.exceptions.BWHystrixRuntimeException;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceDiscovery;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceInfo;
import com.tibco.bw.platformservices.servicediscovery.api.exceptions.ServiceNotFoundException;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientConfiguration;
import com.tibco.bw.sharedresource.http.client.httpcomponents.HttpComponentsUtils;
import com.tibco.bw.sharedresource.http.client.runtime.HTTPClientDriverFactory;
import com.tibco.bw.sharedresource.http.runtime.interceptor.HttpEndpointInterceptorConstants;
import com.tibco.bw.sharedresource.http.runtime.proxy.HTTPProxyResource;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.trinity.identity.subject.runtime.SubjectResource;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;
import com.tibco.bw.utils.genxdm.extras.schema.SimpleSchemaModel;
import com.tibco.json.xml.runtime.datamodel.JsonNodeBuilder;
import com.tibco.json.xml.runtime.datamodel.JsonNodeContentGenerator;
import com.tibco.json.xml.runtime.datamodel.JsonSimpleNodeBuilder;
import com.tibco.json.xml.runtime.datamodel.JsonSimpleNodeContentGenerator;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import io.opentracing.Span;
import io.opentracing.SpanContext;
import io.opentracing.Tracer;
import io.opentracing.propagation.Format;
import io.opentracing.propagation.TextMap;
import io.opentracing.tag.Tags;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.security.AccessController;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginContext;
import javax.ws.rs.ProcessingException;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Cookie;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.xml.namespace.QName;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.auth.AuthSchemeProvider;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.auth.SPNegoSchemeFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.genxdm.Cursor;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.ContentGenerator;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.processor.w3c.xs.validation.ValidatorFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.ValidationHandler;
import org.genxdm.wsdl.Contained;
import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.components.MessageReference;
import org.genxdm.wsdl.components.Operation;
import org.genxdm.wsdl.patterns.Direction;
import org.genxdm.wsdl.v11.MessageDefinition;
import org.genxdm.wsdl.v11.PortType;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.NativeType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;
import org.glassfish.jersey.apache.connector.ApacheConnectorProvider;
import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.JerseyClientBuilder;
import org.glassfish.jersey.client.RequestEntityProcessing;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.media.multipart.Boundary;
import org.glassfish.jersey.media.multipart.FormDataMultiPart;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.media.multipart.file.FileDataBodyPart;
import org.osoa.sca.ServiceRuntimeException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reference endpoint whose fields are all filled during construction; afterwards runnables only
 * read them, apart from client properties that run sets on the shared client.
 */
public class RESTReferenceEndpoint implements ReferenceEndpoint {

	private final BindingConfiguration configuration;
	private final BindingContext bindingContext;
	private final ProcessingContext processingContext;
	private RestReferenceBinding bindingModel;
	private PortType service;
	/**
	 * Decrypted JWT used by addAuthHeader; it stays null unless JWT is enabled and the configured
	 * value carries the encryption prefix.
	 */
	private String token = null;

	/**
	 * Comes from the HTTP client shared resource named by the binding's connector; init reads its
	 * configuration right after the lookup, so that resource must resolve.
	 */
	private HTTPClientDriverFactory driverFactory;
	private Client client;

	/**
	 * Base target made of scheme, host, port and the static path prefix; each runnable starts from
	 * it and derives new targets for its own path and query.
	 */
	private WebTarget resource;

	/**
	 * Created only when no Hystrix command factory is configured; invoke uses its nullness to
	 * choose between the pool and Hystrix.
	 */
	private ExecutorService threadpool;
	/**
	 * Element names read by setOutboundHttpHeaders: a DynamicHeaders container holding Header
	 * children, each with Name and Value.
	 */
	private static final String DYNAMIC_HEADERS = "DynamicHeaders";
	private static final String DYNAMIC_HEADER_ELEMENT = "Header";
	private static final String DYNAMIC_HEADER_NAME_NODE = "Name";
	private static final String DYNAMIC_HEADER_VALUE_NODE = "Value";

	/**
	 * One entry per WSDL operation, filled by init and searched by exact operation name for each
	 * call.
	 */
	ArrayList<RestOperationMetaData> opMetaData = new ArrayList<RestOperationMetaData>();

	/**
	 * True when the client configuration supplies a Hystrix command factory; it also decides
	 * whether run throws so Hystrix can count a fault.
	 */
	private boolean isHystrixEnabled = false;
	private boolean isJWTEnabled = false;

	/**
	 * Set from the binding's implementation type; switches on the intercom URL override and the
	 * cookie and header injection in run.
	 */
	protected boolean isASR = false;

	public RESTReferenceEndpoint(BindingConfiguration configuration, BindingContext context, ProcessingContext processingContext)
			throws URISyntaxException, AXSecurityException {
		this.configuration = configuration;
		this.bindingContext = context;
		this.processingContext = processingContext;
		// All configuration work happens here, so a bad URI or a failed decryption makes
		// construction fail rather than the first call.
		init();
	}

	private void init() throws URISyntaxException, AXSecurityException {
		isASR = false;
		// The implementation type counts as ASR in any letter case; any other value or null leaves
		// the flag false.
		if (configuration.getBindingModel()instanceof RestReferenceBinding) {
			bindingModel = (RestReferenceBinding) configuration.getBindingModel();

			String implementationType = bindingModel.getImplementationType();
			if ((implementationType != null) && "ASR".equalsIgnoreCase(implementationType)) {
				isASR = true;
			}
		}

		// The HTTP client configuration is looked up by the connector name and the qualified type
		// of the HTTP client configuration model.
		ResourceReference resourceRef = bindingContext.getResourceDependency(bindingModel.getConnector(),
				"{http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient}HttpClientConfiguration");
		if (resourceRef != null) {
			driverFactory = (HTTPClientDriverFactory) resourceRef.getResource();
		}

		this.isHystrixEnabled = driverFactory.getClientConfiguration().getHystrixCommandFactory() != null;

		String host = driverFactory.getClientConfiguration().getHost();
		int port = driverFactory.getClientConfiguration().getPort();
		// Keeps only the static prefix of the binding path. For "/books/{id}/info?x=1" the query
		// is cut, the split gives "", "books", "{id}", "info", and the loop stops at "{id}",
		// leaving "/books/". checkAndUpdateResourcePath appends the rest per call.
		String resourcePath = bindingModel.getPath();
		if (resourcePath.contains("?")) {
			resourcePath = resourcePath.substring(0, resourcePath.indexOf("?"));
		}

		if (resourcePath.contains("{")) {
			String[] delimitedResourcePath = resourcePath.split("/");
			String rp = "";

			for (String drp : delimitedResourcePath) {
				if (!drp.contains("{")) {
					rp += drp + "/";
				} else {
					break;
				}
			}

			resourcePath = rp;
		}

		// A path written without a leading slash, such as "books/", becomes "/books/" so it joins
		// cleanly after the port.
		if (!resourcePath.startsWith("/")) {
			resourcePath = "/" + resourcePath;
		}

		URI url = new URI(driverFactory.getClientConfiguration().getScheme() + "://" + host + ":" + port + resourcePath);
		// In ASR mode the host part is replaced by the internal intercom URL. The environment
		// variable wins over the system property, either may be Base64 text that is decoded as
		// UTF-8, and any exception keeps the configured URL.
		if (isASR) {
			try {
				Logger logger = LoggerFactory.getLogger(this.getClass());
				if (logger.isDebugEnabled()) {
					logger.debug("ASR = " + isASR);
				}
				String intercomURL = System.getProperty("TIBCO_INTERNAL_INTERCOM_URL");
				String intercomURLEnv = System.getenv("TIBCO_INTERNAL_INTERCOM_URL");

				try {
					if (isBase64String(intercomURL)) {
						intercomURL = decodeBase64String(intercomURL);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					if (logger.isDebugEnabled()) {
						logger.debug("TIBCO_INTERNAL_INTERCOM_URL error: " + e.getMessage());
					}
				}

				try {
					if (isBase64String(intercomURLEnv)) {
						intercomURLEnv = decodeBase64String(intercomURLEnv);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					if (logger.isDebugEnabled()) {
						logger.debug("TIBCO_INTERNAL_INTERCOM_URL error: " + e.getMessage());
					}
				}

				if (logger.isDebugEnabled()) {
					logger.debug("System.getProperty(\"TIBCO_INTERNAL_INTERCOM_URL\") = " + intercomURL);
					logger.debug("System.getenv(\"TIBCO_INTERNAL_INTERCOM_URL\") = " + intercomURLEnv);
				}

				// An empty environment value does not override the property; only a non-empty one
				// replaces it.
				if (intercomURLEnv != null && !intercomURLEnv.isEmpty()) {
					intercomURL = intercomURLEnv;
				}

				if ((intercomURL != null) && !intercomURL.isEmpty()) {
					url = new URI(intercomURL + resourcePath);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// All clients built from the same shared resource use its connection manager; the long
		// connect timeout is narrowed to int because the Jersey property expects an integer.
		ClientConfig config = new ClientConfig();
		config.property("jersey.config.apache.client.connectionManager", driverFactory.getHttpComponentsConnectionManager());
		long connectionTimeout = driverFactory.getClientConfiguration().getConnectionTimeout();
		config.property("jersey.config.client.connectTimeout", Long.valueOf(connectionTimeout).intValue());

		int readTimeout = driverFactory.getClientConfiguration().getSoTimeout();
		config.property("jersey.config.client.readTimeout", readTimeout);

		// Kerberos needs the SPNego connector; every other mode uses the plain Apache connector.
		if (driverFactory.getClientConfiguration().isUseKerberosAuthentication()) {
			config.connectorProvider(new SPNegoConnectorProvider());
		} else {
			config.connectorProvider(new ApacheConnectorProvider());
		}

		CredentialsProvider credsProvider = null;

		// Basic authentication: the credentials are scoped to the target host and port. A missing
		// or empty user name or password aborts construction with a RuntimeException.
		if (driverFactory.getClientConfiguration().isAuthEnabled()) {

			final ResourceReference reference = driverFactory.getClientConfiguration().getIdentityResource();
			if (reference != null) {
				SubjectResource resource = (SubjectResource) reference.getResource();

				final String username = resource.getUserName();
				final String password = resource.getUserPassword();

				if (username == null || password == null || username.isEmpty() || password.isEmpty()) {
					throw new RuntimeException(
							"Username or Password cannot be null when using Basic Authentication with REST Invoke Activity. Please check the Identity Shared Resource configuration which is used by the HTTP Client Shared Resource.");
				}

				credsProvider = new BasicCredentialsProvider();
				credsProvider.setCredentials(new AuthScope(host, port), new UsernamePasswordCredentials(username, password));

				// With both authentication and a proxy, the proxy credentials go into the same
				// provider under the proxy's host and port. Here the proxy port must parse as an
				// integer, unlike in addProxyURI.
				if (driverFactory.getClientConfiguration().getHTTPProxy() != null) {
					HTTPProxyResource proxy = (HTTPProxyResource) (driverFactory.getClientConfiguration().getHTTPProxy()).getResource();
					addProxyURI(config, proxy);
					if (proxy.getIdentityResource() != null) {
						SubjectResource subjectResource = (SubjectResource) (proxy.getIdentityResource().getResource());
						String proxyusername = subjectResource.getUserName();
						String proxypassword = subjectResource.getUserPassword();
						if (credsProvider != null) {
							credsProvider.setCredentials(new AuthScope((proxy.getProxyHost()), Integer.parseInt(proxy.getProxyPort())),
									new UsernamePasswordCredentials(proxyusername, proxypassword));
						}
					}
				}
				if (credsProvider != null) {
					config.property("jersey.config.apache.client.credentialsProvider", credsProvider);
				}
			}
		}

		// Without authentication the proxy credentials are passed as Jersey proxy username and
		// password properties instead of through a credentials provider.
		if (driverFactory.getClientConfiguration().getHTTPProxy() != null
				&& !driverFactory.getClientConfiguration().isAuthEnabled()) {
			HTTPProxyResource proxy = (HTTPProxyResource) (driverFactory.getClientConfiguration().getHTTPProxy()).getResource();
			addProxyURI(config, proxy);
			if (proxy.getIdentityResource() != null) {
				SubjectResource subjectResource = (SubjectResource) (proxy.getIdentityResource().getResource());
				String proxyusername = subjectResource.getUserName();
				String proxypassword = subjectResource.getUserPassword();
				config.property("jersey.config.client.proxy.username", proxyusername);
				config.property("jersey.config.client.proxy.password", proxypassword);
			}
		}

		// The token is resolved once here and reused by every call; isJWTEnabled is only set when
		// JWT is on.
		if(driverFactory.getClientConfiguration().isUseJWT()) {
			this.token = getToken(driverFactory.getClientConfiguration().getJwtToken());
			this.isJWTEnabled = driverFactory.getClientConfiguration().isUseJWT();	
		}

		// Kerberos registers credentials with no principal and no password for any host, port and
		// realm (AuthScope with null, -1, null). The identity actually used comes from the Subject
		// that run logs in before sending.
		if (driverFactory.getClientConfiguration().isUseKerberosAuthentication()) {
			HttpComponentsUtils.setSystemPropertiesForKerberos();
			Credentials use_jaas_creds = new Credentials() {

				public String getPassword() {
					return null;
				}

				public Principal getUserPrincipal() {
					return null;
				}

			};
			if (credsProvider == null) {
				credsProvider = new BasicCredentialsProvider();
			}

			credsProvider.setCredentials(new AuthScope(null, -1, null),
					use_jaas_creds);

			// Only the negotiate scheme is registered; stripPort true leaves the port out of the
			// service principal name built for the target.
			Registry<AuthSchemeProvider> authSchemeRegistry = RegistryBuilder
					.<AuthSchemeProvider>create()
					.register("negotiate",
							new SPNegoSchemeFactory(/* stripPort */true))
					.build();

			config.property("jersey.config.apache.client.credentialsProvider", credsProvider);
			config.property("http.authscheme-registry", authSchemeRegistry);
		}
		
		// A BEST_MATCH or empty cookie policy keeps the connector's default request config; any
		// other name is mapped to an HttpClient cookie spec.
		String cookie = driverFactory.getClientConfiguration().getCookiePolicy();
		if (cookie != null && !cookie.isEmpty() && !cookie.equalsIgnoreCase("BEST_MATCH")) {
			String cookiePolicy = HttpComponentsUtils.getCookiePolicy(cookie.trim());
			RequestConfig cookieConfig = RequestConfig.custom().setCookieSpec(cookiePolicy).build();
			config.property("jersey.config.apache.client.requestConfig", cookieConfig);
		}

		// The Jackson feature lets JsonNode payloads be written as JSON, and the multipart feature
		// allows FormDataMultiPart bodies. Filters are registered before the target is created.
		client = JerseyClientBuilder.createClient(config);
		client.register(JacksonFeature.class);
		client.register(MultiPartFeature.class);
		registerFilters();

		resource = client.target(url);

		// The interface's namespace selects the WSDL module; if either the module or the port type
		// is missing, opMetaData stays empty and getRestOperationMetaData later returns null.
		BWModuleSchemaWsdlResolver resolver = bindingContext.getBwModuleSchemaWsdlResolver();
		String wsdlNamespace = configuration.getEndpointConfiguration().getInterface().getNamespaceURI();
		ModuleCache wsdl = resolver.resolveWsdl(wsdlNamespace, null, null);
		if (wsdl != null) {
			Module wsdlCache = wsdl.getModule(wsdlNamespace);
			if (wsdlCache != null) {
				service = (PortType) wsdlCache.getInterface(configuration.getEndpointConfiguration().getInterface());
			}

			if (service != null) {
				Iterable<Operation> operations = service.getOperations();
				// Every WSDL operation gets a metadata entry, added before it is filled.
				for (Operation wsdlOp : operations) {
					RestOperationMetaData operationData = new RestOperationMetaData();
					opMetaData.add(operationData);

					String operationName = wsdlOp.getName();
					operationData.operationName = operationName;
					RestOperation restOperation = null;
					// The first binding operation whose name matches in any letter case is used;
					// the code that follows expects such a match to exist.
					for (RestOperation restOp : bindingModel.getOperation()) {
						if ((operationName != null) && operationName.equalsIgnoreCase(restOp.getOperationName())) {
							restOperation = restOp;
							break;
						}
					}
					// A request entity processing value of "buffered", in any case, makes run
					// buffer this operation's request body.
					if ((restOperation.getRequestEntityProcessing() != null)
							&& restOperation.getRequestEntityProcessing().equalsIgnoreCase("buffered")) {
						operationData.isBuffered = true;
					}

					// Operation-level request formats win over binding-level ones. A content type
					// is set only when exactly one format is listed: XML gives application/xml,
					// TEXT gives text/plain, anything else JSON. With several formats it stays
					// null, and run then takes its schema-driven JSON branch.
					List<String> clientRequestFormats = (restOperation.getClientRequestFormat() != null)
							&& !restOperation.getClientRequestFormat().isEmpty() ? restOperation.getClientRequestFormat()
									: bindingModel.getClientRequestFormat();
					if ((clientRequestFormats != null) && (clientRequestFormats.size() == 1)) {
						if ("XML".equalsIgnoreCase(clientRequestFormats.get(0))) {
							operationData.contentType = MediaType.APPLICATION_XML;
						} else if ("TEXT".equalsIgnoreCase(clientRequestFormats.get(0))) {
							operationData.contentType = MediaType.TEXT_PLAIN;
						} else {
							operationData.contentType = MediaType.APPLICATION_JSON;
						}
					}

					operationData.restOperation = restOperation;
					// A message with a direction is an input or output; a null direction marks a
					// fault message, whose QName comes from the fault definition.
					Iterable<MessageReference> opMessages = wsdlOp.getMessages();
					for (MessageReference messageReference : opMessages) {
						QName elementQName;
						Direction d = messageReference.getDirection();
						if (d != null) {
							elementQName = messageReference.getContentDefinition();
						} else {
							elementQName = messageReference.getFaultDefinition();
						}
						QName payloadPartElement = null;
						QName payloadPartType = null;
						// Scans the whole WSDL module for the message definition with that QName
						// and classifies each of its parts by name.
						for (Contained contained : wsdlCache.getContents()) {
							if ((contained instanceof MessageDefinition) && ((MessageDefinition) contained).getQName().equals(elementQName)) {
								for (MessageDefinition.Part part : ((MessageDefinition) contained).getParts()) {
									// Parts named item, form, msg or status, in any case, carry
									// the payload of an input or output message.
									if ("item".equalsIgnoreCase(part.getName()) || "form".equalsIgnoreCase(part.getName())
											|| "msg".equalsIgnoreCase(part.getName()) || "status".equalsIgnoreCase(part.getName())) {
										if (d == Direction.IN) {
											operationData.inputPart = part;
										} else if (d == Direction.OUT) {
											operationData.outputPart = part;
											operationData.outputMessage = ((MessageDefinition) contained);
										}

										// For an output item element, the hasMultipleNamespaces
										// extension attribute is copied for response parsing; a
										// form part replaces the content type with the operation's
										// client request type, such as multipart/form-data.
										if (part.isElement()) {
											if (part.getName().equalsIgnoreCase("item") && (d == Direction.OUT)) {
												Iterable<QName> attributes = part.getExtensibilityAttributeNames();
												for (QName attribute : attributes) {
													if ("hasMultipleNamespaces".equalsIgnoreCase(attribute.getLocalPart())) {
														String value = part.getExtensibilityAttributeValue(attribute);
														operationData.outputHasMultipleNamespaces = Boolean.parseBoolean(value);
													}
												}
											}
											payloadPartElement = part.getElement();
											if (part.getName().equalsIgnoreCase("form") && (restOperation != null)) {
												operationData.contentType = restOperation.getClientRequestType();
											}
										} else {
											payloadPartType = part.getType();
										}
									} else {
										// Names here are matched case-sensitively: parameters
										// holds path and query values, httpHeaders holds request
										// or response headers, and httpResponseHeaders also fixes
										// the output message used to order reply parts.
										if (part.getName().equals("parameters")) {
											operationData.parametersInputPart = part;
										} else if (part.getName().equals("httpHeaders")) {
											if (d == Direction.IN) {
												operationData.inputHttpHeadersPart = part;
											} else if (d == Direction.OUT) {
												operationData.outputHttpHeadersPart = part;
											}
										} else if (part.getName().equals("httpResponseHeaders")) {
											if (d == Direction.OUT) {
												operationData.outputHttpHeadersPart = part;
												operationData.outputMessage = ((MessageDefinition) contained);
											}
										} else {
											// Any other part of a fault message becomes a
											// FaultResponseMetadata. Its statusCode attribute,
											// such as "404", is what run matches against the HTTP
											// status.
											if (d == null) {
												FaultResponseMetadata faultResponseStatus = new FaultResponseMetadata();
												faultResponseStatus.setMessageName(messageReference.getQName());
												faultResponseStatus.setPartName(part.getName());
												Iterable<QName> attributes = part.getExtensibilityAttributeNames();
												if (attributes != null) {
													for (QName attribute : attributes) {
														if ("statusCode".equals(attribute.getLocalPart())) {
															faultResponseStatus.setStatusCode(part.getExtensibilityAttributeValue(attribute));
															break;
														}
													}
												}
												// Element fault parts resolve their declaration from
												// the schema of the element's own namespace; type
												// parts fall back to a simple type from the WSDL's
												// schema cache.
												if (part.isElement()) {
													Iterable<QName> namespaceAttributes = part.getExtensibilityAttributeNames();
													for (QName attribute : namespaceAttributes) {
														if ("hasMultipleNamespaces".equalsIgnoreCase(attribute.getLocalPart())) {
															String value = part.getExtensibilityAttributeValue(attribute);
															faultResponseStatus.setMultipleNamespaces(Boolean.parseBoolean(value));
														}
													}
													QName faultPartQName = part.getElement();
													SchemaComponentCache schemaCache = resolver.resolveSchema(faultPartQName.getNamespaceURI(), null, null);
													if (schemaCache != null) {
														ElementDefinition element = schemaCache.getComponentProvider().getElementDeclaration(faultPartQName);
														faultResponseStatus.setElementDef(element);
														faultResponseStatus.setType(element.getType());
													}
												} else {
													Type type = wsdl.getSchemaComponentCache().getComponentProvider()
															.getSimpleType(part.getType());
													faultResponseStatus.setType(type);
												}
												operationData.faultResponses.add(faultResponseStatus);
												// The clientError and serverError parts are also
												// kept separately as generic fallbacks for 4xx and
												// 5xx responses that match no specific status.
												if ("clientError".equals(part.getName())) {
													operationData.clientFaultResponseStatus = faultResponseStatus;
												} else if ("serverError".equals(part.getName())) {
													operationData.serverFaulResponseStatus = faultResponseStatus;
												}
											}
										}
									}
								}
							}
						}
						// The WSDL schema cache is stored for the request or response only the
						// first time; the element declaration is then looked up in it for
						// validation and JSON mapping.
						if (payloadPartElement != null) {
							SchemaComponentCache cache = wsdl.getSchemaComponentCache();
							if (cache != null) {
								ElementDefinition element = cache.getComponentProvider().getElementDeclaration(payloadPartElement);
								if (d == Direction.IN) {
									if (operationData.requestPayloadSchemaCache == null) {
										operationData.requestPayloadSchemaCache = cache;
									}
									operationData.inputElement = element;
								} else if (d == Direction.OUT) {
									if (operationData.responseSchemaCache == null) {
										operationData.responseSchemaCache = cache;
									}
									operationData.outputElement = element;
								}
							}
						} else if (payloadPartType != null) {
							Type type = wsdl.getSchemaComponentCache().getComponentProvider().getSimpleType(payloadPartType);
							if (d == Direction.IN) {
								operationData.inputType = type;
							} else if (d == Direction.OUT) {
								operationData.outputType = type;
							}
						}
					}
				}
			}
		}
		// A cached pool grows threads as needed and reuses idle ones, so concurrent invokes do not
		// wait on each other.
		if (!isHystrixEnabled) {
			this.threadpool = Executors.newCachedThreadPool();
		}
	}

	private boolean isBase64String(String string) {
		try {
			if (string != null && !string.isEmpty()) {
				if (Base64.isBase64(string.getBytes())) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Decodes the Base64 bytes and reads them as UTF-8; null or empty input is returned unchanged.
	 */
	private String decodeBase64String(String string) throws UnsupportedEncodingException {
		if (string != null && !string.isEmpty()) {
			return new String(Base64.decodeBase64(string.getBytes()), "utf-8");
		} else {
			return string;
		}
	}

	/**
	 * Decrypts the configured token only when it carries the encryption prefix; without the prefix
	 * null is returned, so addAuthHeader adds no header.
	 */
	private String getToken(String jwtToken) throws AXSecurityException {
		String decryptedToken = null;
		try {
		if(ObfuscationEngine.hasEncryptionPrefix(new String(jwtToken))){
			decryptedToken = String.valueOf(ObfuscationEngine.decrypt(new String(jwtToken)));
		}
		}catch (AXSecurityException e) {
			throw e;
		}
		return decryptedToken;
	}
	
	/**
	 * Runs only when client interceptors are configured. Both filters get the same interceptor
	 * list and a map of deployment name, version, the bw.appnode system property and this
	 * binding's id.
	 */
	private void registerFilters() {
		if (driverFactory != null && !driverFactory.getClientConfiguration().getClientInterceptors().isEmpty()) {
			Map<String, String> interceptorConfig = new HashMap<String, String>();
			interceptorConfig.put(HttpEndpointInterceptorConstants.DEPLOYMENT_NAME_PROPERTY, bindingContext.getApplicationName());
			interceptorConfig.put(HttpEndpointInterceptorConstants.DEPLOYMENT_VERSION_PROPERTY, bindingContext.getApplicationVersion());
			interceptorConfig.put(HttpEndpointInterceptorConstants.APPNODE_NAME_PROPERTY, System.getProperty("bw.appnode"));
			interceptorConfig.put(HttpEndpointInterceptorConstants.POLICY_ID_PROPERTY, bindingContext.getBindingId(configuration));
			client.register(new RestReferenceClientRequestFilter(driverFactory.getClientConfiguration().getClientInterceptors(),
					interceptorConfig));
			client.register(new RestReferenceClientResponseFilter(driverFactory.getClientConfiguration().getClientInterceptors(),
					interceptorConfig));
		}
	}

	private void addProxyURI(ClientConfig config, HTTPProxyResource proxy) {

		String proxyHost = proxy.getProxyHost();

		String proxyPortstr = proxy.getProxyPort();

		int proxyPort = 4480;
		try {
			proxyPort = Integer.parseInt(proxyPortstr);
		} catch (NumberFormatException e) {
			// keep the default port
		}
		config.property("jersey.config.client.proxy.uri", URI.create("http://" + proxyHost + ":" + proxyPort));

	}

	/**
	 * Declares Txdm as the only message data model, which is why input and output are handled as
	 * genxdm nodes.
	 */
	public Endpoint.MessageDataModel[] getMessageDataModel() {
		return new Endpoint.MessageDataModel[] { Endpoint.MessageDataModel.Txdm };
	}

	/**
	 * Each call gets its own runnable. With a pool the call returns at once; with Hystrix the
	 * command runs the task, and any exception it raises, including the one run throws for a
	 * counted fault, is reported through onException.
	 */
	@Override
	public <N> void invoke(MessageContext messageContext, N[] input) {
		RestInvokeRunnable<N> task = new RestInvokeRunnable<N>(messageContext, resource, bindingModel, input);
		if (threadpool != null) {
			threadpool.submit(task);
		} else {
			if (isHystrixEnabled) {
				BWHystrixCommandFactory factory = driverFactory.getClientConfiguration().getHystrixCommandFactory();
				BWHystrixCommand command = factory.getHystrixCommand(driverFactory.getClientConfiguration().getHystrixConfig());
				if (command != null) {
					try {
						command.execute(task);
					} catch (Exception e) {
						messageContext.getResponseContext().onException(new ServiceRuntimeException(e));
					}
				}
			} else {
				messageContext.getResponseContext().onException(
						new ServiceRuntimeException("Hystrix configuration detected but expected HystrixCommandFactory could not be found"));
			}
		}
	}

	public String getEndpointName() {
		return configuration.getEndpointConfiguration().getName();
	}

	/**
	 * Per-operation data taken from the WSDL by init; runnables read it but do not change it,
	 * apart from the fault status code set in run.
	 */
	public class RestOperationMetaData {
		String operationName;
		/**
		 * Output message whose parts fix the order and count of nodes in a successful reply.
		 */
		MessageDefinition outputMessage;

		ElementDefinition inputElement; // Request Payload Element

		ElementDefinition outputElement; // Response Payload Element

		ElementDefinition[] faultElements; // Fault Element

		// The faultResponses list contains all the faults response in the WSDL
		// for the REST operation
		List<FaultResponseMetadata> faultResponses = new ArrayList<FaultResponseMetadata>();

		// clientFaultResponseStatus captures the clientError part from the
		// WSDL
		FaultResponseMetadata clientFaultResponseStatus = null;

		// serverFaulResponseStatus captures the serverError part from the
		// WSDL
		FaultResponseMetadata serverFaulResponseStatus = null;

		// Schema cache of the Request Payload Element
		SchemaComponentCache requestPayloadSchemaCache;

		// Schema cache of the Response Payload Element
		SchemaComponentCache responseSchemaCache;

		Type outputType;
		Type inputType;
		MessageDefinition.Part inputPart;
		MessageDefinition.Part outputPart;
		MessageDefinition.Part parametersInputPart;
		MessageDefinition.Part inputHttpHeadersPart;
		MessageDefinition.Part outputHttpHeadersPart;

		/**
		 * Request media type chosen in init; null means the schema-driven JSON path in run.
		 */
		String contentType;

		boolean isBuffered = false;
		RestOperation restOperation = null;
		/**
		 * Taken from the output item part's hasMultipleNamespaces attribute and passed to the
		 * JSON-to-XML generator.
		 */
		boolean outputHasMultipleNamespaces = false;
	}

	/**
	 * Runs one HTTP call for one message. Its target starts as the shared base target and is
	 * replaced as path, query or discovery changes are applied, leaving the endpoint's own target
	 * untouched.
	 */
	public class RestInvokeRunnable<N> implements Runnable {

		private WebTarget resource;
		private final RestReferenceBinding model;
		private final N[] input;
		private final MutableModel<N> xmlModel;
		private final NodeFactory<N> factory;
		private String operation = null;
		private final MessageContext messageContext;
		private Logger logger = null;
		/**
		 * The environment variable is read first and the system property only when it is unset;
		 * only "false", in any case, stops 404 from counting as a fault.
		 */
		private Boolean breakCircuitOn404 = Boolean.TRUE;

		public RestInvokeRunnable(MessageContext messageContext, WebTarget resource, RestReferenceBinding model, N[] input) {
			super();
			this.resource = resource;
			this.model = model;
			this.input = input;
			this.xmlModel = processingContext.getMutableContext().getModel();
			this.factory = processingContext.getMutableContext().getNodeFactory();
			// The local part of the operation name, such as "post", is used both to find metadata
			// and as the HTTP method.
			this.operation = messageContext.getRequestContext().getOperationName().getLocalPart();
			this.messageContext = messageContext;
			this.logger = LoggerFactory.getLogger(this.getClass());

			String breakCircuit = System.getenv("BREAK_CIRCUIT_ON_404_ERROR");
			if (breakCircuit == null) {
				breakCircuit = System.getProperty("BREAK_CIRCUIT_ON_404_ERROR");
			}
			if (breakCircuit != null) {
				if ("false".equalsIgnoreCase(breakCircuit)) {
					breakCircuitOn404 = Boolean.FALSE;
				}
			}
		}

		/**
		 * Swaps in this class's class loader for the duration of the call and restores the
		 * caller's in finally, even when the call fails.
		 */
		public void run() {
			ClassLoader originalCL = Thread.currentThread().getContextClassLoader();
			boolean isFault = false;
			try {
				Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
				String httpMethod = this.operation;
				MediaType contentType = MediaType.APPLICATION_JSON_TYPE;
				JsonNode json = null;
				Object payload = null;
				N payloadPart = null;
				N parametersPart = null;
				N headersPart = null;
				RestOperationMetaData metadata = getRestOperationMetaData();
				// Input nodes are sorted by local name: the parameters element, the headers
				// element, and otherwise the payload, with a later payload node replacing an
				// earlier one.
				for (N inputPart : input) {
					String nodeName = xmlModel.getLocalName(inputPart);
					if (metadata.parametersInputPart != null
							&& nodeName.equalsIgnoreCase(metadata.parametersInputPart.getElement().getLocalPart())) { // Checking
																														// if
																														// PathParams/queryparams
																														// nodes
																														// exist
						parametersPart = inputPart;
					} else if (metadata.inputHttpHeadersPart != null
							&& nodeName.equalsIgnoreCase(metadata.inputHttpHeadersPart.getElement().getLocalPart())) { // Checking
																														// if
																														// Headers
																														// nodes
																														// exist
						headersPart = inputPart;
						// A JWT Authorization header is added only when a headers node is present
						// in the input.
						headersPart = addAuthHeader(headersPart);
					} else {
						payloadPart = inputPart;
					}
				}

				if (driverFactory.isServiceDiscoveryEnabled()) {
					ServiceDiscovery sd = driverFactory.getClientConfiguration().getServiceDiscovery();
					if (sd != null) {
						ServiceInfo serviceInfo = sd.getServiceInfo(driverFactory.getClientConfiguration().getServiceClientConfig());
						String uri = this.resource.getUri().toString();
						uri = uri.replace(this.resource.getUri().getScheme() + "://" + this.resource.getUri().getHost() + ":"
								+ this.resource.getUri().getPort(), ((serviceInfo.isSecure() ? "https" : this.resource.getUri().getScheme()) + "://"
										+ serviceInfo.getIP() + ":" + serviceInfo.getPort()));
						this.resource = client.target(uri);
					}
				}

				// The templated remainder of the path is added first, then the query parameters,
				// both taken from the same parameters node.
				checkAndUpdateResourcePath(parametersPart);
				addQueryParameters(parametersPart, metadata.operationName);

				// These properties are set on the shared client, so they apply to every later
				// request made through it. Non-preemptive auth buffers bodies of post, put and
				// patch; otherwise basic credentials are sent preemptively.
				if (driverFactory.getClientConfiguration().isAuthEnabled()) {
					if (driverFactory.getClientConfiguration().isUseNonPreemptiveAuth()) {
						if (this.operation.equalsIgnoreCase("post") || this.operation.equalsIgnoreCase("put") || this.operation.equalsIgnoreCase("patch")) {
							client.property("jersey.config.client.request.entity.processing", RequestEntityProcessing.BUFFERED);
						}
					} else {
						client.property("jersey.config.apache.client.preemptiveBasicAuthentication", true);
					}
				}

				Invocation.Builder builder = resource.request();
				// ASR calls send a marker header and forward cookies from a system property, which
				// may be Base64 text.
				if (isASR) {
					builder.header("X-Atmosphere-For-User", "true");
					String internalCookies = System.getProperty("TIBCO_INTERNAL_COOKIES");
					try {
						if (isBase64String(internalCookies)) {
							internalCookies = decodeBase64String(internalCookies);
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						if (logger.isDebugEnabled()) {
							logger.debug("TIBCO_INTERNAL_COOKIES error: " + e.getMessage());
						}
					}

					if (internalCookies != null && !internalCookies.isEmpty()) {
						if (logger.isDebugEnabled()) {
							logger.debug("TIBCO_INTERNAL_COOKIES is set");
						}

						// Two passes: the first collects $Path and $Domain, the second builds the
						// other cookies and fills in a missing path or domain. For
						// "a=1;$Path=/x;b=2" it sends cookies a and b, both with path "/x".
						String[] rawCookies = internalCookies.split(";");
						if (rawCookies != null) {
							String cookiePath = null;
							String cookieDomain = null;
							for (String rawCookie : rawCookies) {
								String[] rawCookieNameAndValue = rawCookie.trim().split("=");
								if (rawCookieNameAndValue != null && rawCookieNameAndValue.length == 2) {
									String cookieName = rawCookieNameAndValue[0].trim();
									String cookieValue = rawCookieNameAndValue[1].trim();
									if ("$Path".equals(cookieName)) {
										cookiePath = cookieValue;
									} else if ("$Domain".equals(cookieName)) {
										cookieDomain = cookieValue;
									}
								}
							}
							for (String rawCookie : rawCookies) {
								try {
									if (!rawCookie.startsWith("$Path=") && !rawCookie.startsWith("$Domain=")) {
										Cookie cookie = Cookie.valueOf(rawCookie);
										if (cookie != null) {
											int currCookieVersion = cookie.getVersion();
											String currCookieDomain = cookie.getDomain();
											String currCookiePath = cookie.getPath();
											String currCookieName = cookie.getName();
											String currCookieValue = cookie.getValue();

											if (currCookiePath == null) {
												currCookiePath = cookiePath;
											}

											if (currCookieDomain == null) {
												currCookieDomain = cookieDomain;
											}

											cookie = new Cookie(currCookieName, currCookieValue, currCookiePath, currCookieDomain, currCookieVersion);
											builder.cookie(cookie);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
									if (logger.isDebugEnabled()) {
										logger.debug("TIBCO_INTERNAL_COOKIES error: " + e.getMessage());
									}
								}
							}
						}
					}
				}

				// The caller's security subject goes along as a request property so filters can
				// read it.
				Subject subject = messageContext.getRequestContext().getSecuritySubject();
				builder.property("securityContext", subject);

				if (metadata.isBuffered) {
					builder.property("jersey.config.client.request.entity.processing", RequestEntityProcessing.BUFFERED);
				}

				// Temporary files written for multipart uploads; they are removed in the finally
				// after the send, whether it succeeds or fails.
				List<File> fileToDelete = new ArrayList<File>();
				// Only GET skips building a body. DELETE and HEAD build one too, but
				// executeRestOperation does not send it.
				if (!httpMethod.equalsIgnoreCase("GET")) {
					if (MediaType.APPLICATION_XML.equalsIgnoreCase(metadata.contentType)) {
						payload = XMLUtils.serializeNode(payloadPart, processingContext);
						contentType = MediaType.APPLICATION_XML_TYPE;
					} else if (MediaType.TEXT_PLAIN.equalsIgnoreCase(metadata.contentType)) {
						payload = processingContext.getModel().getStringValue(payloadPart);
						contentType = MediaType.TEXT_PLAIN_TYPE;
					} else if (MediaType.MULTIPART_FORM_DATA.equalsIgnoreCase(metadata.contentType)) {
						payload = createAdvancedFormPayload(factory, processingContext.getModel(), payloadPart, metadata.inputElement, fileToDelete);
						builder.header("MIME-Version", "1.0");
						contentType = Boundary.addBoundary(MediaType.MULTIPART_FORM_DATA_TYPE);
					} else if (MediaType.APPLICATION_FORM_URLENCODED.equalsIgnoreCase(metadata.contentType)) {
						payload = createSimpleFormPayload(factory, processingContext.getModel(), payloadPart);
						contentType = MediaType.APPLICATION_FORM_URLENCODED_TYPE;
					} else {
						Type type = null;
						if (metadata.inputElement != null) {
							type = metadata.inputElement.getType();
						} else {
							type = metadata.inputType;
						}

						if (type != null) {
							Cursor cursor = processingContext.newCursor(payloadPart);

							if (type instanceof ComplexType) {
								JsonNodeBuilder jsonBuilder = null;

								if (type.isAnonymous()) {
									jsonBuilder = new JsonNodeBuilder(metadata.inputElement, false, false,
											"array".equalsIgnoreCase(metadata.restOperation.getRequestStyle()),
											metadata.restOperation.isUseNullForEmptyValuesRequest());
								} else {
									jsonBuilder = new JsonNodeBuilder((ComplexType) type, false, false,
											"array".equalsIgnoreCase(metadata.restOperation.getRequestStyle()),
											metadata.restOperation.isUseNullForEmptyValuesRequest());
								}
								jsonBuilder.reset();
								cursor.write(jsonBuilder);
								json = jsonBuilder.getNode();
								if (type.isSimpleUrType()) {
									payload = json.asText();
								} else {
									payload = json;
								}
							} else if (type instanceof SimpleType) {
								JsonSimpleNodeBuilder jsonSimpleNodebuilder = new JsonSimpleNodeBuilder((SimpleType) type);
								jsonSimpleNodebuilder.reset();

								cursor.write(jsonSimpleNodebuilder);

								json = jsonSimpleNodebuilder.getNode();
								payload = json;
							}
						}
					}
				}
				
				// Operation-level response formats win over binding-level ones and become the
				// Accept header, for example XML and JSON give application/xml, application/json.
				List<String> clientResponseFormats = (metadata.restOperation.getClientFormat() != null)
						&& !metadata.restOperation.getClientFormat().isEmpty() ? metadata.restOperation.getClientFormat()
								: model.getClientFormat();
				if (clientResponseFormats != null) {
					builder.accept(getAcceptMediaTypes(clientResponseFormats));
				}

				javax.ws.rs.core.Response response = null;
				// Configured headers are set before the tracing headers, so both end up on the
				// request.
				setOutboundHttpHeaders(builder, xmlModel, headersPart);

				SpanContext parentSpan = messageContext.getRequestContext().getParentSpan();
				Span span = messageContext.getRequestContext().getSpan();
				if (parentSpan != null) {
					setOpenTracingSpanContextHeader(builder, parentSpan);
				}
				HTTPClientConfiguration clientConfig = driverFactory.getClientConfiguration();
				try {
				// Kerberos: the password is decrypted only when it carries the encryption prefix
				// and is otherwise empty. After a JAAS login under the Krb5LoginModule entry, the
				// request is sent inside Subject.doAs so the negotiate scheme runs as the
				// logged-in subject.
				if (clientConfig != null && clientConfig.isUseKerberosAuthentication()) {
					String password = "";
					String username = driverFactory.getClientConfiguration().getUsername();

					if (ObfuscationEngine.hasEncryptionPrefix(new String(driverFactory.getClientConfiguration().getPassword()))) {
						password = String.valueOf(ObfuscationEngine.decrypt(new String(driverFactory.getClientConfiguration().getPassword())));
					}

					// The payload and content type are copied into final locals so the anonymous
					// action can capture them.
					final Object privilagedPayload = payload;
					final javax.ws.rs.core.MediaType privilagedContentType = contentType;
					LoginContext lc = new LoginContext("Krb5LoginModule", new BWRESTKerberosCallBack(username, password));
					lc.login();
					PrivilegedAction<Object> sendAction = new PrivilegedAction<Object>() {

						public Object run() {
							Response res = null;
							Subject current = Subject.getSubject(AccessController.getContext());

							Set<Principal> principals = current.getPrincipals();

							if (logger.isDebugEnabled()) {
								for (Principal next : principals) {
									logger.debug("DOAS Principal: " + next.getName());
								}
							}

							res = executeRestOperation(builder, privilagedPayload, privilagedContentType);

							return res;
						}
					};
					Object o = Subject.doAs(lc.getSubject(), sendAction);
					response = (javax.ws.rs.core.Response) o;

				} else {
					response = executeRestOperation(builder, payload, contentType);
				}
				} finally {
				for (File file : fileToDelete) {
					try {
						file.delete();
					} catch (SecurityException e) {
						logger.error("Error in deleting temp file " + file.getAbsolutePath());
					}
				}
				}
				// Routing below depends only on the status family: 2xx replies, while 4xx, 5xx and
				// others take the fault path.
				Response.Status.Family responseFamily = response.getStatusInfo().getFamily();

				// Client-side tracing tags record the configured peer host and port, TLS use,
				// status, URL, method, buffering and content type.
				if (span != null) {
					span.setTag(Tags.ERROR.getKey(), false);
					if (clientConfig != null) {
						if (clientConfig.getHost() != null) {
							span.setTag(Tags.PEER_HOSTNAME.getKey(), clientConfig.getHost());
						}
						span.setTag(Tags.PEER_PORT.getKey(), Integer.valueOf(clientConfig.getPort()));
						span.setTag("isUsingSSL", (clientConfig.isUseSSL() || clientConfig.isUseDefaultSSL()));
					}
					span.setTag(Tags.ERROR.getKey(), false);
					span.setTag(Tags.SPAN_KIND.getKey(), Tags.SPAN_KIND_CLIENT);
					if (response != null) {
						span.setTag(Tags.HTTP_STATUS.getKey(), response.getStatus());
					}
					span.setTag("isRequestBuffered", metadata.isBuffered);
					if (metadata.contentType != null) {
						span.setTag("contentType", metadata.contentType);
					}
					if (this.resource.getUri() != null) {
						span.setTag(Tags.HTTP_URL.getKey(), this.resource.getUri().toString());
					}
					if (this.operation != null) {
						span.setTag(Tags.HTTP_METHOD.getKey(), this.operation);
					}
				}

				// Success: one node per output message part, the headers node for the part named
				// like the headers part and the body node for all the others.
				if (Response.Status.Family.SUCCESSFUL.equals(responseFamily)) {
					N responseNode = buildResponseNode(response, metadata);
					N httpHeader = null;

					if (metadata.outputHttpHeadersPart != null) {
						ElementDefinition httpHeaders = getHttpHeadersElementFromOutput(metadata.outputHttpHeadersPart);
						if (httpHeaders != null) {
							httpHeader = getInboundHttpHeadersNode(response, this.factory, this.xmlModel, httpHeaders);
						}
					}

					ArrayList<N> responseList = new ArrayList<N>();
					for (MessageDefinition.Part part : metadata.outputMessage.getParts()) {
						if ((metadata.outputHttpHeadersPart != null) && part.getName().contains(metadata.outputHttpHeadersPart.getName())) {
							responseList.add(httpHeader);
						} else {
							responseList.add(responseNode);
						}
					}

					messageContext.getResponseContext().reply(messageContext, responseList.toArray());
				} else {
					// isFault marks failures that Hystrix must count: any 5xx, and 404 unless the
					// 404 setting is off.
					if (span != null) {
						span.setTag(Tags.ERROR.getKey(), true);
					}
					if (Response.Status.Family.SERVER_ERROR.equals(responseFamily)) {
						if (span != null) {
							span.setTag("errorMessage", "Server Error");
							span.setTag("errorStatus", Response.Status.Family.SERVER_ERROR.name());
						}
						isFault = true;
					}
					if ((response.getStatus() == 404) && breakCircuitOn404.booleanValue()) {
						if (span != null) {
							span.setTag("errorMessage", "404 error");
							span.setTag("errorStatus", response.getStatus());
						}
						isFault = true;
					}
					// The body is read as a string once and reused. The first fault whose status
					// code text equals the status, such as "409", is chosen, skipping header
					// parts.
					String responseStr = response.readEntity(String.class);
					FaultResponseMetadata faultResponse = null;
					int statusCode = response.getStatus();
					for (FaultResponseMetadata faultResponseStatus : metadata.faultResponses) {
						if (String.valueOf(statusCode).equals(faultResponseStatus.getStatusCode())
								&& !"httpFaultHeaders".equals(faultResponseStatus.getPartName())) {
							faultResponse = faultResponseStatus;
							break;
						}
					}
					N faultNode = null;
					// A RuntimeException while building the specific fault falls back to the
					// generic client or server fault; checked exceptions are tagged on the span
					// and rethrown to the Throwable handler.
					try {
						faultNode = buildFaultNode(responseStr, response, faultResponse);
					} catch (RuntimeException e) {
						faultNode = null;
					} catch (Exception e) {
						if (span != null) {
							span.setTag(Tags.ERROR.getKey(), true);
							if (e.getLocalizedMessage() != null) {
								span.setTag("errorMessage", e.getLocalizedMessage());
							}
						}
						throw e;
					}

					// Fault headers are built only when the WSDL declares an httpFaultHeaders part
					// somewhere for this operation.
					boolean isUseHttpHeaders = false;
					N httpFaultHeaderNode = null;
					FaultResponseMetadata faultHeader = null;

					for (FaultResponseMetadata faultResponseStatus : metadata.faultResponses) {
						if ("httpFaultHeaders".equals(faultResponseStatus.getPartName())) {
							isUseHttpHeaders = true;
							break;
						}
					}

					// With a matched fault, the header part of the same fault message is used.
					if (isUseHttpHeaders) {
						if (faultResponse != null) {
							for (FaultResponseMetadata faultResponseStatus : metadata.faultResponses) {
								if ("httpFaultHeaders".equals(faultResponseStatus.getPartName())
										&& faultResponse.getMessageName().equals(faultResponseStatus.getMessageName())) {
									faultHeader = faultResponseStatus;
									break;
								}
							}
							if (faultHeader != null) {
								ElementDefinition eDef = faultHeader.getElementDef();
								MultivaluedMap<String, String> headers = response.getStringHeaders();
								if ((headers != null) && (headers.size() != 0)) {
									httpFaultHeaderNode = HTTPHeaderUtils.getHeader(headers, this.factory, this.xmlModel, eDef);
								}
							}
						} else {
							// Without a match, the header part of clientFault (for 4xx) or
							// serverFault (for anything else) is used. The actual status is
							// written onto that shared metadata.
							if (Response.Status.Family.CLIENT_ERROR.equals(responseFamily)) {
								for (FaultResponseMetadata faultResponseStatus : metadata.faultResponses) {
									if ("httpFaultHeaders".equals(faultResponseStatus.getPartName())
											&& "clientFault".equalsIgnoreCase(faultResponseStatus.getMessageName().getLocalPart())) {
										faultHeader = faultResponseStatus;
										break;
									}
								}
							} else {
								for (FaultResponseMetadata faultResponseStatus : metadata.faultResponses) {
									if ("httpFaultHeaders".equals(faultResponseStatus.getPartName())
											&& "serverFault".equalsIgnoreCase(faultResponseStatus.getMessageName().getLocalPart())) {
										faultHeader = faultResponseStatus;
										break;
									}
								}
							}
							if (faultHeader != null) {
								ElementDefinition eDef = faultHeader.getElementDef();
								MultivaluedMap<String, String> headers = response.getStringHeaders();
								if ((headers != null) && (headers.size() != 0)) {
									httpFaultHeaderNode = HTTPHeaderUtils.getHeader(headers, this.factory, this.xmlModel, eDef);
								}
							}
							if (faultHeader != null) {
								faultHeader.setStatusCode(Integer.toString(statusCode));
							}
						}
					}
					// A matched fault is raised under its own message name; otherwise 4xx and 5xx
					// use the generic client or server fault. A non-success status in another
					// family with no matching fault reaches none of these branches.
					List<N> faultNodes = new ArrayList<N>();
					if (faultNode != null) {
						faultNodes.add(faultNode);
						if (httpFaultHeaderNode != null) {
							faultNodes.add(httpFaultHeaderNode);
						}
						messageContext.getResponseContext().fault(messageContext, faultNodes.toArray(), faultResponse.getMessageName());
					} else if (Response.Status.Family.CLIENT_ERROR.equals(responseFamily)) {
						N clientFaultNode = buildCommonFaultNode(responseStr, response, metadata.clientFaultResponseStatus);
						faultNodes.add(clientFaultNode);
						if (httpFaultHeaderNode != null) {
							faultNodes.add(httpFaultHeaderNode);
						}
						messageContext.getResponseContext().fault(messageContext, faultNodes.toArray(), metadata.clientFaultResponseStatus.getMessageName());
					} else if (Response.Status.Family.SERVER_ERROR.equals(responseFamily)) {
						N serverFaultNode = buildCommonFaultNode(responseStr, response, metadata.serverFaulResponseStatus);
						faultNodes.add(serverFaultNode);
						if (httpFaultHeaderNode != null) {
							faultNodes.add(httpFaultHeaderNode);
						}
						messageContext.getResponseContext().fault(messageContext, faultNodes.toArray(), metadata.serverFaulResponseStatus.getMessageName());
					}
				}
			} catch (ServiceNotFoundException e) {
				Span span = messageContext.getRequestContext().getSpan();
				if (span != null) {
					span.setTag(Tags.ERROR.getKey(), true);
					span.setTag("errorMessage", "Service not found");
				}
				messageContext.getResponseContext().onException(new ServiceRuntimeException(e));
				isFault = true;
			} catch (ProcessingException e) {
				Span span = messageContext.getRequestContext().getSpan();
				if (span != null) {
					span.setTag(Tags.ERROR.getKey(), true);
					span.setTag("errorMessage", "Processing Exception");
				}
				messageContext.getResponseContext().onException(new ServiceRuntimeException(e));
				if (e.getCause() instanceof HttpHostConnectException) {
					if (span != null) {
						span.setTag("errorMessage", "Host Connect Exception");
					}
					isFault = true;
				}
			} catch (Throwable e) {
				Span span = messageContext.getRequestContext().getSpan();
				if (span != null) {
					span.setTag(Tags.ERROR.getKey(), true);
					span.setTag("errorMessage", "Service Runtime Exception");
				}
				messageContext.getResponseContext().onException(new ServiceRuntimeException(e));
			} finally {
				Thread.currentThread().setContextClassLoader(originalCL);
			}
			// The throw comes after the response context has been notified, so Hystrix sees the
			// failure while the caller already has its fault or exception.
			if (isFault && RESTReferenceEndpoint.this.isHystrixEnabled) {
				Span span = messageContext.getRequestContext().getSpan();
				if (span != null) {
					span.setTag(Tags.ERROR.getKey(), true);
					span.setTag("errorMessage", "Hystrix Runtime Exception");
				}
				throw new BWHystrixRuntimeException();
			}
		}

		/**
		 * Adds an Authorization child holding "Bearer <token>" unless the headers' combined text
		 * already contains "bearer" in any case; the check covers every header value, not only
		 * Authorization.
		 */
		private N addAuthHeader(N originalHeaderNode) {
			getRestOperationMetaData();
			MutableModel<N> model = processingContext.getMutableContext().getModel();

			String value = model.getStringValue(originalHeaderNode);
			if (!value.toLowerCase().contains("bearer") && isJWTEnabled && token != null && !token.isEmpty()) {
				NodeFactory<N> factory = model.getFactory(originalHeaderNode);
				N authNode = factory.createElement(model.getNamespaceURI(originalHeaderNode), "Authorization", model.getPrefix(originalHeaderNode));
				final N valueNode = factory.createText("Bearer " + token);
				model.appendChild(authNode, valueNode);
				model.appendChild(originalHeaderNode, authNode);
			}
			return originalHeaderNode;
		}

		/**
		 * Builds an element named after the fault declaration holding unqualified statusCode and
		 * message children, for example statusCode 503 and the raw body. Returns null when there
		 * is no metadata or element.
		 */
		private <N> N buildCommonFaultNode(String responseStr, Response response, FaultResponseMetadata faultResponseStatus) {
			if (faultResponseStatus != null) {
				ElementDefinition faultElement = faultResponseStatus.getElementDef();
				if (faultElement != null) {
					FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
					builder.startDocument(null, null);
					builder.startElement(faultElement.getTargetNamespace(), faultElement.getLocalName(), "");
					builder.startElement("", "statusCode", "");
					builder.text(String.valueOf(response.getStatus()));
					builder.endElement();
					builder.startElement("", "message", "");
					builder.text(responseStr);
					builder.endElement();
					builder.endElement();
					builder.endDocument();
					N faultDoc = builder.getNode();
					return (N) processingContext.getModel().getFirstChildElement(faultDoc);
				}
			}
			return null;
		}

		/**
		 * Maps XML, JSON and TEXT in any case to media types; the array has one slot per listed
		 * format.
		 */
		private MediaType[] getAcceptMediaTypes(List<String> clientResponseFormats) {
			if (clientResponseFormats != null) {
				MediaType[] mediaTypes = new MediaType[clientResponseFormats.size()];
				int index = 0;
				for (String responseFormat : clientResponseFormats) {
					if ("XML".equalsIgnoreCase(responseFormat)) {
						mediaTypes[index++] = MediaType.APPLICATION_XML_TYPE;
					} else if ("JSON".equalsIgnoreCase(responseFormat)) {
						mediaTypes[index++] = MediaType.APPLICATION_JSON_TYPE;
					} else if ("TEXT".equalsIgnoreCase(responseFormat)) {
						mediaTypes[index++] = MediaType.TEXT_PLAIN_TYPE;
					}
				}

				return mediaTypes;
			} else {
				return new MediaType[0];
			}
		}

		/**
		 * Each child of the headers node becomes a header named by its local name with its text as
		 * value, apart from DynamicHeaders. Each DynamicHeaders entry adds its Name and Value
		 * pair; header() adds values, so repeated names give several values.
		 */
		private void setOutboundHttpHeaders(Invocation.Builder builder, Model<N> model, N headerElement) {
			if (this.input == null || headerElement == null) {
				return;
			}
			Iterable<N> headers = model.getChildElements(headerElement);
			N dynamicHeaders = model.getFirstChildElementByName(headerElement, "", DYNAMIC_HEADERS);
			for (N headernode : headers) {
				if (!(model.getLocalName(headernode).equalsIgnoreCase(DYNAMIC_HEADERS))) {
					String headerName = model.getLocalName(headernode);
					String headerValue = model.getStringValue(headernode);
					builder.header(headerName, headerValue);
				}
			}
			if (dynamicHeaders != null) {
				Iterable<N> allDynamicHeaders = this.xmlModel.getChildElements(dynamicHeaders);
				for (N header : allDynamicHeaders) {
					N nameNode = this.xmlModel.getFirstChildElementByName(header, "", DYNAMIC_HEADER_NAME_NODE);
					N valueNode = this.xmlModel.getFirstChildElementByName(header, "", DYNAMIC_HEADER_VALUE_NODE);
					String headerName = this.xmlModel.getStringValue(nameNode);
					String headerValue = this.xmlModel.getStringValue(valueNode);
					builder.header(headerName, headerValue);
				}
			}
		}

		/**
		 * Injects the parent span context as HTTP headers using the application's tracer. The
		 * carrier is write-only because inject only calls put.
		 */
		private void setOpenTracingSpanContextHeader(Invocation.Builder builder, SpanContext parentSpan) {
			Tracer tracer = TracingHelper.getTracingService()
					.getTracer(RESTReferenceEndpoint.this.bindingContext.getApplicationName() + ":"
							+ RESTReferenceEndpoint.this.bindingContext.getApplicationVersion());
			tracer.inject(parentSpan, Format.Builtin.HTTP_HEADERS, new TextMap() {

				@Override
				public void put(String key, String value) {
					builder.header(key, value);
				}

				@Override
				public Iterator<Map.Entry<String, String>> iterator() {
					throw new UnsupportedOperationException();
				}
			});
		}

		/**
		 * Matches the operation name exactly, so case matters here, unlike the lookup in init;
		 * returns null when no entry matches.
		 */
		private RestOperationMetaData getRestOperationMetaData() {
			for (RestOperationMetaData metadata : RESTReferenceEndpoint.this.opMetaData) {
				if (metadata.operationName.equals(this.operation)) {
					return metadata;
				}
			}
			return null;
		}

		/**
		 * Builds the reply node. Element parts are parsed by response media type, ignoring
		 * parameters, so "application/json; charset=UTF-8" counts as JSON. Type parts wrap the raw
		 * body in an element named after the part, and a media type outside these cases yields
		 * null.
		 */
		private <A> N buildResponseNode(Response response, RestOperationMetaData metaData) throws Exception {
			N retVal = null;
			if (response != null && metaData.outputPart != null) {
				String responseString = response.readEntity(String.class);

				if (metaData.outputPart.isElement()) {
					if (MediaTypeUtils.equalsWithoutParameter(MediaType.APPLICATION_XML_TYPE, response.getMediaType())) {
						retVal = (N) XMLUtils.deserializeNode(responseString, processingContext);
					} else if (MediaTypeUtils.equalsWithoutParameter(MediaType.TEXT_PLAIN_TYPE, response.getMediaType())) {
						retVal = factory.createElement("", getRestOperationMetaData().outputPart.getName(), "");
						final N valueNode = factory.createText(responseString);
						processingContext.getMutableContext().getModel().appendChild(retVal, valueNode);

					} else if (MediaTypeUtils.equalsWithoutParameter(MediaType.APPLICATION_JSON_TYPE, response.getMediaType())) {
						// JSON is converted by a content generator and validated against the
						// response schema cache, producing a typed tree. The response style
						// "array", the empty-for-null flag and ignoring extra fields all come from
						// the operation.
						TypedContext<N, A> ctx = processingContext.getTypedContext(metaData.responseSchemaCache);

						ValidatorFactory<N, A> valFactory = new ValidatorFactory<N, A>(ctx);
						ValidationHandler<A> validator = valFactory.newXdmContentValidator();
						Type outputType = null;
						if (metaData.outputElement != null) {
							outputType = metaData.outputElement.getType();
						} else {
							outputType = metaData.outputType;
						}
						ObjectMapper mapper = new ObjectMapper();
						JsonNode source = mapper.readValue(responseString, JsonNode.class);
						QName complexTypeName = null;
						if (!outputType.isAnonymous()) {
							complexTypeName = outputType.getName();
						}
						ContentGenerator generator = null;
						boolean ignoreAdditionalFields = false;
						if (metaData.restOperation.isIgnoreAdditionalJsonFields()) {
							ignoreAdditionalFields = metaData.restOperation.isIgnoreAdditionalJsonFields();
						}
						if (outputType instanceof ComplexType) {
							if (outputType.isAnonymous()) {
								generator = new JsonNodeContentGenerator(source, metaData.outputElement, false,
										"array".equalsIgnoreCase(metaData.restOperation.getResponseStyle()), metaData.outputHasMultipleNamespaces,
										metaData.restOperation.isUseEmptyValuesForNullResponse(), ignoreAdditionalFields);
							} else {
								generator = new JsonNodeContentGenerator(source, (ComplexType) outputType, metaData.outputElement.getTargetNamespace(),
										metaData.outputElement.getName().getLocalPart(), false,
										"array".equalsIgnoreCase(metaData.restOperation.getResponseStyle()), metaData.outputHasMultipleNamespaces,
										metaData.restOperation.isUseEmptyValuesForNullResponse(), ignoreAdditionalFields);
							}
						} else {
							generator = new JsonSimpleNodeContentGenerator(source, metaData.outputElement.getTargetNamespace(),
									metaData.outputElement.getName().getLocalPart());
						}
						N xml = ctx.validate(generator, validator, complexTypeName);
						retVal = xml;
					} else if (response.getMediaType() == null) {
						retVal = factory.createElement(getRestOperationMetaData().outputPart.getElement().getNamespaceURI(),
								getRestOperationMetaData().outputPart.getElement().getLocalPart(), "");

						N statusCode = factory.createElement("", "statusCode", "");
						final N valueNode = factory.createText("" + response.getStatus());
						processingContext.getMutableContext().getModel().appendChild(statusCode, valueNode);
						processingContext.getMutableContext().getModel().appendChild(retVal, statusCode);
					}
				} else {
					retVal = factory.createElement("", getRestOperationMetaData().outputPart.getName(), "");
					final N valueNode = factory.createText(responseString);
					processingContext.getMutableContext().getModel().appendChild(retVal, valueNode);
				}
			}
			return retVal;
		}

		/**
		 * Builds the specific fault node from its declaration: XML is parsed, text or JSON without
		 * an element is wrapped in an element named after the part, and JSON with an element is
		 * validated against that element's schema. Other media types give null, which leads to the
		 * generic fault.
		 */
		private <A> N buildFaultNode(String responseStr, Response response, FaultResponseMetadata faultResponse) throws Exception {
			N retVal = null;
			if (faultResponse != null) {
				if (MediaTypeUtils.equalsWithoutParameter(MediaType.APPLICATION_XML_TYPE, response.getMediaType())) {
					retVal = (N) XMLUtils.deserializeNode(responseStr, processingContext);
				} else if (MediaTypeUtils.equalsWithoutParameter(MediaType.TEXT_PLAIN_TYPE, response.getMediaType())) {
					retVal = factory.createElement("", faultResponse.getPartName(), "");
					final N valueNode = factory.createText(responseStr);
					processingContext.getMutableContext().getModel().appendChild(retVal, valueNode);
					return retVal;
				} else if (MediaTypeUtils.equalsWithoutParameter(MediaType.APPLICATION_JSON_TYPE, response.getMediaType())) {
					if (faultResponse.getElementDef() == null) {
						retVal = factory.createElement("", faultResponse.getPartName(), "");
						final N valueNode = factory.createText(responseStr);
						processingContext.getMutableContext().getModel().appendChild(retVal, valueNode);
						return retVal;
					}
					final BWModuleSchemaWsdlResolver resolver = bindingContext.getBwModuleSchemaWsdlResolver();
					SchemaComponentCache schemaCache = resolver.resolveSchema(faultResponse.getElementDef().getTargetNamespace(), null, null);

					TypedContext<N, A> ctx = processingContext.getTypedContext(schemaCache);

					ValidatorFactory<N, A> valFactory = new ValidatorFactory<N, A>(ctx);
					ValidationHandler<A> validator = valFactory.newXdmContentValidator();

					ObjectMapper mapper = new ObjectMapper();
					JsonNode source = mapper.readValue(responseStr, JsonNode.class);
					QName complexTypeName = null;
					if (!faultResponse.getType().isAnonymous()) {
						complexTypeName = faultResponse.getType().getName();
					}
					ContentGenerator generator = null;
					if (faultResponse.getType() instanceof ComplexType) {
						if (faultResponse.getType().isAnonymous()) {
							generator = new JsonNodeContentGenerator(source, faultResponse.getElementDef(), false, faultResponse.hasMultipleNamespaces());
						} else {
							generator = new JsonNodeContentGenerator(source, (ComplexType) faultResponse.getType(), faultResponse.getElementDef().getName()
									.getLocalPart(), false, faultResponse.hasMultipleNamespaces());
						}
					} else {
						generator = new JsonSimpleNodeContentGenerator(source, faultResponse.getElementDef().getTargetNamespace(), faultResponse.getElementDef()
								.getName().getLocalPart());
					}
					N xml = ctx.validate(generator, validator, complexTypeName);
					retVal = xml;
				}
			}
			return retVal;
		}

		/**
		 * The complement of the trimming in init: it keeps the path from the first template
		 * segment on. For "/books/{id}/info" with id 42, "{id}/info" becomes "42/info" and is
		 * appended to the base "/books/". Placeholders with no matching node stay as written.
		 */
		private void checkAndUpdateResourcePath(N pathParams) {
			if (pathParams != null) {
				String resourcePath = this.model.getPath();

				if (resourcePath.contains("?")) {
					resourcePath = resourcePath.substring(0, resourcePath.indexOf("?"));
				}

				if (resourcePath.contains("{")) {
					String[] delimitedResourcePath = resourcePath.split("/");
					String rp = "";
					boolean flag = false;
					for (String drp : delimitedResourcePath) {
						if (flag) {
							rp += ("/" + drp);
						} else {
							if (drp.contains("{")) {
								flag = true;
								rp += drp;
							}
						}
					}

					resourcePath = rp;

					Iterable<N> pathElements = xmlModel.getChildElements(pathParams);
					for (N pathElement : pathElements) {
						String nodeName = xmlModel.getLocalName(pathElement);
						if (isPathParameter(nodeName)) {
							String pathElementValue = xmlModel.getStringValue(pathElement);
							if (pathElementValue != null) {
								String pathElementName = "{" + xmlModel.getLocalName(pathElement) + "}";
								resourcePath = resourcePath.replace(pathElementName, pathElementValue);
							}
						}
					}

					this.resource = this.resource.path(resourcePath);
				}
			}
		}

		/**
		 * Only children mapped as query parameters of this operation are added; the parameters
		 * node can also hold path values, which are skipped here.
		 */
		private void addQueryParameters(N queryParamsNode, String operationName) {
			if (queryParamsNode != null) {
				Iterable<N> queryParameters = xmlModel.getChildElements(queryParamsNode);

				for (N paramNode : queryParameters) {
					String nodeName = xmlModel.getLocalName(paramNode);
					String nodeValue = xmlModel.getStringValue(paramNode);
					if (isQueryParameter(nodeName, operationName)) {
						this.resource = this.resource.queryParam(nodeName, nodeValue);
					}
				}
			}
		}

		/**
		 * Uses the binding-level parameter mappings; the first mapping with that name decides, and
		 * an unknown name is not a path parameter.
		 */
		private boolean isPathParameter(String nodeName) {
			if ((this.model.getParameters()) != null) {
				for (ParameterMapping mapping : this.model.getParameters().getParameterMapping()) {
					if (nodeName.equals(mapping.getParameterName())) {
						return mapping.getParameterType().equalsIgnoreCase("path");
					}
				}
			}
			return false;
		}

		/**
		 * Uses the operation-level mappings, where the operation is found by name in any case; an
		 * unmapped name is not a query parameter.
		 */
		private boolean isQueryParameter(String nodeName, String operationName) {
			RestOperation operation = null;
			for (RestOperation op : this.model.getOperation()) {
				if (op.getOperationName().equalsIgnoreCase(operationName)) {
					operation = op;
					break;
				}
			}
			if ((operation != null) && (operation.getParameters() != null)) {
				for (ParameterMapping mapping : operation.getParameters().getParameterMapping()) {
					if (nodeName.equals(mapping.getParameterName())) {
						return mapping.getParameterType().equalsIgnoreCase("query");
					}
				}
			}
			return false;
		}

		/**
		 * Resolves the response headers element from the schema of its own namespace.
		 */
		private ElementDefinition getHttpHeadersElementFromOutput(MessageDefinition.Part httpHeadersPart) {
			SchemaComponentCache cache = bindingContext.getBwModuleSchemaWsdlResolver().resolveSchema(httpHeadersPart.getElement().getNamespaceURI(), null,
					null);
			ElementDefinition output = cache.getComponentProvider().getElementDeclaration(httpHeadersPart.getElement());
			return output;
		}

		/**
		 * Returns null when the response has no headers, so the reply then carries a null in the
		 * headers slot.
		 */
		private N getInboundHttpHeadersNode(Response response, NodeFactory<N> factory, MutableModel<N> model, ElementDefinition httpHeaders) {
			MultivaluedMap<String, String> headers = response.getStringHeaders();
			if ((headers!= null) && (headers.size()!= 0))  {
				return HTTPHeaderUtils.getHeader(headers, factory, model, httpHeaders);
			} else
				return null;
		}

		/**
		 * Joins all values with no separator, so "a" and "b" become "ab", and appends one element
		 * named after the header; empty or null lists add nothing.
		 */
		public void extractHttpTransportHeader(List<String> values, NodeFactory<N> factory, MutableModel<N> model, N headersElement, String headerName) {
			if ((values != null) && (values.size() > 0)) {
				StringBuffer buffer = new StringBuffer();

				for (String string : values) {
					buffer.append(string);
				}

				String value = buffer.toString();
				N header = factory.createElement(null, headerName, null);
				N headerValue = factory.createText(value);

				model.appendChild(header, headerValue);
				model.appendChild(headersElement, header);
			}
		}

		/**
		 * Each payload child becomes one URL-encoded field named by its local name with its text
		 * as value.
		 */
		private Form createSimpleFormPayload(NodeFactory<N> factory, Model<N> model, N payloadNode) {
			Form form = new Form();
			Iterable<N> formDataIterable = model.getChildElements(payloadNode);
			for (N formData : formDataIterable) {
				String key = model.getLocalName(formData);
				String value = model.getStringValue(formData);
				form.param(key, value);
			}
			return form;
		}

		/**
		 * The operation is matched here by HTTP method, not by name, and each child needs a
		 * parameter mapping in it. Fields whose data type is "file" or starts with "file#" become
		 * file parts; the rest become text fields.
		 */
		private FormDataMultiPart createAdvancedFormPayload(NodeFactory<N> factory, Model<N> model, N payloadNode, ElementDefinition inputElement,
				List<File> fileToDelete) {
			FormDataMultiPart form = new FormDataMultiPart();
			Iterable<N> formDataIterable = model.getChildElements(payloadNode);

			RestOperation restOperation = null;
			for (RestOperation restOp : this.model.getOperation()) {
				if (restOp.getHttpMethod().equalsIgnoreCase(this.operation)) {
					restOperation = restOp;
					break;
				}
			}

			for (N formData : formDataIterable) {
				String name = model.getLocalName(formData);
				String value = model.getStringValue(formData);

				ParameterMapping parameterMapping = null;
				for (ParameterMapping paramMapping : restOperation.getParameters().getParameterMapping()) {
					if (name.equals(paramMapping.getParameterName())) {
						parameterMapping = paramMapping;
						break;
					}
				}

				if (parameterMapping.getDataType() != null) {
					if ("file".equalsIgnoreCase(parameterMapping.getDataType()) || parameterMapping.getDataType().startsWith("file#")) {
						N filenameNode = model.getFirstChildElementByName(formData, model.getNamespaceURI(formData), "filename");
						N fileContentNode = model.getFirstChildElementByName(formData, model.getNamespaceURI(formData), "content");
						String filename = filenameNode == null ? "" : model.getStringValue(filenameNode);

						FileOutputStream foutputStream = null;
						File file = null;
						File uploadDir = null;
						try {
							// Only the last path segment of the given file name is kept, so
							// "docs/report.pdf" becomes "report.pdf" inside a new temp directory.
							// An empty name, "." or ".." gets a temp file named by the JVM
							// instead.
							String baseName = filename.isEmpty() ? "" : new File(filename).getName();
							if (baseName.isEmpty() || ".".equals(baseName) || "..".equals(baseName)) {
								file = File.createTempFile("temp", "");
							} else {
								uploadDir = Files.createTempDirectory("upload").toFile();
								file = new File(uploadDir, baseName);
							}
							file.createNewFile();
							if (fileContentNode != null) {
								foutputStream = new FileOutputStream(file);
								// Content is taken as the text's bytes, and is Base64-decoded when
								// the schema types the field's content child as base64Binary.
								byte[] fileContent = model.getStringValue(fileContentNode).getBytes();

								Type inputType = inputElement.getType();
								if (inputType instanceof ComplexType) {
									SimpleSchemaModel inputModel = new SimpleSchemaModel((ComplexType) inputType);
									SimpleSchemaModel fileModel = inputModel.getChildren().get(name);
									if (fileModel != null) {
										SimpleSchemaModel fileContentModel = fileModel.getChildren().get("content");
										Type fileContentType = fileContentModel.getElement().getType();
										if (fileContentType instanceof SimpleType) {
											SimpleType fileContentSimpleType = (SimpleType) fileContentType;
											if (NativeType.BASE64_BINARY == fileContentSimpleType.getNativeType()) {
												fileContent = org.glassfish.jersey.internal.util.Base64.decode(fileContent);
											}
										}
									}
								}

								foutputStream.write(fileContent);
							}
						} catch (IOException e) {
							// IO failures are reported as FormFileException carrying the file's
							// name.
							throw new FormFileException("Error in creating upload file", file.getName());
						} finally {
							if (foutputStream != null) {
								try {
									foutputStream.close();
								} catch (IOException e) {
									throw new FormFileException("Error in closing output stream", file.getName());
								}
							}
						}

						// The file part uses the form field name. Both the file and its directory
						// are queued for deletion after sending.
						FileDataBodyPart fileBodyPart = new FileDataBodyPart(name, file);
						form.bodyPart(fileBodyPart);
						fileToDelete.add(file);
						if (uploadDir != null) {
							fileToDelete.add(uploadDir);
						}
					} else {
						form.field(name, value);
					}
				} else {
					form.field(name, value);
				}
			}
			return form;
		}

		/**
		 * Dispatches on the lower-case operation name: get, delete and head send no body, while
		 * post, put, options and patch send the entity. Any other name is upper-cased and sent
		 * with a body only when one was built.
		 */
		private javax.ws.rs.core.Response executeRestOperation(Invocation.Builder builder, Object payload, javax.ws.rs.core.MediaType contentType) {
			javax.ws.rs.core.Response res = null;
			switch (this.operation) {
			case "get":
				res = builder.get();
				break;
			case "post":
				res = builder.post(Entity.entity(payload, contentType));
				break;
			case "put":
				res = builder.put(Entity.entity(payload, contentType));
				break;
			case "delete":
				res = builder.delete();
				break;
			case "options":
				res = builder.method("OPTIONS", Entity.entity(payload, contentType));
				break;
			case "patch":
				res = builder.method("PATCH", Entity.entity(payload, contentType));
				break;
			case "head":
				res = builder.method("HEAD");
				break;
			default:
				if (payload != null) {
					res = builder.method(this.operation.toUpperCase(), Entity.entity(payload, contentType));
				} else {
					res = builder.method(this.operation.toUpperCase());
				}
				break;
			}
			return res;
		}
	}

	/**
	 * JAAS callback handler for the Kerberos login that supplies the configured user name and
	 * password; any other callback type fails the login.
	 */
	class BWRESTKerberosCallBack implements CallbackHandler {
		private final String user;
		private final String password;

		public BWRESTKerberosCallBack(String user, String password) {
			this.user = user;
			this.password = password;
		}

		public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
			for (Callback callback : callbacks) {
				if (callback instanceof NameCallback) {
					NameCallback nc = (NameCallback) callback;
					nc.setName(user);
				} else if (callback instanceof PasswordCallback) {
					PasswordCallback pc = (PasswordCallback) callback;
					pc.setPassword(password.toCharArray());
				} else {
					throw new UnsupportedCallbackException(callback, "This Callback is Not Supported");
				}
			}
		}
	}

}
