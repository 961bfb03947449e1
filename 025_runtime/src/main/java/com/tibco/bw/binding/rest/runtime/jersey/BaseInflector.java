/*
 * Serves one REST operation as a Jersey inflector that turns each HTTP request into the XML input
 * parts of a BW service endpoint and returns the response the endpoint produces. The constructor
 * calls init, which reads the WSDL operation's input, output and fault messages and fills the part
 * descriptors and element types that the request path and the response context use later. For each
 * request, apply runs optional Basic and JWT checks and negotiates a response format from the
 * Accept header. It then reads the body as a url-encoded form, a multipart form or a string, and
 * builds XML nodes for the payload, headers, parameters and claims. It orders those nodes by the
 * input parts, invokes the endpoint and blocks on a CountDownLatch until the response context is
 * ready. All requests share the fields set in init and the lazily created document handler.
 */
package com.tibco.bw.binding.rest.runtime.jersey;

import com.auth0.jwt.exceptions.JWTVerificationException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.tibco.bw.binding.rest.RestOperation;
import com.tibco.bw.binding.rest.RestServiceBinding;
import com.tibco.bw.binding.rest.StatusLine;
import com.tibco.bw.binding.rest.runtime.RuntimeMessageBundle;
import com.tibco.bw.binding.rest.runtime.core.RestServiceMessageContext;
import com.tibco.bw.binding.rest.runtime.core.RestServiceRequestContext;
import com.tibco.bw.binding.rest.runtime.core.RestServiceResponseContext;
import com.tibco.bw.binding.rest.runtime.exceptions.ClientException;
import com.tibco.bw.binding.rest.runtime.exceptions.FormFileException;
import com.tibco.bw.binding.rest.runtime.exceptions.UnauthorizedException;
import com.tibco.bw.binding.rest.runtime.tracing.ExtractRequestHeaderAdapter;
import com.tibco.bw.binding.rest.runtime.utils.FaultResponseMetadata;
import com.tibco.bw.binding.rest.runtime.utils.HTTPHeaderUtils;
import com.tibco.bw.binding.rest.runtime.utils.JWTAuthenticationHelper;
import com.tibco.bw.binding.rest.runtime.utils.MediaTypeUtils;
import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.core.runtime.api.SchemaWsdlNotFoundException;
import com.tibco.bw.core.runtime.api.SchemaWsdlResolveException;
import com.tibco.bw.core.runtime.api.ServiceBindingFault;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;
import com.tibco.bw.utils.genxdm.extras.schema.SimpleSchemaModel;
import com.tibco.json.xml.runtime.datamodel.JsonNodeContentGenerator;
import com.tibco.json.xml.runtime.datamodel.JsonSimpleNodeContentGenerator;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.SpanContext;
import io.opentracing.Tracer;
import io.opentracing.propagation.Format;
import io.opentracing.tag.Tags;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.CountDownLatch;

import javax.security.auth.Subject;
import javax.ws.rs.BadRequestException;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.xml.namespace.QName;

import org.genxdm.io.ContentGenerator;
import org.genxdm.io.DocumentHandler;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.processor.w3c.xs.validation.ValidatorFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.ValidationHandler;
import org.genxdm.typed.io.SequenceBuilder;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.wsdl.Contained;
import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.components.MessageReference;
import org.genxdm.wsdl.components.Operation;
import org.genxdm.wsdl.patterns.Direction;
import org.genxdm.wsdl.v11.MessageDefinition;
import org.genxdm.wsdl.v11.MessageDefinition.Part;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.ContentTypeKind;
import org.genxdm.xs.types.NativeType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;
import org.glassfish.jersey.media.multipart.FormDataBodyPart;
import org.glassfish.jersey.media.multipart.FormDataMultiPart;
import org.glassfish.jersey.message.internal.ReaderWriter;
import org.glassfish.jersey.process.Inflector;
import org.glassfish.jersey.server.ContainerException;
import org.glassfish.jersey.server.ContainerRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * N is the node type of the XML model; every node built here comes from the factory and model of
 * the resource's XML processing context.
 */
public class BaseInflector<N> implements Inflector<ContainerRequestContext, Response> {
	ServiceEndpoint endpoint = null;
	ResourceConfigWrapper<N> resource = null;
	String operationName = null;
	Operation operationModel = null;
	RestOperation restOperation = null;
	String httpMethod = null;
	Logger logger = LoggerFactory.getLogger(this.getClass());
	DocumentHandler<N> handler = null;
	/**
	 * Comes from the binding's opaque-data flag and is only passed on to the response context,
	 * which decides how to use it.
	 */
	boolean passThroughMode = false;
	private final SchemaComponentCache schemaCache;
	private Type inputType;
	private Type responseType;
	private Iterable<Part> inputParts;
	private Part parameters;
	private Part payLoadPart;
	/**
	 * When set, a payload that fails JSON conversion still starts a job through
	 * invokeWithException, and the job's response can replace the 400.
	 */
	private boolean startOnException;
	private ElementDefinition parametersElement;
	private ElementDefinition httpHeadersElement;
	private ElementDefinition claimsElement;

	List<MediaType> responseFormat = null;
	ElementDefinition inputElement = null;
	boolean inputHasMultipleNamespaces = false;
	private ElementDefinition responseElementDefinition;
	List<MediaType> requestFormat = null;
	/**
	 * Keyed by the name of the fault message reference; each entry holds the statusCode and
	 * reasonPhrase attributes of the fault's first part and, unless the response is XML-only, its
	 * element and type.
	 */
	private Map<String,FaultResponseMetadata> faultMap = new HashMap<String,FaultResponseMetadata>();
	/**
	 * Local name of the element of the output httpHeaders or httpResponseHeaders part; null when
	 * the output message has no such part.
	 */
	private String responseHeaderName = null;
	/**
	 * Instance field that each request reassigns from the connector configuration and then reads
	 * later in the same apply call.
	 */
	private boolean isJWTEnabled = false;

	
	
	
	public BaseInflector(ServiceEndpoint endpoint, ResourceConfigWrapper<N> resource, Operation operationModel,RestOperation restOperation,SchemaComponentCache schemaCache,List<MediaType> requestFormat,List<MediaType> responseFormat) {
		super();
		this.endpoint = endpoint;
		this.resource = resource;
		this.operationModel = operationModel;
		this.restOperation = restOperation;
		this.schemaCache = schemaCache;
		this.responseFormat = responseFormat;
		// A null request format list falls back to the response formats, so the two lists can be
		// the same object.
		this.requestFormat = requestFormat==null?responseFormat:requestFormat;

		this.operationName = restOperation.getOperationName();
		// Upper-cased so the later comparison with "GET" matches whatever case the model uses,
		// e.g. "get" becomes "GET".
		this.httpMethod = restOperation.getHttpMethod().toUpperCase();
		this.passThroughMode = resource.getBindingModel().isOpaqueData();
		this.startOnException=resource.getBindingModel().isStartJobOnInputException();
		
		// initialize all schema part descriptors
		init();
	}


	/**
	 * Walks each message reference of the operation once and sorts it by direction: IN fills the
	 * input part descriptors, OUT fills the response element and type, and any other direction is
	 * treated as a fault. It runs only from the constructor, so its results are fixed for the life
	 * of the inflector.
	 */
	private void init() {
		try {
			Iterable<MessageReference> messages = this.operationModel.getMessages();
			for (MessageReference messageReference : messages) {
				if (Direction.IN.equals(messageReference.getDirection())) {
					QName mdef = messageReference.getContentDefinition();
					MessageDefinition inputMessageDefinition = getMessageDefinition(mdef);
					if (inputMessageDefinition != null) {

						// Kept as a field because apply iterates these same parts to decide the
						// order of the arguments passed to the endpoint.
						inputParts = inputMessageDefinition.getParts();
						for (Part part : inputParts) {
							// Part names are matched case-insensitively; httpHeaders, jwtClaims,
							// message and parameters are reserved, and each reserved branch
							// continues past the payload handling below.
							if (part.getName().equalsIgnoreCase("httpHeaders")) {
								// Only the first element-typed httpHeaders part is used; a later
								// one is skipped.
								if (httpHeadersElement == null && part.isElement())
									httpHeadersElement = schemaCache
											.getComponentProvider().getElementDeclaration(part.getElement());
								continue;
							} else if (part.getName().equalsIgnoreCase("jwtClaims")) {
								claimsElement = schemaCache
										.getComponentProvider().getElementDeclaration(part.getElement());
								continue;
							}
                            else if(part.getName().equalsIgnoreCase("message"))
                            {
                            	// The message part gets no descriptor here; apply fills it with
                            	// the raw body text wrapped in a messageBody element.
                            	continue;
                            }
							else if (part.getName().equalsIgnoreCase("parameters")) {
								parameters = part;
								if (parameters.isElement())
									parametersElement = schemaCache
											.getComponentProvider().getElementDeclaration(parameters.getElement());
								continue;
							} 
							else {
								// Any part with a non-reserved name becomes the payload; with
								// several such parts, each later one overwrites payLoadPart,
								// inputElement and inputType.
								payLoadPart = part;
							}

							if (payLoadPart.isElement()) {
								// The hasMultipleNamespaces extensibility attribute is parsed with
								// Boolean.parseBoolean, so any value other than a case-insensitive
								// "true" gives false.
								Iterable<QName> eNames = part.getExtensibilityAttributeNames();
								for (QName q : eNames) {
									if ("hasMultipleNamespaces".equalsIgnoreCase(q.getLocalPart()))
										inputHasMultipleNamespaces = Boolean
													.parseBoolean(part.getExtensibilityAttributeValue(q));
								}
								this.inputElement = schemaCache.getComponentProvider()
										.getElementDeclaration(payLoadPart.getElement());
								
								// When the element is not in the operation's schema cache, the
								// WSDL for its namespace is resolved and its own schema cache is
								// searched instead.
								if (this.inputElement == null) {
									ModuleCache wsdlModuleCache = this.resource.moduleCache.
											resolveWsdl(payLoadPart.getElement().getNamespaceURI(), null, null);
									if (wsdlModuleCache != null) {
										inputElement = wsdlModuleCache.getSchemaComponentCache()
												.getComponentProvider().getElementDeclaration(part.getElement());
									}
								}
								this.inputType = inputElement.getType();
							} else {
								// non-element payload parts must be simple types
								try {
									// A payload part that refers to a type instead of an element
									// has to be a simple type; any lookup failure becomes a
									// configuration RuntimeException.
									this.inputType = schemaCache.getComponentProvider().getSimpleType(part.getType());
								} catch (Exception ignore) {
									throw new RuntimeException(
											"Configuration Error. REST Service configured with Complex Type. "
													+ "Only Elements, primitive types are supported");
								}
							}
						}

					}
				} else if (Direction.OUT.equals(messageReference.getDirection())) {
					// For the output message, the status part is left to the response context,
					// header parts only record their element name, and other parts get a response
					// element and type.
					QName mdef = messageReference.getContentDefinition();
					MessageDefinition outputMessageDefinition = getMessageDefinition(mdef);
					if (outputMessageDefinition != null) {
						 Iterable<Part> responseParts=outputMessageDefinition.getParts();
						 for(Part part : responseParts){
							 String partName=part.getName();
							 //Status Part will be handled in the context without any conversion logic
							if(partName.equalsIgnoreCase("status")){
							}else if(partName.equalsIgnoreCase("httpHeaders")||partName.equalsIgnoreCase("httpResponseHeaders")){
								//Header parts will be handled by responseHeaderName, so no need to convert headers parts into json/xml
								responseHeaderName=part.getElement().getLocalPart();
							}
							else if(responseFormat.size()==1 && MediaTypeUtils.equalsWithoutParameter(responseFormat.get(0), MediaType.APPLICATION_XML_TYPE))
							{
								//Xml to Xml conversion doesn't require any further processing
							}
							else{
								// Reached only when the response formats are not exactly one XML
								// type; e.g. [application/xml] leaves responseElementDefinition
								// and responseType null, while [application/json, application/xml]
								// resolves them.
								if( part.isElement() && part.getElement()!=null){
									 this.responseElementDefinition = schemaCache.getComponentProvider().getElementDeclaration(part.getElement());
									 // Same namespace fallback as for the input element: the WSDL
									 // for the namespace supplies a second schema cache to search.
									 if(this.responseElementDefinition == null){
											ModuleCache wsdlModuleCache = this.resource.moduleCache.
													resolveWsdl(part.getElement().getNamespaceURI(), null, null);
											if (wsdlModuleCache != null) {
												responseElementDefinition = wsdlModuleCache.getSchemaComponentCache()
														.getComponentProvider().getElementDeclaration(part.getElement());
											}
										}
									  this.responseType=responseElementDefinition.getType();
								}
								else {
								 // A type-based response part is looked up as a simple type only
								 // when a type QName is present; otherwise responseType keeps its
								 // earlier value.
								 QName type = part.getType();
								 if (type != null) {
									 this.responseType= schemaCache.getComponentProvider().getSimpleType(type);
								 }
								}
							}
						 }
						 
					}
					
				}else{
					// Any direction other than IN or OUT is handled as a fault reference, which
					// carries its message QName in the fault definition.
					QName fdef = messageReference.getFaultDefinition();
					MessageDefinition faultMessageDefinition = getMessageDefinition(fdef);
					Iterable<Part> faultParts = faultMessageDefinition.getParts();
					if (faultParts != null && faultParts.iterator().hasNext()) {
						// Only the first part of a fault message is used; its extensibility
						// attributes give the status code and reason phrase.
						Part faultPart = faultParts.iterator().next();
						FaultResponseMetadata faultResponseStatus = new FaultResponseMetadata();
						Iterable<QName> attributes = faultPart.getExtensibilityAttributeNames();
						for (QName attr : attributes) {
							if ("statusCode".equalsIgnoreCase(attr.getLocalPart()))
								faultResponseStatus.setStatusCode(faultPart.getExtensibilityAttributeValue(attr));
							else if ("reasonPhrase".equalsIgnoreCase(attr.getLocalPart()))
								faultResponseStatus.setReasonPhrase(faultPart.getExtensibilityAttributeValue(attr));
						}
						//add statuscode,reasonpharse & response type
						faultMap.put(messageReference.getName(),faultResponseStatus);
						
						// The fault metadata was stored in faultMap above, so an XML-only
						// operation still has status and reason for its faults; only the element
						// and type resolution is skipped.
						if(responseFormat.size()==1 && MediaTypeUtils.equalsWithoutParameter(responseFormat.get(0), MediaType.APPLICATION_XML_TYPE))
						{
							//Xml to Xml conversion doesn't require any further processing
						}
						else{
							if(faultPart.isElement()){
								ElementDefinition faultPartElementDefinition = schemaCache.getComponentProvider().getElementDeclaration(faultPart.getElement());
								if(faultPartElementDefinition==null){
									ModuleCache wsdlModuleCache = this.resource.moduleCache.
											resolveWsdl(faultPart.getElement().getNamespaceURI(), null, null);
									if (wsdlModuleCache != null) {
										faultPartElementDefinition = wsdlModuleCache.getSchemaComponentCache()
												.getComponentProvider().getElementDeclaration(faultPart.getElement());
									}
								}
								// The element is resolved with the same namespace fallback as the
								// input and output parts before its type is read.
								faultResponseStatus.setElementDef(faultPartElementDefinition);
								faultResponseStatus.setType(faultPartElementDefinition.getType());
							}else{
								faultResponseStatus.setType(schemaCache.getComponentProvider().getSimpleType(faultPart.getType()));
							}
						}
					}
				}
			}
			
			
		}catch (SchemaWsdlNotFoundException | SchemaWsdlResolveException ce){
			// Both catch blocks rethrow the exception unchanged, so a resolution failure ends the
			// constructor.
			throw ce;
		}catch (Throwable e) {
			throw e;
			
		}

	}
	
	/**
	 * Merges the binding's status lines with the operation's. With binding codes 200 and 404 and
	 * operation codes 200 and 500, the result is [404, 200, 500]: binding lines whose code is
	 * absent from the operation list come first, then every operation line. Matching is by code
	 * only, so the operation's reason phrase wins.
	 */
	private List<StatusLine>  getAllResponseStatus(RestOperation restOperation) {
		List<StatusLine> allResponseStatusList = new ArrayList<StatusLine>();
		if ( restOperation == null) {
			return allResponseStatusList;
		}
		List<StatusLine> bindingResponseStatusLines = restOperation.getStatusLines();
		List<StatusLine> operationResponseStatusLines = restOperation.getResponseStatus();
		boolean responseCodePresent = false;

		// Returns a new empty list when both sources are null, and when restOperation itself is
		// null.
		if(bindingResponseStatusLines ==null && operationResponseStatusLines == null){
			return allResponseStatusList;
		}

	    
		if(bindingResponseStatusLines!=null && !bindingResponseStatusLines.isEmpty()){
			if(operationResponseStatusLines!=null && !operationResponseStatusLines.isEmpty()){	
				for (StatusLine bindingResponseLine : bindingResponseStatusLines) {
					responseCodePresent = false;
					 for (StatusLine operationResponseStatusLine : operationResponseStatusLines) {
						 if(bindingResponseLine.getStatusCode() == operationResponseStatusLine.getStatusCode()){
							 responseCodePresent = true;
							 //we dont use binding reason phrase.
							 break;
						 }
					}
						if(responseCodePresent == false) {
							allResponseStatusList.add(bindingResponseLine);
						}
				
				}
				allResponseStatusList.addAll(operationResponseStatusLines);
				return allResponseStatusList;
			}else{
				// With no operation lines, the binding's own list is returned as is, not copied.
				return bindingResponseStatusLines;
			}
		}else{
			// When the binding list is null or empty, the operation's list is returned as is.
			return operationResponseStatusLines;
		}
	}


	/**
	 * Resolves the WSDL module for the QName's namespace and scans its contents for a
	 * MessageDefinition with exactly that QName; returns null when none matches.
	 */
	private MessageDefinition getMessageDefinition(QName messageDefinitionQName) {
		Iterable<Contained> contents = getWsdl(messageDefinitionQName).getContents();
		for (Contained contained : contents) {
			if (contained instanceof MessageDefinition) {
				MessageDefinition mDef = (MessageDefinition) contained;
				if (mDef.getQName().equals(messageDefinitionQName))
					return mDef;
			}
		}
		return null;
	}

	/**
	 * Looks up the module by the namespace URI of the given QName through the resource's module
	 * cache; the two null arguments are passed straight to resolveWsdl.
	 */
	private Module getWsdl(QName contentDefinition) throws SchemaWsdlNotFoundException, SchemaWsdlResolveException {
	
			ModuleCache wsdlModuleCache = this.resource.moduleCache
					.resolveWsdl(contentDefinition.getNamespaceURI(), null, null);
			Module wsdlModule= wsdlModuleCache
					.getModule(contentDefinition.getNamespaceURI());
			return wsdlModule;
		
	}
	
	/**
	 * The main process within REST service runtime. It processes incoming REST
	 * requests, and creates request context along with response context, for
	 * further message processing both within the request corresponding BW REST
	 * service partnerlink, and within the response corresponding REST client
	 * partnerlink.
	 * 
	 * @param request
	 *            - the input REST request
	 * @return response
	 * 			  - the output REST response
	 */
	@Override
	public Response apply(ContainerRequestContext request) {
		
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.RECEIVED_REQUEST_FOR_OPERATION.format(operationName));
		}
		
		// The same factory and model build every input node of this request: form, XML, JSON,
		// headers, parameters, claims and message body.
		NodeFactory<N> factory = resource.getXMLProcessingContext().getMutableContext().getNodeFactory();
		MutableModel<N> model = resource.getXMLProcessingContext().getMutableContext().getModel();
		
		//perform authentication if enabled in the binding
		if (this.resource.isAuthenticationEnabled()) {
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.AUTH_ENABLED_MSG.format());
			}
			// A failed check throws UnauthorizedException out of apply instead of returning a
			// response.
			authenticate(request);
			
		}
		
		// perform JWT Authentication if JWT is enabled in the binding

		Dictionary<String, ?> dict = null;
        // The JWT flag and the configuration dictionary come from this resource's connector, or
        // from the parent resource's connector when this one has none; dict is reused later for
        // the tracing host, port and SSL tags.
        if(resource.getHttpConnector() != null){
		
           dict = resource.getHttpConnector().getConfiguration();
           if(dict.get("useJWT") != null) {
		   isJWTEnabled = (Boolean) resource.getHttpConnector().getConfiguration().get("useJWT");
          }

        }  else if(resource.parentResource.getHttpConnector() != null){
             // Boolean.TRUE.equals treats a missing useJWT key on the parent connector as false.
             isJWTEnabled = Boolean.TRUE.equals(resource.parentResource.getHttpConnector().getConfiguration().get("useJWT"));
             dict = resource.parentResource.getHttpConnector().getConfiguration();
        }
		N claimNode = null;
		if (isJWTEnabled) {
			String authHeaderValue;
			JWTAuthenticationHelper jwtHelper;
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.AUTH_ENABLED_MSG.format());
			}

			// The JWT check reads the same Authorization header and expects a Bearer value; a
			// missing header or a missing Bearer value throws 401 with the connector URI plus
			// resource path as realm.
			String authorizationHeader = request.getHeaderString("Authorization");
			if (authorizationHeader == null || authorizationHeader.isEmpty()) {
				throw new UnauthorizedException("Authorization Required",
						(resource.getHttpConnector() != null ? resource.getHttpConnector().getURI() : resource.parentResource.getHttpConnector().getURI())	+ resource.getResourcePath());
			}
			authHeaderValue = HTTPHeaderUtils.extractAuthorizationHeaderValue(authorizationHeader, "BEARER");
			if (authHeaderValue == null) {
				throw new UnauthorizedException("Cannot find Required Header Value",
						(resource.getHttpConnector() != null ? resource.getHttpConnector().getURI() : resource.parentResource.getHttpConnector().getURI()) + resource.getResourcePath());
			}

			// Without a connector configuration there is nothing to validate the token against, so
			// the request ends with a 500 that carries the CORS header.
			if (dict != null) {
				jwtHelper = new JWTAuthenticationHelper(dict);
			} else{
				logger.error("Could not find the Required Shared Resource to Validate JWT Token");
				return Response.serverError().header("Access-Control-Allow-Origin", "*").build();
			}
			try {
				// The verified claims become an XML node shaped by the jwtClaims element found in
				// init; it is only added to the endpoint arguments when a jwtClaims part exists.
				JWTAuthenticationHelper.JWTPart jwtPart = jwtHelper.authenticateJWTToken(authHeaderValue);
				claimNode = HTTPHeaderUtils.getClaimNode(jwtPart.getClaims(), factory, model, claimsElement,
						jwtPart.getPayload());
			}
			catch (JWTVerificationException e) {
				logger.error("Error in Validating JWT token ");
				// A failed token verification is returned as the 401 response, with the CORS
				// header added, rather than thrown.
				UnauthorizedException exception = new UnauthorizedException("JWT token couldn't be validated ",
						(resource.getHttpConnector() != null ? resource.getHttpConnector().getURI() : resource.parentResource.getHttpConnector().getURI()) + resource.getResourcePath());
				exception.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
				return exception.getResponse();
			}catch (Exception e) {
				logger.error(e.getMessage());
				return Response.serverError().header("Access-Control-Allow-Origin", "*").entity(e).build();
			}
		}

		String payload = null;

		MediaType contentType = request.getMediaType(); 	
		
		// Parameters are ignored, so "application/xml; charset=UTF-8" counts as an XML body.
		boolean xmlPayload = MediaTypeUtils.equalsWithoutParameter(contentType,MediaType.APPLICATION_XML_TYPE);
		boolean xmlResponse = false;
		// Under JAX-RS, a request without an Accept header yields a single wildcard type here,
		// which the single-type switch below maps to ALL.
		List<MediaType> acceptedTypes = request.getAcceptableMediaTypes();
		// Selects between two negotiation rules: when enforced, XML is chosen only if the
		// operation's response formats include XML; otherwise any accepted application/xml selects
		// XML.
		boolean enforceBwServiceResponse = ((RestServiceBinding)resource.getBindingModel()).isEnforceBWServiceResponse();
		// JSON is the default result when nothing below changes it.
		ClientFormat clientResponseFormat = ClientFormat.JSON;
		
		//Negotiate the response format against the formats configured for the operation
		if(enforceBwServiceResponse){
		// The label sits on the if statement, so break outer leaves both loops as soon as an
		// accepted XML type meets a configured XML format.
		outer:	
		if (acceptedTypes != null) {
			for (MediaType mType : acceptedTypes) {
				if (MediaTypeUtils.equalsWithoutParameter(mType, MediaType.APPLICATION_XML_TYPE)){
					for(MediaType m:responseFormat){
						if(MediaTypeUtils.equalsWithoutParameter(m, MediaType.APPLICATION_XML_TYPE)){
							xmlResponse = true;
							break outer;
						}
					}
				}
				else if(mType.equals("*") || MediaTypeUtils.equalsWithoutParameter(mType, MediaType.WILDCARD_TYPE)){
					for(MediaType m:responseFormat){
						if(MediaTypeUtils.equalsWithoutParameter(m, MediaType.APPLICATION_XML_TYPE)){
							xmlResponse = true;
							break;
						}
					}
							
			
				}
				
			}
		}
		//If client requests xml response and the output model for response processing is also configured for xml response,then its automatically OK.
		if(xmlResponse){
			clientResponseFormat = ClientFormat.XML;
		}else{
			//a single accepted type must be one of the supported media types
			if(acceptedTypes.size()==1){
				String acceptTypeString = (acceptedTypes.get(0).getType().toLowerCase()+"/"+acceptedTypes.get(0).getSubtype().toLowerCase());
				switch(acceptTypeString){
				case "*/*":
					clientResponseFormat = ClientFormat.ALL;
					break;
				case  "application/json":
					clientResponseFormat = ClientFormat.JSON;
					break;
				case "application/xml":
					clientResponseFormat = ClientFormat.XML;
					break;
				case "text/plain":
					clientResponseFormat = ClientFormat.TEXT;
					break;
				default :
					logger.error("Unsupported response media type "+acceptTypeString);
					BadRequestException exception = new BadRequestException("Unsupported response media type "+acceptTypeString);
					exception.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
					return exception.getResponse();
				}
			}else {//If client requested multiple formats, JSON is used unless plain text is accepted and configured.
				// With several accepted types, text/plain wins over the JSON default only when it
				// is also a configured response format; e.g. Accept "application/json, text/plain"
				// with formats [application/json] stays JSON.
				if(MediaTypeUtils.containsWithoutParameter(request.getAcceptableMediaTypes(), MediaType.TEXT_PLAIN_TYPE)){
					for(MediaType m:responseFormat){
						if(MediaTypeUtils.equalsWithoutParameter(m, MediaType.TEXT_PLAIN_TYPE)){
							clientResponseFormat = ClientFormat.TEXT;
							break;
						}
					}
				}
			}
		}
		
		
		}else{
			// Without enforcement, any accepted application/xml selects XML at once, whatever the
			// configured formats; a wildcard selects XML only if XML is configured.
			if (acceptedTypes != null) {
				for (MediaType mType : acceptedTypes) {
					if (MediaTypeUtils.equalsWithoutParameter(mType, MediaType.APPLICATION_XML_TYPE)){
							xmlResponse = true;
							break;
					}
					else if(MediaTypeUtils.equalsWithoutParameter(mType, MediaType.WILDCARD_TYPE)||(mType.equals("*"))){
						if(MediaTypeUtils.containsWithoutParameter(responseFormat, MediaType.APPLICATION_XML_TYPE)){
							xmlResponse = true;
							break;
						}
				
					}
				}
			
			}
			// Same single-type mapping as in the enforced branch; an unknown type returns a 400
			// with the CORS header.
			if(xmlResponse){
				clientResponseFormat = ClientFormat.XML;
			}else{
				//a single accepted type must be one of the supported media types
				if(acceptedTypes.size()==1){
					String acceptTypeString = (acceptedTypes.get(0).getType().toLowerCase()+"/"+acceptedTypes.get(0).getSubtype().toLowerCase());
					switch(acceptTypeString){
					case "*/*":
						clientResponseFormat = ClientFormat.ALL;
						break;
					case  "application/json":
						clientResponseFormat = ClientFormat.JSON;
						break;
					case "application/xml":
						clientResponseFormat = ClientFormat.XML;
						break;
					case "text/plain":
						clientResponseFormat = ClientFormat.TEXT;
						break;
					default :
						logger.error("Unsupported response media type "+acceptTypeString);
						BadRequestException exception = new BadRequestException("Unsupported response media type "+acceptTypeString);
						exception.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
						return exception.getResponse();
					}
				}else {//If client requested multiple formats, JSON is used unless plain text is accepted.
					// Here text/plain is chosen whenever the client accepts it, e.g. Accept
					// "application/json, text/plain" gives TEXT even though JSON comes first.
					if(MediaTypeUtils.containsWithoutParameter(request.getAcceptableMediaTypes(), MediaType.TEXT_PLAIN_TYPE)){
						clientResponseFormat = ClientFormat.TEXT;
					}
				}
			}
		}
		
		
		// Holds either a Form or a FormDataMultiPart; when it stays null, the body was read into
		// payload as a string instead.
		Object form = null;
		try {
			
			// Form entities are read only when the request is a Jersey ContainerRequest; for any
			// other implementation, both form and payload stay null.
			if (MediaTypeUtils.equalsWithoutParameter(contentType, MediaType.APPLICATION_FORM_URLENCODED_TYPE)) {
				if (request instanceof ContainerRequest) {
					form = ((ContainerRequest) request).readEntity(Form.class);
				}
			} else if(MediaTypeUtils.equalsWithoutParameter(contentType, MediaType.MULTIPART_FORM_DATA_TYPE)) {
				// The entity is buffered before reading the multipart so the body stays readable
				// after it is consumed.
				if (request instanceof ContainerRequest) {
					((ContainerRequest) request).bufferEntity();
					form = ((ContainerRequest) request).readEntity(FormDataMultiPart.class);
				}
			} else {
				// Every other content type is read as a whole into a string, using the charset of
				// the content type.
				payload = ReaderWriter.readFromAsString(request.getEntityStream(), contentType);
			}
		} catch (IOException ex) {
			// An I/O failure while reading the body is wrapped in Jersey's ContainerException and
			// leaves apply.
			throw new ContainerException(ex);

		}


		if (logger.isDebugEnabled()) {
			if (form != null) {
				// For multipart forms, only the first body part of each field is put in the debug
				// map; the inner loop breaks after one entry.
				if(!(form instanceof Form)) {
					Map<String, List<FormDataBodyPart>> fields = ((FormDataMultiPart) form).getFields();
					Map<String,Object> maps = new HashMap<String, Object>();
					for (Map.Entry<String, List<FormDataBodyPart>> entry:fields.entrySet()) {
						for (Iterator<FormDataBodyPart> iterator = entry.getValue().iterator(); iterator.hasNext();) {
							FormDataBodyPart bodyPart = iterator.next();
							maps.put(entry.getKey(), bodyPart.getEntity());
							break;
						}
					}
					logger.debug(RuntimeMessageBundle.PAYLOAD_FOR_REQUEST_MSG.format(maps));
			    }
				else {
					logger.debug(RuntimeMessageBundle.PAYLOAD_FOR_REQUEST_MSG.format(((Form) form).asMap()));
			    }
			} else {
				logger.debug(RuntimeMessageBundle.PAYLOAD_FOR_REQUEST_MSG.format(payload));
			}
		}
		
		
		
		// create one instance of RequestContext per request
		CountDownLatch latch = new CountDownLatch(1);
		// A new request context and latch are made for every call; the latch has a count of one
		// and is handed to the response context, and apply later waits on it.
		RestServiceRequestContext reqContext = new RestServiceRequestContext(operationName);
		// A JAAS Subject left in the request property "securityContext" is passed on to the job
		// through the request context.
		Object securityContext = request.getProperty("securityContext");
		if(securityContext != null && securityContext instanceof Subject){
			reqContext.setSecuritySubject((Subject)securityContext);
		}
		
		// When tracing is on, the span tags are collected into a map kept on the request context;
		// the error paths below reuse this map and set the error tag to "true".
		if(TracingHelper.isOpenTracingEnabled()){
			
		    BindingContext bindingContext = null;
			
			if(this.resource.getServiceBinding() != null) {
				bindingContext = this.resource.getServiceBinding().getBindingContext();
			} else if (this.resource.parentResource != null && this.resource.parentResource.getServiceBinding() != null) {
				bindingContext = this.resource.parentResource.getServiceBinding().getBindingContext();
			}
			if (bindingContext != null) {
				// The tracer is named "<application name>:<application version>" from the binding
				// context of this resource or of its parent.
				Tracer tracer = TracingHelper.getTracingService().getTracer(bindingContext.getApplicationName() + ":"
						+ bindingContext.getApplicationVersion());
				// A parent span context is taken from the incoming HTTP headers and is set only
				// when the headers carry one.
				SpanContext parentSpanContext = tracer.extract(Format.Builtin.HTTP_HEADERS,
						new ExtractRequestHeaderAdapter(request)); 
				if (parentSpanContext != null) {
					reqContext.setParentSpan(parentSpanContext);
				}
			}
			HashMap<String, String> openTracingTags = new HashMap<String, String>();
			openTracingTags.put(Tags.HTTP_METHOD.getKey(), httpMethod);
			if (dict != null) {
				if(dict.get("host")!=null){
					String host= String.valueOf(dict.get("host"));
					openTracingTags.put(Tags.PEER_HOSTNAME.getKey(), host);
				}
				if(dict.get("port")!=null ){
					String port= String.valueOf(dict.get("port"));
					openTracingTags.put(Tags.PEER_PORT.getKey(), port);
				}
				// The useSSL value is cast to Boolean; without the key, the tag is "false".
				if((dict.get("useSSL")!=null && (Boolean)dict.get("useSSL"))){
					openTracingTags.put("isUsingSSL", "true");
				}else{
					openTracingTags.put("isUsingSSL", "false");
				}
			}
			if (clientResponseFormat != null) {
				openTracingTags.put("clientResponseFormat", clientResponseFormat.name());
			}

			if (request.getUriInfo() != null) {
				URI uri = request.getUriInfo().getRequestUri();
				if (uri != null) {
					String requestURI = uri.toString();
					openTracingTags.put(Tags.HTTP_URL.getKey(), requestURI);
				}
			}
			// Tags start out as a server span with error "false"; a later failure path flips error
			// to "true".
			openTracingTags.put(Tags.SPAN_KIND.getKey(), "server");
			openTracingTags.put(Tags.ERROR.getKey(), "false");
			reqContext.setOpenTracingTags(openTracingTags);
		}
		boolean useEmptyForNull = false;
		if(restOperation.isUseEmptyValuesForNullResponse()){
			useEmptyForNull=restOperation.isUseEmptyValuesForNullResponse();
		}
		
		// The response context gets everything it needs to build the reply: the negotiated format,
		// pass-through mode, the response element and type from init, the merged status lines, the
		// json_root and array response-style flags, the header part name and the fault metadata.
		RestServiceResponseContext resContext = new RestServiceResponseContext<N>(operationName, latch,
				resource.getXMLProcessingContext(), clientResponseFormat,passThroughMode,responseElementDefinition,responseType,getAllResponseStatus(restOperation),"json_root".equalsIgnoreCase(restOperation.getResponseStyle()),"array".equalsIgnoreCase(restOperation.getResponseStyle()),responseHeaderName,faultMap,useEmptyForNull);

		// create one instance of MessageContext per request
		RestServiceMessageContext msgContext = new RestServiceMessageContext(reqContext, resContext);

		// The payload node; it stays null for a GET with an XML body, for a non-XML body without a
		// payload part, and for a form when the input type is not complex.
		N item = null;

		N httpHeaders = null;
		if (form != null) {
			// createFormDocument is not wrapped in a try here, so its BadRequestException for a
			// cardinality violation leaves apply directly.
			if (Form.class.isAssignableFrom(form.getClass())) {
				item = createFormDocument((Form) form, factory, model);
			} else if(FormDataMultiPart.class.isAssignableFrom(form.getClass())) {
				// Multipart conversion errors that carry an HTTP response, such as the 400s for
				// cardinality or file content type, are returned as is; anything else becomes a
				// 500 with the exception as entity.
				try {
					item = createAdvancedFormDocument((FormDataMultiPart) form, factory, model);
				} catch (WebApplicationException e) {

					String errMsg = e.getLocalizedMessage();
					if(TracingHelper.isOpenTracingEnabled() && reqContext!=null && reqContext.getOpenTracingTags()!=null){
						Map<String, String> openTracingTags = reqContext.getOpenTracingTags();
						openTracingTags.put(Tags.ERROR.getKey(), "true");
						if(errMsg!=null) {
							openTracingTags.put("errorMessage", errMsg);
						}
						reqContext.setOpenTracingTags(openTracingTags);
					}
					return e.getResponse();
				} catch (Exception e) {
					if(TracingHelper.isOpenTracingEnabled() && reqContext!=null && reqContext.getOpenTracingTags()!=null){
						Map<String, String> openTracingTags = reqContext.getOpenTracingTags();
						openTracingTags.put(Tags.ERROR.getKey(), "true");
						if(e.getLocalizedMessage()!=null){
							openTracingTags.put("errorMessage", e.getLocalizedMessage());
						}
						reqContext.setOpenTracingTags(openTracingTags);
					}
					logger.error(RuntimeMessageBundle.PAYLOAD_PARSING_FAILED.format(), e);
					return Response.serverError().header("Access-Control-Allow-Origin", "*").entity(e).build();
				}
			} 
		}
		else {
			// XML bodies are not parsed for GET. A parse failure is answered with 400.
			if (xmlPayload&&!"GET".equals(httpMethod)) {
				// A parse failure throws a BadRequestException that is not caught here, so the 400
				// leaves apply directly.
				item = createXmlDocument(factory, model, payload);
			}

			// A non-XML body is converted only when init found a payload part; a JSON body goes
			// through the schema-driven conversion, and a simple type is wrapped as text.
			if(item==null & !xmlPayload && this.payLoadPart !=null){
				try {
					item = createPartForUserElement(factory, model, payload);
				} catch (WebApplicationException e) {
					if(TracingHelper.isOpenTracingEnabled() && reqContext!=null && reqContext.getOpenTracingTags()!=null){
						Map<String, String> openTracingTags = reqContext.getOpenTracingTags();
						openTracingTags.put(Tags.ERROR.getKey(), "true");
						if(e.getLocalizedMessage()!=null){
							openTracingTags.put("errorMessage", e.getLocalizedMessage());
						}
						if(e.getResponse()!=null){
							openTracingTags.put("errorStatus", String.valueOf(e.getResponse().getStatus()));
						}
						reqContext.setOpenTracingTags(openTracingTags);
					}
					// The fault message uses the HTTP status of the conversion error as its key,
					// e.g. "400", with the exception message as its text.
					BundleMessage b=new BundleMessage(this.getClass().getName(),String.valueOf(e.getResponse().getStatus()),e.getMessage(),this.getClass().getClassLoader());
					logger.error(RuntimeMessageBundle.PAYLOAD_PARSING_FAILED.format(), e);
					// The job is started with the fault instead of the parsed input, and apply
					// then waits for the job to produce its response before choosing what to
					// return.
					if(startOnException){
						endpoint.invokeWithException(msgContext, new ServiceBindingFault(new LocalizedMessage(b)));

						try {
							latch.await();
						} catch (InterruptedException e1) {
							if(TracingHelper.isOpenTracingEnabled() && reqContext!=null && reqContext.getOpenTracingTags()!=null){
								Map<String, String> openTracingTags = reqContext.getOpenTracingTags();
								openTracingTags.put(Tags.ERROR.getKey(), "true");
								if(e1.getLocalizedMessage()!=null){
									openTracingTags.put("errorMessage", e1.getLocalizedMessage());
								}
								if(e.getResponse()!=null){
									openTracingTags.put("errorStatus", String.valueOf(e.getResponse().getStatus()));
								}
								reqContext.setOpenTracingTags(openTracingTags);
							}
							// Being interrupted while waiting for the fault job ends apply with a
							// ClientException wrapping the original conversion error.
							throw new ClientException(e);
						}
					}
					// With start-on-exception, the job's own response is returned. The exception
					// is when its status is 500 and its reason phrase equals that of
					// Response.Status.INTERNAL_SERVER_ERROR; then the 400 from payload
					// parsing is returned instead.
					if(startOnException && (resContext.getResponse().getStatus()!=500 || !Response.Status.INTERNAL_SERVER_ERROR.getReasonPhrase().equals(resContext.getResponse().getStatusInfo().getReasonPhrase()))){
						return resContext.getResponse();
					}else{
						// Without start-on-exception, or when the job left a 500 with the standard
						// reason phrase, the client gets the conversion error's own response,
						// normally the 400 from createPartForUserElement.
						return e.getResponse();
					}
				} catch (Throwable e) {
					if(TracingHelper.isOpenTracingEnabled() && reqContext!=null && reqContext.getOpenTracingTags()!=null){
						Map<String, String> openTracingTags = reqContext.getOpenTracingTags();
						openTracingTags.put(Tags.ERROR.getKey(), "true");
						openTracingTags.put("errorMessage", "Payload Parsing Failed");
						reqContext.setOpenTracingTags(openTracingTags);
					}
					logger.error(RuntimeMessageBundle.PAYLOAD_PARSING_FAILED.format(), e);
					return Response.serverError().header("Access-Control-Allow-Origin", "*").entity(e).build();
				}
				
			}
		}
		// Create HTTP headers part

		try {
			// The header node is shaped by the httpHeaders element found in init; errors that
			// carry a response are returned as is, and others become a 500.
			httpHeaders = HTTPHeaderUtils.getInputHeader(request, factory, model, httpHeadersElement);
		} catch (WebApplicationException e) {
			if(TracingHelper.isOpenTracingEnabled() && reqContext!=null && reqContext.getOpenTracingTags()!=null){
				Map<String, String> openTracingTags = reqContext.getOpenTracingTags();
				openTracingTags.put(Tags.ERROR.getKey(), "true");
				openTracingTags.put("errorMessage", "HTTP Headers Parsing Failed");
				reqContext.setOpenTracingTags(openTracingTags);
			}
			logger.error(RuntimeMessageBundle.HTTP_HEADERS_PARSING_FAILED.format(), e);
			return e.getResponse();
		} catch (Throwable e) {
			if(TracingHelper.isOpenTracingEnabled() && reqContext!=null && reqContext.getOpenTracingTags()!=null){
				Map<String, String> openTracingTags = reqContext.getOpenTracingTags();
				openTracingTags.put(Tags.ERROR.getKey(), "true");
				openTracingTags.put("errorMessage", "HTTP Headers Parsing Failed");
				reqContext.setOpenTracingTags(openTracingTags);
			}
			logger.error(RuntimeMessageBundle.HTTP_HEADERS_PARSING_FAILED.format(), e);
			return Response.serverError().header("Access-Control-Allow-Origin", "*").entity(e).build();
		}

		// Create Parameter part

		N pathParams = null;
		try {
			// Path and query parameters become one node shaped by the parameters element; errors
			// are handled the same way as for the headers.
			pathParams = HTTPHeaderUtils.getParametersNode(request, factory, model, this.parametersElement);
		} catch (WebApplicationException e) {
			logger.error(RuntimeMessageBundle.PARAMETERS_PARSING_FAILED.format(), e);
			return e.getResponse();
		} catch (Throwable e) {
			logger.error(RuntimeMessageBundle.PARAMETERS_PARSING_FAILED.format(), e);
			return Response.serverError().header("Access-Control-Allow-Origin", "*").entity(e).build();
		}
		
		
				//fields Query Parameters
				if(pathParams!=null){
					// Each "fields" query value is split on commas and the pieces are collected in
					// order; e.g. ?fields=a,b&fields=c gives [a, b, c]. StringTokenizer drops
					// empty pieces, so "a,,b" gives [a, b], and a lone "," gives nothing, so no
					// fields are set.
					List<String> fields = request.getUriInfo().getQueryParameters().get("fields");
					if(fields!=null){
						if(logger.isDebugEnabled()){
							logger.debug("Fields Query Parameters recieved with values "+fields);

						}
						List<String> separatedFields = new ArrayList<String>();
						for(String field:fields){
							StringTokenizer tokenizer = new StringTokenizer(field,",");
					        while (tokenizer.hasMoreTokens()) {
					        	separatedFields.add(tokenizer.nextToken());
					        }
						}
						if(separatedFields.size()>0){
							resContext.setFieldsParameters(separatedFields);
						}
					}
				}
		
		// do not create default <message> part; only set the message part
		// value in case the user defines it explicitly in RESTNodel
		// xml

		ArrayList<N> list = new ArrayList<N>();

		// The argument array follows the order of the input parts; e.g. parts parameters,
		// httpHeaders and order give [pathParams, httpHeaders, item].
		for (Part part : inputParts) {
			String partName = part.getName();
			if (partName.equalsIgnoreCase("parameters")) {
				list.add(pathParams);
			} else if (partName.equalsIgnoreCase("httpHeaders")) {
				list.add(httpHeaders);
			}
			else if (partName.equalsIgnoreCase("jwtClaims") && isJWTEnabled) {
				list.add(claimNode);
			}
			else if (partName.equals("message")) {
				// Unlike the other names, this one is matched with equals, so only a part named
				// exactly "message" gets the raw body as text inside a messageBody element.
				N jsonMessageNode = factory.createElement("http://tns.tibco.com/bw/REST", "messageBody", "ns0");
				N jsonMessageValue = factory.createText(payload);
	            model.appendChild(jsonMessageNode,jsonMessageValue);
				list.add(jsonMessageNode);
			}
			else{
				list.add(item);
			}

		}
		// convert to Object[] before passing to bw envelope
		Object[] arrayElement = list.toArray();


		try {

			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.INVOKING_BW_ENDPOINT_MSG.format(this.endpoint.getEndpointName(),this.operationName));
			}
			// The endpoint runs the job; the response context, which holds the latch, supplies the
			// Response that is returned once the latch is released.
			endpoint.invoke(msgContext, arrayElement);

			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.WAITING_FOR_RESPONSE_GENERATION_MSG.format(this.endpoint.getEndpointName(),this.operationName));
			}

			// Blocks the request thread until the latch reaches zero; without the wait, apply
			// would return before the response context holds a response.
			latch.await();
			if (logger.isDebugEnabled()) {
				logger.debug(RuntimeMessageBundle.RESPONSE_GENERATED_MSG.format());
			}
			return resContext.getResponse();
		} catch (InterruptedException ex) {
			// On interrupt, a response the context already holds is still returned and its status
			// is put on the span.
			if (resContext.getResponse() != null) {
				if(TracingHelper.isOpenTracingEnabled() && reqContext!=null && reqContext.getOpenTracingTags()!=null){
					Map<String, String> openTracingTags = reqContext.getOpenTracingTags();
					openTracingTags.put(Tags.ERROR.getKey(), "true");
					if(ex.getLocalizedMessage()!=null){
						openTracingTags.put("errorMessage", ex.getLocalizedMessage());
					}
					openTracingTags.put("errorStatus", String.valueOf(resContext.getResponse().getStatus()));
					reqContext.setOpenTracingTags(openTracingTags);
				}
				return resContext.getResponse();
			}
			if(TracingHelper.isOpenTracingEnabled() && reqContext!=null && reqContext.getOpenTracingTags()!=null){
				Map<String, String> openTracingTags = reqContext.getOpenTracingTags();
				openTracingTags.put(Tags.ERROR.getKey(), "true");
				if(ex.getLocalizedMessage()!=null){
					openTracingTags.put("errorMessage", ex.getLocalizedMessage());
				}
				reqContext.setOpenTracingTags(openTracingTags);
			}
			// When no response was produced, the latch is released if it is still pending before a
			// bare 500 is returned.
			if (latch.getCount() > 0)
				latch.countDown();
			return Response.serverError().build();

		} catch (Throwable ex) {
			if(TracingHelper.isOpenTracingEnabled() && reqContext!=null && reqContext.getOpenTracingTags()!=null){
				Map<String, String> openTracingTags = reqContext.getOpenTracingTags();
				openTracingTags.put(Tags.ERROR.getKey(), "true");
				if(ex.getLocalizedMessage()!=null){
					openTracingTags.put("errorMessage", ex.getLocalizedMessage());
				}
				reqContext.setOpenTracingTags(openTracingTags);
			}
			// Any other failure while invoking or waiting gives a bare 500 without the CORS
			// header.
			return Response.serverError().build();

		}
	}
	
	/**
	 * Process authentication in case if authentication is enable in the binding
	 * @param request
	 * @throws UnauthorizedException
	 */
	private void authenticate(ContainerRequestContext request){
		// Runs only when the resource has authentication enabled, and uses this resource's own
		// connector for the check and the realm.
		String authHeaderValue;
		
		String authorizationHeader = request.getHeaderString("Authorization");
		if (authorizationHeader == null || authorizationHeader.isEmpty()) {
			throw new UnauthorizedException("Authorization Required", resource.getHttpConnector().getURI()
					+ resource.getResourcePath());
		}

		// The header must carry a Basic value; a missing header or an empty value throws a 401
		// whose realm is the connector URI plus the resource path.
		authHeaderValue = HTTPHeaderUtils.extractAuthorizationHeaderValue(authorizationHeader,"BASIC");
		if (authHeaderValue == null || authHeaderValue.isEmpty()) {
			throw new UnauthorizedException("Cannot find Required Header Value", resource.getHttpConnector().getURI()
					+ resource.getResourcePath());
		}
		
		//authenticate with this class's class loader as the thread context class loader
		ClassLoader originalCl = Thread.currentThread().getContextClassLoader();

		try {
			// The connector authenticates with this class's loader as the thread context class
			// loader; the finally block restores the caller's loader whether the check passes or
			// throws.
			Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
			resource.getHttpConnector().authenticate(authHeaderValue);
		}catch (BaseException e) {
			// A BaseException from the connector becomes a 401 "Authorization Failed for
			// credentials provided" after the failure is logged with the realm.
			String realm = resource.getHttpConnector().getURI() + resource.getResourcePath();
			logger.error(RuntimeMessageBundle.AUTHENTICATION_FAILED.format(realm));
			throw new UnauthorizedException("Authorization Failed for credentials provided", realm);
		} finally{
			Thread.currentThread().setContextClassLoader(originalCl);	
		}
	}
	
	/**
	 * Builds the input element from url-encoded form data. Each form field
	 * becomes a child element; fields with several values become repeated
	 * elements.
	 * 
	 * @param input
	 * @param factory
	 * @param model
	 * @return root
	 */
	
	
	@SuppressWarnings("unchecked")
	private N createFormDocument(Form input, NodeFactory<N> factory, MutableModel<N> model) {
		// Only a complex input type can be filled from form fields; for any other type the method
		// returns null and the endpoint receives a null payload.
		MultivaluedMap<String, String> inputmap = input.asMap();
		if (inputType instanceof ComplexType) {
			ComplexType type = (ComplexType) inputType;
			SimpleSchemaModel typeModel = new SimpleSchemaModel(type);
			Map<String, SimpleSchemaModel> children = typeModel.getChildren();
			// Only field names declared in the schema are read, in schema order from
			// orderChildSet, so form fields unknown to the schema are dropped.
			Set<String> keySet = new HashSet<String>(children.keySet());
			// The root element uses the input element's namespace and local name with an empty
			// prefix, and every child element uses the same namespace.
			N root = factory.createElement(inputElement.getTargetNamespace(), inputElement.getLocalName(), "");
			
            for (String key : typeModel.orderChildSet(keySet)) {
                List<String> values = inputmap.get(key);
                SimpleSchemaModel child = children.get(key);
                if (values != null && values.size() > 0) {
                	// A maximum of -1 means unbounded; otherwise more values than the maximum give
                	// a 400, e.g. maxOccurs 2 with three values for one key.
                	if (values.size() > 1 && child.getCardinality().maximum != -1 && child.getCardinality().maximum < values.size()) {
						BadRequestException exception = new BadRequestException("Element occurence > maxinum constrainst. [" + key + "]");
						exception.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
						throw exception;
					}
                	// Each value becomes its own child element with a text node, so a key sent
                	// twice yields two sibling elements in the order the values arrived.
                	for (String value : values) {
	                	N element = factory.createElement(inputElement.getTargetNamespace(), key, "");
	                    N elementValue = factory.createText(value);
	                    model.appendChild(element, elementValue);
	                    model.appendChild(root, element);
                	}
                } else {
                	// A declared field that is absent or has no values fails with a 400 only when
                	// its minimum occurrence is at least one; optional fields are just left out.
                	if (child.getCardinality().minimum >= 1) {
						BadRequestException exception = new BadRequestException("Missing element in request. [" + key + "]");
						exception.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
						throw exception;
					}                	
                }
            }
		return root;	
		}
		return null;
	}
	
	/**
	 * Builds a typed tree through the typed context's SequenceBuilder so values carry schema
	 * types, such as base64Binary file content; A is the atom type of that context.
	 */
	private <A> N createAdvancedFormDocument(FormDataMultiPart form, NodeFactory<N> factory, MutableModel<N> model) throws Exception {
		 if (inputType instanceof ComplexType) {
                N node = null;
                TypedContext<N, A> tc = resource.getXMLProcessingContext().getTypedContext(schemaCache);
                SequenceBuilder<N, A> sequenceBuilder = tc.newSequenceBuilder();
                AtomBridge<A> atomBridge = tc.getAtomBridge();

                // The builder events must nest: one document, then the input element, then a child
                // per field, each startElement matched by an endElement, before endDocument.
                sequenceBuilder.startDocument(null,null);
                sequenceBuilder.startElement(inputElement.getTargetNamespace(), inputElement.getLocalName(), "", inputElement.getType().getName());
                ComplexType type = (ComplexType) inputType;
                SimpleSchemaModel typeModel = new SimpleSchemaModel(type);
                Map<String, SimpleSchemaModel> children = typeModel.getChildren();
                Set<String> keySet = new HashSet<String>(children.keySet());
                // Fields are visited in schema order, and only declared names are read from the
                // multipart.
                for (String key : typeModel.orderChildSet(keySet)) {
                    SimpleSchemaModel child = children.get(key);
                    String fieldName = "";
					try {
						// The schema name is encoded as UTF-8 and decoded as ISO-8859-1 before the
						// lookup, e.g. "é" becomes bytes C3 A9, then "%C3%A9", then "Ã©", so the
						// name is matched in that byte-per-character form.
						fieldName = URLDecoder.decode(URLEncoder.encode(key, StandardCharsets.UTF_8.name()), StandardCharsets.ISO_8859_1.name());
					} catch (UnsupportedEncodingException e) {
						BadRequestException exception = new BadRequestException("Unsupported encoding for field name "+key, e);
						exception.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
						throw exception;
					}
                    List<FormDataBodyPart> bodyParts = form.getFields(fieldName);
                    if (bodyParts != null && bodyParts.size() > 0) {
                            // Same cardinality rule as for url-encoded forms: a maximum of -1 is
                            // unbounded, and more parts than the maximum give a 400.
                            if (bodyParts.size() > 1 && child.getCardinality().maximum != -1 && child.getCardinality().maximum < bodyParts.size()) {
							BadRequestException exception = new BadRequestException("Element occurence > maximum constraint. [" + key + "]");
							exception.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
							throw exception;
						}
                        for (FormDataBodyPart bodyPart:bodyParts) {
                        	// A part with a file name in its Content-Disposition is a file upload;
                        	// other parts are treated as plain text values.
                        	if (bodyPart.getContentDisposition().getFileName() != null) {
                        		Type fileType = children.get(key).getElement().getType();
	                        	// A file part fills a complex element; when the element's type is
	                        	// not complex, nothing is written for that part.
	                        	if (fileType instanceof ComplexType) {
		                        	sequenceBuilder.startElement(inputElement.getTargetNamespace(), key, "", children.get(key).getElement().getName());
		                        	Set<String> descendence = new HashSet<String>(child.getChildren().keySet());
		                            SimpleSchemaModel fileTypeModel = new SimpleSchemaModel((ComplexType) fileType);
		                            // first child holds the file name, second the file content
		                            Iterator<String> orderedFileElementNameIterator = fileTypeModel.orderChildSet(descendence).iterator();
		                            // In schema order, the first child of the file element
		                            // receives the file name and the second receives the file
		                            // content.
		                            String fnameElementName = orderedFileElementNameIterator.hasNext()? orderedFileElementNameIterator.next():null;
		                        	sequenceBuilder.startElement(inputElement.getTargetNamespace(), fnameElementName, "", child.getChildren().get(fnameElementName).getElement().getName());
		                        	
		                        	String fileName = bodyPart.getContentDisposition().getFileName();
		                        	try {
										// The reverse of the field name conversion: e.g. "Ã©"
										// encodes as ISO-8859-1 to "%C3%A9" and decodes as UTF-8
										// to "é".
										fileName = URLDecoder.decode(URLEncoder.encode(fileName, StandardCharsets.ISO_8859_1.name()), StandardCharsets.UTF_8.name());
									} catch (UnsupportedEncodingException e) {
										BadRequestException exception = new BadRequestException("Unsupported encoding for file name "+fileName);
										exception.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
										throw exception;
									}
		                        	sequenceBuilder.text(fileName);
		                        	
		                        	sequenceBuilder.endElement();
		                        	
		                        	//Content of the file
		                        	String fcontentElementName = orderedFileElementNameIterator.hasNext()? orderedFileElementNameIterator.next():null;
		                        	// When the content child has no element definition, neither
		                        	// the content nor the closing tag of the file element is
		                        	// written.
		                        	ElementDefinition fileContentElement = child.getChildren().get(fcontentElementName).getElement();
		                        	if(fileContentElement != null)
		                        	{
			                        	Type fileContentType = fileContentElement.getType();
			                        	
			                        	// The part's entity is taken as a File so its bytes can be
			                        	// read in one go.
			                        	File file = bodyPart.getEntityAs(File.class);
			                        	byte[] contentByteArray;
			                        	try {
			                        		contentByteArray = getContentByteArray(file);
			                        	} finally {
			                        		// The uploaded file is deleted in finally, so it is
			                        		// removed even when reading it fails.
			                        		file.delete();
			                        	}
			                        	// The content element must have simple content: a simple
			                        	// type, or a complex type with simple content whose simple
			                        	// type is used; otherwise a 400.
			                        	SimpleType sType = fileContentType instanceof SimpleType ? ((SimpleType) fileContentType) : null;
			                        	if(sType == null){
			                        		ContentType cType = ((ComplexType) fileContentType).getContentType();
			                        		if (cType.getKind() == ContentTypeKind.Simple)
			                        		{
			                        			sType = cType.getSimpleType();
			                        		}
			                        	}
	
			                			if(sType == null)
			                			{
			                				logger.error("Type of file content element should be simple element.");
		                                	BadRequestException exception = new BadRequestException("Type of file content element should be simple element.");
		                                	exception.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
		                                	throw exception;
			                			}
			                			List<A> contents = null;
			                			// base64Binary content keeps the raw bytes; string content
			                			// decodes them with new String(byte[]), which uses the
			                			// platform default charset.
			                			if(NativeType.BASE64_BINARY == sType.getNativeType())
			                			{
			                				contents = atomBridge.wrapAtom(atomBridge.createBase64Binary(contentByteArray));
			                			}
			                			else if(NativeType.STRING == sType.getNativeType())
			                			{
			                				contents = atomBridge.wrapAtom(atomBridge.createString(new String(contentByteArray)));
			                			}
			                			else
			                			{
			                				logger.error("Type of file content element should be either string or base64Binary.");
		                                	BadRequestException exception = new BadRequestException("Type of file content element should be either string or base64Binary.");
		                                	exception.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
		                                	throw exception;
			                			}
	
			                			sequenceBuilder.startElement(inputElement.getTargetNamespace(), fcontentElementName, "", fileContentType.getName());
			                			sequenceBuilder.text(contents);
			                			sequenceBuilder.endElement();
			                        	sequenceBuilder.endElement();
		                        	}
	                        	}
	                        } else {
	                        	// A plain field becomes an element named after the schema key,
	                        	// typed by the child's declared type, holding the part's value as
	                        	// text.
	                        	sequenceBuilder.startElement(inputElement.getTargetNamespace(), key, "", children.get(key).getElement().getType().getName());
	                        	sequenceBuilder.text(bodyPart.getValue());
	                        	sequenceBuilder.endElement();
	                        }
                        }
                    } else {
                        // A declared field missing from the multipart fails with a 400 only when
                        // its minimum occurrence is at least one.
                        if (child.getCardinality().minimum >= 1) {
                        	BadRequestException exception = new BadRequestException("Missing element in request. [" + key + "]");
                        	exception.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
                        	throw exception;
                        }
                    }
                }
                sequenceBuilder.endElement();
                sequenceBuilder.endDocument();
                // The builder's node is the document, so its first child is returned as the root
                // input element.
                node = model.getFirstChild(sequenceBuilder.getNode());

                return node;
        }
        // As with url-encoded forms, a non-complex input type returns null.
        return null;
}
	
	/**
	 * Reads a whole uploaded file into memory; the length is cast to int, and a length of zero or
	 * less returns an empty array without opening the file.
	 */
	@SuppressWarnings("resource")
	private byte[] getContentByteArray(File file) {
		int cnt=(int)file.length();
		if(cnt <= 0){
			return new byte[0];
		}
		byte binaryContent[]=new byte[cnt];
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			// A single read call fills the array that was sized to the file length.
			fis.read(binaryContent);
		} catch (FileNotFoundException e) {
			// Open, read and close failures each become a FormFileException naming the file.
			throw new FormFileException("Uploaded File is not found.", file.getName());
		} catch (IOException e) {
			throw new FormFileException("Error in reading file.", file.getName());
		}
		finally{
			if(fis != null){
				try {
					fis.close();
				} catch (IOException e) {
					throw new FormFileException("Error in closing input stream.", file.getName());
				}
			}
		}
		return binaryContent;
	}
	
	/**
	 * All requests to this inflector share one document handler: it is created once under the
	 * inflector's lock, and each parse holds the handler's lock, so XML bodies are parsed one at a
	 * time.
	 */
	@SuppressWarnings("unchecked")
	private N createXmlDocument(NodeFactory<N> factory, MutableModel<N> model, String xmlPayload) {
		synchronized (this) {
			if (handler == null) {
				handler = resource.getXMLProcessingContext().newDocumentHandler();
			}
		}
		try {
			synchronized(handler) {
				return handler.parse(new StringReader(xmlPayload), null);
			}
		} catch (Exception e) {
			// Any parse error, including malformed XML, becomes a 400 "Invalid XML request" with
			// the CORS header.
			BadRequestException exception = new BadRequestException("Invalid XML request", e);
			exception.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
			throw exception;
		}
		
	}
	/*
	 * create json part
	 * @param factory
	 *            the factory to use
	 * @param model
	 *            the model to use
	 * @param JsonPayload
	 *            the payload from the message
	 * @return the part, or null if none.
	 * @throws Throwable
	 *             a BadRequestException if the payload cannot be converted.
	 */
	private <A> N createPartForUserElement(NodeFactory<N> factory, MutableModel<N> model, String JsonPayload) throws Throwable {
		// Declared final and assigned on only one of the paths; the other paths return directly.
		final N retVal;
		if (this.logger.isDebugEnabled()) {
			if(payLoadPart.isElement()) {
				String tns = payLoadPart.getElement().getNamespaceURI();
				String elementlocalName = payLoadPart.getElement().getLocalPart();
				this.logger.debug(RuntimeMessageBundle.CREATE_XML_FOR_JSON_MSG.format(tns,elementlocalName));
			}else{
				this.logger.debug(RuntimeMessageBundle.CREATE_XML_FOR_JSON_MSG.format(null,payLoadPart.getName()));	
			}
		}
		try{
			// An element payload goes through JSON-to-XML conversion with schema validation; a
			// type-based payload is wrapped as text in an element named after the part.
			if(payLoadPart.isElement()){
				// The typed context is bound to the operation's schema cache, so the validator
				// checks the generated content against the same schemas that init resolved.
				TypedContext<N, A> ctx = resource.getXMLProcessingContext().getTypedContext(this.schemaCache);
				    final ValidatorFactory<N, A> valFactory = new ValidatorFactory<N, A>(ctx);
				    final ValidationHandler<A> validator = valFactory.newXdmContentValidator();
				 // Parse json payload
	                 final ObjectMapper mapper = new ObjectMapper();
	                 mapper.enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS);
	                 mapper.setNodeFactory(JsonNodeFactory.withExactBigDecimals(true));
	                 JsonNode source = mapper.readValue(JsonPayload, JsonNode.class);
	                 QName complexTypeName =null;
	                 // A named input type is passed to validate; for an anonymous type the name
	                 // stays null.
	                 if(!inputType.isAnonymous()){ 
	         			complexTypeName = inputType.getName();
	                 }
	                 
	         		ContentGenerator generator=null;
	         		boolean useNullForEmptyValue= false;
	         		boolean ignoreAdditionalFields= false;
	         		// Both request flags are copied from the operation's settings and handed to
	         		// the generator for complex input types.
	         		if(this.restOperation.isUseNullForEmptyValuesRequest()){
	         			useNullForEmptyValue= this.restOperation.isUseNullForEmptyValuesRequest();
	         			}
	         		
	         		if(this.restOperation.isIgnoreAdditionalJsonFields()){
	         			ignoreAdditionalFields= this.restOperation.isIgnoreAdditionalJsonFields();
	         		}
	         			
	         		// Named complex types are generated from the type plus the element's namespace
	         		// and local name, anonymous complex types from the element itself, and simple
	         		// types with the simple generator; a json_root or array request style sets the
	         		// two style flags.
	         		if(inputType instanceof ComplexType){
	         			
	         			if(inputType.isAnonymous()){
	         				generator= new JsonNodeContentGenerator(source,inputElement,"json_root".equalsIgnoreCase(this.restOperation.getRequestStyle()),"array".equalsIgnoreCase(this.restOperation.getRequestStyle()), true, useNullForEmptyValue, ignoreAdditionalFields);
	         			}else{
	         				generator= new JsonNodeContentGenerator(source,(ComplexType)inputType,inputElement.getTargetNamespace(),inputElement.getName().getLocalPart(),"json_root".equalsIgnoreCase(this.restOperation.getRequestStyle()),"array".equalsIgnoreCase(this.restOperation.getRequestStyle()), true, useNullForEmptyValue, ignoreAdditionalFields);
	         			}
	         			
	         		}
	         		else{
	         			generator =new JsonSimpleNodeContentGenerator(source,inputElement.getTargetNamespace(),inputElement.getName().getLocalPart());
	         		}
	         			
	         		// Streams the generated content through the validator and returns the
	         		// resulting typed node; a validation error leaves through the catch below as a
	         		// 400.
	         		N xml = ctx.validate(generator, validator,complexTypeName);
	         		
	         		if(this.logger.isDebugEnabled()){
	         			String node = XMLUtils.serializeNode(xml, this.resource.getXMLProcessingContext());
	         			this.logger.debug(RuntimeMessageBundle.JSON_XML_CONVERSION_RESULT.format(node));
	         		}
				 // A null result from validation is returned as null, so the endpoint receives no
				 // payload node.
				 if(xml!=null) {
                  return xml;
				 }else {
					 retVal = null;
				 }
			}else { 
				  // The wrapper element has no namespace and is named after the part, with the
				  // body text as its only child.
				  retVal = factory.createElement("",this.payLoadPart.getName(), "");
				  N valueNode= factory.createText(JsonPayload);
			      model.appendChild(retVal, valueNode);
			      return retVal;
			}
		}catch(Throwable e){
			// Every failure in this method, whether from Jackson parsing, generation or
			// validation, becomes a 400 with the CORS header whose message carries the cause's
			// message after "Reason :".
			BadRequestException exception = new BadRequestException("Invalid JSON request \n Reason :"+ e.getMessage(), e);
			exception.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
			throw exception;
		}
		return retVal;
	}

}
